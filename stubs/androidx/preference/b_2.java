// Stand-in for androidx.preference.PreferenceFragmentCompat (R8 name b_2) on the framework Fragment:
// onCreate makes the manager n0 and calls h0 (onCreatePreferences); the view lists the preferences
// of n0.h, bound when p0 is set and again on message 1 of s0.
package androidx.preference;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public abstract class b_2 extends Fragment {
    // preference manager
    public e_2 n0;
    // have preferences
    public boolean p0;
    // init done
    public boolean q0;
    public final Handler s0 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            bindPreferences();
        }
        return true;
    });
    private LinearLayout list;

    // onCreatePreferences
    public abstract void h0(String rootKey);

    // requireContext
    public Context Z() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n0 = new e_2(Z());
        // The root key is always null here; the library reads it from the fragment's arguments.
        h0(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(Z());
        list = new LinearLayout(Z());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (p0) {
            bindPreferences();
        }
        q0 = true;
    }

    private void bindPreferences() {
        list.removeAllViews();
        if (n0.h != null) {
            addRows(n0.h);
        }
    }

    private void addRows(PreferenceGroup group) {
        for (Preference preference : group.children) {
            list.addView(preference.createView(Z()));
            if (preference instanceof PreferenceGroup) {
                addRows((PreferenceGroup) preference);
            }
        }
    }
}
