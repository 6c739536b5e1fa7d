// Stand-in for androidx.fragment.app.Fragment (androidx isn't served by the registries here): the
// lifecycle methods the app overrides, run in order by FragmentActivity, and the calls it makes.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    /**
     * When unattached, this call and the two getters below throw NullPointerException, where
     * androidx throws IllegalStateException.
     */
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public final Resources getResources() {
        return activity.getResources();
    }
}
