/*
 * Stores one row per workout in a single SQLite table and answers the app's list, detail,
 * best-value and summary queries over it. Each method opens the database through SQLiteOpenHelper,
 * keeps the handle in the shared db field, runs one statement and maps cursor columns by position
 * into WorkoutRecord objects. Grouped and aggregate queries reuse WorkoutRecord and fill only the
 * fields their columns cover. The list and grouped queries skip IDs 1 and 2 (ID > 2), the maximum
 * queries skip ID 1 (ID > 1), and the totals and yearly stats count every row.
 */
package com.renreto.pullups;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.ui.WorkoutRecord;

/**
 * SQLite helper that stores the workout records
 */

public class PullUpsDatabase extends SQLiteOpenHelper {

    /**
     * Each method overwrites this with the handle it opens. No method reads a handle left by
     * another.
     */
    private SQLiteDatabase db;

    public PullUpsDatabase(Context context) {
        // This is version 1. Raising the number makes onUpgrade run on existing installs.
        super(context, "Renreto_pull_ups.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indexes used by getRecordById and getAllRecords:
        // ID 0, PULL_UPS 1, CALORIES 2, TIME_MILISEC 3, START_TIME 4, STOP_TIME 5, YEAR 6, MONTH
        // 7, DAY 8. Adding or moving a column shifts all of them.
        db.execSQL("CREATE TABLE main_table" +
                "(ID INTEGER PRIMARY KEY AUTOINCREMENT, PULL_UPS INTEGER, CALORIES REAL, " +
                "TIME_MILISEC REAL, START_TIME TEXT, STOP_TIME TEXT, YEAR INT, MONTH INT, DAY INT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On a version change every stored workout is lost, and the table is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS main_table");
        onCreate(db);
    }

    ArrayList<WorkoutRecord> getYearlyStats() {
        db = this.getReadableDatabase();
        ArrayList<WorkoutRecord> workouts = new ArrayList<>();

        // Returns one row per year from 2018 on, with sums and a workout count; it has no ID
        // filter. For example, workouts of 10 and 15 pull-ups in the same year give PULL_UPS 25
        // and COUNT 2.
        String sql = "SELECT SUM(PULL_UPS), SUM(CALORIES), SUM(TIME_MILISEC), YEAR, COUNT(*) FROM " +
        "main_table WHERE YEAR >= 2018 GROUP BY YEAR";

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                WorkoutRecord workout = new WorkoutRecord();
                workout.setPullUps(cursor.getInt(0));
                workout.setCalories(cursor.getDouble(1));
                workout.setTimeMs(cursor.getDouble(2));
                workout.setYear(cursor.getInt(3));
                workout.setCount(cursor.getInt(4));

                workouts.add(workout);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return workouts;
    }

    ArrayList<WorkoutRecord> getDailyStats(int year, int month) {

            db = this.getReadableDatabase();
            ArrayList<WorkoutRecord> workouts = new ArrayList<>();

            // Totals per day of one month. The month uses the same 1 to 12 numbering that toItems
            // expects. Days without workouts produce no row, so the list can be shorter than the
            // month.
            String sql = "SELECT SUM(PULL_UPS), SUM(CALORIES), SUM(TIME_MILISEC), DAY, COUNT(*) FROM " +
                    "main_table WHERE YEAR = " + year + " AND MONTH = " + month + " AND ID > 2 GROUP BY DAY";

            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    WorkoutRecord workout = new WorkoutRecord();
                    workout.setPullUps(cursor.getInt(0));
                    workout.setCalories(cursor.getDouble(1));
                    workout.setTimeMs(cursor.getDouble(2));
                    workout.setDay(cursor.getInt(3));
                    workout.setCount(cursor.getInt(4));

                    workouts.add(workout);

                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();
            return workouts;
        }

    ArrayList<WorkoutRecord> getMonthlyStats(int year) {
        db = this.getReadableDatabase();
        ArrayList<WorkoutRecord> workouts = new ArrayList<>();

        // Same shape as getDailyStats, but grouped by month within one year. Months without
        // workouts produce no row.
        String sql = "SELECT SUM(PULL_UPS), SUM(CALORIES), SUM(TIME_MILISEC), MONTH, COUNT(*) FROM " +
                "main_table WHERE YEAR = " + year + " AND ID > 2 GROUP BY MONTH";

        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                WorkoutRecord workout = new WorkoutRecord();
                workout.setPullUps(cursor.getInt(0));
                workout.setCalories(cursor.getDouble(1));
                workout.setTimeMs(cursor.getDouble(2));
                workout.setMonth(cursor.getInt(3));
                workout.setCount(cursor.getInt(4));

                workouts.add(workout);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return workouts;
    }

    /**
     * If no row has this id, the caller gets a new WorkoutRecord with none of its setters called.
     */
    public WorkoutRecord getRecordById(int id) {
        db = this.getReadableDatabase();
        WorkoutRecord workout = new WorkoutRecord();

        String sql = "Select * from main_table WHERE ID = " + (id);

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            workout.setId(cursor.getInt(0));
            workout.setPullUps(cursor.getInt(1));
            workout.setCalories(cursor.getDouble(2));
            workout.setTimeMs(cursor.getDouble(3));
            workout.setStartTime(cursor.getString(4));
            workout.setStopTime(cursor.getString(5));
            workout.setYear(cursor.getInt(6));
            workout.setMonth(cursor.getInt(7));
            workout.setDay(cursor.getInt(8));
        }
        cursor.close();

        return workout;
    }

    public WorkoutRecord getMaxTimeRecord() {
        db = this.getReadableDatabase();
        // With a single MAX aggregate, SQLite takes the bare columns ID, YEAR, MONTH and DAY from
        // the row holding the maximum, so the date belongs to the longest workout. The aggregate
        // still yields one row on an empty table, with NULL in every column.
        String sql = "SELECT ID, MAX(TIME_MILISEC), YEAR, MONTH, DAY FROM main_table WHERE ID > 1";

        Cursor cursor = db.rawQuery(sql, null);
        WorkoutRecord workout = new WorkoutRecord();

        if (cursor.moveToFirst()) {

            workout.setId(cursor.getInt(0));
            workout.setTimeMs(cursor.getDouble(1));
            workout.setYear(cursor.getInt(2));
            workout.setMonth(cursor.getInt(3));
            workout.setDay(cursor.getInt(4));

        }
        cursor.close();
        db.close();
        return workout;
    }

    public WorkoutRecord getMaxCaloriesRecord() {
        db = this.getReadableDatabase();
        // Same pattern as getMaxTimeRecord: the id and date come from the row with the most
        // calories.
        String sql = "SELECT ID, MAX(CALORIES), YEAR, MONTH, DAY FROM main_table WHERE ID > 1";

        Cursor cursor = db.rawQuery(sql, null);
        WorkoutRecord workout = new WorkoutRecord();

        if (cursor.moveToFirst()) {

            workout.setId(cursor.getInt(0));
            workout.setCalories(cursor.getDouble(1));
            workout.setYear(cursor.getInt(2));
            workout.setMonth(cursor.getInt(3));
            workout.setDay(cursor.getInt(4));

        }
        cursor.close();
        db.close();
        return workout;
    }

    public WorkoutRecord getMaxPullUpsRecord() {
        db = this.getReadableDatabase();
        // Same pattern as getMaxTimeRecord: the id and date come from the row with the most
        // pull-ups.
        String sql = "SELECT ID, MAX(PULL_UPS), YEAR, MONTH, DAY FROM main_table WHERE ID > 1";

        Cursor cursor = db.rawQuery(sql, null);
        WorkoutRecord workout = new WorkoutRecord();

        if (cursor.moveToFirst()) {

            workout.setId(cursor.getInt(0));
            workout.setPullUps(cursor.getInt(1));
            workout.setYear(cursor.getInt(2));
            workout.setMonth(cursor.getInt(3));
            workout.setDay(cursor.getInt(4));

        }
        cursor.close();
        db.close();
        return workout;
    }

    public int getMaxPullUps() {
        db = this.getReadableDatabase();
        String sql = "SELECT MAX(PULL_UPS) FROM main_table WHERE ID > 1";

        Cursor cursor = db.rawQuery(sql, null);
        // No check is needed, because an aggregate without GROUP BY returns exactly one row. When
        // no rows match, that row's value is NULL.
        cursor.moveToFirst();
        int maxPullUps = cursor.getInt(0);
        cursor.close();

        return maxPullUps;
    }

    public WorkoutRecord getTotals() {
        db = this.getReadableDatabase();
        // Covers every row, including IDs 1 and 2, which the list queries skip. COUNT(*) is
        // therefore the number of all stored workouts.
        String sql = "SELECT SUM(PULL_UPS), SUM(TIME_MILISEC), SUM(CALORIES), COUNT(*) FROM main_table";

        Cursor cursor = db.rawQuery(sql, null);
        WorkoutRecord workout = new WorkoutRecord();

        if (cursor.moveToFirst()) {
            workout.setPullUps(cursor.getInt(0));
            workout.setTimeMs(cursor.getDouble(1));
            workout.setCalories(cursor.getDouble(2));
            workout.setCount(cursor.getInt(3));
        }
        cursor.close();
        db.close();
        return workout;
    }

    public double getTotalCalories() {

        db = this.getReadableDatabase();
        // Like the other single-aggregate queries, this always returns one row, which holds NULL
        // on an empty table.
        String sql = "SELECT SUM(CALORIES) FROM main_table";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        double total = cursor.getDouble(0);
        cursor.close();

        return total;
    }

    public int getTotalPullUps() {

        db = this.getReadableDatabase();
        String sql = "SELECT SUM(PULL_UPS) FROM main_table";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int total = cursor.getInt(0);
        cursor.close();

        return total;
    }

    public double getTotalTimeMs() {

        db = this.getReadableDatabase();
        String sql = "SELECT SUM(TIME_MILISEC) FROM main_table";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        double total = cursor.getDouble(0);
        cursor.close();

        return total;
    }

    public void insertRecord(int pullUps, double calories, double time, String timeStartS, String timeStopS, int year, int month, int day) {
        // The ID comes from AUTOINCREMENT, so it grows with each insert and is not reused after
        // deletes. The list and recent queries rely on this when they order by ID to put the
        // newest first.
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PULL_UPS", pullUps);
        values.put("CALORIES", calories);
        values.put("TIME_MILISEC", time);
        values.put("START_TIME", timeStartS);
        values.put("STOP_TIME", timeStopS);
        values.put("YEAR", year);
        values.put("MONTH", month);
        // HistoryFragment.toItems subtracts one from MONTH, so callers store months as 1 to 12.
        values.put("DAY", day);
        db.insert("main_table", null, values);
        db.close();
    }

    public void updateRecord(int id, int pullUps, double calories, double time, String timeStartS, String timeStopS, int year, int month, int day) {
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PULL_UPS", pullUps);
        values.put("CALORIES", calories);
        values.put("TIME_MILISEC", time);
        values.put("START_TIME", timeStartS);
        values.put("STOP_TIME", timeStopS);
        values.put("YEAR", year);
        values.put("MONTH", month);
        values.put("DAY", day);
        // Replaces every column except ID in the matching row. An id that matches no row updates
        // nothing.
        db.update("main_table", values, "ID = " + id, null);
        db.close();
    }

    public void deleteRecord(int id) {
        db = this.getWritableDatabase();
        // Deleting an id that does not exist changes nothing.
        db.delete("main_table", "ID=" + id, null);
        db.close();
    }

    int getMaxId() {

        db = this.getReadableDatabase();
        // On an empty table MAX gives NULL in the single result row.
        String sql = "SELECT MAX(ID) FROM main_table";

        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int maxId = cursor.getInt(0);
        cursor.close();
        db.close();

        return maxId;
    }

    public ArrayList<WorkoutRecord> getRecentDailyStats() {
        db = this.getReadableDatabase();
        ArrayList<WorkoutRecord> workouts = new ArrayList<>();

        // This returns at most ten groups, one a date, the one with the newest workout first.
        String sql = "Select SUM(PULL_UPS), SUM(CALORIES), SUM(TIME_MILISEC), YEAR, MONTH, DAY, COUNT(*) from main_table " +
                "WHERE ID > 2 GROUP BY YEAR, MONTH, DAY ORDER BY MAX(ID) DESC LIMIT 10";
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                WorkoutRecord workout = new WorkoutRecord();
                // A grouped row spans several workouts, so id is set to 0 and the start and stop
                // times to empty strings.
                workout.setId(0);
                workout.setPullUps(cursor.getInt(0));
                workout.setCalories(cursor.getDouble(1));
                workout.setTimeMs(cursor.getDouble(2));
                workout.setStartTime("");
                workout.setStopTime("");
                workout.setYear(cursor.getInt(3));
                workout.setMonth(cursor.getInt(4));
                workout.setDay(cursor.getInt(5));
                workout.setCount(cursor.getInt(6));

                workouts.add(workout);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return workouts;
    }

    public ArrayList<WorkoutRecord> getAllRecords() {
        db = this.getReadableDatabase();
        ArrayList<WorkoutRecord> workouts = new ArrayList<>();

        // Newest first by ID, skipping IDs 1 and 2. HistoryFragment.loadHistory shows this list in
        // the same order, and an empty table gives an empty list.
        String sql = "Select * from main_table WHERE ID > 2 ORDER BY ID DESC";
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            do {
                WorkoutRecord workout = new WorkoutRecord();
                // Reads by index, following the column order set in onCreate.
                workout.setId(cursor.getInt(0));
                workout.setPullUps(cursor.getInt(1));
                workout.setCalories(cursor.getDouble(2));
                workout.setTimeMs(cursor.getDouble(3));
                workout.setStartTime(cursor.getString(4));
                workout.setStopTime(cursor.getString(5));
                workout.setYear(cursor.getInt(6));
                workout.setMonth(cursor.getInt(7));
                workout.setDay(cursor.getInt(8));
                workouts.add(workout);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return workouts;
    }

}
