// Stand-in for androidx.fragment.app.FragmentTransaction (androidx isn't served by the registries
// here): commit() carries out the replacement at once.
package androidx.fragment.app;

public class FragmentTransaction {
    private final FragmentActivity activity;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public int commit() {
        activity.show(containerId, fragment);
        // Always returns 0, where androidx returns -1 unless the transaction was added to the back
        // stack.
        return 0;
    }
}
