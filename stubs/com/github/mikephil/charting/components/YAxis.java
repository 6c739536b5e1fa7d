// Stand-in for MPAndroidChart's YAxis (MPAndroidChart isn't served by the registries here): the
// stand-in chart draws no y axis labels.
package com.github.mikephil.charting.components;

public class YAxis {
    public void setDrawLabels(boolean enabled) {
    }
}
