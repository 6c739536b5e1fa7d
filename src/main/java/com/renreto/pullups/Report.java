/*
 * Loads one stored workout, shows it with the same binding as History, and lets the user correct
 * pull-ups and duration. Save rewrites the record under the same ID with recomputed kcal and the
 * old times and date. It then sets HistoryFragment.refreshOnResume so the history list reloads
 * when it comes back.
 */
package com.renreto.pullups;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.ui.HistoryAdapter;
import app.ui.WorkoutRecord;

/**
 * One workout, by the int extra "id": shown as in History, with its pull-ups and duration open to
 * correction.
 */
public class Report extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        final PullUpsDatabase db = new PullUpsDatabase(this);
        final WorkoutRecord workout = db.getRecordById(getIntent().getIntExtra("id", 0));
        db.close();
        ArrayList<WorkoutRecord> shown = new ArrayList<>();
        shown.add(workout);
        // The record is wrapped in a one-item list because toItems converts lists, and the first
        // item is the one shown.
        HistoryAdapter.bind(findViewById(R.id.workout), HistoryFragment.toItems(this, shown).get(0));
        ((EditText) findViewById(R.id.etPullUps)).setText(workout.getPullUps() + "");
        ((EditText) findViewById(R.id.etDuration)).setText(workout.getTimeMs() / 60000 + "");
        // The fields start with the stored values, the duration in minutes as a double, so 120000
        // ms shows as 2.0. Save reads them back through readNumber.
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double pullUps = AddManually.readNumber(Report.this, R.id.etPullUps);
                double minutes = AddManually.readNumber(Report.this, R.id.etDuration);
                if (pullUps < 0 || minutes < 0) {
                    return;
                }
                db.updateRecord(workout.getId(), (int) pullUps, Training.calories((int) pullUps), minutes * 60000, workout.getStartTime(),
                        workout.getStopTime(), workout.getYear(), workout.getMonth(), workout.getDay());
                HistoryFragment.refreshOnResume = true;
                finish();
            }
        });
    }
}
