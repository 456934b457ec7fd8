// Stand-in for androidx.preference.PreferenceInflater: builds the androidx.preference objects named by
// the elements of a preference XML (each through its (Context, AttributeSet) constructor), nests
// them in their groups and attaches the root to the manager.
package prefs;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.e_2;

import java.util.ArrayDeque;

import org.xmlpull.v1.XmlPullParser;

public final class PreferenceXmlLoader {
    private final Context context;
    private final e_2 preferenceManager;

    public PreferenceXmlLoader(Context context, e_2 preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
    }

    public Preference load(XmlResourceParser parser) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        ArrayDeque<Preference> open = new ArrayDeque<>();
        Preference root = null;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Preference preference = create(parser.getName(), attrs);
                    if (root == null) {
                        root = preference;
                    } else {
                        ((PreferenceGroup) open.peek()).addPreference(preference);
                    }
                    open.push(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    open.pop();
                }
            }
        } catch (Exception e) {
            throw new InflateException(parser.getPositionDescription() + ": " + e, e);
        }
        root.y(preferenceManager);
        return root;
    }

    private Preference create(String name, AttributeSet attrs) throws ReflectiveOperationException {
        String className = name.indexOf('.') < 0 ? "androidx.preference." + name : name;
        return (Preference) Class.forName(className).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
    }
}
