/*
 * Collects a workout typed in by hand and stores it through PullUpsDatabase. Save reads both
 * number fields through readNumber and stops if either gives -1. Otherwise it derives the stop
 * time from start plus duration, inserts one record and closes the screen. Report uses the same
 * readNumber, so both screens refuse input alike.
 */
package com.renreto.pullups;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Locale;

/**
 * A form for a workout done without the app: pull-ups, duration in minutes, date and start time.
 */
public class AddManually extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manually);
        final DatePicker datePicker = findViewById(R.id.dpDate);
        final TimePicker timePicker = findViewById(R.id.tpStart);
        timePicker.setIs24HourView(true);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double pullUps = readNumber(AddManually.this, R.id.etPullUps);
                double minutes = readNumber(AddManually.this, R.id.etDuration);
                if (pullUps < 0 || minutes < 0) {
                    return;
                }
                // Start as minutes since midnight, so 18:55 gives 1135.
                int start = timePicker.getHour() * 60 + timePicker.getMinute();
                // The duration is rounded to whole minutes, and the sum wraps past midnight. For
                // example, 23:30 plus 45 minutes is 1455, which modulo 1440 gives 15 and is
                // written 00:15.
                int stop = (start + (int) Math.round(minutes)) % (24 * 60);
                PullUpsDatabase db = new PullUpsDatabase(AddManually.this);
                // The cast drops any fraction of pull-ups, so 2.7 becomes 2, while the duration
                // keeps its fraction in milliseconds. DatePicker months count from 0, hence the +1
                // to store 1 to 12.
                db.insertRecord((int) pullUps, Training.calories((int) pullUps), minutes * 60000, clock(start), clock(stop),
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                db.close();
                finish();
            }
        });
    }

    private static String clock(int minuteOfDay) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale, giving two digits, a
        // colon and two digits.
        return String.format(Locale.ROOT, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60);
    }

    /**
     * Reads a number of zero or more from a field. An empty or non-numeric field is said in a toast
     * and gives -1. Report reads its fields this way too.
     */
    static double readNumber(Activity activity, int fieldId) {
        try {
            double value = Double.parseDouble(((EditText) activity.findViewById(fieldId)).getText().toString());
            // Negative numbers, and NaN, fail this test and fall through to the toast.
            if (value >= 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // said below
        }
        Toast.makeText(activity, R.string.enterNumbers, Toast.LENGTH_SHORT).show();
        return -1;
    }
}
