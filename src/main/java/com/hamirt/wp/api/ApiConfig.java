/*
 * Holds one static site URL that the URL-building code reads each time it is called.
 */
package com.hamirt.wp.api;

public class ApiConfig {

    /**
     * the site that every request starts from; the app sets it at start
     */
    public static String siteUrl;
}
