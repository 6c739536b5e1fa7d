// Stand-in for androidx.fragment.app.FragmentActivity (androidx isn't served by the registries
// here): shows one fragment in a container and resumes it with the activity.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {
    private Fragment shown;
    private boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(this);
    }

    /** Replaces the shown fragment: the old one is destroyed, the new one attached, created, given its view and, while the activity runs, resumed. */
    void show(int containerId, Fragment fragment) {
        if (shown != null) {
            // Only onDestroy runs here, while androidx also pauses, stops and detaches the old
            // fragment.
            shown.onDestroy();
        }
        shown = fragment;
        ViewGroup container = findViewById(containerId);
        container.removeAllViews();
        fragment.activity = this;
        fragment.onAttach(this);
        fragment.onCreate(null);
        View view = fragment.onCreateView(getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (shown != null) {
            shown.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shown fragment is not paused here, unlike androidx.
        resumed = false;
    }
}
