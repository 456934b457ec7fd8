/*
 * Settings activity that shows a toolbar and hosts SettingsFragment, whose preference values go
 * through PreferenceStoreAdapter to SecurePrefs. onCreate inflates the toolbar into the content
 * root and enables up navigation. It then commits a transaction that places the fragment in
 * settings_container. The fragment's h0 installs the adapter, loads R.xml.preferences with
 * PreferenceXmlLoader, picks the screen named by rootKey and swaps it in as the new root.
 */
package net.alrolin.openvpn;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.result.c_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.w_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.b_2;
import androidx.preference.e_2;

import com.supershark.appvpn.R;

import compat.CompatActivity;

import prefs.PreferenceXmlLoader;

import secure.SecurePrefs;

import util.StringUtils;

public class PreferenceScreen extends CompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup root = findViewById(android.R.id.content);
        // The toolbar layout is inflated into android.R.id.content; the fragment goes into its
        // container below the toolbar.
        getLayoutInflater().inflate(R.layout.toolbar_setting, root);
        setToolbarActionBar(findViewById(R.id.toolbar_setting));
        getToolbarActionBar().enableUpNavigation();
        // Display the fragment as the main content.
        w_2 fm = fragmentManager();
        a_2 transaction = new a_2(fm);
        transaction.d(R.id.settings_container, new SettingsFragment());
        transaction.f();

        setTheme(R.style.SettingStyle);
    }


    public static class SettingsFragment extends b_2 {
        @Override
        public final void h0(String rootKey) {
            this.n0.d = new PreferenceStoreAdapter(Z());
            e_2 preferenceManager = this.n0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = Z();

            // f is set here and cleared only after loading and the pending apply, so it brackets
            // the whole load.
            preferenceManager.f = true;
            PreferenceXmlLoader preferenceInflater = new PreferenceXmlLoader(context, preferenceManager);

            XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
            Preference result;
            // The parser is closed in finally, so the XML resource is released even when load
            // throws.
            try {
                result = preferenceInflater.load(parser);
            } finally {
                parser.close();
            }

            ((androidx.preference.PreferenceScreen) result).y(preferenceManager);
            if (preferenceManager.e != null) {
                preferenceManager.e.apply();
            }

            boolean rootChanged = false;

            preferenceManager.f = false;

            androidx.preference.PreferenceScreen prefScreen = (androidx.preference.PreferenceScreen) result;

            Preference targetPreference = prefScreen;
            // A null rootKey uses the whole loaded screen; otherwise the key must name a nested
            // PreferenceScreen, and a key that is absent or names a plain preference such as a
            // checkbox throws IllegalArgumentException.
            if (rootKey != null) {
                targetPreference = prefScreen.M(rootKey);
                if (!(targetPreference instanceof androidx.preference.PreferenceScreen)) {
                    throw new IllegalArgumentException(
                            StringUtils.concat("Preference object with key " + rootKey, " is not a PreferenceScreen"));
                }
            }

            final androidx.preference.PreferenceScreen newRoot = (androidx.preference.PreferenceScreen) targetPreference;
            PreferenceGroup oldRoot = preferenceManager.h;
            // Only a different root causes a swap; the old root has B called on it before h is
            // pointed at the new one.
            if (newRoot != oldRoot) {
                if (oldRoot != null) {
                    oldRoot.B();
                }
                preferenceManager.h = newRoot;
                rootChanged = true;
            }

            if (rootChanged) {
                if (newRoot != null) {
                    p0 = true;
                    if (q0) {
                        // The hasMessages check keeps at most one message 1 queued on s0, even if
                        // h0 runs again before it is handled.
                        if (!s0.hasMessages(1)) {
                            s0.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps two write hooks and two read hooks onto SecurePrefs: D and E store a boolean or a
     * string, and i and l read one back, passing the caller's default through.
     */
    public static final class PreferenceStoreAdapter extends c_2 {

        public final SecurePrefs settings;

        public PreferenceStoreAdapter(Context context) {
            // Each adapter creates its own SecurePrefs for the context it is given.
            settings = new SecurePrefs(context);
        }

        @Override
        public final void D(String key, boolean value) {
            settings.putFlag(key, value);
        }

        @Override
        public final void E(String key, String value) {
            settings.putStringValue(key, value);
        }

        @Override
        public final boolean i(String key, boolean defValue) {
            return settings.getBoolean(key, defValue);
        }

        @Override
        public final String l(String key, String defValue) {
            return settings.getString(key, defValue);
        }
    }
}
