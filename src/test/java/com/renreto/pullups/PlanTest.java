/*
 * Walks the plan end to end. First it starts a training through the how-to dialog, finishes its
 * five sets, and checks the saved workout and the next step. Then a finished plan leads to
 * Practise. Last, the day list merges one day's workouts.
 */
package com.renreto.pullups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    /**
     * Reads the text of a view known to be a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void trainingSavesTheSummedWorkoutAndMovesThePlanOn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.btnStartTraining).performClick();
        Dialog howTo = ShadowDialog.getLatestDialog();
        ((CheckBox) howTo.findViewById(R.id.howToChb)).setChecked(true);
        // The box is ticked before Continue, so the next start skips the dialog, as the second
        // half shows.
        howTo.findViewById(R.id.btnContinue).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Training.class.getName(), intent.getComponent().getClassName());
        // The first step's five sizes, which sum to 12.
        String[] sizes = {"3", "2", "3", "2", "2"};
        for (int i = 0; i < 5; i++) {
            assertEquals(sizes[i], intent.getStringExtra("graphNumb" + (i + 1)));
        }

        Training training = Robolectric.buildActivity(Training.class, intent).setup().get();
        assertEquals("Set 1 of 5: 3 pull-ups", text(training.findViewById(R.id.tvCurrentSet)));
        // Five presses walk through all sets, and the fifth saves the workout.
        for (int i = 0; i < 5; i++) {
            training.findViewById(R.id.btnSetDone).performClick();
        }
        // isFinishing shows that finish ran after the fifth set.
        assertTrue(training.isFinishing());
        PullUpsDatabase db = new PullUpsDatabase(activity);
        WorkoutRecord saved = db.getAllRecords().get(0);
        assertEquals(12, saved.getPullUps());
        // 12 pull-ups at 0.5 kcal each give 6.0.
        assertEquals(6.0, saved.getCalories(), 1e-9);

        main.pause().resume();
        // Resuming rereads the step and sums: step 1 of 30, 12 done, and 2989 - 12 = 2977 to go.
        assertEquals("1/30", text(activity.findViewById(R.id.tvTrainingNumber)));
        assertEquals("12", text(activity.findViewById(R.id.tvPullUpsDone)));
        assertEquals("2977", text(activity.findViewById(R.id.tvPullUpsToGo)));

        // The ticked box skips the how-to dialog; leaving after one set saves nothing.
        activity.findViewById(R.id.btnStartTraining).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        // The second step begins with a set of 4.
        assertEquals("4", intent.getStringExtra("graphNumb1"));
        ActivityController<Training> early = Robolectric.buildActivity(Training.class, intent).setup();
        early.get().findViewById(R.id.btnSetDone).performClick();
        // Destroying the screen after one set leaves both the record count and the plan step
        // unchanged.
        early.pause().stop().destroy();
        main.pause().resume();
        assertEquals(1, db.getAllRecords().size());
        assertEquals("1/30", text(activity.findViewById(R.id.tvTrainingNumber)));
    }

    @Test
    public void finishedPlanLeadsToPractiseWhichSavesCountedPullUps() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The preference is written between two starts, so the second MainActivity reads a plan
        // step of 30, the end of the plan.
        RuntimeEnvironment.getApplication().getSharedPreferences("qA1sa2", Context.MODE_PRIVATE).edit().putInt("trainingNumber", 30).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Plan completed", text(activity.findViewById(R.id.tvTotal)));
        activity.findViewById(R.id.btnStartTraining).performClick();
        // With the plan done, Start asks first. Confirming opens Practise once the looper runs
        // pending tasks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Practise.class.getName(), intent.getComponent().getClassName());

        Practise practise = Robolectric.buildActivity(Practise.class, intent).setup().get();
        PullUpsDatabase db = new PullUpsDatabase(activity);
        // Finish with no presses only shows a toast, keeps the screen open and stores nothing.
        practise.findViewById(R.id.btnFinish).performClick();
        assertEquals(practise.getString(R.string.noPullUps), ShadowToast.getTextOfLatestToast());
        assertFalse(practise.isFinishing());
        // Placeholders are left out, so the count starts at 0.
        assertEquals(0, db.getAllRecords().size());

        for (int i = 0; i < 3; i++) {
            practise.findViewById(R.id.btnPullUp).performClick();
        }
        assertEquals("3", text(practise.findViewById(R.id.tvCount)));
        practise.findViewById(R.id.btnFinish).performClick();
        assertTrue(practise.isFinishing());
        assertEquals(3, db.getAllRecords().get(0).getPullUps());
        // Practise saved 3 pull-ups, yet the plan step stays at 30.
        assertEquals(30, activity.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE).getInt("trainingNumber", 0));
    }

    @Test
    public void trainingDayListShowsOneRowForTwoWorkoutsOfADay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullUpsDatabase db = new PullUpsDatabase(activity);
        db.insertRecord(10, 5, 60000, "09:00", "09:01", 2026, 3, 1);
        db.insertRecord(20, 10, 60000, "18:00", "18:01", 2026, 3, 1);
        // linLay2 on the plan tab opens TrainingDayList.
        activity.findViewById(R.id.linLay2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TrainingDayList days = Robolectric.buildActivity(TrainingDayList.class, intent).setup().get();
        // TrainingDayList sets a bare ListView as its content, so it is the first child of the
        // content frame.
        ListView list = (ListView) ((ViewGroup) days.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        // The two workouts of 1 March sum to 30 pull-ups, 60000 + 60000 ms = 2:00 min, and 5 + 10
        // = 15.0 kcal, all in one row.
        assertTrue(text(list.getAdapter().getView(0, null, list).findViewById(R.id.tvStats)).startsWith("30 pull-ups · 2:00 min · 15.0 kcal"));
    }
}
