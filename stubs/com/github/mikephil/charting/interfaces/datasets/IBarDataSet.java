// Stand-in for MPAndroidChart's IBarDataSet (MPAndroidChart isn't served by the registries here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();

    float getValueTextSize();

    /** Space between bars, in percent of a bar's slot. */
    float getBarSpace();
}
