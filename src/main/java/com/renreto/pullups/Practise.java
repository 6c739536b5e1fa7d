/*
 * Counts pull-ups one press at a time and saves them as one workout. The start time is taken when
 * the screen is created and the counter lives in pullUps. Finish hands both to
 * Training.saveWorkout. The plan's trainingNumber is never touched here.
 */
package com.renreto.pullups;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Free mode: one press per pull-up; Finish saves the workout as Training does, with no plan step.
 */
public class Practise extends Activity {
    private int pullUps;
    private long startMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practise);
        startMs = System.currentTimeMillis();
        final TextView countText = findViewById(R.id.tvCount);
        countText.setText("0");
        findViewById(R.id.btnPullUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullUps++;
                countText.setText(pullUps + "");
            }
        });
        findViewById(R.id.btnFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A workout of zero pull-ups is never saved; the toast keeps the screen open.
                if (pullUps == 0) {
                    Toast.makeText(Practise.this, R.string.noPullUps, Toast.LENGTH_SHORT).show();
                    return;
                }
                Training.saveWorkout(Practise.this, pullUps, startMs);
                finish();
            }
        });
    }
}
