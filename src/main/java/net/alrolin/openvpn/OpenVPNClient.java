/*
 * Runs the main VPN screen: it lists bundled and imported profiles, collects credentials and a
 * proxy choice, and starts or stops the connection through OpenVPNService. Status from the service
 * arrives through onServiceMessage and onConnectionRefresh, which both go to handleVpnStatus, and
 * that calls refreshProfileState to rebuild spinners, input groups and buttons from a change mask.
 * A connect goes from onClick through requestVpnPermission to startVpnService, which turns the
 * visible fields into extras of a connect intent. The fields lastConnected, pendingProfileName,
 * connectState and readyFlags carry autostart requests and automatic connects across onStart,
 * binding and status updates. The screen also checks for newer profile files, runs ads and the
 * rewarded add-time timer, and shows profile and gallery images stored as Base64 text.
 */
package net.alrolin.openvpn;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultRegistry$a;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import ads.RewardAdListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.supershark.appvpn.R;

import config.AppConfig;

import app.consent.ConsentConfigLoader;
import app.consent.ConsentManager;

import de.hdodenhof.circleimageview.CircleImageView;

import dialog.LoadingDialog;
import dialog.ProfileSource;

import b5.t2_2;

import e6.ug0;

import handlers.CallbackGroup;
import handlers.ProxyResultCallback;

import holder.ValueHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import launchers.DocumentResultCallback;
import launchers.ImageResultCallback;
import launchers.SecondaryResultCallback;
import launchers.SettingsResultCallback;

import listeners.FileResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.ActionHandler;
import profile.ConnectionStats;
import profile.Placeholder;
import profile.Profile;
import profile.ProfileComparator;
import profile.ProfileList;
import profile.ProxyList;
import profile.ServiceMessage;

import progress.ProgressPanel;

import results.BatteryResultCallback;
import results.NotificationResultCallback;
import results.PermissionResultCallback;

import secure.SecurePrefs;

import app.spinner.SpinnerAdapter;
import app.spinner.SpinnerEntry;

import database.BundledProfileDatabase;
import database.ProfileDatabase;

import t6.x_2;

import tasks.TopicCompleteListener;
import tasks.VpnPermissionCallback;

import timer.AddTimeManager;

import app.vpn.ui.ActionClickListener;
import app.vpn.ui.AppUpdateResponseHandler;
import app.vpn.ui.ActivityResultForwarder;
import app.vpn.ui.AdBannerTask;
import app.vpn.ui.AddTimeClickListener;
import app.vpn.ui.ResetConfirmClickListener;
import app.vpn.ui.AppConfigRequest;
import app.vpn.ui.AppUpdateChecker;
import app.vpn.ui.ClearDataClickListener;
import app.vpn.ui.ClickDispatcher;
import app.vpn.ui.DeleteProfileClickListener;
import app.vpn.ui.DismissDialogListener;
import app.vpn.ui.DownloadClickListener;
import app.vpn.ui.ErrorLogger;
import app.vpn.ui.WorkInitializerCriticalSection;
import app.vpn.ui.MainMenuClickHandler;
import app.vpn.ui.MenuClickListener;
import app.vpn.ui.NoOpInitListener;
import app.vpn.ui.NotificationClickListener;
import app.vpn.ui.ProfileDialogListener;
import app.vpn.ui.RatingPrompt;
import app.vpn.ui.SecondaryResultForwarder;
import app.vpn.ui.VpnStateTask;
import app.vpn.ui.VpnTask;

import util.SpinnerHelper;

public class OpenVPNClient extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener, BottomNavigationView.OnNavigationItemSelectedListener {
    public EditText usernameField;
    public View usernameGroup;
    public ImageView alarmAddButton;
    public TextView remainingTimeView;
    public TextView customTextView;
    public Executor executor;
    public Handler mainHandler;
    public FrameLayout adView;
    public u4.g_2 adController;
    public e5.a_2 interstitialAd;
    public l5.b_2 rewardedAd;
    /**
     * One-element array. onCreate stores the launch intent's text here, and each loadProfiles call
     * overwrites it with every profile's toString in turn, so only the last profile's text
     * remains.
     */
    public Object[] intentLog;
    public SecurePrefs preferences;
    public CircleImageView profileImage;
    public ImageView galleryImage;
    public String pendingProfileName;
    public LoadingDialog updateCheckDialog;
    public LoadingDialog loadingDialog;
    public ProgressPanel progressPanel;
    public int downloadIndex;
    public View addTimeGroup;
    public View buttonGroup;
    public TextView bytesInView;
    public ConsentConfigLoader consentLoader;
    public TextView bytesOutView;
    public ValueHolder baseHolder;
    public View connDetailsGroup;
    public Placeholder placeholder;
    public AppCompatButton connectButton;
    public AppUpdateChecker appUpdateChecker;
    public AppCompatButton disconnectButton;
    public SpinnerHelper spinnerHelper;
    public ug0 appUpdater;
    public TextView durationView;
    public AddTimeManager addTimeManager;
    public TextView lastPacketView;
    public BundledProfileDatabase bundledProfileDatabase;
    public NestedScrollView mainScrollView;
    public ProfileDatabase profileDatabase;
    public EditText passwordField;
    public View passwordGroup;
    public CheckBox passwordSaveBox;
    public File filesDir;
    public ProfileSource unusedProfileSource;
    public View postImportHelpGroup;
    public View profileIconGroup;
    public View profileNameGroup;
    public View mainCardView;
    public View profileGroup;
    public Spinner profileSpinner;
    public ProgressBar progressBar;
    public View proxyGroup;
    public Spinner proxySpinner;
    public TextView statusView;
    public View[] inputGroups;
    public TextView[] inputFields;
    /**
     * Set to 4 while a warning dialog from handleVpnStatus is showing. When a connected status
     * then arrives, handleVpnStatus copies connectState into this field instead of scheduling
     * finish().
     */
    public int pendingState = 1;
    /**
     * 1 means the current connect was started by hand. refreshProfileState sets 2 when it
     * auto-connects, onStart turns 2 into 3, and onClick resets it to 1. Any value other than 1
     * lets a connected status close the activity.
     */
    public int connectState = 1;
    /**
     * Connection state from the last refreshProfileState call. The screen is rebuilt only when the
     * new state differs from it or bit 0x10000 is set.
     */
    public boolean lastConnected = false;
    /**
     * Bit 0x1 is set by onConnectionRefresh and bit 0x2 by onStart. handleAutostart does nothing
     * until both are set, so the value must be 3.
     */
    public int readyFlags = 0;
    /**
     * Timer for statusPollTask. scheduleStatusPoll posts it 1000 ms ahead, and cancelStatusPoll,
     * onStop and onDestroy remove it.
     */
    public final Handler delayHandler = new Handler();
    public final VpnTask statusPollTask = new VpnTask(this, 1);
    public final Handler statusHandler = new Handler();
    /**
     * Removed through statusHandler by cancelDelayedTask at the start of onClick, onItemSelected
     * and refreshProfileState.
     */
    public final VpnStateTask delayedTask = new VpnStateTask(this, 0);
    /**
     * The launchers are field initializers, so they exist before onCreate runs. Each pairs a
     * contract object with the callback that handles its result.
     */
    public final ActivityResultRegistry$a notificationPermissionLauncher = (ActivityResultRegistry$a) C(new e.c_2(), PermissionResultCallback.INSTANCE);
    public final ActivityResultRegistry$a permissionLauncher = (ActivityResultRegistry$a) C(new e.c_2(), SecondaryResultCallback.INSTANCE);
    public long lastClickTime = 0L;
    /**
     * Menu dialog opened from the options menu. requestBatteryExemption dismisses it first, so it
     * must not be null when that helper runs.
     */
    public androidx.appcompat.app.AlertDialog popupDialog = null;
    /**
     * Set by checkFileUpdate. When no newer version is found, handleUpdateInfo shows the "latest"
     * toast only when this is true, so automatic checks stay silent.
     */
    public boolean manualCheck = false;
    public final RewardAdListener adListener = new RewardAdListener(this);
    public final WorkInitializerCriticalSection refreshTask = new WorkInitializerCriticalSection(this);
    public ActivityResultRegistry$a profileImageLauncher = (ActivityResultRegistry$a) C(new e.d_2(), new CallbackGroup(this));
    @SuppressLint("UseCompatLoadingForDrawables")
    public ActivityResultRegistry$a galleryImageLauncher = (ActivityResultRegistry$a) C(new e.d_2(), new ImageResultCallback(this));
    public int pendingFlags = 0;
    public final ActivityResultRegistry$a batteryLauncher = (ActivityResultRegistry$a) C(new e.d_2(), BatteryResultCallback.INSTANCE);
    public final ActivityResultRegistry$a settingsLauncher = (ActivityResultRegistry$a) C(new e.d_2(), SettingsResultCallback.INSTANCE);
    public final ActivityResultRegistry$a notificationLauncher = (ActivityResultRegistry$a) C(new e.d_2(), NotificationResultCallback.INSTANCE);
    public final ActivityResultRegistry$a vpnLauncher = (ActivityResultRegistry$a) C(new e.d_2(), new VpnPermissionCallback(this, 2));
    public final ActivityResultRegistry$a proxyLauncher = (ActivityResultRegistry$a) C(new e.c_2(), new ProxyResultCallback(this));
    public final ActivityResultRegistry$a openDocumentLauncher = (ActivityResultRegistry$a) C(new e.d_2(), new DocumentResultCallback(this));

    /**
     * Static helper that closes the menu dialog first. Only on API 23 and later, and only while
     * the app is not already exempt, it sends the system battery-optimization request for this
     * package through batteryLauncher. Otherwise it does nothing more.
     */
    public static void requestBatteryExemption(OpenVPNClient client) {
        client.popupDialog.dismiss();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = client.getPackageName();
            PowerManager pm = (PowerManager) client.getSystemService(POWER_SERVICE);

            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                client.batteryLauncher.launch(intent);
            }
        }
    }

    /**
     * Extends the add-time expiry by the reward hours and saves it. The extension starts from the
     * later of the stored expiry and now, so time left over is kept but expired time is not
     * counted. It is capped at now plus maxMillis. Example: an expiry already in the past and a
     * 2-hour reward give now + 2 h, unless maxMillis is smaller.
     */
    public static void addTimeToProfile(OpenVPNClient client) {
        AddTimeManager addTimeManager = client.addTimeManager;

        long oneAddTimeDelta = Long.parseLong(addTimeManager.store.getRewardHours()) * AppConfig.hourMillis();

        long current = System.currentTimeMillis();
        addTimeManager.expiryMillis = Math.min(Math.max(addTimeManager.expiryMillis, current) + oneAddTimeDelta, current + addTimeManager.maxMillis);

        addTimeManager.store.putLongValue(addTimeManager.timeKey, addTimeManager.expiryMillis);

        client.addTimeManager.updateDisplay(client.alarmAddButton, client.remainingTimeView, client.adListener, client.refreshTask);

        // The toast value is computed on its own, from the preferences' reward hours and a fixed
        // 3,600,000 ms per hour. A reward of "2" gives 7,200,000 ms, which formatDuration renders
        // as 0 days, 2 hours, 0 minutes, 0 seconds.
        long delta = 60L * 60L * 1000L * Long.parseLong(client.preferences.getRewardHours());
        String str = client.formatDuration(delta);
        Toast.makeText(client.getApplicationContext(), client.getString(R.string.add_time) + " " + str, Toast.LENGTH_LONG).show();
        client.showStatus(String.format(client.getString(R.string.add_time_success), str));
    }

    /**
     * With exactly one profile, its name is returned without consulting the spinner. With more,
     * the spinner's selection decides. A missing or empty list, or a spinner with no selected
     * name, yields the literal "UNDEFINED_PROFILE", which callers then look up with findByName.
     */
    public final String getSelectedProfileName() {
        ProfileList profiles = getProfileList();
        String profileName = null;

        if (profiles != null && profiles.size() > 0) {
            if (profiles.size() == 1) {
                profileName = profiles.get(0).name;
            } else {
                profileName = spinnerHelper.getSelectedName(profileSpinner);
            }
        }

        return profileName != null ? profileName : "UNDEFINED_PROFILE";
    }

    /**
     * Reads the named file from app storage through the SecurePrefs held in baseHolder and checks
     * it with eval_config_static. A valid file is encoded, handed to profileDatabase.g under its
     * file name, and the raw file is deleted. Profiles are then reloaded, VpnTask(this, 2) is
     * queued on the executor, and 500 ms later the new name is selected and announced. A rejected
     * file is deleted and the "nameSpin" key removed. On IOException only the parse-error status
     * is shown and the file stays.
     */
    public final void importProfile(Spinner spinner, String fileName) {
        try {
            String profileContent = ((SecurePrefs) baseHolder.value).readProfile(this.openFileInput(fileName), fileName);

            final ClientAPI_Config config = new ClientAPI_Config();
            config.setContent(profileContent);

            if (!ClientAPI_OpenVPNClient.eval_config_static(config).getError()) {
                File dir = getFilesDir();
                File[] list = dir.listFiles();
                String nameOvpn = null;

                // The reload, selection and success message all happen only when the files
                // directory can be listed. A null listing leaves the UI unchanged.
                if (list != null) {
                    for (File item : list) {
                        if (item.getName().equals(fileName)) {
                            FileInputStream fis = new FileInputStream(item);
                            nameOvpn = item.getName();

                            String enc = preferences.encodeStream(fis);
                            profileDatabase.g(nameOvpn, enc);
                        }
                    }

                    if (dir.exists()) {
                        this.deleteFile(fileName);
                    }

                    loadProfiles();

                    executor.execute(new VpnTask(this, 2));

                    String finalNameOvpn = nameOvpn;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Names are URL-decoded before matching, so a file saved as "my%20vpn"
                            // is selected and shown as "my vpn". If decoding throws, the raw name
                            // is used.
                            String selectedName = finalNameOvpn;
                            try {
                                selectedName = URLDecoder.decode(selectedName, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                Log.e("OpenVPNClient", "profile name is not support encode", e);
                            }
                            spinnerHelper.selectByName(spinner, selectedName);
                            String shownName = finalNameOvpn;
                            try {
                                shownName = URLDecoder.decode(shownName, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                Log.e("OpenVPNClient", "profile name is not support encode", e);
                            }
                            showStatus(getString(R.string.file_name) + " " + shownName + "\n" + getString(R.string.profile_import_success));
                        }
                    }, 500L);
                }
            } else {
                showStatusResource(R.string.profile_parse_error);
                deleteFile(fileName);
                preferences.removeKey("nameSpin");
            }
        } catch (IOException e) {
            e.printStackTrace();
            showStatusResource(R.string.profile_parse_error);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showUpdateDialog(String message, String passFile, String versionFile, ArrayList<FileEntry> fileLinks) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        builder.a.m = true;
        View view = layoutInflater.inflate(R.layout.layout_dialog, null);
        builder.a.t = view;
        androidx.appcompat.app.AlertDialog dialog = builder.a();
        dialog.show();

        TextView title = dialog.findViewById(R.id.title_alert);
        TextView alertMessage = dialog.findViewById(R.id.message_alert);

        title.setText(getString(R.string.new_update_file) + " (" + versionFile + ")");
        alertMessage.setText(message);

        Button off = dialog.findViewById(R.id.cancel_alert);
        Button ok = dialog.findViewById(R.id.ok_alert);

        off.setOnClickListener(new AddTimeClickListener(dialog, 2));

        ok.setOnClickListener(new DownloadClickListener(this, dialog, passFile, versionFile, fileLinks));
    }

    /**
     * A null entries array leaves the spinner untouched. Otherwise the current adapter's rows are
     * rebuilt as address/label pairs and compared with Arrays.deepEquals. A new adapter is set
     * only when the lists differ or there was none, so an unchanged list keeps the spinner's
     * adapter and its selection. The same pairs in a different order still count as a change.
     */
    public final void updateSpinnerEntries(Context context, Spinner spinner, String[][] entries) {
        if (entries == null) {
            return;
        }

        String[][] e;
        SpinnerAdapter oldAdapter = (SpinnerAdapter) spinner.getAdapter();
        if (oldAdapter == null) {
            e = null;
        } else {
            int nItems = oldAdapter.getCount();
            e = new String[nItems][2];
            for (int i = 0; i < nItems; i++) {
                e[i][0] = oldAdapter.getItemAt(i).address;
                e[i][1] = oldAdapter.getItemAt(i).label;
            }
        }

        if (e == null || !Arrays.deepEquals(entries, e)) {
            List<SpinnerEntry> spinnerEntries = new ArrayList<>();
            for (String[] entry : entries) {
                spinnerEntries.add(new SpinnerEntry(entry[0], entry[1]));
            }
            spinner.setAdapter(new SpinnerAdapter(context, spinnerEntries, spinner));
        }
    }

    /**
     * Runs only while connected. Duration is whole seconds since the service's connectStartMillis
     * on the elapsed-realtime clock, clamped at 0. Byte counts and packet age come from the core's
     * transport stats. While the VPN is not running, all three are reported as 0.
     */
    public final void updateConnectionStats() {
        if (this.isConnected()) {
            final OpenVPNService service = this.service;
            final ConnectionStats stats;
            if (service != null) {
                stats = new ConnectionStats();
                ClientAPI_TransportStats transportStats = service.vpnClient.transport_stats();
                // -1 means no packet has been received yet. It falls through every branch of the
                // text choice below and shows an empty string.
                stats.lastPacketAge = -1;
                if (service.vpnRunning) {
                    stats.duration = (int) ((SystemClock.elapsedRealtime() - service.connectStartMillis) / 1000);
                    if (stats.duration < 0) {
                        stats.duration = 0;
                    }
                    stats.bytesIn = transportStats.getBytesIn();
                    stats.bytesOut = transportStats.getBytesOut();
                    int lastPacketReceived = transportStats.getLastPacketReceived();
                    if (lastPacketReceived >= 0) {
                        // the core reports the packet age in 1/1024 seconds
                        stats.lastPacketAge = lastPacketReceived >> 10;
                    }
                } else {
                    stats.duration = 0;
                    stats.bytesIn = 0L;
                    stats.bytesOut = 0L;
                }
            } else {
                stats = null;
            }
            // Buckets are chosen from largest to smallest: 3600 s or more shows the over-an-hour
            // text, 120 s or more shows whole minutes (150 gives 2), and 2 s or more shows
            // seconds. Exactly 1 and 0 have their own strings.
            this.lastPacketView.setText(
                    (stats.lastPacketAge >= 3600) ? resString(R.string.lpr_gt_1_hour_ago) :
                            (stats.lastPacketAge >= 120) ? String.format(resString(R.string.lpr_gt_n_min_ago), stats.lastPacketAge / 60) :
                                    ((stats.lastPacketAge >= 2) ? String.format(resString(R.string.lpr_n_sec_ago), stats.lastPacketAge) :
                                            ((stats.lastPacketAge == 1) ? resString(R.string.lpr_1_sec_ago) :
                                                    ((stats.lastPacketAge == 0) ? resString(R.string.lpr_lt_1_sec_ago) :
                                                            ""))));
            // Hours are not wrapped, so a 3725-second session shows "1:02:05" and 90000 seconds
            // shows "25:00:00".
            this.durationView.setText(String.format("%d:%02d:%02d", stats.duration / 3600, stats.duration / 60 % 60, stats.duration % 60));
            this.bytesInView.setText(formatBytes(stats.bytesIn));
            this.bytesOutView.setText(formatBytes(stats.bytesOut));
        }
    }

    /**
     * VpnService.prepare returns null once the user has already allowed this app's VPN, so the
     * service starts at once. Otherwise the system consent screen is launched and
     * VpnPermissionCallback receives the answer.
     */
    public final void requestVpnPermission() {
        final Intent intent = VpnService.prepare((Context) this);
        if (intent != null) {
            this.vpnLauncher.launch(intent);
        }
        else {
            this.startVpnService();
        }
    }

    /**
     * Rebuilds the profile, proxy and credential parts of the screen from the connection state and
     * a change mask. Bits used here: 0x10000 forces a rebuild, 0x20000 stops the choice from being
     * saved, and 0x40000 keeps the spinner's own selection. It may also start an automatic connect
     * for a pending autostart profile.
     */
    public final void refreshProfileState(final boolean newConnected, int changeMask, final String targetProfileName) {
        this.cancelDelayedTask();
        boolean autoConnect = false;
        // Without the force bit and with no change in connection state, the whole rebuild is
        // skipped, and only lastConnected and the auto-connect check below run.
        if ((0x10000 & changeMask) != 0x0 || newConnected != this.lastConnected) {
            this.usernameField.setText("");
            this.passwordField.setText("");
            String forceProfileName;
            // A pending autostart name is used only while disconnected. It is consumed here and
            // overrides targetProfileName, and it marks this refresh as an automatic connect.
            if (!newConnected && (forceProfileName = this.pendingProfileName) != null) {
                this.pendingProfileName = null;
                autoConnect = true;
            }
            else {
                forceProfileName = targetProfileName;
                autoConnect = false;
            }
            final ProfileList plist = this.getProfileList();
            Profile selectedProfile;
            if (plist != null && plist.size() > 0) {
                final Spinner profSpin = this.profileSpinner;
                final String[][] entries = new String[plist.size()][2];
                for (int i = 0; i < plist.size(); ++i) {
                    entries[i][0] = plist.get(i).name;
                    entries[i][1] = plist.get(i).profileName;
                }
                this.updateSpinnerEntries((Context) this, profSpin, entries);
                selectedProfile = null;
                // Records which rule chose the profile: 2 the connected profile, 3 the forced
                // name, 5 the spinner's selection, 4 the saved "profile" preference, 6 the first
                // list entry. Rules are tried in that order and each applies only when the earlier
                // ones found nothing.
                int[] selectProfileReason = { 1 };
                if (newConnected) {
                    selectedProfile = this.getCurrentProfile();
                    selectProfileReason[0] = 2;
                }
                if (selectedProfile == null && forceProfileName != null) {
                    selectProfileReason[0] = 3;
                    selectedProfile = plist.findByName(forceProfileName);
                    // A forced name that is no longer in the list cancels the automatic connect
                    // rather than connecting to a fallback profile.
                    if (selectedProfile == null) {
                        autoConnect = false;
                    }
                }
                if (selectedProfile == null) {
                    if ((changeMask & 0x40000) != 0x0) {
                        selectProfileReason[0] = 5;
                        selectedProfile = plist.findByName(this.spinnerHelper.getSelectedName(this.profileSpinner));
                    }
                    else {
                        selectProfileReason[0] = 4;
                        selectedProfile = plist.findByName(this.preferences.getStringValue("profile"));
                    }
                }
                if (selectedProfile == null) {
                    selectProfileReason[0] = 6;
                    selectedProfile = plist.get(0);
                }
                // The choice is written back to the "profile" preference, and the UI reset is
                // signalled, unless it was just read from that preference or the message came from
                // another handler (bit 0x20000).
                if (selectProfileReason[0] != 4 && (changeMask & 0x20000) == 0x0) {
                    this.preferences.putStringValue("profile", selectedProfile.name);
                    this.notifyUiReset(true);
                }
                // When the choice came from the spinner itself, reselecting it is skipped so the
                // user's pick is not reset.
                if (selectProfileReason[0] != 5) {
                    this.spinnerHelper.selectByName(this.profileSpinner, selectedProfile.name);
                }
                this.postImportHelpGroup.setVisibility(View.GONE);
                this.profileIconGroup.setVisibility(View.VISIBLE);
                this.profileNameGroup.setVisibility(View.VISIBLE);
                this.mainCardView.setVisibility(View.VISIBLE);
                this.profileGroup.setVisibility(View.VISIBLE);
                SpinnerAdapter profileAdapter = (SpinnerAdapter) this.profileSpinner.getAdapter();
                if (profileAdapter != null) {
                    // The profile list stays usable while disconnected, and also while an
                    // automatic connect is about to switch profiles.
                    profileAdapter.enabled = !this.isConnected() || autoConnect;
                }
                // On API 33 and later the notification permission is requested whenever the check
                // does not report PERMISSION_GRANTED, so a user who refused is asked again on
                // every full refresh.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (e0.a_2.a(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        Log.d("SUPER_SHARK", "requestPermissionPostNotification");
                    }
                    else {
                        this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    }
                }
                this.addTimeManager.updateDisplay(this.alarmAddButton, this.remainingTimeView, this.adListener, this.refreshTask);
            }
            else {
                this.profileIconGroup.setVisibility(View.GONE);
                this.profileNameGroup.setVisibility(View.GONE);
                this.mainCardView.setVisibility(View.GONE);
                this.postImportHelpGroup.setVisibility(View.VISIBLE);
                this.profileGroup.setVisibility(View.GONE);
                selectedProfile = null;
            }
            if (selectedProfile != null) {
                String selectedProxyName = null;
                EditText focusField = null;
                // A forced refresh drops the profile's cached session, so credential fields are
                // decided as if no session existed.
                if ((changeMask & 0x10000) != 0x0) {
                    selectedProfile.session = null;
                }
                final ProxyList pxylist = this.getProxyList();
                // The proxy spinner appears only while disconnected and with at least one saved
                // proxy. Its rows are each proxy name followed by the list's noneName, all
                // labelled "CustomProxy". For example, two proxies give three rows.
                if (!newConnected && pxylist.proxies.size() > 0) {
                    final Spinner proxySpin = this.proxySpinner;
                    final String[][] entries2 = new String[pxylist.proxies.size() + 1][2];
                    final String[] proxyNames = pxylist.proxies.keySet().toArray(new String[pxylist.proxies.size()]);
                    for (int j = 0; j < pxylist.proxies.size(); ++j) {
                        entries2[j][0] = proxyNames[j];
                        entries2[j][1] = "CustomProxy";
                    }
                    entries2[pxylist.proxies.size()][0] = pxylist.noneName;
                    entries2[pxylist.proxies.size()][1] = "CustomProxy";
                    this.updateSpinnerEntries((Context) this, proxySpin, entries2);
                    selectedProxyName = pxylist.getSelectedName(true);
                    if (selectedProxyName != null) {
                        this.spinnerHelper.selectByName(this.proxySpinner, selectedProxyName);
                    }
                    this.proxyGroup.setVisibility(View.VISIBLE);
                }
                else {
                    this.proxyGroup.setVisibility(View.GONE);
                }
                if (newConnected) {
                    this.usernameGroup.setVisibility(View.GONE);
                    this.passwordGroup.setVisibility(View.GONE);
                }
                else {
                    final boolean usernameProvided = selectedProfile.userlockedUsername.length() > 0;
                    final boolean autologin = selectedProfile.autologin;
                    final boolean sessionToken = selectedProfile.hasValidSession();
                    // The condition reduces to: not autologin, no valid session, and no locked
                    // username. A saved username for this profile is filled in; without one the
                    // username field becomes the focus target.
                    if ((!autologin || usernameProvided) && !sessionToken && !usernameProvided) {
                        this.usernameField.setEnabled(true);
                        this.usernameField.setFocusable(true);
                        this.usernameField.setFocusableInTouchMode(true);
                        String savedUsername = this.preferences.prefs.getString(this.preferences.profileKey(selectedProfile.name, "username"), null);
                        if (savedUsername != null) {
                            this.usernameField.setText(savedUsername);
                        }
                        else {
                            focusField = this.usernameField;
                        }
                        this.usernameGroup.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.usernameGroup.setVisibility(View.GONE);
                    }
                    // The password row needs a profile that is neither autologin nor holding a
                    // session. Saving is offered only if the profile allows it, and a stored
                    // password is loaded only when that is allowed and the per-profile save flag
                    // is true.
                    if (!autologin && !sessionToken) {
                        final boolean enableSave = selectedProfile.allowPasswordSave;
                        final boolean savePassword = enableSave && this.preferences.prefs.getBoolean(this.preferences.profileKey(selectedProfile.name, "auth_password_save"), false);
                        String savedPassword = null;
                        this.passwordGroup.setVisibility(View.VISIBLE);
                        this.passwordSaveBox.setEnabled(enableSave);
                        this.passwordSaveBox.setChecked(savePassword);
                        if (savePassword) {
                            savedPassword = this.preferences.prefs.getString(this.preferences.prefixedKey("auth", selectedProfile.name), null);
                        }
                        if (savedPassword != null) {
                            this.passwordField.setText(savedPassword);
                        }
                        else if (focusField == null) {
                            focusField = this.passwordField;
                        }
                    }
                    else {
                        this.passwordGroup.setVisibility(View.GONE);
                    }
                }
                this.addTimeGroup.setVisibility(View.VISIBLE);
                this.buttonGroup.setVisibility(View.VISIBLE);
                if (newConnected) {
                    this.connDetailsGroup.setVisibility(View.VISIBLE);
                    this.connectButton.setVisibility(View.GONE);
                    this.disconnectButton.setVisibility(View.VISIBLE);
                }
                else {
                    this.connDetailsGroup.setVisibility(View.GONE);
                    this.connectButton.setVisibility(View.VISIBLE);
                    this.disconnectButton.setVisibility(View.GONE);
                }
                // a field still waiting for input cancels the automatic connect
                if (focusField != null) {
                    autoConnect = false;
                }
                // With "auto_keyboard" on, the soft keyboard is shown for the field that needs
                // input, or hidden from every input field when none does. With it off, only focus
                // moves.
                final boolean focusAndKeyboard = this.preferences.getFlag("auto_keyboard");
                if (focusField != null) {
                    focusField.requestFocus();

                    if (focusAndKeyboard) {
                        final InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
                        if (imm != null) {
                            imm.showSoftInput(focusField, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
                else {
                    this.mainScrollView.requestFocus();
                    if (focusAndKeyboard) {
                        final InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
                        if (imm != null) {
                            for (TextView textView : this.inputFields) {
                                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            }
                        }
                    }
                }
            }
            else {
                this.proxyGroup.setVisibility(View.GONE);
                this.usernameGroup.setVisibility(View.GONE);
                this.passwordGroup.setVisibility(View.GONE);
                this.connDetailsGroup.setVisibility(View.GONE);
                this.addTimeGroup.setVisibility(View.GONE);
                this.buttonGroup.setVisibility(View.GONE);
            }
            // Statistics polling runs only while connected, and disconnecting cancels any pending
            // poll.
            if (newConnected) {
                this.scheduleStatusPoll();
            }
            else {
                this.cancelStatusPoll();
            }
        }
        this.lastConnected = newConnected;
        // The automatic connect marks connectState as 2, so handleVpnStatus can later close the
        // activity once the connection is up.
        if (autoConnect && !newConnected) {
            this.connectState = 2;
            this.requestVpnPermission();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showAppVersion() {
        TextView versionTextView = this.findViewById(R.id.file_version);
        // The version is the stored float "version", 0 when absent, so a fresh install shows
        // "(0.0)".
        versionTextView.setText(this.getString(R.string.file_version) + " (" + preferences.prefs.getFloat("version", 0) + ")");
    }

    /**
     * Called when the service connection is (re)established. It marks bit 0x1 for autostart, then
     * replays the service's last unexpired message as an initial message, so the screen is fully
     * rebuilt. The pinned message, if any, is replayed last, so its status text is what remains.
     */
    @Override
    public final void onConnectionRefresh() {
        this.readyFlags |= 0x1;
        this.handleAutostart(this.isConnected());
        boolean newConnected = this.isConnected();
        final OpenVPNService service = this.service;
        ServiceMessage dmsg;
        if (service != null && service.lastMessage != null && !service.lastMessage.isExpired()) {
            dmsg = service.lastMessage;
        }
        else {
            dmsg = null;
        }
        // With no live message and no profiles, the screen is forced into the empty-list layout.
        // With profiles, a DISCONNECTED message (flags 2) is built so the normal status path draws
        // the idle screen.
        if (dmsg == null) {
            final ProfileList pl = this.getProfileList();
            if (((pl != null) ? pl.size() : 0) <= 0) {
                this.statusView.setVisibility(View.GONE);
                this.refreshProfileState(newConnected, 65536, null);
                this.updateProgress(0);
            }
            else {
                ServiceMessage msg = new ServiceMessage();
                msg.flags = 2;
                msg.stringRes = R.string.disconnected;
                msg.state = "DISCONNECTED";
                msg.message = "";
                this.handleVpnStatus(msg, true, newConnected, true);
            }
        }
        else {
            this.handleVpnStatus(dmsg, true, newConnected, true);
        }
        final OpenVPNService service2 = this.service;
        ServiceMessage pmsg = null;
        if (service2 != null && service2.pinnedMessage != null && !service2.pinnedMessage.isExpired()) {
            pmsg = service2.pinnedMessage;
        }
        if (pmsg != null) {
            this.handleVpnStatus(pmsg, true, newConnected, true);
        }
    }

    public final void pickGalleryImage() {
        // The two pickers are set up identically. They differ only in the forwarder that receives
        // the chosen image: ActivityResultForwarder here, SecondaryResultForwarder in
        // pickProfileImage.
        final a4.a_2 task = new a4.a_2(this);
        task.c = true;
        task.f = 1048576L;
        task.d = 1080;
        task.e = 1080;
        task.b(new ActivityResultForwarder(this));
    }

    public final void pickProfileImage() {
        a4.a_2 task = new a4.a_2(this);
        task.c = true;
        task.f = 1024 * 1024L;
        task.d = 1080;
        task.e = 1080;
        task.b(new SecondaryResultForwarder(this));
    }

    public final void loadProfiles() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // The list is cleared and refilled, bundled entries first and then imported ones. The
            // ProfileComparator sort decides the final order, so the spinner does not depend on
            // load order.
            final ProfileList plist = getProfileList();
            plist.clear();
            plist.loadProfiles("bundled");
            plist.loadProfiles("imported");
            Collections.sort(plist, new ProfileComparator());
            for (final Profile entry : plist) {
                this.intentLog[0] = entry.toString();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the direct entries of the res_file directory. A subdirectory that still has
     * content is left, because File.delete does not remove non-empty directories. A thrown
     * exception is shown as a short toast with its message.
     */
    public final void clearCacheFiles() {
        try {
            File f = this.getResDir();
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues a download of entry.url into the files directory as "<name>.zip", reporting to
     * listener. The task id is derived from its contents: three of the task's fields are joined
     * with the path separator, hashed with MD5 and written as hex, and the String hashCode of that
     * hex becomes m. Equal inputs therefore always get the same id.
     */
    public final void downloadFile(FileEntry entry, r3.a_2 listener) {
        y3.c_2 request = new y3.c_2(entry.url, this.filesDir.getPath(), entry.name + ".zip");

        y3.a_2 downloadTask = new y3.a_2(request);
        downloadTask.k = new r3.b_2() {};
        downloadTask.l = listener;
        String key = downloadTask.a + File.separator + downloadTask.b + File.separator + downloadTask.c;

        byte[] bytes;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            bytes = md.digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        // Each byte becomes two lowercase hex digits, padded with a leading zero below 0x10 (so
        // 0x0a gives "0a"), giving 32 characters for the 16-byte digest.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            int i = value & 0xFF;
            if (i < 0x10) sb.append("0");
            sb.append(Integer.toHexString(i));
        }

        downloadTask.m = sb.toString().hashCode();

        w3.b_2 downloadManager = w3.b_2.a();
        downloadManager.a.put(downloadTask.m, downloadTask);

        // The shared counter increments on every queued download, so each task gets a higher
        // sequence number than the ones queued before it.
        downloadTask.n = 1;
        downloadTask.d = downloadManager.b.incrementAndGet();

        downloadTask.e = s3.a_2.a().a.a.submit(new w3.c_2(downloadTask));
    }

    public final void setProfileIcon(Dialog dialog) {
        CircleImageView circleImageView = dialog.findViewById(R.id.popup_icon);
        // String.valueOf turns a missing value into the text "null", so the stored-value check,
        // not the decode result, decides between the saved picture and the launcher icon.
        String getImageProfile = preferences.getStringOrDefault("image_profile", null);
        Bitmap bitmap = decodeBase64Bitmap(String.valueOf(getImageProfile));
        if (getImageProfile != null) {
            circleImageView.setImageBitmap(bitmap);
        } else {
            circleImageView.setImageResource(R.mipmap.ic_launcher_round);
        }
    }

    /**
     * Lets the anonymous ad-load handler in loadInterstitialAd pass itself to
     * AdFullScreenCallback, which can then reach the activity through client.
     */
    public abstract class InterstitialAdHandler extends e5.b_2 {
        public final OpenVPNClient client = OpenVPNClient.this;
    }

    /**
     * One downloadable file from the update reply, holding its name and URL after
     * preferences.decode.
     */
    public static final class FileEntry {
        public final String name;
        public final String url;

        public FileEntry(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    /**
     * Parses the update reply: "Files" is itself a JSON array string and is parsed separately, and
     * every other value goes through preferences.decode. The dialog appears only when the reply's
     * version is strictly higher than the stored float "version". Example: stored 1.5 with "1.6"
     * opens the dialog, while "1.5" shows the already-latest toast only on a manual check.
     */
    public final void handleUpdateInfo(JSONObject response) {
        try {
            String files = response.getString("Files");
            JSONArray fileArray = new JSONArray(files);

            String passFile = preferences.decode(response.getString("PassFile"));
            String versionFile = preferences.decode(response.getString("VersionFile"));
            String messageEnFile = preferences.decode(response.getString("MessageFileEn"));
            String messageMyFile = preferences.decode(response.getString("MessageFileMy"));
            String messageThFile = preferences.decode(response.getString("MessageFileTh"));

            ArrayList<FileEntry> fileLinks = new ArrayList<>();
            for (int i = 0; i < fileArray.length(); i++) {
                JSONObject fileObject = fileArray.getJSONObject(i);
                String fileName = fileObject.getString("name");
                String fileUrl = fileObject.getString("url");
                fileLinks.add(new FileEntry(preferences.decode(fileName), preferences.decode(fileUrl)));
            }
            float currentVersion = preferences.prefs.getFloat("version", 0);
            float hostVersion = Float.parseFloat(versionFile);

            if (currentVersion < hostVersion) {
                // The message follows the device language: en, my and th take their own text, with
                // the no-data string when that text is empty. Any other language takes the English
                // text as it is. messageThFile ends up holding whichever message was chosen.
                boolean enFile = Locale.getDefault().getLanguage().equals("en");
                boolean myFile = Locale.getDefault().getLanguage().equals("my");
                boolean thFile = Locale.getDefault().getLanguage().equals("th");
                if (enFile) {
                    if (messageEnFile.equals("")) {
                        messageThFile = getString(R.string.file_dialog_no_data);
                    } else {
                        messageThFile = messageEnFile;
                    }
                } else if (myFile) {
                    if (messageMyFile.equals("")) {
                        messageThFile = getString(R.string.file_dialog_no_data);
                    } else {
                        messageThFile = messageMyFile;
                    }
                } else if (thFile) {
                    if (messageThFile.equals("")) {
                        messageThFile = getString(R.string.file_dialog_no_data);
                    }
                } else {
                    messageThFile = messageEnFile;
                }
                updateCheckDialog.close();
                showUpdateDialog(messageThFile, passFile, versionFile, fileLinks);
            } else if (manualCheck) {
                if (updateCheckDialog.isDisplayed()) {
                    updateCheckDialog.close();
                }
                Toast.makeText(getApplicationContext(), getString(R.string.file_last), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Item ids are string resource ids, because addMenuItem uses the title resource as the id.
     * Each branch returns true once handled, including the early exits when no name or profile is
     * found. Unknown ids return false so the system handles them.
     */
    @Override
    public final boolean onContextItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.string.profile_context_cancel || id == R.string.proxy_context_cancel) {
            return true;
        }
        // Removes the profile's stored "pk" and "auth" entries, then forces a rebuild so the
        // password row is drawn again without a saved password.
        if (id == R.string.profile_context_forget_creds) {
            ProfileList pl = this.getProfileList();
            if (pl == null) {
                return true;
            }
            Profile p = pl.findByName(this.getMenuProfileKey(item));
            if (p == null) {
                return true;
            }
            String k = p.name;
            this.preferences.removeProfileKey("pk", k);
            this.preferences.removeProfileKey("auth", k);
            this.refreshProfileState(this.isConnected(), 65536, null);
            return true;
        }
        else if (id == R.string.profile_context_menu_change_profile) {
            this.profileSpinner.performClick();
            return true;
        }
        else if (id == R.string.profile_context_menu_delete_one) {
            // Asks for confirmation in layout_dialog with the profile name as the message. Only
            // the OK button's DeleteProfileClickListener acts on it.
            String onec = this.getMenuProfileKey(item);
            if (onec == null) {
                return true;
            }
            final androidx.appcompat.app.AlertDialog.Builder profileDeleteBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            profileDeleteBuilder.a.m = true;
            profileDeleteBuilder.e(inflater.inflate(R.layout.layout_dialog, null));
            final androidx.appcompat.app.AlertDialog dialog = profileDeleteBuilder.a();
            dialog.show();

            TextView title = dialog.findViewById(R.id.title_alert);
            TextView message = dialog.findViewById(R.id.message_alert);
            title.setText(getString(R.string.delete_profile_confirm_title));
            message.setText(onec);

            Button off = dialog.findViewById(R.id.cancel_alert);
            Button ok = dialog.findViewById(R.id.ok_alert);
            off.setOnClickListener(new DismissDialogListener(dialog, 0));
            ok.setOnClickListener(new DeleteProfileClickListener(this, dialog, onec));
            return true;
        }
        else if (id == R.string.profile_context_menu_delete_all) {
            // The menu key here is the localized "delete all" label set in onCreateContextMenu,
            // not a profile name, so it serves only as the dialog message. ClearDataClickListener
            // does the work.
            String delall = this.getMenuProfileKey(item);
            if (delall == null) {
                return true;
            }
            final androidx.appcompat.app.AlertDialog.Builder profileDeleteBuilderall = new androidx.appcompat.app.AlertDialog.Builder(this);
            LayoutInflater inflaterall = this.getLayoutInflater();
            profileDeleteBuilderall.a.m = true;
            profileDeleteBuilderall.e(inflaterall.inflate(R.layout.layout_dialog, null));
            final androidx.appcompat.app.AlertDialog dialogall = profileDeleteBuilderall.a();
            dialogall.show();

            TextView titleall = dialogall.findViewById(R.id.title_alert);
            TextView messageall = dialogall.findViewById(R.id.message_alert);
            titleall.setText(getString(R.string.delete_profile_confirm_title));
            messageall.setText(delall);

            Button offall = dialogall.findViewById(R.id.cancel_alert);
            Button okall = dialogall.findViewById(R.id.ok_alert);
            offall.setOnClickListener(new DismissDialogListener(dialogall, 1));
            okall.setOnClickListener(new ClearDataClickListener(this, dialogall));
            return true;
        }
        else if (id == R.string.profile_context_menu_rename) {
            // The edit box starts with the current name fully selected, so typing replaces it. One
            // ProfileDialogListener serves both the rename and the cancel button.
            String rename = this.getMenuProfileKey(item);
            if (rename == null) {
                return true;
            }
            final View renameView = this.getLayoutInflater().inflate(R.layout.rename_profile_dialog, null);
            EditText edit = renameView.findViewById(R.id.rename_profile_name);
            edit.setText(rename);
            edit.selectAll();
            ProfileDialogListener profileDialogListener = new ProfileDialogListener(this, rename, edit);
            final androidx.appcompat.app.AlertDialog.Builder renamedialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            renamedialog.e(renameView);
            renamedialog.c(R.string.rename_profile_yes, profileDialogListener);
            renamedialog.b(R.string.rename_profile_cancel, profileDialogListener);
            renamedialog.f();
            return true;
        }
        else if (id == R.string.proxy_context_change_proxy) {
            this.proxySpinner.performClick();
            return true;
        }
        else if (id == R.string.proxy_context_delete) {
            // The proxy name from the menu item is both the confirmation message and what the
            // shared ProfileDialogListener acts on for both buttons.
            final String key = this.getMenuProfileKey(item);
            final ProxyList proxyList = this.getProxyList();
            final ProfileDialogListener deleteListener = new ProfileDialogListener(this, proxyList, key);

            final androidx.appcompat.app.AlertDialog.Builder profileDeleteBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            profileDeleteBuilder.d(R.string.proxy_delete_confirm_title);
            profileDeleteBuilder.a.f = key;
            profileDeleteBuilder.c(R.string.proxy_delete_confirm_yes, deleteListener);
            profileDeleteBuilder.b(R.string.proxy_delete_confirm_cancel, deleteListener);
            profileDeleteBuilder.f();
            return true;
        }
        else if (id == R.string.proxy_context_edit) {
            final String key = this.getMenuProfileKey(item);
            if (key == null) {
                return true;
            }
            // Opens OpenVPNAddProxy with the proxy's name as an extra, so that screen edits this
            // entry.
            this.startActivity(new Intent((Context) this, OpenVPNAddProxy.class).putExtra("SUPER_SHARK.PROXY_NAME", key));
            return true;
        }
        else if (id == R.string.proxy_context_forget_creds) {
            final String key = this.getMenuProfileKey(item);
            final ProxyList proxyList = this.getProxyList();
            if (proxyList == null) {
                return true;
            }
            // Blanks the stored proxy credentials and marks the list modified. save() runs even
            // when no entry matched.
            final ProxyList.ProxyEntry proxyEntry = proxyList.getEntry(key);
            if (proxyEntry != null) {
                proxyEntry.username = "";
                proxyEntry.password = "";
                proxyList.modified = true;
            }
            proxyList.save();
            return true;
        }
        return false;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shark_main);
        this.preferences = new SecurePrefs(this);
        Executor executor;
        // On API 28 and later the executor comes from e0.a_2.g_2. Earlier versions post tasks
        // through a Handler on the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            executor = e0.a_2.g_2.a((Context) this);
        }
        else {
            final Handler handler = new Handler(this.getMainLooper());
            executor = new k0.g_2(handler);
        }
        this.executor = executor;
        this.mainHandler = new Handler(Looper.getMainLooper());

        final Intent intent = this.getIntent();
        this.intentLog = new Object[1];
        this.intentLog[0] = intent.toString();
        final SecurePrefs foundKeys = this.preferences;
        // Defaults are written only for missing keys, so values the user changed in settings
        // survive each launch.
        if (foundKeys.isAbsent("vpn_proto")) {
            foundKeys.putStringValue("vpn_proto", "adaptive");
        }
        if (foundKeys.isAbsent("ipv6")) {
            foundKeys.putStringValue("ipv6", "default");
        }
        if (foundKeys.isAbsent("conn_timeout")) {
            foundKeys.putStringValue("conn_timeout", "60");
        }
        if (foundKeys.isAbsent("compression_mode")) {
            foundKeys.putStringValue("compression_mode", "yes");
        }
        if (foundKeys.isAbsent("tls_version_min_override")) {
            foundKeys.putStringValue("tls_version_min_override", "default");
        }
        if (foundKeys.isAbsent("auto_keyboard")) {
            foundKeys.putFlag("auto_keyboard", true);
        }
        if (foundKeys.isAbsent("google_dns_fallback")) {
            foundKeys.putFlag("google_dns_fallback", true);
        }
        if (foundKeys.isAbsent("autostart_finish_on_connect")) {
            foundKeys.putFlag("autostart_finish_on_connect", true);
        }

        this.consentLoader = new ConsentConfigLoader(this);
        this.baseHolder = new ValueHolder(this, 18);
        this.placeholder = new Placeholder();
        this.appUpdateChecker = new AppUpdateChecker();
        this.spinnerHelper = new SpinnerHelper(this);
        this.appUpdater = new ug0(this);

        this.J((Toolbar) this.findViewById(R.id.toolbar_activity));

        final g.a_2 actionBar = this.H();
        actionBar.o();

        this.mainScrollView = (NestedScrollView) this.findViewById(R.id.main_scroll_view);
        this.postImportHelpGroup = this.findViewById(R.id.post_import_help_blurb);
        this.profileIconGroup = this.findViewById(R.id.ic_profile);
        this.profileNameGroup = this.findViewById(R.id.profile_name);
        this.mainCardView = this.findViewById(R.id.mainCardView);
        this.profileGroup = this.findViewById(R.id.profile_group);
        this.proxyGroup = this.findViewById(R.id.proxy_group);
        this.usernameGroup = this.findViewById(R.id.username_group);
        this.passwordGroup = this.findViewById(R.id.password_group);
        this.connDetailsGroup = this.findViewById(R.id.conn_details_group);
        this.addTimeGroup = this.findViewById(R.id.group_addTime);
        this.buttonGroup = this.findViewById(R.id.button_group);
        this.profileSpinner = (Spinner) this.findViewById(R.id.profile);
        this.proxySpinner = (Spinner) this.findViewById(R.id.proxy);
        this.usernameField = (EditText) this.findViewById(R.id.username);
        this.passwordField = (EditText) this.findViewById(R.id.password);
        this.passwordSaveBox = (CheckBox) this.findViewById(R.id.password_save);
        this.statusView = (TextView) this.findViewById(R.id.status);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress);
        this.connectButton = (AppCompatButton) this.findViewById(R.id.connect);
        this.disconnectButton = (AppCompatButton) this.findViewById(R.id.disconnect);
        this.lastPacketView = (TextView) this.findViewById(R.id.last_pkt_recv);
        this.durationView = (TextView) this.findViewById(R.id.duration);
        this.bytesInView = (TextView) this.findViewById(R.id.bytes_in);
        this.bytesOutView = (TextView) this.findViewById(R.id.bytes_out);

        BottomNavigationView bottomView = findViewById(R.id.bottom_view);
        bottomView.setOnNavigationItemSelectedListener(this);

        this.connectButton.setOnClickListener((View.OnClickListener) this);
        this.disconnectButton.setOnClickListener((View.OnClickListener) this);

        this.profileSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this);
        this.proxySpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this);
        this.registerForContextMenu((View) this.profileSpinner);
        this.registerForContextMenu((View) this.proxySpinner);

        this.usernameField.setOnEditorActionListener((TextView.OnEditorActionListener) this);
        this.passwordField.setOnEditorActionListener((TextView.OnEditorActionListener) this);

        // Parallel arrays: onEditorAction matches the first visible group to the field at the same
        // index. Password comes first, so it wins when both rows show.
        this.inputGroups = new View[] { this.passwordGroup, this.usernameGroup };
        this.inputFields = new EditText[] { this.passwordField, this.usernameField };
        this.doBindService();

        this.remainingTimeView = findViewById(R.id.tvRemainingTime);
        this.alarmAddButton = findViewById(R.id.alarm_add);

        this.addTimeManager = new AddTimeManager(this);

        this.bundledProfileDatabase = new BundledProfileDatabase(this);
        this.profileDatabase = new ProfileDatabase(this);

        new ConsentManager(this);

        // false marks this as an automatic check, so an up-to-date result shows no toast.
        this.checkFileUpdate(false);

        consentLoader.requestConfig(this);

        RatingPrompt ratingPrompt = new RatingPrompt(this);
        ratingPrompt.daysUntilPrompt = 14L;
        ratingPrompt.launchesUntilPrompt = 10L;

        // Every onCreate counts as a launch unless "dont_show_again" is set. The prompt needs both
        // at least 10 launches and 14 days (1,209,600,000 ms) since the first recorded launch; the
        // first-launch time is stored on the first counted run.
        if (!ratingPrompt.store.getBooleanValue("dont_show_again", false)) {
            long launchCount = ratingPrompt.store.getLongValue("launch_count") + 1L;
            ratingPrompt.store.putLongValue("launch_count", launchCount);
            long firstLaunchTimeMsEpoch = ratingPrompt.store.getLongValue("date_firstlaunch");
            if (firstLaunchTimeMsEpoch == 0L) {
                firstLaunchTimeMsEpoch = System.currentTimeMillis();
                ratingPrompt.store.putLongValue("date_firstlaunch", firstLaunchTimeMsEpoch);
            }
            if (launchCount >= ratingPrompt.launchesUntilPrompt
                    && System.currentTimeMillis() >= ratingPrompt.daysUntilPrompt * 86400000L + firstLaunchTimeMsEpoch) {
                Context context = getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                } catch (final PackageManager.NameNotFoundException e) {}

                // Without application info the label falls back to "(unknown)", which is put into
                // both the title and the message.
                final String applicationName = (String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) :
                        "(unknown)");
                final String appRateTitle = String.format(ratingPrompt.getLabel(R.string.apprate_title), applicationName);
                final String message = String.format(ratingPrompt.getLabel(R.string.apprate_message), applicationName);
                final String rate = ratingPrompt.getLabel(R.string.apprate_rate);
                new AlertDialog.Builder(ratingPrompt.context)
                        .setTitle(appRateTitle)
                        .setMessage(message)
                        .setPositiveButton(rate, ratingPrompt)
                        .setNegativeButton(ratingPrompt.getLabel(R.string.apprate_dismiss), ratingPrompt)
                        .setNeutralButton(ratingPrompt.getLabel(R.string.apprate_remind_later), ratingPrompt)
                        .setOnCancelListener(ratingPrompt)
                        .create()
                        .show();
            }
        }

        MobileAds.a((Context) this, NoOpInitListener.INSTANCE);
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Google Mobile Ads SDK Version: ");
            t2_2.c();
            u4.p_2 sdkVersion;
            // A version string that does not split into exactly three dot-separated parts, or has
            // a non-numeric part, is logged as 0.0.0 instead of throwing.
            String[] strArr = TextUtils.split("22.4.0", "\\.");
            if (strArr.length != 3) {
                sdkVersion = new u4.p_2(0, 0, 0);
            } else {
                try {
                    sdkVersion = new u4.p_2(Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]), Integer.parseInt(strArr[2]));
                } catch (NumberFormatException e) {
                    sdkVersion = new u4.p_2(0, 0, 0);
                }
            }
            sb.append(sdkVersion);
            Log.d("OpenVPNClient", sb.toString());
        }
        List<String> androidTestDeviceIds = Arrays.asList(new String[]{"TEST_DEVICE_ID_PLACEHOLDER"});
        // The test-device ids are copied into a new list before wrapping, and the registry's
        // configuration is swapped while holding its lock.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        if (androidTestDeviceIds != null) {
            arrayList.addAll(androidTestDeviceIds);
        }
        u4.n_2 testDeviceConfiguration = new u4.n_2(arrayList);
        t2_2 adsRegistry = t2_2.c();
        Objects.requireNonNull(adsRegistry);
        synchronized (adsRegistry.e) {
            u4.n_2 requestConfiguration = adsRegistry.g;
            adsRegistry.g = testDeviceConfiguration;
            if (adsRegistry.f != null) {
                Objects.requireNonNull(requestConfiguration);
            }
        }

        // Ad unit ids come from preferences, with the AppConfig values as defaults, so ids saved
        // in preferences replace the built-in ones.
        String appId = this.preferences.getStringOrDefault(AppConfig.app_id(), AppConfig.app_id_value());

        String bannerId = this.preferences.getStringOrDefault(AppConfig.banner(), AppConfig.banner_value());

        String interestitialsId = this.preferences.getStringOrDefault(AppConfig.mInterestitials(), AppConfig.mInterestitials_value());

        String rewardId = this.preferences.getStringOrDefault(AppConfig.reward(), AppConfig.reward_value());

        String adType = this.preferences.getRewardHours();

        // Writes the stored app id into the metadata bundle and logs the value before and after. A
        // missing metadata bundle ends in the NullPointerException branch, which only logs.
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = ai.metaData;
            String myApiKey = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            Log.d("OpenVPNClient", "Name Found: " + myApiKey);
            ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", appId);
            myApiKey = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            Log.d("OpenVPNClient", "ReNamed Found: " + myApiKey);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("OpenVPNClient", "Failed to load meta-CheckOnline, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("OpenVPNClient", "Failed to load meta-CheckOnline, NullPointer: " + e.getMessage());
        }

        adView = findViewById(R.id.adView);

        // Ads start if any of the five values is non-empty. The banner is posted to adView so it
        // runs after the view is laid out, and the first interstitial is requested right away.
        if (!appId.equals("") || !bannerId.equals("")
                || !interestitialsId.equals("") || !rewardId.equals("")
                || !adType.equals("")) {
            adView.post(new AdBannerTask(this, 0));
            loadInterstitialAd();
        }

        FirebaseMessaging fcmDefaults = FirebaseMessaging.getInstance();
        // subscribes to the "shark_vpn" topic once the topic subscriber is ready
        x_2 topicsTask = fcmDefaults.j;
        CallbackGroup subscribeCallback = new CallbackGroup("shark_vpn");
        t6.w_2 taskExecutor = t6.k_2.a;
        x_2 subscribeTask = new x_2();
        topicsTask.b.a(new t6.s_2(taskExecutor, subscribeCallback, subscribeTask));
        topicsTask.t();
        subscribeTask.c(TopicCompleteListener.INSTANCE);

        customTextView = findViewById(R.id.text_custom);
        customTextView.setOnClickListener(new MainMenuClickHandler(this, 0));

        showAppVersion();

        profileImage = this.findViewById(R.id.image_profile);
        galleryImage = this.findViewById(R.id.image_gallery);

        profileImage.setOnClickListener(new ClickDispatcher(this, 0));
        galleryImage.setOnClickListener(new MenuClickListener(this, 0));

        // The add-time button is looked up under the first child of the content frame rather than
        // through this.findViewById.
        final ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        final ViewGroup parent = (ViewGroup) contentFrameLayout.getChildAt(0);

        final AppCompatButton addTime = parent.findViewById(R.id.btnAddTime);
        addTime.setOnClickListener(new AddTimeClickListener(this, 0));
    }

    @Override
    public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        final int id = v.getId();
        if (this.isConnected() || id != R.id.profile) {
            if (this.isConnected() || id != R.id.proxy) {
                return;
            }
            ProxyList pxylist = this.getProxyList();
            if (pxylist != null) {
                String proxyName = pxylist.getSelectedName(true);
                boolean isNoneProxy = pxylist.isNone(proxyName);
                menu.setHeaderTitle(proxyName);
                SpinnerAdapter proxyAdapter = (SpinnerAdapter) this.proxySpinner.getAdapter();
                // "Change" is enabled only when the adapter holds more than one row. Edit and
                // delete are disabled for the "none" entry, and forget-credentials needs a stored
                // username.
                this.addMenuItem(menu, R.string.proxy_context_change_proxy, (proxyAdapter == null ? 0 : proxyAdapter.getCount()) > 1, null);
                this.addMenuItem(menu, R.string.proxy_context_edit, !isNoneProxy, proxyName);
                this.addMenuItem(menu, R.string.proxy_context_delete, !isNoneProxy, proxyName);
                ProxyList.ProxyEntry pe = pxylist.getEntry(proxyName);
                this.addMenuItem(menu, R.string.proxy_context_forget_creds, pe != null && pe.username.length() > 0, proxyName);
            }
            else {
                menu.setHeaderTitle(R.string.proxy_context_none_selected);
            }
            this.addMenuItem(menu, R.string.proxy_context_cancel, true, null);
        }
        else {
            final ProfileList plist = this.getProfileList();
            Profile profile = null;
            if (plist != null) {
                profile = plist.findByName(this.getSelectedProfileName());
            }
            if (profile != null) {
                String profileName = profile.name;
                menu.setHeaderTitle(profileName);

                SpinnerAdapter profileAdapter = (SpinnerAdapter) this.profileSpinner.getAdapter();
                this.addMenuItem(menu, R.string.profile_context_menu_change_profile, (profileAdapter == null ? 0 : profileAdapter.getCount()) > 1, null);

                // Delete-one is enabled only for imported profiles, while delete-all and rename
                // need a stored profile. Forget-credentials is always offered.
                this.addMenuItem(menu, R.string.profile_context_menu_delete_one, profile.isImported(), profileName);
                this.addMenuItem(menu, R.string.profile_context_menu_delete_all, profile.isStored(), this.getString(R.string.profile_context_menu_delete_all));
                this.addMenuItem(menu, R.string.profile_context_menu_rename, profile.isStored(), profileName);
                this.addMenuItem(menu, R.string.profile_context_forget_creds, true, profileName);
            }
            else {
                menu.setHeaderTitle(R.string.profile_context_none_selected);
            }
            this.addMenuItem(menu, R.string.profile_context_cancel, true, null);
        }
    }

    @Override
    public final void onDestroy() {
        this.cancelStatusPoll();
        this.doUnbindService();
        final u4.i_2 banner = adController;
        if (banner != null) {
            banner.a();
        }
        final LoadingDialog dialog = updateCheckDialog;
        if (dialog != null && dialog.isDisplayed()) {
            updateCheckDialog.close();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        View visibleGroup = null;
        for (int i = 0; i < this.inputGroups.length; ++i) {
            if (this.inputGroups[i].getVisibility() == View.VISIBLE) {
                visibleGroup = this.inputFields[i];
                break;
            }
        }
        if (v != visibleGroup) {
            return false;
        }
        if (this.isEnterAction(actionId, event) && this.connectButton.getVisibility() == View.VISIBLE) {
            this.onClick((View) this.connectButton);
        }
        return true;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        this.cancelDelayedTask();
        if (parent.getId() == R.id.profile) {
            // 327680 is 0x50000: a forced rebuild (0x10000) that keeps the spinner's own choice
            // (0x40000).
            refreshProfileState(isConnected(), 327680, null);
        } else if (parent.getId() == R.id.proxy) {
            ProxyList proxyList = getProxyList();
            if (proxyList != null) {
                SpinnerAdapter adapter = (SpinnerAdapter) proxySpinner.getAdapter();
                // The proxy row's address is the proxy name, or the list's none entry. It is saved
                // right away, and a missing adapter selects null.
                proxyList.select(adapter != null ? adapter.getItemAt(position).address : null);
                proxyList.save();
                notifyUiReset(true);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.open_menu) {
            if (popupDialog != null && popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
            final androidx.appcompat.app.AlertDialog.Builder dialogMenu = new androidx.appcompat.app.AlertDialog.Builder(this);
            final LayoutInflater inflater = this.getLayoutInflater();
            dialogMenu.a.m = true;
            View menuView = inflater.inflate(R.layout.layout_menu, null);
            dialogMenu.a.t = menuView;
            this.popupDialog = dialogMenu.a();
            this.popupDialog.show();

            CircleImageView circleImageView = this.popupDialog.findViewById(R.id.menu_icon);
            String getImageProfile = this.preferences.getStringOrDefault("image_profile", null);
            Bitmap bitmap = decodeBase64Bitmap(String.valueOf(getImageProfile));
            if (getImageProfile != null) {
                circleImageView.setImageBitmap(bitmap);
            } else {
                circleImageView.setImageResource(R.mipmap.ic_launcher_round);
            }

            LinearLayout check_notification = this.popupDialog.findViewById(R.id.check_notification);
            LinearLayout reset_update = this.popupDialog.findViewById(R.id.reset_update);
            LinearLayout show_log = this.popupDialog.findViewById(R.id.show_log);
            LinearLayout add_gallery = this.popupDialog.findViewById(R.id.add_gallery);
            LinearLayout theme_change = this.popupDialog.findViewById(R.id.theme_change);

            LinearLayout about_menu = this.popupDialog.findViewById(R.id.about_menu);
            AppCompatButton close_menu = this.popupDialog.findViewById(R.id.close_menu);
            // Each row gets its own slide-up animation, with durations rising from 400 to 700 ms
            // so the rows appear in sequence from the top.
            Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            check_notification.setAnimation(slideUp);
            slideUp.setDuration(400);
            Animation slideUp2 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            reset_update.setAnimation(slideUp2);
            slideUp2.setDuration(500);
            Animation slideUp3 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            show_log.setAnimation(slideUp3);
            slideUp3.setDuration(500);
            Animation slideUp4 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            add_gallery.setAnimation(slideUp4);
            slideUp4.setDuration(600);
            Animation slideUp5 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            theme_change.setAnimation(slideUp5);
            slideUp5.setDuration(600);
            Animation slideUp6 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            about_menu.setAnimation(slideUp6);
            slideUp6.setDuration(700);
            Animation slideUp7 = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            close_menu.setAnimation(slideUp7);
            slideUp7.setDuration(700);

            check_notification.setOnClickListener(new NotificationClickListener(this, 0));
            reset_update.setOnClickListener(new ResetConfirmClickListener(this, 0));
            show_log.setOnClickListener(new ActionClickListener(this, 0));
            add_gallery.setOnClickListener(new MainMenuClickHandler(this, 1));
            theme_change.setOnClickListener(new ClickDispatcher(this, 1));
            about_menu.setOnClickListener(new MenuClickListener(this, 1));
            close_menu.setOnClickListener(new AddTimeClickListener(this, 1));
        }
        return true;
    }

    @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
    public final void updateGalleryImage() {
        View bgPickImg = findViewById(R.id.bg_pick);
        String galleryString = String.valueOf(preferences.getStringOrDefault("image_gallery", null));
        Bitmap decodedString = decodeBase64Bitmap(galleryString);
        if (decodedString != null) {
            bgPickImg.setVisibility(View.VISIBLE);
            galleryImage.setImageBitmap(decodedString);
        } else {
            bgPickImg.setVisibility(View.GONE);
        }
    }

    public final void loadInterstitialAd() {
        // Requests a fresh interstitial. A failed load clears interstitialAd, so showInterstitial
        // never shows a stale ad. A successful load stores the ad and attaches
        // AdFullScreenCallback for its full-screen events.
        String interstitialId = this.preferences.getStringOrDefault(AppConfig.mInterestitials(), AppConfig.mInterestitials_value());

        u4.e_2 adRequest = new u4.e_2(new u4.e_2.a_2());
        e5.a_2.b(this, interstitialId, adRequest, new InterstitialAdHandler() {
            @Override
            public final void p(u4.j_2 loadError) {
                Log.i("OpenVPNClient", loadError.b);
                interstitialAd = null;
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadError.c, loadError.a, loadError.b);
                Log.d("TAG", "InterstitialAd onAdFailedToLoad" + error);
            }

            @Override
            public final void s(Object loadedAd) {
                e5.a_2 ad = (e5.a_2) loadedAd;
                interstitialAd = ad;
                Log.i("OpenVPNClient", "onAdLoaded");
                ad.c(new AdFullScreenCallback(this));
            }
        });
    }

    /**
     * Called when a connection comes up. It shows the loaded ad if there is one, and in every case
     * requests the next ad so one is ready for the following connect.
     */
    public final void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.e(this);
        } else {
            Log.d("TAG", "interstitialAd did not load");
        }
        loadInterstitialAd();
    }

    public final void updateProfileImage() {
        String profileString = String.valueOf(preferences.getStringOrDefault("image_profile", null));
        Bitmap decodedString = decodeBase64Bitmap(profileString);
        if (decodedString != null) {
            profileImage.setImageBitmap(decodedString);
        } else {
            profileImage.setImageResource(R.mipmap.ic_launcher_round);
        }
    }

    /**
     * Consumes the autostart profile extra once: it returns early until readyFlags holds both
     * bits, then removes the extra. When disconnected and the profile exists, it stores it as
     * pending and returns true, so the caller's forced refresh auto-connects. When connected to
     * another profile, it stores the name and disconnects; the disconnected refresh then connects
     * it. An unknown name shows an error dialog.
     */
    public final boolean handleAutostart(boolean connected) {
        if ((readyFlags & 0x3) != 0x3) {
            return false;
        }
        final Intent intent = this.getIntent();
        String profileName = intent.getStringExtra("SUPER_SHARK.AUTOSTART_PROFILE_NAME");
        if (profileName == null) {
            return false;
        }
        this.pendingProfileName = null;
        intent.removeExtra("SUPER_SHARK.AUTOSTART_PROFILE_NAME");
        if (!connected) {
            final ProfileList plist = this.getProfileList();
            if (plist != null && plist.findByName(profileName) != null) {
                this.pendingProfileName = profileName;
                return true;
            }
            this.showErrorDialog(this.getString(R.string.profile_not_found), profileName, null);
        }
        else {
            final Profile profile = this.getCurrentProfile();
            if (!profile.name.equals(profileName)) {
                this.pendingProfileName = profileName;
                this.disconnect();
            }
        }
        return false;
    }

    public final void handleVpnStatus(final ServiceMessage dm, final boolean initialMessage, final boolean newConnected, final boolean fromBind) {
        // Routes one status message from the service: it refreshes the screen, handles special
        // message types, shows the status text and progress, updates statistics, and may close the
        // activity after an automatic connect succeeds.
        int changeMask = dm.flags;
        final ActionHandler eg = dm.handler;
        // A message owned by another handler, or flagged 16, gets bit 0x20000, so
        // refreshProfileState does not save its profile as the user's choice.
        if (eg != null && ((16 & changeMask) != 0x0 || eg != this)) {
            changeMask |= 0x20000;
        }
        // Live messages without flag 8 or a profile override only rebuild the screen on
        // core-thread start or stop. Initial, flagged or overriding messages force a full rebuild
        // for the given profile name.
        if (!initialMessage && (0x8 & changeMask) == 0x0 && dm.profileOverride == null) {
            if (dm.stringRes == R.string.core_thread_active) {
                this.refreshProfileState(true, changeMask, null);
            }
            else if (dm.stringRes == R.string.core_thread_inactive) {
                this.refreshProfileState(false, changeMask, null);
            }
        }
        else {
            this.refreshProfileState(newConnected, changeMask | 0x10000, dm.profileOverride);
        }
        if (dm.stringRes == R.string.connected) {
            this.mainScrollView.l(View.FOCUS_UP);
        }
        else if (dm.stringRes == R.string.info_msg) {
            if (dm.message.startsWith("OPEN_URL:")) {
                // substring(9) drops the 9-character "OPEN_URL:" prefix, so "OPEN_URL:x" opens
                // "x". The browser is started only when some activity can handle the intent.
                final Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(dm.message.substring(9)));
                browserIntent.putExtra("com.android.browser.application_id", this.getPackageName());
                if (browserIntent.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(browserIntent);
                }
            }
        }
        else if (dm.stringRes == R.string.tap_not_supported) {
            // These errors get a dialog only from live messages. Replays on binding (fromBind)
            // show just the status text, so a rebind does not show the dialog again.
            if (!fromBind) {
                this.showErrorDialog(this.resString(R.string.tap_unsupported_title), this.resString(R.string.tap_unsupported_error), null);
            }
        }
        else if (dm.stringRes == R.string.tun_iface_create) {
            if (!fromBind) {
                this.showErrorDialog(this.resString(R.string.tun_ko_title), this.resString(R.string.tun_ko_error), null);
            }
        }
        else if (dm.stringRes == R.string.warn_msg) {
            this.pendingState = 4;
            this.showErrorDialog(this.resString(R.string.warning_title), dm.message, new VpnTask(this, 0));
        }
        // Level 0 messages leave the status line unchanged. Connected also triggers the
        // interstitial and the add-time timer, and other messages show "title : detail" when a
        // detail exists.
        if (dm.level >= 1) {
            if (dm.stringRes == R.string.connected) {
                this.showStatusResource(dm.stringRes);
                showInterstitial();
                addTimeManager.onConnected();
            }
            else if (dm.message.length() > 0) {
                this.showStatus(String.format("%s : %s", this.resString(dm.stringRes), dm.message));
            }
            else {
                this.showStatusResource(dm.stringRes);
            }
        }
        this.updateProgress(dm.progress);
        this.updateConnectionStats();
        // Applies only to automatic connects (connectState not 1). With
        // "autostart_finish_on_connect" on, the activity finishes 1 s later unless the user
        // clicked in between, which resets connectState. An open warning dialog defers this by
        // copying connectState into pendingState. With the flag off, the state returns to manual.
        if (dm.stringRes == R.string.connected && this.connectState != 1) {
            if (this.preferences.getFlag("autostart_finish_on_connect")) {
                if (this.pendingState == 4) {
                    this.pendingState = this.connectState;
                }
                else {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (connectState != 1) {
                                finish();
                            }
                        }
                    }, 1000L);
                }
            }
            else {
                this.connectState = 1;
            }
        }
    }

    /**
     * Builds the connect intent from the selected profile and only the visible input rows; hidden
     * rows send null. An empty username or password shows a prompt and returns before the fields
     * are cleared. Preference values for protocol, IPv6, timeout, compression and the "header"
     * payload go along as extras.
     */
    public final void startVpnService() {
        final ProfileList plist = this.getProfileList();
        Profile profile;
        if (plist != null) {
            profile = plist.findByName(this.getSelectedProfileName());
        } else {
            profile = null;
        }
        // an external PKI profile without a chosen alias connects without a client certificate
        String epkiAlias = profile != null && profile.externalPki && profile.epkiAlias == null ? "DISABLE_CLIENT_CERT" : null;
        String profileName = this.getSelectedProfileName();
        ProxyList proxyList;
        String proxyName;
        if (this.proxyGroup.getVisibility() == View.VISIBLE && (proxyList = this.getProxyList()) != null) {
            proxyName = proxyList.getSelectedName(false);
        } else {
            proxyName = null;
        }
        String username;
        if (this.usernameGroup.getVisibility() == View.VISIBLE) {
            username = this.usernameField.getText().toString();
            // The username is saved per profile whenever it is non-empty, before the empty check.
            if (username.length() > 0) {
                SharedPreferences.Editor editor = this.preferences.prefs.edit();
                editor.putString(this.preferences.profileKey(profileName, "username"), username);
                editor.apply();
            }
            if (username.length() == 0) {
                this.showStatus(this.getString(R.string.enter_name_password));
                return;
            }
        } else {
            username = null;
        }
        String password;
        boolean savePassword;
        if (this.passwordGroup.getVisibility() == View.VISIBLE) {
            password = this.passwordField.getText().toString();
            savePassword = this.passwordSaveBox.isChecked();
            // The save-password flag is stored even when the password is empty and the method
            // returns. A checked box stores the password under the profile's "auth" key, and an
            // unchecked one removes it.
            SharedPreferences.Editor editor = this.preferences.prefs.edit();
            editor.putBoolean(this.preferences.profileKey(profileName, "auth_password_save"), savePassword);
            editor.apply();
            if (password.length() == 0) {
                this.showStatus(this.getString(R.string.enter_password));
                return;
            }
            if (savePassword) {
                SharedPreferences.Editor authEditor = this.preferences.prefs.edit();
                authEditor.putString(this.preferences.prefixedKey("auth", profileName), password);
                authEditor.apply();
            } else {
                this.preferences.removeProfileKey("auth", profileName);
            }
        } else {
            password = null;
            savePassword = false;
        }
        this.usernameField.setText("");
        this.passwordField.setText("");
        String payload = this.preferences.getStringOrDefault("header", "");
        String vpnProto = this.preferences.getStringValue("vpn_proto");
        String ipv6 = this.preferences.getStringValue("ipv6");
        String connTimeout = this.preferences.getStringValue("conn_timeout");
        String compressionMode = this.preferences.getStringValue("compression_mode");
        this.lastPacketView.setText("");
        this.durationView.setText("");
        this.bytesInView.setText("");
        this.bytesOutView.setText("");
        this.startService(new Intent(this, OpenVPNService.class).setAction("SUPER_SHARK.CONNECT")
                .putExtra("SUPER_SHARK.PROFILE", profileName).putExtra("SUPER_SHARK.GUI_VERSION", "1.0.1-release-1")
                .putExtra("SUPER_SHARK.PROXY_NAME", proxyName).putExtra("SUPER_SHARK.PROXY_USERNAME", (String) null)
                .putExtra("SUPER_SHARK.PROXY_PASSWORD", (String) null)
                .putExtra("SUPER_SHARK.PROXY_ALLOW_CREDS_DIALOG", true).putExtra("SUPER_SHARK.SERVER", (String) null)
                .putExtra("SUPER_SHARK.PAYLOAD", payload).putExtra("SUPER_SHARK.PROTO", vpnProto).putExtra("SUPER_SHARK.IPv6", ipv6)
                .putExtra("SUPER_SHARK.CONN_TIMEOUT", connTimeout).putExtra("SUPER_SHARK.USERNAME", username)
                .putExtra("SUPER_SHARK.PASSWORD", password).putExtra("SUPER_SHARK.CACHE_PASSWORD", savePassword)
                .putExtra("SUPER_SHARK.PK_PASSWORD", (String) null).putExtra("SUPER_SHARK.RESPONSE", (String) null)
                .putExtra("SUPER_SHARK.EPKI_ALIAS", epkiAlias).putExtra("SUPER_SHARK.COMPRESSION_MODE", compressionMode));
    }

    public final void scheduleStatusPoll() {
        // Cancelling first keeps at most one poll pending, however often this is called.
        this.cancelStatusPoll();
        this.delayHandler.postDelayed(this.statusPollTask, 1000L);
    }

    public final void updateProgress(int progress) {
        // Only values 1 to 98 show the bar. 0 and 99 or more hide it, so 50 is drawn and 99 counts
        // as done.
        if (progress > 0 && progress < 99) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(progress);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
    }

    public final void showStatusResource(int resId) {
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.setText(resId);
    }

    public final void showStatus(String text) {
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.setText(text);
    }

    public final File getResDir() {
        // Resolves to "<files dir>/res_file". clearCacheFiles and isResDirEmpty both use this
        // directory.
        return new File(getFilesDir() + "/res_file");
    }

    public final void cancelStatusPoll() {
        this.delayHandler.removeCallbacks(this.statusPollTask);
    }

    public final void cancelDelayedTask() {
        this.statusHandler.removeCallbacks(this.delayedTask);
    }

    public final void checkFileUpdate(boolean manual) {
        // Records whether the check was started by hand, then sends FileListRequest.
        // FileResponseListener takes a successful reply. On failure the dialog is closed if
        // visible and a toast is chosen by the error's class; an unlisted class gives an empty
        // message. When the error carries a response, its HTTP status code is appended.
        this.manualCheck = manual;
        this.filesDir = new File(getFilesDir().getAbsolutePath());
        LoadingDialog loadingDialog = this.updateCheckDialog = new LoadingDialog(this);
        if (!manual && loadingDialog.isDisplayed()) {
            this.updateCheckDialog.close();
        }
        p2.k_2.a(this).a(new FileListRequest(AppConfig.ViewFile(), new FileResponseListener(this), new o2.p_2.a_2() {
            @Override
            public final void a(o2.t_2 error) {
                if (OpenVPNClient.this.updateCheckDialog.isDisplayed()) {
                    OpenVPNClient.this.updateCheckDialog.close();
                }
                String string;
                if (error instanceof o2.s_2 && error.u == null) {
                    string = OpenVPNClient.this.getString(R.string.unable_connect_server);
                } else if (error instanceof o2.m_2) {
                    string = OpenVPNClient.this.getString(R.string.no_connection_error);
                } else if (error instanceof o2.a_2) {
                    string = OpenVPNClient.this.getString(R.string.auth_failure_error);
                } else if (error instanceof o2.r_2) {
                    string = OpenVPNClient.this.getString(R.string.server_error);
                } else if (!(error instanceof o2.k_2)) {
                    string = "";
                } else {
                    string = OpenVPNClient.this.getString(R.string.network_error);
                }
                o2.l_2 response = error.u;
                String message = response != null ? string + "\nHTTP Status Code: " + response.a : string;
                Toast.makeText(OpenVPNClient.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds with localized unit words.
     * Example: 90,061,000 ms gives 1 day 1 hour 1 minute 1 second.
     */
    public final String formatDuration(long millis) {
        long days = millis / 86400000L;
        long hours = millis / 3600000L % 24L;
        long minutes = millis / 60000L % 60L;
        long seconds = millis / 1000L % 60L;
        return days + getString(R.string.day) + " " + hours
                + getString(R.string.hour) + " " + minutes
                + getString(R.string.minute) + " " + seconds
                + getString(R.string.second);
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not an image, which callers treat as
     * no picture stored.
     */
    public final Bitmap decodeBase64Bitmap(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public final PendingIntent createPendingIntent(int requestCode) {
        // One-shot and update-current on all versions. API 23 and later also mark it immutable. It
        // wraps the activity's current intent, including any autostart extras.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(this, requestCode, getIntent(), flags);
    }

    /**
     * Children are deleted first, because File.delete fails on a non-empty directory. The return
     * value reports only whether the top-level file or directory itself was removed.
     */
    public final boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public final String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Images are stored as JPEG at quality 50 and Base64 with default flags.
        // decodeBase64Bitmap reads this format back.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        String encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        Log.d("Image Log:", encoded);
        return encoded;
    }

    /**
     * Returns null for a null item, an item without an intent, or one added with no menu key, such
     * as the change and cancel entries.
     */
    public final String getMenuProfileKey(MenuItem item) {
        if (item != null) {
            Intent intent = item.getIntent();
            if (intent != null) {
                return intent.getStringExtra("SUPER_SHARK.MENU_KEY");
            }
        }
        return null;
    }

    /**
     * True when res_file is missing, is not a directory, cannot be listed, or has no entries.
     */
    public final boolean isResDirEmpty() {
        boolean exists = getResDir().exists();
        boolean empty = true;
        if (exists && getResDir().isDirectory()) {
            String[] names = getResDir().list();
            if (names != null && names.length != 0) {
                empty = false;
            }
        }
        return empty;
    }

    @Override
    public void onClick(final View v) {
        this.cancelDelayedTask();
        this.pendingProfileName = null;
        this.connectState = 1;
        final int id = v.getId();
        if (id == R.id.connect) {
            this.requestVpnPermission();
        }
        else if (id == R.id.disconnect) {
            this.disconnect();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Log.d("OpenVPNClient", String.format("CLI: onNewIntent intent=%s", intent.toString()));
        // Replacing the intent lets handleAutostart read the newest autostart extra rather than
        // the one from launch.
        this.setIntent(intent);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.nav_import) {
            this.openDocument();
        } else if (id == R.id.nav_payload) {
            this.startActivity(new Intent(this, OpenVPNPayload.class));
        } else if (id == R.id.nav_settings) {
            // Settings are opened through settingsLauncher so SettingsResultCallback receives the
            // result; the payload screen is started plainly.
            this.settingsLauncher.launch(new Intent(this, PreferenceScreen.class));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public final void onPause() {
        final u4.i_2 adView = adController;
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        final u4.i_2 adView = adController;
        if (adView != null) {
            adView.d();
        }
        updateProfileImage();
        updateGalleryImage();
        updateTitle();

        this.appUpdateChecker.activity = this;
        this.appUpdateChecker.showToast = false;
        this.appUpdateChecker.stringHelper = new SecurePrefs(this);

        p2.k_2.a(this).a(new AppConfigRequest(AppConfig.ViewApp(),
                new AppUpdateResponseHandler(appUpdateChecker, this),
                new ErrorLogger()));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Marks bit 0x2 for autostart. An automatic connect still at state 2 moves to 3. Polling
        // restarts when connected, because onStop cancelled it. A true result from handleAutostart
        // forces the refresh that consumes the pending profile.
        this.readyFlags |= 0x2;
        if (this.connectState == 2) {
            this.connectState = 3;
        }
        final boolean newConnected = this.isConnected();
        if (newConnected) {
            this.scheduleStatusPoll();
        }
        if (this.handleAutostart(newConnected)) {
            this.refreshProfileState(newConnected, 65536, null);
        }
    }

    @Override
    public final void onStop() {
        this.cancelStatusPoll();
        super.onStop();
    }

    @Override
    public final void onServiceMessage(final ServiceMessage dm) {
        // Live messages are neither initial nor from binding, so they follow the incremental path
        // and may show error dialogs.
        this.handleVpnStatus(dm, false, this.isConnected(), false);
    }

    public final void addMenuItem(ContextMenu menu, int titleRes, boolean enabled, String menuKey) {
        // The title resource doubles as the item id, which is what onContextItemSelected compares
        // against. The optional key travels in the item's intent.
        MenuItem item = menu.add(0, titleRes, 0, titleRes).setEnabled(enabled);
        if (menuKey != null) {
            item.setIntent(new Intent().putExtra("SUPER_SHARK.MENU_KEY", menuKey));
        }
    }

    /**
     * Takes the part after the last slash, drops a ".ovpn" ending in any case, and lowercases the
     * rest: "/sdcard/Work.OVPN" gives "work". A slash only at index 0 is kept, so "/a.ovpn" gives
     * "/a".
     */
    public final String profileNameFromPath(String path) {
        int lastIndexOf = path.lastIndexOf("/");
        if (lastIndexOf > 0) {
            path = path.substring(lastIndexOf + 1);
        }
        return (path.toLowerCase().endsWith(".ovpn") ? path.substring(0, path.length() - 5) : path).toLowerCase();
    }

    @SuppressLint("DefaultLocale")
    public final String formatBytes(long bytes) {
        float value = bytes;
        float divisor;
        String unit;
        if (value >= 1E12F) {
            divisor = 1.0995116E12F;
            unit = "TB";
        } else if (value >= 1E09F) {
            divisor = 1.0737418E09F;
            unit = "GB";
        } else if (value >= 1E06F) {
            divisor = 1.048576E06F;
            unit = "MB";
        } else {
            if (!(value >= 1000.0F)) {
                return String.format("%.0f", value);
            }
            divisor = 1024.0F;
            unit = "KB";
        }
        return String.format("%.2f %s", value / divisor, unit);
    }

    public final void openDocument() {
        // Any openable file type may be picked. DocumentResultCallback receives the chosen
        // document through openDocumentLauncher.
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT")
                .addCategory("android.intent.category.OPENABLE")
                .putExtra("android.provider.extra.INITIAL_URI", "/storage/emulated/0")
                .putExtra("android.content.extra.SHOW_ADVANCED", true).setType("*/*");
        this.openDocumentLauncher.launch(intent);
    }

    public final void updateTitle() {
        // An empty stored "name_title" falls back to the app name resource.
        String title = this.preferences.getStringOrDefault("name_title", "");
        if (title.equals("")) {
            this.customTextView.setText(R.string.app_name);
        } else {
            this.customTextView.setText(title);
        }
    }
}
