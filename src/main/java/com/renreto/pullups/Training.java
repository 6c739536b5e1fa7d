/*
 * Runs one plan training set by set and saves it when done. onCreate parses the five set sizes and
 * shows the first. Each Set done press advances currentSet until the fifth; finishTraining then
 * sums the sets, saves them through saveWorkout and increments trainingNumber. saveWorkout and
 * calories are static, so Practise, AddManually and Report reuse the same rules.
 */
package com.renreto.pullups;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One training of the plan: the five set sizes come as String extras graphNumb1 to graphNumb5. After
 * the fifth set the workout is saved and the plan moves on one step; leaving earlier saves nothing.
 */
public class Training extends Activity {
    /** Rough energy of one pull-up for an adult of average weight. */
    private static final double KCAL_PER_PULL_UP = 0.5;
    /**
     * The five sizes in plan order, indexed from 0 by currentSet.
     */
    private final int[] sets = new int[5];
    private int currentSet;
    private long startMs;
    private TextView currentSetText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        StringBuilder allSets = new StringBuilder();
        for (int i = 0; i < sets.length; i++) {
            sets[i] = Integer.parseInt(getIntent().getStringExtra("graphNumb" + (i + 1)));
            allSets.append(i == 0 ? "" : "  ").append(sets[i]);
        }
        ((TextView) findViewById(R.id.tvSets)).setText(allSets);
        currentSetText = findViewById(R.id.tvCurrentSet);
        startMs = System.currentTimeMillis();
        showCurrentSet();
        findViewById(R.id.btnSetDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSet++;
                // After the fifth press currentSet reaches 5, so showCurrentSet is never asked for
                // an index past the array.
                if (currentSet < sets.length) {
                    showCurrentSet();
                } else {
                    finishTraining();
                }
            }
        });
    }

    private void showCurrentSet() {
        // Counted from 1 for display, so index 0 with sizes 3, 2, 3, 2, 2 reads Set 1 of 5: 3
        // pull-ups.
        currentSetText.setText(getString(R.string.currentSet, currentSet + 1, sets[currentSet]));
    }

    private void finishTraining() {
        int pullUps = 0;
        for (int set : sets) {
            pullUps += set;
        }
        saveWorkout(this, pullUps, startMs);
        // MainFragment reads the plan step from these preferences.
        SharedPreferences preferences = getSharedPreferences("qA1sa2", MODE_PRIVATE);
        // Incremented only here, so Practise and a training left early leave the plan step
        // unchanged.
        preferences.edit().putInt("trainingNumber", preferences.getInt("trainingNumber", 0) + 1).apply();
        finish();
    }

    /** The one rule for kcal, used by every screen that saves a workout. */
    static double calories(int pullUps) {
        return pullUps * KCAL_PER_PULL_UP;
    }

    /** Saves a workout that started at startMs and ends now, dated today. Practise saves this way too. */
    static void saveWorkout(Context context, int pullUps, long startMs) {
        // Duration is stop minus start in milliseconds. Both times are written as HH:mm in the
        // device locale. The date comes from today's Calendar, with its 0-based month shifted to 1
        // to 12.
        long stopMs = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        PullUpsDatabase db = new PullUpsDatabase(context);
        db.insertRecord(pullUps, calories(pullUps), stopMs - startMs, clock.format(new Date(startMs)), clock.format(new Date(stopMs)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        db.close();
    }
}
