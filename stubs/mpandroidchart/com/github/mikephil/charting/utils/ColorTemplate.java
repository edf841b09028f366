// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready-made colour lists. */
public final class ColorTemplate {

    /** Five distinct Material Design 500 colours: red, blue, green, amber and purple. */
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(244, 67, 54),
            Color.rgb(33, 150, 243),
            Color.rgb(76, 175, 80),
            Color.rgb(255, 193, 7),
            Color.rgb(156, 39, 176)
    };

    private ColorTemplate() {
    }
}
