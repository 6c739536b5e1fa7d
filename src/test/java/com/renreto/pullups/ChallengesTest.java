/*
 * Checks that the Challenges tab derives its twelve rows from stored workouts. Two workouts give
 * 100 pull-ups, 15 minutes and 50 kcal. The test reads the labels, bar values and status icons of
 * selected rows.
 */
package com.renreto.pullups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    @Test
    public void challengesFollowTheTotals() {
        // setup runs the activity through resume, so the placeholder rows exist before the two
        // inserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullUpsDatabase db = new PullUpsDatabase(activity);
        db.insertRecord(60, Training.calories(60), 600000, "09:00", "09:10", 2026, 3, 1);
        db.insertRecord(40, Training.calories(40), 300000, "18:00", "18:05", 2026, 3, 2);
        activity.findViewById(R.id.btnChallenges).performClick();
        ListView list = activity.findViewById(R.id.challenge_list);
        assertEquals(12, list.getAdapter().getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("100/100", ((TextView) first.findViewById(R.id.tvLabel)).getText().toString());
        ProgressBar bar = first.findViewById(R.id.pbChallenge);
        // A met challenge fills its bar and shows the ok icon. The 500 target in the second row is
        // unmet and shows the no icon.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(R.mipmap.ok, shadowOf(((ImageView) first.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());

        View second = list.getAdapter().getView(1, null, list);
        assertEquals("100/500", ((TextView) second.findViewById(R.id.tvLabel)).getText().toString());
        assertEquals(R.mipmap.no, shadowOf(((ImageView) second.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
        // 15.00 equals the 10 plus 5 minutes of the two workouts. At position 9, 50.00 equals
        // their 30 plus 20 kcal.
        assertEquals("15.00/20", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.tvLabel)).getText().toString());
        assertEquals("50/50", ((TextView) list.getAdapter().getView(8, null, list).findViewById(R.id.tvLabel)).getText().toString());
        assertEquals("50.00/100", ((TextView) list.getAdapter().getView(9, null, list).findViewById(R.id.tvLabel)).getText().toString());
    }
}
