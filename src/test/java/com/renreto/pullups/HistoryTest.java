/*
 * Exercises the History tab and the database behind it: the order and deletion of rows, entry by
 * hand and its refusal of an empty field, correction through Report, and the grouped and maximum
 * queries. Each test builds MainActivity first, so the two placeholder rows exist and user IDs
 * start at 3.
 */
package com.renreto.pullups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.ui.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Builds a fresh row for a position, passing no recycled view, and returns the text of one of
     * its views.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndLongPressDeletes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullUpsDatabase db = new PullUpsDatabase(activity);
        db.insertRecord(10, 5, 60000, "09:00", "09:01", 2026, 3, 1);
        db.insertRecord(20, 10, 120000, "18:00", "18:02", 2026, 3, 2);
        activity.findViewById(R.id.btnHistory).performClick();
        ListView list = activity.findViewById(R.id.history_list);
        assertEquals(2, list.getAdapter().getCount());
        // Newest first, so the workout of 2 March is row 0.
        assertEquals("18:00 - 18:02", row(list, 0, R.id.tvTimes));
        // 20 pull-ups over 120000 ms give 2:00 min, 10 kcal as inserted, and 20 / 2 = 10.0 per
        // minute.
        assertEquals("20 pull-ups · 2:00 min · 10.0 kcal · 10.0 / min", row(list, 0, R.id.tvStats));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Deletion waits for the confirm button, and idling the main looper runs pending tasks
        // before the list is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("09:00 - 09:01", row(list, 0, R.id.tvTimes));
        // getAllRecords leaves out the two placeholder rows, so one row remains.
        assertEquals(1, db.getAllRecords().size());
    }

    @Test
    public void addManuallySavesAWorkoutAndRefusesAnEmptyField() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.btnHistory).performClick();
        activity.findViewById(R.id.imbAdd).performClick();
        AddManually add = Robolectric.buildActivity(AddManually.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.etDuration)).setText("10");
        // The pull-ups field is empty, so readNumber shows a toast and Save stops with the form
        // still open.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(add.getString(R.string.enterNumbers), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.etPullUps)).setText("25");
        ((DatePicker) add.findViewById(R.id.dpDate)).updateDate(2026, 4, 20);
        ((TimePicker) add.findViewById(R.id.tpStart)).setHour(18);
        ((TimePicker) add.findViewById(R.id.tpStart)).setMinute(55);
        // DatePicker months count from 0, so updateDate with 4 picks May, which the last line
        // reads back as month 5. Save now finishes because both fields hold numbers.
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        // Pausing and resuming MainActivity brings the new row into the history list.
        main.pause().resume();
        ListView list = activity.findViewById(R.id.history_list);
        // 18:55 plus 10 minutes gives 19:05. 25 pull-ups at 0.5 kcal give 12.5, and 25 / 10 = 2.5
        // per minute.
        assertEquals("18:55 - 19:05", row(list, 0, R.id.tvTimes));
        assertEquals("25 pull-ups · 10:00 min · 12.5 kcal · 2.5 / min", row(list, 0, R.id.tvStats));
        assertEquals(5, new PullUpsDatabase(activity).getAllRecords().get(0).getMonth());
    }

    @Test
    public void correctionSavedInReportShowsInHistory() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        new PullUpsDatabase(activity).insertRecord(10, 5, 120000, "10:00", "10:02", 2026, 3, 1);
        activity.findViewById(R.id.btnHistory).performClick();
        ListView list = activity.findViewById(R.id.history_list);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The first user workout gets ID 3 because IDs 1 and 2 are the placeholders.
        assertEquals(3, intent.getIntExtra("id", 0));
        Report report = Robolectric.buildActivity(Report.class, intent).setup().get();
        View shown = report.findViewById(R.id.workout);
        assertEquals("10 pull-ups · 2:00 min · 5.0 kcal · 5.0 / min", ((TextView) shown.findViewById(R.id.tvStats)).getText().toString());

        ((EditText) report.findViewById(R.id.etPullUps)).setText("16");
        report.findViewById(R.id.btnSave).performClick();
        assertTrue(report.isFinishing());
        main.pause().resume();
        // Only pull-ups changed: 16 at 0.5 kcal is 8.0, and over the kept 2 minutes that is 8.0
        // per minute. The start and stop times stay.
        assertEquals("16 pull-ups · 2:00 min · 8.0 kcal · 8.0 / min", row(list, 0, R.id.tvStats));
        assertEquals("10:00 - 10:02", row(list, 0, R.id.tvTimes));
    }

    @Test
    public void databaseGroupsPeriodsAndFindsRecordsAndTotals() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullUpsDatabase db = new PullUpsDatabase(activity);
        // These four inserts get IDs 3 to 6, so the 240000 ms workout is ID 4.
        db.insertRecord(10, 5, 60000, "09:00", "09:01", 2026, 3, 1);
        db.insertRecord(20, 10, 240000, "18:00", "18:04", 2026, 3, 1);
        db.insertRecord(30, 15, 180000, "07:00", "07:03", 2026, 4, 2);
        db.insertRecord(5, 2.5, 30000, "08:00", "08:01", 2017, 3, 1);

        ArrayList<WorkoutRecord> years = db.getYearlyStats();
        // Yearly groups hold only 2026, with 10 + 20 + 30 = 60 pull-ups. The 2017 workout still
        // comes first among the recent days below.
        assertEquals(1, years.size());
        assertEquals(2026, years.get(0).getYear());
        assertEquals(60, years.get(0).getPullUps());
        ArrayList<WorkoutRecord> months = db.getMonthlyStats(2026);
        assertEquals(2, months.size());
        assertEquals(3, months.get(0).getMonth());
        assertEquals(30, months.get(0).getPullUps());
        ArrayList<WorkoutRecord> days = db.getDailyStats(2026, 3);
        assertEquals(1, days.size());
        // Two workouts on 1 March make one day of 60000 + 240000 = 300000 ms.
        assertEquals(300000, days.get(0).getTimeMs(), 0);
        ArrayList<WorkoutRecord> recent = db.getRecentDailyStats();
        assertEquals(3, recent.size());
        assertEquals(2017, recent.get(0).getYear());
        assertEquals(30, recent.get(2).getPullUps());

        // The maximum of 30 belongs to the 2 April workout, as the day check on the next line
        // shows.
        assertEquals(30, db.getMaxPullUps());
        assertEquals(2, db.getMaxPullUpsRecord().getDay());
        assertEquals(240000, db.getMaxTimeRecord().getTimeMs(), 0);
        assertEquals(4, db.getMaxTimeRecord().getId());
        assertEquals(15, db.getMaxCaloriesRecord().getCalories(), 0);
        // The totals cover all four workouts including 2017: 65 pull-ups, 510000 ms, and 5 + 10 +
        // 15 + 2.5 = 32.5 kcal.
        assertEquals(65, db.getTotals().getPullUps());
        assertEquals(65, db.getTotalPullUps());
        assertEquals(510000, db.getTotalTimeMs(), 0);
        assertEquals(32.5, db.getTotalCalories(), 0);
        assertEquals("18:00", db.getRecordById(4).getStartTime());
    }
}
