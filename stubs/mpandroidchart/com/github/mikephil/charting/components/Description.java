// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.components;

/** Text drawn in the bottom right corner of a chart when enabled and not empty. */
public class Description extends ComponentBase {
    /**
     * Empty by default; MPAndroidChart starts with "Description Label".
     */
    private String text = "";

    public void setText(String text) { this.text = text != null ? text : ""; }

    public String getText() { return text; }
}
