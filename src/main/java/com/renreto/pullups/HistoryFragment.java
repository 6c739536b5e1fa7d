/*
 * Shows the stored workouts as a list and lets the user add, open or delete them. onCreateView
 * wires the add button, item clicks and long clicks. loadHistory reads the records through
 * PullUpsDatabase, turns them into rows with toItems and installs a new HistoryAdapter. The items
 * field holds the same list the adapter shows, so click positions index straight into it. onResume
 * uses two flags to decide whether to reload.
 */
package com.renreto.pullups;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.ui.HistoryAdapter;
import app.ui.HistoryItem;
import app.ui.WorkoutRecord;

/**
 * Fragment listing the recorded workouts
 */

public class HistoryFragment extends Fragment {

    /**
     * Static, so code anywhere in the package can force the next onResume to reload even after a
     * return from Report. onResume clears it on every resume.
     */
    static boolean refreshOnResume = false;
    private ListView historyList;
    private ArrayList<HistoryItem> items;
    private View rootView;
    private Context context;
    /**
     * Set just before Report starts so that the following onResume can skip the reload.
     */
    private boolean returnedFromReport = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_history, container, false);

        context = getActivity();

        historyList = rootView.findViewById(R.id.history_list);
        final ImageButton append = rootView.findViewById(R.id.imbAdd);
        append.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddManually.class);
                startActivity(intent);
            }
        });
        historyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read before the dialog opens, while the position still matches the
                // list as shown. The OK button deletes this captured id.
                final int recordId = items.get(position).getId();

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setIcon(R.mipmap.ic_warning_black_24dp);
                builder.setTitle(R.string.delete);
                builder.setMessage(getString(R.string.deleteText));
                builder.setNegativeButton(android.R.string.cancel,null);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PullUpsDatabase db = new PullUpsDatabase(context);
                        db.deleteRecord(recordId);
                        db.close();
                        // Rebuilds the list so the deleted row disappears. The helper above is
                        // closed first, and loadHistory opens its own.
                        loadHistory();
                    }
                });
                builder.show();

                // Returning true consumes the long click, so the item click handler does not also
                // open Report.
                return true;
            }
        });

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnedFromReport = true;
                Intent intent = new Intent(context, Report.class);
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on the first resume and after any return other than from Report. A return from
        // Report reloads only when refreshOnResume was set.
        if (!returnedFromReport || refreshOnResume) {
            loadHistory(); // Load only if needed
        }
        refreshOnResume = false;
        returnedFromReport = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadHistory() {

        PullUpsDatabase db = new PullUpsDatabase(context);
        ArrayList<WorkoutRecord> workouts = db.getAllRecords();
        db.close();
        // Both the field and the adapter get the same new list here, so the click listeners, which
        // read items at click time, index the rows being shown.
        items = toItems(context, workouts);
        HistoryAdapter adapter = new HistoryAdapter(rootView.getContext(), items);
        historyList.setAdapter(adapter);
    }

    /**
     * Turns workouts into the rows that HistoryAdapter shows. TrainingDayList and Report use it
     * too.
     */
    static ArrayList<HistoryItem> toItems(Context context, ArrayList<WorkoutRecord> workouts) {
        ArrayList<HistoryItem> items = new ArrayList<>();

        // One Calendar is reused for every row. set() overwrites year, month and day, and the
        // date-only format ignores the time of day.
        Calendar date = Calendar.getInstance(Locale.GERMANY);
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);

        // Each row's rate is pull-ups divided by minutes. For example, 30 pull-ups in 90000 ms
        // gives 30 / 1.5 = 20. A time of 0 makes the double division give Infinity, or NaN when
        // pull-ups is also 0.
        for (int i = 0; i < workouts.size(); i++) {
            // Stored months run from 1 to 12, but Calendar months start at 0, so March (3) becomes
            // index 2.
            date.set(workouts.get(i).getYear(), workouts.get(i).getMonth() - 1, workouts.get(i).getDay());
            String dateS = dateFormat.format(date.getTime());
            // Last argument: pull-ups per minute
            items.add(new HistoryItem(workouts.get(i).getId(), workouts.get(i).getPullUps(), workouts.get(i).getCalories(),
                    dateS, workouts.get(i).getStartTime(), workouts.get(i).getStopTime(), workouts.get(i).getTimeMs(), workouts.get(i).getPullUps()
                    / (workouts.get(i).getTimeMs() / 60000D) ));
        }
        // An empty workout list gives an empty row list.
        return items;
    }
}
