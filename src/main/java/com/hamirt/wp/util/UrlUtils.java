/*
 * Resolves image references against the shared site URL in ApiConfig.
 */
package com.hamirt.wp.util;

import com.hamirt.wp.api.ApiConfig;

public class UrlUtils {

    /**
     * an absolute URL stays as it is; a path on the site is joined to the site's URL
     */
    public static String toImageUrl(String image) {
        if (image == null || image.isEmpty() || image.contains("://"))
            return image;
        return ApiConfig.siteUrl + (image.startsWith("/") ? "" : "/") + image;
    }
}
