/*
 * Keeps the in-memory list of profiles loaded from either the bundled or the imported profile
 * database. loadProfiles reads every title from that database's data table and has ConfigComposer
 * fetch the matching config text. It evaluates that text statically and appends a Profile for each
 * config that evaluates without error. findByName then looks profiles up by their decoded name.
 */
package profile;

import android.content.Context;
import android.database.Cursor;

import config.ConfigComposer;

import database.BundledProfileDatabase;
import database.ProfileDatabase;

import errors.UnmatchedCaseException;

import java.io.IOException;
import java.util.ArrayList;

import net.alrolin.openvpn.ClientAPI_Config;
import net.alrolin.openvpn.ClientAPI_EvalConfig;
import net.alrolin.openvpn.ClientAPI_OpenVPNClient;

public final class ProfileList extends ArrayList<Profile> {
    public final BundledProfileDatabase bundledDb;
    public final ConfigComposer configComposer;
    public final ProfileDatabase importedDb;

    public ProfileList(Context context) {
        this.configComposer = new ConfigComposer(context);
        this.bundledDb = new BundledProfileDatabase(context);
        this.importedDb = new ProfileDatabase(context);
    }

    /**
     * Appends without clearing the list, so loading the same source twice adds duplicate profiles;
     * a source other than bundled or imported throws UnmatchedCaseException before any database is
     * read.
     */
    public final void loadProfiles(String str) {
        String[] strArr;
        if (str.equals("bundled")) {
            ArrayList arrayList = new ArrayList();
            Cursor rawQuery = this.bundledDb.getReadableDatabase().rawQuery("SELECT * FROM data", null);
            if (rawQuery != null) {
                if (rawQuery.moveToFirst()) {
                    do {
                        // Only the title column is collected; it becomes the profile's rawName and
                        // the key passed to readConfig.
                        arrayList.add(rawQuery.getString(rawQuery.getColumnIndex("title")));
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
            }
            strArr = (String[]) arrayList.toArray(new String[0]);
        } else if (str.equals("imported")) {
            ArrayList arrayList2 = new ArrayList();
            Cursor rawQuery2 = this.importedDb.getReadableDatabase().rawQuery("SELECT * FROM data", null);
            if (rawQuery2 != null) {
                if (rawQuery2.moveToFirst()) {
                    do {
                        arrayList2.add(rawQuery2.getString(rawQuery2.getColumnIndex("title")));
                    } while (rawQuery2.moveToNext());
                }
                rawQuery2.close();
            }
            strArr = (String[]) arrayList2.toArray(new String[0]);
        } else {
            throw new UnmatchedCaseException();
        }
        for (String str2 : strArr) {
            try {
                // Each title is handled on its own: an IOException skips it quietly, any other
                // exception is printed and skipped, and the loop continues.
                ClientAPI_Config clientAPI_Config = new ClientAPI_Config();
                clientAPI_Config.setContent(this.configComposer.readConfig(str, str2));
                ClientAPI_EvalConfig eval_config_static = ClientAPI_OpenVPNClient.eval_config_static(clientAPI_Config);
                // Configs that fail evaluation are left out of the list without any further
                // report.
                if (eval_config_static.getError()) {
                    eval_config_static.getMessage();
                } else {
                    add(new Profile(str, str2, eval_config_static));
                }
            } catch (IOException unused) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches against the URL-decoded name, not the stored title, and returns the first match; a
     * null argument or no match gives null.
     */
    public final Profile findByName(String str) {
        if (str != null) {
            for (Profile profile : this) {
                if (str.equals(profile.name)) {
                    return profile;
                }
            }
        }
        return null;
    }
}
