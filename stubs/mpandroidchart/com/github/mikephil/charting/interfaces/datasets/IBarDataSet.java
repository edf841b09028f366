// Stand-in for MPAndroidChart written for this project (not the library): only what the app uses.
package com.github.mikephil.charting.interfaces.datasets;

/** A data set drawn as bars, one per entry. */
public interface IBarDataSet extends IDataSet {
}
