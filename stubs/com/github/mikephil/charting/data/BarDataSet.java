// Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart isn't served by the registries here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    /**
     * Starts grey, where MPAndroidChart starts with a light blue.
     */
    private int color = Color.GRAY;
    private float valueTextSize = 17f;
    private float barSpace = 15f;

    public BarDataSet(List<BarEntry> entries, String label) {
        // The label is dropped, whereas MPAndroidChart keeps it for the legend.
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setBarSpacePercent(float percent) {
        barSpace = percent;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public float getBarSpace() {
        return barSpace;
    }
}
