// Stand-in for MPAndroidChart's XAxis (MPAndroidChart isn't served by the registries here): the
// stand-in chart always draws its x labels under the bars and no grid lines.
package com.github.mikephil.charting.components;

public class XAxis {
    /**
     * MPAndroidChart also has TOP and other positions.
     */
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
