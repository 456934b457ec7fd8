/*
 * Clicking dismisses the dialog and empties the data table of the client's bundled profile
 * database. It then reloads the profiles, queues an AdBannerTask with mode 1 on the client's
 * executor and refreshes the database helper.
 */
package app.vpn.ui;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import net.alrolin.openvpn.OpenVPNClient;

public final class ClearDataClickListener implements View.OnClickListener {
    public final OpenVPNClient client;
    public final Dialog dialog;

    public ClearDataClickListener(OpenVPNClient client, Dialog dialog) {
        this.client = client;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OpenVPNClient client = this.client;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        SQLiteDatabase writableDatabase = client.bundledProfileDatabase.getWritableDatabase();
        writableDatabase.execSQL("DELETE FROM data");
        // If the table uses AUTOINCREMENT, deleting its SQLITE_SEQUENCE row makes new ids start
        // again at 1; without it they would continue after the old highest id.
        writableDatabase.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'data'");
        writableDatabase.close();
        client.loadProfiles();
        client.executor.execute(new AdBannerTask(client, 1));
        client.bundledProfileDatabase.refresh();
    }
}
