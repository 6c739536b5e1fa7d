/*
 * A mutable holder filled field by field through setters and read back through getters by the
 * screens and tests. It carries either one workout or a group's sums, so which fields mean
 * something depends on the query that filled it.
 */
package app.ui;

/**
 * One workout, or the sums of a group of workouts, as PullUpsDatabase reads it. For a group, count
 * holds the number of workouts in it.
 */
public class WorkoutRecord {
    /**
     * Fields stay zero or null until set. count has a setter but no getter in this class.
     */
    private int id, pullUps, year, month, day, count;
    private double calories, timeMs;
    private String startTime, stopTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPullUps() {
        return pullUps;
    }

    public void setPullUps(int pullUps) {
        this.pullUps = pullUps;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    /** Time in milliseconds. */
    public double getTimeMs() {
        return timeMs;
    }

    /**
     * A double, so a duration typed by hand in fractional minutes keeps its fraction; for example,
     * 1.5 minutes is stored as 90000.
     */
    public void setTimeMs(double timeMs) {
        this.timeMs = timeMs;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** Month from 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
