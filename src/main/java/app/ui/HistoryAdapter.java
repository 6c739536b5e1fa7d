/*
 * Binds HistoryItem values to history_item rows. getView reuses or inflates a row and hands it to
 * the static bind. Report also calls bind for its single row, so a list row and the report look
 * alike.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renreto.pullups.R;

import java.util.ArrayList;

/**
 * Shows workouts in the history_item row: date, start to stop, and pull-ups, time, kcal and
 * pull-ups per minute.
 */
public class HistoryAdapter extends ArrayAdapter<HistoryItem> {

    public HistoryAdapter(Context context, ArrayList<HistoryItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.history_item, parent, false);
        bind(row, getItem(position));
        return row;
    }

    /** Fills a history_item row; Report shows its one workout with it. */
    public static void bind(View row, HistoryItem item) {
        ((TextView) row.findViewById(R.id.tvDate)).setText(item.date);
        // A day's sums have no start and stop times.
        ((TextView) row.findViewById(R.id.tvTimes)).setText(item.startTime.isEmpty() ? "" : item.startTime + " - " + item.stopTime);
        // Whole seconds feed the minutes and seconds of the stats text. For example, 120000 ms
        // gives 120 seconds, which splits into 2 and 0 and shows as 2:00 min.
        long seconds = Math.round(item.timeMs / 1000);
        ((TextView) row.findViewById(R.id.tvStats)).setText(row.getContext().getString(R.string.historyStats,
                item.pullUps, seconds / 60, seconds % 60, item.calories, item.pullUpsPerMinute));
    }
}
