/*
 * Decides from a JSON update record whether to prompt for a newer app version, and shows the
 * prompt. checkUpdate decrypts each field through stringHelper, compares the record's
 * current_version with the installed version code, and picks a message by device language.
 * showUpdateDialog then replaces any dialog still showing with one whose only visible button hands
 * the link to LinkClickListener. activity and stringHelper must be set before checkUpdate runs,
 * and updateDialog is the shared state that keeps at most one prompt on screen.
 */
package app.vpn.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.supershark.appvpn.R;

import java.util.Locale;

import lang.LanguageHelper;

import org.json.JSONException;
import org.json.JSONObject;

import secure.SecurePrefs;

public final class AppUpdateChecker {

    public Activity activity;

    public SecurePrefs stringHelper;

    /**
     * When true, a check that finds no newer version ends with a toast instead of silently.
     */
    public boolean showToast = false;

    public AlertDialog updateDialog = null;

    public final void checkUpdate(JSONObject result) {
        boolean en = LanguageHelper.isLanguage("en");
        boolean my = LanguageHelper.isLanguage("my");
        // Thai is read straight from the default locale, while "en" and "my" go through
        // LanguageHelper.
        boolean th = Locale.getDefault().getLanguage().equals("th");
        try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            String msgEn = stringHelper.decryptString(result.getString("message_app_en"));
            String msgMy = stringHelper.decryptString(result.getString("message_app_my"));
            String msgTh = stringHelper.decryptString(result.getString("message_app_th"));
            String linkApp = stringHelper.decryptString(result.getString("link_app"));
            String version = stringHelper.decryptString(result.getString("last_version_app"));
            // All six fields are required: a missing key makes getString throw JSONException,
            // which ends the check in the catch below with only a log entry.
            String currentVersion = stringHelper.decryptString(result.getString("current_version"));
            String noServerData = activity.getString(R.string.file_dialog_no_data);
            // Only a strictly greater number prompts: with versionCode 12, a current_version of
            // "13" shows the dialog and "12" falls to the toast branch. A non-numeric value throws
            // NumberFormatException, which this catch does not cover.
            if (Integer.parseInt(currentVersion) > versionCode) {
                // Language order is Thai, then "en", then "my"; each uses its own message, or the
                // no-data text when that message is empty.
                if (th) { // If user's Language is Th
                    if (!msgTh.equals("")) {
                        showUpdateDialog(linkApp, msgTh, version);
                        return;
                    }
                    showUpdateDialog(linkApp, noServerData, version);
                    return;
                }
                if (en) { // If user's Language is En
                    if (!msgEn.equals("")) {
                        showUpdateDialog(linkApp, msgEn, version);
                        return;
                    }
                    showUpdateDialog(linkApp, noServerData, version);
                    return;
                }
                if (my) { // If user's Language is My
                    if (!msgMy.equals("")) {
                        showUpdateDialog(linkApp, msgMy, version);
                        return;
                    }
                    showUpdateDialog(linkApp, noServerData, version);
                    return;
                }
                // Any other language gets the English message, even when it is empty.
                showUpdateDialog(linkApp, msgEn, version);
            } else if (showToast) {
                Toast.makeText(activity, activity.getString(R.string.app_last), Toast.LENGTH_SHORT).show();
            }
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            Log.e("AppUpdater", e.getMessage());
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public final void showUpdateDialog(String link, String message, String lastVersion) {
        // Dismissing first keeps updateDialog pointing at the only prompt, so repeated checks do
        // not stack dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.a.m = false;
        View view = inflater.inflate(R.layout.layout_dialog, null);
        builder.a.t = view;
        updateDialog = builder.a();
        updateDialog.show();
        TextView title = (TextView) updateDialog.findViewById(R.id.title_alert);
        TextView messages = (TextView) updateDialog.findViewById(R.id.message_alert);
        title.setText(activity.getString(R.string.new_update_app) + " (" + lastVersion + ")");
        messages.setText(message);
        Button cancel = (Button) updateDialog.findViewById(R.id.cancel_alert);
        Button ok = (Button) updateDialog.findViewById(R.id.ok_alert);
        cancel.setVisibility(View.GONE);
        ok.setOnClickListener(new LinkClickListener(this, updateDialog, link));
    }

}
