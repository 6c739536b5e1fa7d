// Stand-in for androidx.fragment.app.FragmentManager (androidx isn't served by the registries here).
package androidx.fragment.app;

public class FragmentManager {
    private final FragmentActivity activity;

    /**
     * A new manager is built on each getSupportFragmentManager call, unlike androidx.
     */
    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(activity);
    }
}
