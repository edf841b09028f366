// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart component has: on/off, text size (dp) and text colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    public void setTextSize(float size) { textSize = size; }

    public float getTextSize() { return textSize; }

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }
}
