/*
 * Builds the app's typeface from the DejaVuSans font bundled in the given context's assets,
 * loading it again on each call.
 */
package com.hamirt.wp.api;

import android.content.Context;
import android.graphics.Typeface;

public class ThemeSettings {

    private Context context;

    public ThemeSettings(Context context) {
        this.context = context;
    }

    public Typeface getTypeface() {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
    }
}
