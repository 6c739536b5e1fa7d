/*
 * Carries one history row's values; HistoryAdapter reads the package-private fields directly, and
 * the private id is exposed only through getId.
 */
package app.ui;

/**
 * One row of the workout history, as HistoryAdapter shows it.
 */
public class HistoryItem {
    private final int id;
    final int pullUps;
    /**
     * timeMs is in milliseconds, and bind turns it into whole seconds.
     */
    final double calories, timeMs, pullUpsPerMinute;
    final String date, startTime, stopTime;

    public HistoryItem(int id, int pullUps, double calories, String date, String startTime, String stopTime, double timeMs, double pullUpsPerMinute) {
        this.id = id;
        this.pullUps = pullUps;
        this.calories = calories;
        this.date = date;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.timeMs = timeMs;
        this.pullUpsPerMinute = pullUpsPerMinute;
    }

    public int getId() {
        return id;
    }
}
