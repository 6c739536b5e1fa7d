// Stand-in for MPAndroidChart's BarChart (MPAndroidChart isn't served by the registries here): a
// plain view that draws one bar per entry at its value's height, in its data set's colour, with
// the value on the bar and the x labels under the bars. Zoom, drag, grid, shadow, description and
// animation are not drawn, so their setters keep nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDescription(String description) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without data or x labels, where MPAndroidChart shows its no-data text.
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float labelSize = 14 * density;
        float slot = getWidth() / (float) data.getXVals().size();
        float bottom = getHeight() - labelSize * 1.5f;
        float max = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        for (IBarDataSet set : data.getDataSets()) {
            float valueSize = set.getValueTextSize() * density;
            float space = slot * set.getBarSpace() / 200f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = entry.getXIndex() * slot;
                float top = max > 0 ? bottom - (bottom - valueSize * 1.5f) * entry.getVal() / max : bottom;
                paint.setColor(set.getColor());
                canvas.drawRect(left + space, top, left + slot - space, bottom, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(valueSize);
                canvas.drawText(String.valueOf((int) entry.getVal()), left + slot / 2, top - valueSize * 0.3f, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(labelSize);
        for (int i = 0; i < data.getXVals().size(); i++) {
            canvas.drawText(data.getXVals().get(i), (i + 0.5f) * slot, getHeight() - labelSize * 0.3f, paint);
        }
    }
}
