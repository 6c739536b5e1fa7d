/*
 * Holds one challenge row's values as package-private final fields that ChallengeAdapter reads
 * directly; nothing changes after construction.
 */
package app.ui;

import android.graphics.drawable.Drawable;

/**
 * One challenge as ChallengeAdapter shows it: progress of max fills its bar, and status is the
 * done or open icon.
 */
public class ChallengeItem {
    final Drawable icon, status;
    final int progress, max;
    final String title, label;

    public ChallengeItem(Drawable icon, Drawable status, int progress, int max, String title, String label) {
        this.icon = icon;
        this.status = status;
        this.progress = progress;
        this.max = max;
        this.title = title;
        this.label = label;
    }
}
