/*
 * Checks the first values of the plan tab, switching between tabs, and that the first-start
 * seeding happens only once.
 */
package com.renreto.pullups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnPlanTabAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh plan shows step 0 of 30. TOTAL 12 matches the first training's sets of 3, 2, 3,
        // 2, 2 in PlanTest, and the chart has one bar per set.
        assertEquals("0/30", ((TextView) activity.findViewById(R.id.tvTrainingNumber)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvPullUpsDone)).getText().toString());
        // The pull-ups still to go at the start; PlanTest sees this fall by 12 to 2977 after one
        // training.
        assertEquals("2989", ((TextView) activity.findViewById(R.id.tvPullUpsToGo)).getText().toString());
        assertEquals("TOTAL : 12", ((TextView) activity.findViewById(R.id.tvTotal)).getText().toString());
        BarChart chart = activity.findViewById(R.id.chartMain);
        assertEquals(5, chart.getData().getDataSets().get(0).getEntryCount());

        activity.findViewById(R.id.btnHistory).performClick();
        assertNotNull(activity.findViewById(R.id.history_list));
        // Switching tabs replaces the fragment, so the plan's chart is gone from the view tree.
        assertNull(activity.findViewById(R.id.chartMain));
        activity.findViewById(R.id.btnChallenges).performClick();
        assertNotNull(activity.findViewById(R.id.challenge_list));
        activity.findViewById(R.id.btnPlan).performClick();
        assertNotNull(activity.findViewById(R.id.chartMain));
    }

    @Test
    public void firstStartKeepsIdsOneAndTwoFromTheUsersWorkouts() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start must not add more placeholders, so the highest ID stays 2.
        Robolectric.buildActivity(MainActivity.class).setup();
        PullUpsDatabase db = new PullUpsDatabase(RuntimeEnvironment.getApplication());
        assertEquals(2, db.getMaxId());
        db.insertRecord(5, 2.5, 60000, "10:00", "10:01", 2026, 3, 1);
        // The user's first workout is ID 3 and the only row getAllRecords returns.
        assertEquals(3, db.getAllRecords().get(0).getId());
        assertEquals(1, db.getAllRecords().size());
    }
}
