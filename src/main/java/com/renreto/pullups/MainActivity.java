/*
 * Hosts the three tabs in one container and seeds the database on a first start. onCreate makes
 * sure the two placeholder rows exist before showing the plan tab. Each button click then replaces
 * the container's fragment with a new instance.
 */
package com.renreto.pullups;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.ChallengesFragment;
import app.ui.MainFragment;

/**
 * The start: a container for one tab's fragment and the Plan, History and Challenges buttons.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PullUpsDatabase db = new PullUpsDatabase(this);
        // The lists and maxima leave out the rows with ID 1 and 2, so on the first start two empty
        // workouts take those IDs and the user's own workouts start at ID 3.
        if (db.getMaxId() == 0) {
            // Reached only when getMaxId returns 0; a second start sees 2 and adds nothing, as
            // MainActivityTest checks.
            db.insertRecord(0, 0, 0, "", "", 0, 0, 0);
            db.insertRecord(0, 0, 0, "", "", 0, 0, 0);
        }
        db.close();
        findViewById(R.id.btnPlan).setOnClickListener(this);
        findViewById(R.id.btnHistory).setOnClickListener(this);
        findViewById(R.id.btnChallenges).setOnClickListener(this);
        show(new MainFragment());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnHistory) {
            show(new HistoryFragment());
        } else if (view.getId() == R.id.btnChallenges) {
            show(new ChallengesFragment());
        } else {
            // Plan, and any other view sent here, leads to the plan tab.
            show(new MainFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace removes the previous tab's fragment, so only one tab's views exist in the
        // container at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
