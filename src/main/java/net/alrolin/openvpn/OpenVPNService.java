/*
 * Runs an OpenVPN client core, loaded from a native library, inside an Android VPN service, and
 * manages the profiles, proxy settings and user-visible state around it. Command intents arrive in
 * onStartCommand and go to the connect, disconnect, proxy-credential, rename or delete handlers.
 * startVpn composes the profile's config, has the core evaluate it, supplies credentials, shows a
 * foreground notification and starts the client on its own thread. Every state change becomes a
 * ServiceMessage posted through one Handler, so handleMessage applies it on a single thread: it
 * updates profile and proxy state, toasts, the notification, the capped log and every registered
 * ActionHandler. vpnRunning is the shared switch: startVpn sets it only after the client thread
 * starts, and only the CORE_THREAD_INACTIVE message clears it, so stopVpn alone leaves it set.
 */
package net.alrolin.openvpn;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.supershark.appvpn.R;

import config.ConfigComposer;
import config.NameEncoder;

import d0.m_2;
import d0.o_2;
import d0.p_2;
import d0.q;

import database.BundledProfileDatabase;
import database.ProfileDatabase;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.vpn.ui.ServiceStartTask;

import profile.ActionHandler;
import profile.AuthState;
import profile.Placeholder;
import profile.Profile;
import profile.ProfileComparator;
import profile.ProfileList;
import profile.LogLine;
import profile.ProxyList;
import profile.ServiceMessage;
import profile.Session;
import profile.StateInfo;

import secure.SecurePrefs;

import util.ProxyFileStore;
import util.StringUtils;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts both as the VpnService and as the listener the client reports to, and as the
 * Handler.Callback of its own handler, so client events and UI messages meet in one class.
 */
public class OpenVPNService extends VpnService
	implements Handler.Callback, VpnClient.ClientListener
{

	static {
		// The native library has to be loaded before init_process or any other ClientAPI call,
		// which is why both sit in a static initializer that runs before any instance of the
		// service exists.
		System.loadLibrary( "ovpncli" );
		ClientAPI_OpenVPNClient.init_process();
	}

	/**
	 * Returned from onBind only for the "SUPER_SHARK.BIND" action, giving bound callers in the
	 * same process direct access to this service instance and its public fields.
	 */
	public final class LocalBinder extends Binder {
		public final OpenVPNService getService() {
			return OpenVPNService.this;
		}
	}

	public final class VpnBuilderCompat extends VpnService.Builder {

		public VpnBuilderCompat() {
			super();
		}
	}

	/**
	 * Static and recreated on every onCreate; startVpn, the rename and delete handlers,
	 * handleMessage and NetworkReceiver read flags and secured per-profile entries from it.
	 */
	public static SecurePrefs settings;

	/**
	 * True from a successful thread start in startVpn until handleMessage sees
	 * CORE_THREAD_INACTIVE; connect, startVpn, stopVpn, deleteProfile and NetworkReceiver all
	 * branch on it.
	 */
	public boolean vpnRunning = false;

	/**
	 * Registered handlers; each receives every dispatched ServiceMessage and every log line, and
	 * the first one that returns a PendingIntent supplies the notification's tap action.
	 */
	public final ArrayDeque<ActionHandler> listeners = new ArrayDeque<ActionHandler>();

	/**
	 * Time of day with milliseconds, prefixed to each log line by appendLog.
	 */
	@SuppressLint("SimpleDateFormat")
	public final SimpleDateFormat timestampFormat = new SimpleDateFormat( "HH:mm:ss.SSS" );

	/**
	 * Log history, oldest first; appendLog trims it so it never holds more than MAX_LOG_ITEMS
	 * entries.
	 */
	public final ArrayDeque<LogLine> logQueue = new ArrayDeque<LogLine>();

	private static final int MAX_LOG_ITEMS = 250;

	public ConfigComposer configComposer;
	public Placeholder profileRegistry;
	public ProfileList profileList;
	public ProxyList proxyList;

	public ProfileDatabase profileDatabase;
	public BundledProfileDatabase bundledDatabase;

	/**
	 * Read from the "enable_notifications" flag at each startVpn; when false handleMessage shows
	 * no toasts, although the foreground notification is still updated.
	 */
	public boolean notificationsEnabled;

	/**
	 * Boolean extra on a disconnect intent; when true the service stops itself after stopping the
	 * tunnel. The notification's disconnect action puts false, so that path leaves the service
	 * alive.
	 */
	private static final String EXTRA_STOP = "SUPER_SHARK.STOP";

	public final LocalBinder binder = new LocalBinder();

	/**
	 * Last message carrying flag bit 4; kept apart so that such a message never replaces
	 * lastMessage.
	 */
	public ServiceMessage pinnedMessage;
	/**
	 * Last message of level 2 or more without bit 4; while unexpired it is the previous state that
	 * handleMessage compares the next message with.
	 */
	public ServiceMessage lastMessage;

	/**
	 * Created in onCreate with this class as callback, on the looper of the thread running
	 * onCreate, so messages posted from any thread are handled one at a time by handleMessage
	 * there.
	 */
	public Handler handler;
	/**
	 * Maps a state key to its string resource, progress, level and flags; postStateMessage copies
	 * these into each message and uses R.string.unknown for a key missing from the map.
	 */
	public HashMap<String, StateInfo> stateInfos;

	public VpnClient vpnClient;
	public NetworkReceiver screenReceiver;
	/**
	 * Non-null while the foreground notification is shown; startVpn builds it once, handleMessage
	 * updates its text and sets it back to null on CORE_THREAD_INACTIVE.
	 */
	public p_2 foregroundNotification;
	/**
	 * Profile of the last successful start; nothing here sets it back to null when the tunnel
	 * stops, which is why deleteProfile checks vpnRunning before comparing with it.
	 */
	public Profile activeProfile;
	/**
	 * Set by onDestroy so that the CORE_THREAD_INACTIVE message which follows keeps the stored
	 * autostart profile name.
	 */
	public boolean shuttingDown = false;
	public Bitmap profileBitmap;
	public long connectStartMillis = 0;
	/**
	 * Created at each start; on CORE_THREAD_INACTIVE it is stopped, and its CPU time divides the
	 * tunnel byte count for the throughput log line.
	 */
	public CPUUsage cpuUsage;

	/**
	 * A null intent, which comes when the system recreates the sticky service, does nothing, and
	 * unknown actions are ignored; START_STICKY asks the system to recreate the service after it
	 * is killed.
	 */
	@Override
	public final int onStartCommand( Intent intent, int flags, int startId ) {
		if ( intent != null ) {
			switch ( intent.getAction() ) {
				case "SUPER_SHARK.CONNECT": {
				    connect( intent, false );
				    break;
			    }
				case "SUPER_SHARK.DISCONNECT": {
					boolean stop = intent.getBooleanExtra( EXTRA_STOP, false );
					stopVpn();
					if ( stop ) {
						stopSelf();
					}
					break;
				}
				case "SUPER_SHARK.ACTION_SUBMIT_PROXY_CREDS": {
					submitProxyCreds( intent );
					break;
				}
				case "SUPER_SHARK.DELETE_PROFILE": {
					deleteProfile( intent );
					break;
				}
				case "SUPER_SHARK.RENAME_PROFILE":{
					renameProfile( intent );
					break;
				}
			}
		}
		return START_STICKY;
	}

	/**
	 * Renames a stored profile by rewriting its encoded title in whichever database holds it, then
	 * rebuilds the profile list so the new name can be found. An unknown old name returns with no
	 * message; every other failure (not stored, null or empty new name, unknown source, no
	 * matching row, no row updated, name still missing after reload) sends PROFILE_RENAME_FAILED
	 * with the old name. On success the secured "auth" and "pk" entries under the old name are
	 * removed and nothing is written under the new one, so saved secrets do not carry over.
	 */
	public final void renameProfile( Intent intent ) {
		NameEncoder nameEncoder = new NameEncoder();
		Cursor cursor;
		String oldProfileName = intent.getStringExtra( "SUPER_SHARK.PROFILE" );
		String newProfileName = intent.getStringExtra( "SUPER_SHARK.NEW_PROFILE" );

		Profile profile;
    	boolean isImported;

    	ProfileList profileList = getProfileList();
    	profile = profileList.findByName( oldProfileName );
		if ( profile == null ) {
			return;
		}

		if ( ! profile.isStored() || newProfileName == null || newProfileName.length() == 0 ) {
			sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
			return;
		}

		// Titles are stored encoded, so both the lookup and the update work on NameEncoder output
		// rather than on the display names.
		String oldEncodedProfileName = nameEncoder.encode( oldProfileName );
		String newEncodedProfileName = nameEncoder.encode( newProfileName );

		// Imported or bundled profile
		if ( profile.source !=null && profile.source.equals( "imported" ) ) {
	    	isImported = true;
		} else if ( profile.source!= null && profile.source.equals( "bundled" ) ) {
	    	isImported = false;
		} else {
			sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
			return;
		}

		// Imported profiles live in profileDatabase and bundled ones in bundledDatabase; apart
		// from the database used, the two branches do the same steps.
		if ( isImported ) {

    		cursor = profileDatabase.findByTitle( oldEncodedProfileName );

    		// The cursor only proves that a row with the old title exists; it is closed on every
    		// path out of this branch.
    		if ( cursor == null || cursor.getCount() <= 0 ) {
    			if ( cursor != null ) cursor.close();
    			sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
    			return;
    		}

			SQLiteDatabase db = profileDatabase.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("title", newEncodedProfileName );
			// Changes the title of every row in the "data" table whose title equals the old
			// encoded title; status is the number of rows changed, so 0 means nothing matched.
			int status = db.update("data", values, "title = ?", new String[]{oldEncodedProfileName});
			db.close();

			if ( status <= 0 ) {
    			cursor.close();
				sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
				return;
			}
			cursor.close();

			// reloadProfiles replaces the profileList field, which is why the new name is looked
			// up on this.profileList and not on the local list fetched at the start.
			reloadProfiles();
			profile = this.profileList.findByName( newProfileName );

			if ( profile == null ) {
				sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
				return;
			}

		} else {

			cursor = bundledDatabase.findByTitle( oldEncodedProfileName );

    		if ( cursor == null || cursor.getCount() <= 0 ) {
    			if ( cursor != null ) cursor.close();
    			sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
    			return;
    		}

			SQLiteDatabase db = bundledDatabase.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("title", newEncodedProfileName );
			int status = db.update("data", values, "title = ?", new String[]{oldEncodedProfileName});
			db.close();

			if ( status <= 0 ) {
    			cursor.close();
				sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
				return;
			}
			cursor.close();

			reloadProfiles();
			profile = this.profileList.findByName( newProfileName );

			if ( profile == null ) {
				sendStateMessage( 1, "PROFILE_RENAME_FAILED", oldProfileName );
				return;
			}
		}

		settings.removeSecured( "auth", oldProfileName );
		settings.removeSecured( "pk", oldProfileName );

		// The new name goes in as both message and extra, so listeners also receive it as the
		// message's profile override.
		postStateMessage( 0, "PROFILE_RENAME_SUCCESS", profile.name, profile.name, null );
	}


	/**
	 * Deletes an imported profile's row from profileDatabase; bundled or other profiles always get
	 * PROFILE_DELETE_FAILED, and an unknown name returns silently. When it is the profile
	 * currently running, the tunnel is stopped first. After a successful delete the secured "auth"
	 * and "pk" entries go, the database is refreshed, the success message is queued and the list
	 * is reloaded.
	 */
	public final void deleteProfile( Intent intent ) {
		String profileName = intent.getStringExtra( "SUPER_SHARK.PROFILE" );

    	Profile profile;

    	ProfileList profileList = getProfileList();
    	profile = profileList.findByName( profileName );
		if ( profile == null ) return;

		// Only imported profiles can be deleted
		if ( profile.isImported() ) {
	    	// startVpn sets activeProfile before vpnRunning becomes true, so it is non-null
	    	// whenever this comparison is reached.
	    	if ( vpnRunning && profile.name.equals( activeProfile.name ) ) stopVpn();
	    	String title = profile.getTitle();
	    	SQLiteDatabase db = profileDatabase.getWritableDatabase();
	    	// Deletes by the title the profile reports, whereas renameProfile encodes the display
	    	// name itself; status 0 means no row matched.
	    	int status = db.delete( "data", "title = ?", new String[]{ title } );
	    	db.close();
			if ( status > 0 ) {
				settings.removeSecured( "auth", profileName );
	    		settings.removeSecured( "pk", profileName );
	    		profileDatabase.refresh();
    			sendStateMessage( 0, "PROFILE_DELETE_SUCCESS", profile.name );
				reloadProfiles();
				return;
			} else {
				sendStateMessage( 1, "PROFILE_DELETE_FAILED", profile.name );
				return;
			}
		} else {
			sendStateMessage( 1, "PROFILE_DELETE_FAILED", profileName );
		}
	}

	/**
	 * Sets up everything the other methods assume: config composer, both profile databases, the
	 * handler, the state table, the screen and network receiver, the settings and the proxy list.
	 * The crypto self test runs before any of it.
	 */
	@Override
	public final void onCreate() {
		super.onCreate();

		// Self test of the crypto library
		ClientAPI_OpenVPNClient.crypto_self_test();

		configComposer = new ConfigComposer( this );
		profileRegistry = new Placeholder();

		profileDatabase = new ProfileDatabase( this );
		bundledDatabase = new BundledProfileDatabase( this );

		// Must exist before any postStateMessage or log message, since all of them are delivered
		// through it.
		handler = new Handler(this);

		// Rebuilt on every create. A key missing from this table still yields a message, but with
		// R.string.unknown, no copied values and only the caller's flag plus bit 2.
		stateInfos = new HashMap<>();

		stateInfos.put( "RECONNECTING",               new StateInfo( R.string.reconnecting,               0,                   20,  2 , 0 ) );
		stateInfos.put( "RESOLVE",                    new StateInfo( R.string.resolve,                    0,                   30,  1 , 0 ) );
		stateInfos.put( "WAIT_PROXY",                 new StateInfo( R.string.wait_proxy,                 0,                   40,  1 , 0 ) );
		stateInfos.put( "WAIT",                       new StateInfo( R.string.wait,                       0,                   50,  1 , 0 ) );
		stateInfos.put( "CONNECTING",                 new StateInfo( R.string.connecting,                 0,                   60,  1 , 0 ) );
		stateInfos.put( "GET_CONFIG",                 new StateInfo( R.string.get_config,                 0,                   70,  1 , 0 ) );
		stateInfos.put( "ASSIGN_IP",                  new StateInfo( R.string.assign_ip,                  0,                   80,  1 , 0 ) );
		stateInfos.put( "ADD_ROUTES",                 new StateInfo( R.string.add_routes,                 0,                   90,  1 , 0 ) );
		stateInfos.put( "CONNECTED",                  new StateInfo( R.string.connected,                  0,                  100,  3 , 0 ) );
		stateInfos.put( "DISCONNECTED",               new StateInfo( R.string.disconnected,               0,                    0,  2 , 0 ) );
		stateInfos.put( "AUTH_FAILED",                new StateInfo( R.string.auth_failed,                0,                    0,  3 , 0 ) );
		stateInfos.put( "PEM_PASSWORD_FAIL",          new StateInfo( R.string.pem_password_fail,          0,                    0,  3 , 0 ) );
		stateInfos.put( "CERT_VERIFY_FAIL",           new StateInfo( R.string.cert_verify_fail,           0,                    0,  3 , 0 ) );
		stateInfos.put( "TLS_VERSION_MIN",            new StateInfo( R.string.tls_version_min,            0,                    0,  3 , 0 ) );
		stateInfos.put( "DYNAMIC_CHALLENGE",          new StateInfo( R.string.dynamic_challenge,          0,                    0,  2 , 0 ) );
		stateInfos.put( "TUN_SETUP_FAILED",           new StateInfo( R.string.tun_setup_failed,           0,                    0,  3 , 0 ) );
		stateInfos.put( "TUN_IFACE_CREATE",           new StateInfo( R.string.tun_iface_create,           0,                    0,  3 , 0 ) );
		stateInfos.put( "TAP_NOT_SUPPORTED",          new StateInfo( R.string.tap_not_supported,          0,                    0,  3 , 0 ) );
		stateInfos.put( "PROFILE_NOT_FOUND",          new StateInfo( R.string.profile_not_found,          0,                    0,  3 , 0 ) );
		stateInfos.put( "CONFIG_FILE_PARSE_ERROR",    new StateInfo( R.string.config_file_parse_error,    0,                    0,  3 , 0 ) );
		stateInfos.put( "NEED_CREDS_ERROR",           new StateInfo( R.string.need_creds_error,           0,                    0,  3 , 0 ) );
		stateInfos.put( "CREDS_ERROR",                new StateInfo( R.string.creds_error,                0,                    0,  3 , 0 ) );
		stateInfos.put( "CONNECTION_TIMEOUT",         new StateInfo( R.string.connection_timeout,         0,                    0,  3 , 0 ) );
		stateInfos.put( "INACTIVE_TIMEOUT",           new StateInfo( R.string.inactive_timeout,           0,                    0,  3 , 0 ) );
		stateInfos.put( "INFO",                       new StateInfo( R.string.info_msg,                   0,                    0,  0 , 0 ) );
		stateInfos.put( "PROXY_NEED_CREDS",           new StateInfo( R.string.proxy_need_creds,           0,                    0,  3 , 0 ) );
		stateInfos.put( "PROXY_ERROR",                new StateInfo( R.string.proxy_error,                0,                    0,  3 , 0 ) );
		stateInfos.put( "PROXY_CONTEXT_EXPIRED",      new StateInfo( R.string.proxy_context_expired,      0,                    0,  3 , 0 ) );
		stateInfos.put( "EPKI_ERROR",                 new StateInfo( R.string.epki_error,                 0,                    0,  3 , 0 ) );
		stateInfos.put( "EPKI_INVALID_ALIAS",         new StateInfo( R.string.epki_invalid_alias,         0,                    0,  0 , 0 ) );
		stateInfos.put( "PAUSE",                      new StateInfo( R.string.pause,                      0,                    0,  3 , 0 ) );
		stateInfos.put( "RESUME",                     new StateInfo( R.string.resume,                     0,                    0,  2 , 0 ) );

		// Core thread states; CORE_THREAD_INACTIVE is the state whose handling clears vpnRunning
		// and removes the foreground notification.
		stateInfos.put( "CORE_THREAD_ACTIVE",         new StateInfo( R.string.core_thread_active,         0,                   10,  1 , 0 ) );
		stateInfos.put( "CORE_THREAD_INACTIVE",       new StateInfo( R.string.core_thread_inactive,      -1,                    0,  0 , 0 ) );
		stateInfos.put( "CORE_THREAD_ERROR",          new StateInfo( R.string.core_thread_error,          0,                    0,  3 , 0 ) );
		stateInfos.put( "CORE_THREAD_ABANDONED",      new StateInfo( R.string.core_thread_abandoned,      0,                    0,  3 , 0 ) );
		stateInfos.put( "CLIENT_HALT",                new StateInfo( R.string.client_halt,                0,                    0,  3 , 0 ) );
		stateInfos.put( "CLIENT_RESTART",             new StateInfo( R.string.client_restart,             0,                    0,  2 , 0 ) );

		// Profile management results use the same state path as connection states, so listeners
		// and toasts treat them alike.
		stateInfos.put( "PROFILE_IMPORT_SUCCESS",     new StateInfo( R.string.profile_import_success,     0,                    0,  2 , 44 ) );
		stateInfos.put( "PROFILE_DELETE_SUCCESS",     new StateInfo( R.string.profile_delete_success,     0,                    0,  2 , 12 ) );
		stateInfos.put( "PROFILE_DELETE_FAILED",      new StateInfo( R.string.profile_delete_failed,      0,                    0,  2 , 4 ) );
		stateInfos.put( "PROFILE_ACTIVE_SUCCESS",     new StateInfo( R.string.update_online_success,      0,                  100,  3 , 0 ) );
		stateInfos.put( "PROFILE_ACTIVE_FAILED",      new StateInfo( R.string.fail_load_online,           0,                    0,  2 , 4 ) );
		stateInfos.put( "PROFILE_PARSE_ERROR",        new StateInfo( R.string.profile_parse_error,        0,                    0,  3 , 4 ) );
		stateInfos.put( "PROFILE_CONFLICT",           new StateInfo( R.string.profile_conflict,           0,                    0,  3 , 4 ) );
		stateInfos.put( "PROFILE_WRITE_ERROR",        new StateInfo( R.string.profile_write_error,        0,                    0,  3 , 4 ) );
		stateInfos.put( "PROFILE_FILENAME_ERROR",     new StateInfo( R.string.profile_filename_error,     0,                    0,  3 , 4 ) );

		stateInfos.put( "PROFILE_RENAME_SUCCESS",     new StateInfo( R.string.profile_rename_success,     0,                    0,  2 , 12 ) );
		stateInfos.put( "PROFILE_RENAME_FAILED",      new StateInfo( R.string.profile_rename_failed,      0,                    0,  2 , 4 ) );
		stateInfos.put( "PROFILE_MERGE_EXCEPTION",    new StateInfo( R.string.profile_merge_exception,    0,                    0,  2 , 4 ) );
		stateInfos.put( "PROFILE_MERGE_OVPN_EXT_FAIL",new StateInfo( R.string.profile_merge_ovpn_ext_fail,0,                    0,  2 , 4 ) );
		stateInfos.put( "PROFILE_MERGE_OVPN_FILE_FAIL",new StateInfo(R.string.profile_merge_ovpn_file_fail,0,                  0,  2 , 4 ) );
		stateInfos.put( "PROFILE_MERGE_REF_FAIL",     new StateInfo( R.string.profile_merge_ref_fail,     0,                    0,  2 , 4 ) );
		stateInfos.put( "PROFILE_MERGE_MULTIPLE_REF_FAIL",new StateInfo(R.string.profile_merge_multiple_ref_fail,0,             0,  2 , 4 ) );

		// UI_RESET is the one state that handleMessage does not write to the log.
		stateInfos.put( "UI_RESET",                   new StateInfo( R.string.ui_reset,                   0,                    0,  0 , 8 ) );

		// One receiver handles connectivity changes and screen on and off; it stays registered
		// until onDestroy.
		screenReceiver = new NetworkReceiver();
		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver( screenReceiver, screenFilter );

		// startVpn, the handlers and the receiver all read this static field; ProxyList gets its
		// own separate instance through its static prefs field below.
		settings = new SecurePrefs(this);

		// Load proxies
		proxyList = new ProxyList( getString( R.string.proxy_none ) );
		proxyList.context = this;
		proxyList.fileName = "proxies.json";
		proxyList.fileStore = new ProxyFileStore( this );
		ProxyList.prefs = new SecurePrefs( this );
		ProxyList list = proxyList;
		try {
			if ( list.fileName != null ) {
				// Reads the whole proxy file, parses it as a JSON object and copies its proxies
				// and current selection into the list built above; modified is reset because the
				// list now matches the file.
				ProxyList loaded = list.fromJson( (JSONObject) new JSONTokener( list.fileStore.read( list.context, list.fileName ) ).nextValue(), list.noneName );
				list.proxies = loaded.proxies;
				list.current = loaded.current;
				list.modified = false;
			}
		} catch ( IOException e ) {
			// An IOException is taken to mean there is no file yet and is logged at debug level;
			// any other failure, such as malformed JSON or a top-level value that is not an
			// object, is logged as an error. In both cases the list keeps what its constructor
			// gave it.
			Log.d( "CustomProxy", "ProxyList.load: no proxy file present" );
		} catch ( Exception e ) {
			Log.e( "CustomProxy", "ProxyList.load", e );
		}
	}

	/**
	 * shuttingDown is set before stopVpn so the CORE_THREAD_INACTIVE message this leads to does
	 * not clear the autostart profile.
	 */
	@Override
	public final void onDestroy() {
		shuttingDown = true;
		stopVpn();
		unregisterReceiver( screenReceiver );
		super.onDestroy();
	}

	/**
	 * Only intents with the "SUPER_SHARK.BIND" action get the local binder; all others, including
	 * the system binding to the VPN interface, go to VpnService.onBind.
	 */
	@Override
	public final IBinder onBind( Intent intent ) {
		if ( intent != null && intent.getAction().equals( "SUPER_SHARK.BIND" ) ) {

			return binder;
		}

		return super.onBind( intent );
	}

	@Override
	public final boolean onUnbind( Intent intent ) {
		intent.toString();
		return super.onUnbind( intent );
	}

	/**
	 * Called when the system takes VPN permission away, for example when another VPN starts;
	 * stopping here lets the inactive state clean up as for any other stop.
	 */
	@Override
	public final void onRevoke() {
		stopVpn();
	}

	/**
	 * Builds the list on first use; later calls return the same list until reloadProfiles replaces
	 * it.
	 */
	public final ProfileList getProfileList() {
		if ( profileList == null ) {
			reloadProfiles();
		}
		return profileList;
    }

	/**
	 * Builds a complete new list and swaps it in only at the end, so code still holding the old
	 * list keeps a consistent, if stale, view.
	 */
	public final void reloadProfiles() {
		ProfileList thisProfileList = new ProfileList( this );

		// Bundled and imported profiles go into one list, then ProfileComparator sets the final
		// order.
		thisProfileList.loadProfiles( "bundled" );		// load bundled profiles
		thisProfileList.loadProfiles( "imported" );	// load imported profiles

		Collections.sort( thisProfileList, new ProfileComparator() );

		profileList = thisProfileList;
	}

	/**
	 * Applies proxy credentials entered by the user to the profile's pending proxy state and
	 * restarts the saved connect intent. The state is fetched without being created, so it must
	 * come from an earlier startVpn with a proxy. If the profile, the state, its proxy or either
	 * credential is missing, or the proxy name differs, PROXY_CONTEXT_EXPIRED is sent; an unknown
	 * profile gets both PROFILE_NOT_FOUND and PROXY_CONTEXT_EXPIRED.
	 */
	public final void submitProxyCreds( Intent intent ) {
		String profileName = intent.getStringExtra( "SUPER_SHARK.PROFILE" );
    	Profile profile;
    	ProfileList profileList = getProfileList();
		profile = profileList.findByName( profileName );

		if ( profile == null ) {
			sendStateMessage( 1, "PROFILE_NOT_FOUND", profileName );
			profile = null;
		}

    	Intent connectIntent = null;

    	if ( profile != null ) {
			AuthState auth = profile.obtainState( false );

    		if ( auth != null ) {
				String proxyName = intent.getStringExtra( "SUPER_SHARK.PROXY_NAME" );
				String username = intent.getStringExtra( "SUPER_SHARK.PROXY_USERNAME" );
				String password = intent.getStringExtra( "SUPER_SHARK.PROXY_PASSWORD" );
				boolean remember = intent.getBooleanExtra( "SUPER_SHARK.PROXY_REMEMBER_CREDS", false );

    			// The saved connect intent is started again with the second argument of connect() set
    			// to true, so the proxy state set here is kept.
    			connectIntent = auth.intent;

    			final ProxyList proxyList = this.proxyList;

    			// Credentials given for a proxy other than the one stored in the state are not
    			// applied, and the saved intent is dropped.
    			if ( auth.proxy == null || ! auth.proxy.getName().equals( proxyName ) || username == null || password == null ) {
    				connectIntent = null;
    			} else {
    				auth.username = username;
    				auth.password = password;
    				// locked stops startVpn from replacing these credentials with the intent's or
    				// the saved entry's on later starts, until an unknown proxy name resets the
    				// whole state.
    				auth.locked = true;

    				// With remember set the credentials are also written into the proxy entry and
    				// the list is saved, so later starts without a lock fall back to them.
    				if ( remember ) {
    					auth.proxy.username = username;
    					auth.proxy.password = password;
    					auth.proxy.remember = true;
    					proxyList.save( auth.proxy );
    					proxyList.save();
    				}

    				// Counts resubmissions since the last ordinary start, which resets it to 0;
    				// handleMessage passes it to the credentials screen as SUPER_SHARK.N_RETRIES.
    				auth.retries++;
    			}
    		}
    	}

    	if ( connectIntent != null ) {
    		connect( connectIntent, true );
    	} else {
    		sendStateMessage( 1, "PROXY_CONTEXT_EXPIRED", null );
    	}
    }

	/**
	 * If a tunnel is running it is stopped and the new start is handed to a ServiceStartTask
	 * posted 2000 ms later on a Handler of the calling thread's looper, giving the old client
	 * thread time to end; otherwise startVpn runs at once. An IOException from startVpn is only
	 * printed.
	 */
	public final void connect( Intent intent, boolean fixResubmitProxyCreds ) {
		if ( vpnRunning ) {
			stopVpn();
			ServiceStartTask serviceStartTask = new ServiceStartTask( this, intent, fixResubmitProxyCreds );
			new Handler().postDelayed(serviceStartTask, 2000 );
		} else {
			try {
				startVpn( intent, fixResubmitProxyCreds );
			} catch ( IOException e ) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the started profile's name under "autostart_profile_name"; null removes that key
	 * through the underlying SharedPreferences editor.
	 */
	public final void setAutostartProfile( String profileName ) {
		if ( profileName != null ) {
			settings.putStringValue( "autostart_profile_name", profileName );
		} else {
			SharedPreferences.Editor editor = settings.prefs.edit();
			editor.remove("autostart_profile_name");
			editor.apply();
		}
	}

	/**
	 * Reads every connection option from the intent, resolves the profile, prepares its proxy
	 * state, composes and evaluates the config and supplies credentials; only when the core
	 * accepts them does it show the notification and start the client thread. Each failure sends
	 * one state message: PROFILE_NOT_FOUND, NEED_CREDS_ERROR, CONFIG_FILE_PARSE_ERROR or
	 * CREDS_ERROR with the core's text. The second argument is true when called from
	 * submitProxyCreds, and then the proxy state is left as that method set it.
	 */
	@SuppressLint({"WrongConstant", "NonConstantResourceId"})
	public final void startVpn( Intent intent, boolean fixResubmitProxyCreds ) throws IOException {

		String profileName = intent.getStringExtra( "SUPER_SHARK.PROFILE" );
		String guiVersion = intent.getStringExtra( "SUPER_SHARK.GUI_VERSION" );
		String proxyName = intent.getStringExtra( "SUPER_SHARK.PROXY_NAME" );
		String proxyUsername = intent.getStringExtra( "SUPER_SHARK.PROXY_USERNAME" );
		String proxyPassword = intent.getStringExtra( "SUPER_SHARK.PROXY_PASSWORD" );
		boolean proxyAllowCredsDialog = intent.getBooleanExtra( "SUPER_SHARK.PROXY_ALLOW_CREDS_DIALOG", false );
		String server = intent.getStringExtra( "SUPER_SHARK.SERVER" );
		String payload = intent.getStringExtra( "SUPER_SHARK.PAYLOAD" );
		String proto = intent.getStringExtra( "SUPER_SHARK.PROTO" );
		String ipv6 = intent.getStringExtra( "SUPER_SHARK.IPv6" );
		String connTimeoutText = intent.getStringExtra( "SUPER_SHARK.CONN_TIMEOUT" );
		String username = intent.getStringExtra( "SUPER_SHARK.USERNAME" );
		String password = intent.getStringExtra( "SUPER_SHARK.PASSWORD" );
		boolean cachePassword = intent.getBooleanExtra( "SUPER_SHARK.CACHE_PASSWORD", false );
		String pkPassword = intent.getStringExtra( "SUPER_SHARK.PK_PASSWORD" );
		String response = intent.getStringExtra( "SUPER_SHARK.RESPONSE" );
		String epkiAlias = intent.getStringExtra( "SUPER_SHARK.EPKI_ALIAS" );
		String compressionMode = intent.getStringExtra( "SUPER_SHARK.COMPRESSION_MODE" );

		Profile profile;
    	ProfileList profileList = getProfileList();
		profile = profileList.findByName( profileName );

		if ( profile == null ) {
			sendStateMessage( 1, "PROFILE_NOT_FOUND", profileName );
			profile = null;
		}

		if ( profile == null ) return;

		// Proxy state of this profile
		AuthState auth = null;
		if ( proxyName != null ) {
			// Unlike submitProxyCreds, this call creates the state when absent, so it is never
			// null here.
			auth = profile.obtainState( true );
			ProxyList proxyList = this.proxyList;
			Objects.requireNonNull( auth );

			if ( ! fixResubmitProxyCreds ) {
				ProxyList.ProxyEntry entry = proxyList.getEntry( proxyName );
				// A known proxy name records the entry, profile, intent and a two-minute expiry;
				// credentials come from the intent only when both username and password are given,
				// otherwise from the saved entry, and are left alone while locked.
				if ( entry != null ) {

					auth.proxy = entry;
					auth.profileName = profileName;
					auth.intent = intent;
					auth.allowCredsDialog = proxyAllowCredsDialog;
					auth.retries = 0;
					auth.expiresAt = SystemClock.elapsedRealtime() + 120000; // 2 minutes

					if ( ! auth.locked ) {
						if ( proxyUsername != null && proxyPassword != null ) {
							auth.username = proxyUsername;
							auth.password = proxyPassword;
						} else {
							auth.username = entry.username;
							auth.password = entry.password;
						}
					}
				} else {
					// An unknown proxy name wipes the whole state, lock included, so no proxy host
					// reaches the config below.
					auth.profileName = null;
					auth.proxy = null;
					auth.intent = null;
					auth.expiresAt = 0;
					auth.locked = false;
					auth.username = null;
					auth.password = null;
					auth.allowCredsDialog = false;
					auth.retries = 0;
				}
			}
		} else {
			// Without a proxy name the profile's cached state is cleared and auth stays null, so
			// no proxy settings reach the config.
			profile.cachedState = null;
		}

		String source = profile.source;
		String config = profile.getTitle();

		// Build the configuration from the profile's source and content
		String composed = configComposer.readConfig( source, config );

		// The tunnel can still be marked running after stopVpn, since vpnRunning clears only on
		// the inactive message; such a start is dropped without any message.
		if ( vpnRunning ) {
			return;
		} else {
			notificationsEnabled = settings.getFlag( "enable_notifications" );
			VpnClient client = new VpnClient();

			ClientAPI_Config cc = new ClientAPI_Config();
			cc.setContent( composed + payload );
			cc.setInfo( true );

			if ( server != null ) cc.setServerOverride( server );
			if ( proto != null ) cc.setProtoOverride( proto );
			if ( ipv6 != null ) cc.setIpv6( ipv6 );

			// A timeout that is not a number is printed and passed on as 0.
			if ( connTimeoutText != null ) {
				int connTimeout = 0;
				try {
					connTimeout = Integer.parseInt( connTimeoutText );
				} catch ( NumberFormatException e ) {
					e.printStackTrace();
				}
				cc.setConnTimeout( connTimeout );
			}

			if ( compressionMode != null) cc.setCompressionMode( compressionMode );
			if ( pkPassword != null) cc.setPrivateKeyPassword( pkPassword );

			cc.setTunPersist( settings.getFlag( "tun_persist" ) );
			cc.setGoogleDnsFallback( settings.getFlag( "google_dns_fallback" ) );
			cc.setForceAesCbcCiphersuites( settings.getFlag( "force_aes_cbc_ciphersuites_v2" ) );
			cc.setAltProxy( settings.getFlag( "alt_proxy" ) );

			String tlsVersionMinOverride = settings.getStringOrNull( "tls_version_min_override" );
			if ( tlsVersionMinOverride != null ) {
				cc.setTlsVersionMinOverride( tlsVersionMinOverride );
			}

			if ( guiVersion != null ) cc.setGuiVersion( guiVersion );

			// An alias in the intent replaces the profile's stored one for this and later starts;
			// the value "DISABLE_CLIENT_CERT" turns the client certificate off instead of naming a
			// key alias.
			if ( profile.externalPki ) {
				if ( epkiAlias != null ) {
					profile.epkiAlias = epkiAlias;
				}
				String epkiCert = profile.epkiAlias;
				if ( epkiCert != null ) {
					if ( epkiCert.equals( "DISABLE_CLIENT_CERT" ) ) {
						cc.setDisableClientCert( true );
					} else {
						cc.setExternalPkiAlias( epkiCert );
					}
				}
			}

			// Proxy host and port always come from the entry; username and password are set only
			// when both exist.
			if ( auth != null ) {
				if ( auth.proxy != null ) {
					cc.setProxyHost( auth.proxy.host );
					cc.setProxyPort( auth.proxy.port );

					if ( auth.username != null && auth.password != null ) {
						cc.setProxyUsername( auth.username );
						cc.setProxyPassword( auth.password );
					}

					cc.setProxyAllowCleartextAuth( auth.proxy.allowCleartextAuth );
				}
			}

			// Parses and checks the composed config; problems come back in the result's error flag
			// and message, not as exceptions.
			ClientAPI_EvalConfig eval = client.eval_config( cc );
			String error = null, err_msg = "";

			if ( ! eval.getError() ) {
				// Provide profile credentials
				ClientAPI_ProvideCreds creds = new ClientAPI_ProvideCreds();

				// A pending dynamic-challenge session is used once: its cookie and the user's
				// response are passed, and the session is cleared whether or not the start
				// succeeds.
				if ( profile.hasValidSession() ) {
					if ( response != null ) creds.setResponse( response );
					creds.setDynamicChallengeCookie( profile.session.cookie );
					profile.session = null;
				} else {
					// Example: autologin false with username "" gives NEED_CREDS_ERROR, while a
					// null username passes with no username set.
					if ( eval.getAutologin() || username == null || username.length() != 0 ) {
        						if ( username != null ) creds.setUsername( username );
        						if ( password != null ) creds.setPassword( password );
        						if ( response != null ) creds.setResponse( response );
					} else {
						sendStateMessage( 1, "NEED_CREDS_ERROR", null );
						return;
					}
				}

				creds.setCachePassword( cachePassword );
				creds.setReplacePasswordWithSessionID( true );
				ClientAPI_Status status = client.provide_creds( creds );

				// Only after the credentials are accepted does the service adopt the profile,
				// store it for autostart and load the bitmap used for the notification icon.
				if ( ! status.getError() ) {
					activeProfile = profile;
					setAutostartProfile( profile.name );
					loadProfileBitmap();

					// The notification is built only when none exists, so a restart while one is
					// shown keeps the original title.
					if ( foregroundNotification == null && activeProfile != null ) {
						String channel = "";

						// The NotificationChannel is only created on API 26+
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
							// Below API 26 the channel id stays the empty string.
							channel = "SUPER_SHARK.CHANNEL_ID";
							int importance = NotificationManager.IMPORTANCE_LOW;
							NotificationChannel mChannel = new NotificationChannel(channel, "SUPER_SHARK.NotificationCompat", importance);
							mChannel.setLightColor(Color.BLUE);
							mChannel.setVibrationPattern( new long[] { 0 } );
							mChannel.enableVibration( false );
							mChannel.setLockscreenVisibility( Notification.VISIBILITY_PUBLIC );
							NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
							notificationManager.createNotificationChannel(mChannel);
						}

						p_2 nc = new p_2( this, channel );
						nc.g = findPendingIntent( 1 );
						nc.v.icon = R.mipmap.ic_launcher_round;
						nc.e(activeProfile.name);
						nc.d(getString(R.string.notification_initial_content));
						nc.f( Notification.FLAG_ONLY_ALERT_ONCE, true );
						nc.f( Notification.FLAG_ONGOING_EVENT, true );

						q ls = new o_2();
						ls.b = p_2.b( getString(R.string.server_prompt)+":" + " " + activeProfile.name );
						nc.i( ls );

						// The icon starts as the profile bitmap loaded above and is replaced by a
						// flag picked from the "profile" setting by substring tests in this order,
						// so earlier tests win. Example: "us_thai" contains "th", which is tested
						// before "us", so it gets flag_th; "aa" and "bd" are tested before
						// everything else.
						Bitmap templateFlagIcon = profileBitmap;

						String file_name = settings.getStringOrDefault( "profile", "" );

						if (file_name.contains("aa") || file_name.contains("AA")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_ca);
						} else if (file_name.contains("bd") || file_name.contains("BD") || file_name.contains("buct") || file_name.contains("BUCT")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_bd);
						} else if (file_name.contains("cat") || file_name.contains("CAT") || file_name.contains("th_cat") || file_name.contains("TH_CAT")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_th);
						} else if (file_name.contains("au") || file_name.contains("AU")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_au);
						} else if (file_name.contains("th_bangmod") || file_name.contains("TH_BANGMOD")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_th);
						} else if (file_name.contains("my") || file_name.contains("MY")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_my);
						} else if (file_name.contains("th_inet") || file_name.contains("TH_INET") || file_name.contains("th_metra") || file_name.contains("TH_METRA") || file_name.contains("th_ready") || file_name.contains("TH_READY") || file_name.contains("th_sheeplink") || file_name.contains("TH_SHEEPLINK")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_th);
						} else if (file_name.contains("ca") || file_name.contains("CA")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_ca);
						} else if (file_name.contains("th") || file_name.contains("TH")) {
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_th);
						} else if (file_name.contains("ge") || file_name.contains("GE")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_de);
						} else if (file_name.contains("hk") || file_name.contains("HK")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_hk);
						} else if (file_name.contains("jp") || file_name.contains("JP")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_jp);
						} else if (file_name.contains("kr") || file_name.contains("KR")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_kr);
						} else if (file_name.contains("sg") || file_name.contains("SG")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_sg);
						} else if (file_name.contains("us") || file_name.contains("US")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_us);
						} else if (file_name.contains("uk") || file_name.contains("UK")){
							templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_uk);
						} else if (file_name.contains("zcom") || file_name.contains("ZCOM")) {
						templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_th);
						} else if (file_name.contains("in") || file_name.contains("IN")) {
						templateFlagIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flag_in);
						} else {
							loadProfileBitmap();
						}

						nc.g(templateFlagIcon);

						// The disconnect action opens OpenVPNDisconnect with EXTRA_STOP false, so
						// that path stops the tunnel but not the service.
						String stop = getString( R.string.disconnect );
						Intent disconnectVPN = new Intent( this, OpenVPNDisconnect.class );
						disconnectVPN.setAction( "SUPER_SHARK.DISCONNECT" );
						disconnectVPN.putExtra( EXTRA_STOP, false );

						PendingIntent disconnectPendingIntent = null;

						// FLAG_IMMUTABLE exists from API 23 and is added only there;
						// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
						// PendingIntent.
						int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
						if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ) {
							flags |= PendingIntent.FLAG_IMMUTABLE;
						}
						disconnectPendingIntent = PendingIntent.getActivity( this, 0, disconnectVPN, flags );

						nc.b.add( new m_2( R.drawable.button_cancel, stop, disconnectPendingIntent ) );

						nc.o = true;
						nc.p = true;
						nc.l = true;

						foregroundNotification = nc;
						// Posted under id 1642; handleMessage reposts under the same id, which
						// replaces the shown notification in place.
						startForeground( 1642, nc.a() );
					}

					// Queued before the thread starts, so it reaches the handler ahead of anything
					// the thread posts through it, and the start marker is logged first.
					sendStateMessage( 0, "CORE_THREAD_ACTIVE", null );

					if ( client.running ) throw new VpnClient.ClientException();
					client.running = true;

					client.listener = this;
					client.pendingStatus = null;
					// The client runs on its own named thread; listener and pendingStatus are set
					// before start so the thread sees them from its first step.
					client.thread = new Thread( client, "OpenVPNClientThread" );
					client.thread.start();
					vpnClient = client;
					connectStartMillis = SystemClock.elapsedRealtime();
					cpuUsage = new CPUUsage();

					// Set last, so an exception anywhere above leaves the service treated as
					// stopped.
					vpnRunning = true;

					return;
				} else {
					error = "CREDS_ERROR";
					err_msg = status.getMessage();
				}
			} else {
				error = "CONFIG_FILE_PARSE_ERROR";
				err_msg = eval.getMessage();
			}

			// Both failure branches end here and report the error key with the core's message
			// text.
			sendStateMessage( 1, error, err_msg );
		}
	}

	/**
	 * Asks the client to stop and waits up to 5 seconds for its thread; an interrupt is swallowed
	 * so the alive check still runs. A thread still alive after that gets an error status
	 * CORE_THREAD_ABANDONED fed through the client's own handleStatus. vpnRunning is not cleared
	 * here, and nothing happens when no tunnel runs.
	 */
	public final void stopVpn() {
		if ( vpnRunning ) {
			vpnClient.stop();
			VpnClient thisVpnClient = vpnClient;
			if ( thisVpnClient.thread != null ) {
				try {
					thisVpnClient.thread.join( 5000 );
				} catch ( InterruptedException e ) {
				}

				if ( thisVpnClient.thread.isAlive() ) {
					ClientAPI_Status status = new ClientAPI_Status();
					status.setError( true );
					status.setMessage( "CORE_THREAD_ABANDONED" );
					thisVpnClient.handleStatus( status );
				}
			}
		}
	}

	/**
	 * Appends a newline and goes straight to appendLog rather than through the handler; here it is
	 * only called from handleMessage.
	 */
	public final void logLine( String message ) {
		LogLine lm = new LogLine();
		lm.value = StringUtils.concat( message, "\n" );
		appendLog( lm );
	}

  	/**
  	 * Decodes the Base64 "image_profile" setting into a bitmap; when the bytes do not form an
  	 * image, decodeByteArray returns null and the R.drawable.icon resource is used instead.
  	 */
  	public final void loadProfileBitmap() {
		byte[] decodedString = Base64.decode(String.valueOf(settings.getString("image_profile", null)), Base64.DEFAULT);
		Bitmap myBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

		if (myBitmap == null) {
			profileBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		} else {
			profileBitmap = myBitmap;
		}
	}

	/**
	 * Shorthand for a state message with no profile override and no originating handler.
	 */
	public final void sendStateMessage( int flag, String key, String message ) {
		postStateMessage( flag, key, message, null, null );
	}

	/**
	 * Builds a ServiceMessage for a state key and queues it as message 1 on the handler. The
	 * caller's flag is always ORed with 2, then with the state's own flags; the originating
	 * handler is kept only for keys in the table. Example: sendStateMessage(1, an unlisted key,
	 * null) gives flags 3, R.string.unknown and message "".
	 */
	public final void postStateMessage( int flag, String key, String message, String extra, ActionHandler handler) {
		StateInfo stateInfo = stateInfos.get( key );
		ServiceMessage m = new ServiceMessage();
		m.flags = flag | 2;

		if ( stateInfo != null ) {
			m.progress = stateInfo.progress;
			m.level = stateInfo.level;
			m.stringRes = stateInfo.stringRes;
			m.handler = handler;
			m.flags |= stateInfo.flags;
		} else {
			m.stringRes = R.string.unknown;
		}

		m.state = key;
		if ( message != null ) {
			m.message = message;
		} else {
			m.message = "";
		}

		// Messages with flag 4 expire after a minute
		if ( ( m.flags & 4 ) != 0 ) {
			m.expiresAt = SystemClock.elapsedRealtime() + 60000;
		}

		// extra becomes the profile override that listeners receive with the message.
		m.profileOverride = extra;

		Handler uiHandler = this.handler;
		uiHandler.sendMessage( uiHandler.obtainMessage( 1, m ) );
	}

	/**
	 * Asks listeners in order and returns the first non-null PendingIntent; with no listeners or
	 * no answer it returns null and the notification has no tap action.
	 */
	public final PendingIntent findPendingIntent( int requestCode ) {
		for ( ActionHandler handler : listeners ) {
			PendingIntent r = handler.getPendingIntent( requestCode );
			if ( r != null ) return r;
		}
		return null;
	}

	/**
	 * Applies queued messages on the handler's thread: message 1 carries a ServiceMessage, message
	 * 2 a LogLine. For a state message it adjusts profile, proxy and run state by string resource,
	 * then shows toasts, sets the transition, records it as pinned or last, logs it, updates the
	 * notification and dispatches it to listeners, in that order. Always returns true, marking
	 * every message as handled.
	 */
	@Override
	@SuppressLint("NonConstantResourceId")
	public final boolean handleMessage( Message msg ) {
		ServiceMessage last = lastMessage;
		// An expired last message counts as no previous message in every comparison below.
		ServiceMessage previousMessage = last != null && !last.isExpired() ? last : null;

		switch ( msg.what ) {
			case 1:
				ServiceMessage m = (ServiceMessage)msg.obj;

				switch ( m.stringRes ) {
					// The message text is cleared for a key password failure before it is logged
					// or dispatched.
					case R.string.pem_password_fail:
						m.message = "";
						if ( activeProfile != null ) {
							Objects.requireNonNull( activeProfile );
						}
						break;
					case R.string.connected: {
						Profile currentActiveProfile = activeProfile;
						if (currentActiveProfile != null) {
							currentActiveProfile.cachedState = null;
						}
						break;
					}
					// End of a run: CPU sampling stops, the foreground notification is removed,
					// autostart is cleared unless onDestroy is under way, and vpnRunning turns
					// false, which it does nowhere else.
					case R.string.core_thread_inactive: {
						CPUUsage usage = cpuUsage;
						if ( usage != null ) {
							usage.stop();
						}
						if ( foregroundNotification != null ) {
							foregroundNotification = null;
							stopForeground( true );
						}
						if ( ! shuttingDown ) {
							setAutostartProfile( null );
						}
						vpnRunning = false;
						break;
					}
					case R.string.disconnected:
						if ( previousMessage != null ) {
							// If the previous message carried bit 1, as the failure messages sent
							// here do, the disconnect gets level 0: no toast and no notification
							// update, so the earlier error stays what the user sees.
							if ( ( previousMessage.flags & 1 ) != 0 ) {
								m.level = 0;
							}
							Profile currentActiveProfile = activeProfile;
							if (currentActiveProfile != null) {
								// The profile's cached state is kept when the disconnect follows a
								// request for proxy credentials or a dynamic challenge, and
								// cleared otherwise.
								switch (previousMessage.stringRes) {
									case R.string.proxy_need_creds:
									case R.string.dynamic_challenge:
										break;
									default:
										currentActiveProfile.cachedState = null;
										break;
								}
							}
						}
						break;
					case R.string.auth_failed: {
						Profile currentActiveProfile = activeProfile;
						if (currentActiveProfile != null) {
							Objects.requireNonNull( activeProfile );
						}
						break;
					}
					case R.string.dynamic_challenge: {
						Profile currentActiveProfile = activeProfile;
						if (currentActiveProfile != null) {
							ClientAPI_DynamicChallenge dc = new ClientAPI_DynamicChallenge();
							// When the text parses as a challenge, a session valid for 60 seconds
							// is stored on the profile, which startVpn's hasValidSession uses
							// next; the text is cleared so the raw cookie does not travel on in
							// the message.
							if (ClientAPI_OpenVPNClient.parse_dynamic_challenge(m.message, dc)) {
								Session session = new Session();
								session.expiresAt = SystemClock.elapsedRealtime() + 60000; // 1 minute
								session.cookie = m.message;
								session.challenge.text = dc.getChallenge();
								session.challenge.echo = dc.getEcho();
								session.challenge.responseRequired = dc.getResponseRequired();

								activeProfile.session = session;
								m.message = "";
							}
						}
						break;
					}

					case R.string.proxy_need_creds: {
						Profile currentActiveProfile = activeProfile;

						if ( currentActiveProfile != null ) {
							AuthState auth = currentActiveProfile.obtainState( false );

							// The credentials screen opens only when the connect intent allowed it
							// and the state still names a proxy.
							if ( auth != null && auth.proxy != null && auth.allowCredsDialog ) {

								// Forget saved credentials of this proxy
								ProxyList proxyList = this.proxyList;

								if ( auth.proxy != null ) {
									boolean modified = false;
									ProxyList.ProxyEntry entry = auth.proxy;
									// Remembered credentials of this proxy are wiped and the list
									// saved, because the proxy has just asked for credentials
									// again.
									if ( entry.remember ) {
										entry.username = "";
										entry.password = "";
										entry.remember = false;
										modified = true;
									}
									if ( modified ) {
										proxyList.save( entry );
										proxyList.save();
									}
								}

								auth.username = null;
								auth.password = null;

								// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the
								// application context.
								Intent intent = new Intent( getBaseContext(), OpenVPNProxyCreds.class )
				                            .addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

				                // Profile and proxy names match the extras submitProxyCreds reads;
				                // retries and expiry come from the same state.
				                if ( auth.proxy != null ) {
				                	final String profileName = auth.profileName;
				                	if ( profileName != null ) {
				                		intent.putExtra( "SUPER_SHARK.PROFILE", profileName );
				                 		intent.putExtra( "SUPER_SHARK.PROXY_NAME", auth.proxy.getName() );
				                 		intent.putExtra( "SUPER_SHARK.N_RETRIES", auth.retries );
				                 		intent.putExtra( "SUPER_SHARK.EXPIRES", auth.expiresAt );
				                	}
				                }

				                getApplication().startActivity( intent );
					        }
				        }
			        	break;
			        }
				}

				// Every profile holding the rejected alias loses it, so the next start does not
				// send it again.
				if (m.stringRes == R.string.epki_invalid_alias) {
					ProfileList profileList = this.profileList;
					if ( profileList != null ) {
						String invalidAlias = m.message;
						for ( Profile thisProfile : profileList ) {
							String epkiCert = thisProfile.epkiAlias;
							if ( epkiCert != null && epkiCert.equals( invalidAlias ) ) {
								thisProfile.epkiAlias = null;
							}
						}
					}
				}

				// Level 2 shows a short toast and level 3 a long one; other levels show none.
				if ( notificationsEnabled ) {
					switch ( m.level ) {
						case 2:
							Toast.makeText( this, m.stringRes, Toast.LENGTH_SHORT ).show();
							break;
						case 3:
							Toast.makeText( this, m.stringRes, Toast.LENGTH_LONG ).show();
							break;
					}
				}

				// Example: CONNECTED after RESOLVE is marked TO_CONNECTED, a second CONNECTED is
				// not, and any other state right after CONNECTED is marked TO_DISCONNECTED.
				if ( m.stringRes == R.string.connected ) {
					if ( previousMessage == null || previousMessage.stringRes != R.string.connected ) {
						m.transition = ServiceMessage.Transition.TO_CONNECTED;
					}
				} else if ( previousMessage != null && previousMessage.stringRes == R.string.connected ) {
					m.transition = ServiceMessage.Transition.TO_DISCONNECTED;
				}

				// Messages with bit 4 go to pinnedMessage; otherwise only level 2 and above
				// replace lastMessage, so lower-level states never become the previous state.
				if (( m.flags & 4 ) != 0) {
					pinnedMessage = m;
				} else if (m.level >= 2) {
					this.lastMessage = m;
				}

				String messageString = m.stringRes != R.string.ui_reset ? m.toString() : null;

				if ( m.stringRes == R.string.core_thread_active ) {
					logLine( "----- SUPER_SHARK START -----");
				}

				if ( messageString != null ) {
					logLine( messageString );
				}

				if ( m.stringRes == R.string.core_thread_inactive ) {
					// Example: 3,000,000 tunnel bytes over 1.5 CPU seconds logs 2000000; with no
					// CPU sample or zero CPU time it logs 0.
					double sampleTime = cpuUsage != null ? cpuUsage.getUsageSinceStart() : 0;
					long io = 0;
					if ( sampleTime > 0 ) {
						ClientAPI_InterfaceStats stats = vpnClient.tun_stats();
						double bytes = stats.getBytesIn() + stats.getBytesOut();
						io = (long)( bytes / sampleTime );
					}

					logLine( String.format( "Tunnel bytes per CPU second: %d", io ) );
					logLine( "----- SUPER_SHARK STOP -----");
				}

				p_2 nc = foregroundNotification;

				// Only messages of level 1 or more update the notification; the icon is always
				// R.drawable.icon, and the color changes only for connected, connecting, auth
				// failure and disconnected.
				if ( nc != null && m.level >= 1 ) {

					switch ( m.stringRes ) {
						case R.string.connected:
							nc.v.icon = R.drawable.icon;
							nc.r = e0.a_2.b( this, R.color.colorPrimary );
							break;

						case R.string.connecting:
							nc.v.icon = R.drawable.icon;
							nc.r = e0.a_2.b( this, R.color.material_orange );
							break;

						case R.string.auth_failed:
						case R.string.disconnected:
							nc.v.icon = R.drawable.icon;
							nc.r = e0.a_2.b( this, R.color.material_red );
							break;

						default:
							nc.v.icon = R.drawable.icon;
							break;
					}

					foregroundNotification.d( getString( m.stringRes ) );
					// Reposting under the same id replaces the shown notification instead of
					// adding another.
					startForeground( 1642, foregroundNotification.a() );
				}

				for ( ActionHandler listener : listeners ) {
					// With bit 16 the handler that caused the message is skipped; with no
					// originating handler every listener still receives it.
					if ((( m.flags & 16 ) == 0 ) || ( listener != m.handler )) {
						listener.dispatch( m );
					}
				}
				break;

			// Log lines posted as message 2 go through the same append and dispatch as the
			// service's own log lines.
			case 2:
				LogLine lm = (LogLine)msg.obj;
				appendLog( lm );
				break;
		}
		return true;
	}

	/**
	 * Rewrites the line's value with a timestamp prefix, so the LogLine passed in is changed.
	 * Example: when the 251st line is added, the oldest is dropped and 250 remain. Listeners get
	 * each line once, after it is stored.
	 */
	public final void appendLog( LogLine lm ) {
		lm.value = String.format( "%s -- %s", timestampFormat.format( new Date() ), lm.value );
		logQueue.addLast( lm );

		while ( logQueue.size() > MAX_LOG_ITEMS ) logQueue.removeFirst();

		for ( ActionHandler listener : listeners ) listener.apply( lm );
	}

	public final String certificateToPem( X509Certificate cert ) throws CertificateEncodingException {
		byte[] certBytes = cert.getEncoded();
		String entryBase64 = Base64.encodeToString( certBytes, Base64.DEFAULT );

		// Base64.DEFAULT wraps output at 76 characters and ends with a newline, so the end marker
		// starts on its own line; a 1,000-byte certificate gives 1,336 characters on 18 lines.
		return String.format("-----BEGIN CERTIFICATE-----%n%s-----END CERTIFICATE-----%n", entryBase64 );
	}

	/**
	 * Keeps screen and connectivity state across broadcasts and pauses, resumes or reconnects the
	 * running client from it.
	 */
	public final class NetworkReceiver extends BroadcastReceiver {

		public boolean screenChanged = false;
		public boolean screenOn = false;
		public boolean connectivityChanged = false;
		public boolean hasConnectivity = false;
		/**
		 * Starts true, treating a running tunnel as not paused until the receiver itself pauses
		 * it.
		 */
		public boolean vpnActive = true;
		/**
		 * Set by the first connectivity broadcast and kept true after it; lastReconnectMillis
		 * holds the time of the latest connectivity broadcast.
		 */
		public boolean reconnectPending = false;
		public long lastReconnectMillis;

		@Override
		public final void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// Read on every broadcast, so changing the setting takes effect at the next screen or
			// network event.
			boolean pauseOnBlankedScreen = settings.getFlag( "pause_vpn_on_blanked_screen" );
			boolean screenEvent = false;
			boolean connectivityEvent = false;
			boolean failover = false;

			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				screenOn = true;
				screenChanged = true;
				screenEvent = true;
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				screenOn = false;
				screenChanged = true;
				screenEvent = true;
			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// When the no-connectivity extra is absent, the network counts as available.
				hasConnectivity = ! intent.getBooleanExtra( ConnectivityManager.EXTRA_NO_CONNECTIVITY, false );
				failover =  intent.getBooleanExtra( ConnectivityManager.EXTRA_IS_FAILOVER, false );
				connectivityChanged = true;
				connectivityEvent = true;
			} else {
				intent.toString();
			}

			if ( screenEvent || connectivityEvent ) {
				// Screen state counts only after a screen event and network state only after a
				// connectivity event. Example: pausing on blank screen enabled, screen off,
				// network up gives false; with vpnActive true that flips and the client is paused.
				final boolean shouldBeActive = (! pauseOnBlankedScreen || ! screenChanged || screenOn) && (! connectivityChanged || hasConnectivity);
				final OpenVPNService owner = OpenVPNService.this;
				final boolean vpnRunning = owner.vpnRunning;

				if (vpnRunning) {
					if (shouldBeActive != vpnActive) { // flip
						if (shouldBeActive) {
							if ( vpnRunning ) {
								owner.vpnClient.resume();
							}
						} else {
							if ( vpnRunning ) {
								owner.vpnClient.pause("");
							}
						}

						vpnActive = shouldBeActive;
					} else {
						// state not flipped
						if ( screenEvent && screenOn && shouldBeActive ) {
							// With no flip, turning the screen on resumes the client again when
							// pausing on blank screen is disabled.
							if ( !pauseOnBlankedScreen ) {
								if ( vpnRunning ) {
									owner.vpnClient.resume();
								}
							}
						} else if (connectivityEvent && failover && shouldBeActive) {
							// A failover broadcast more than 10 seconds after the previous
							// connectivity broadcast reconnects the client; example: broadcasts at
							// 0 s and 12 s reconnect, at 0 s and 5 s do not.
							if (reconnectPending && SystemClock.elapsedRealtime() - lastReconnectMillis > 10000) {
								if (owner.vpnRunning) {
									owner.vpnClient.reconnect(2);
								}
							}
						}
					}
				}

				// Recorded after the checks, so the next broadcast compares against this one, and
				// recorded even while no tunnel runs.
				if (connectivityEvent) {
					reconnectPending = true;
					lastReconnectMillis = SystemClock.elapsedRealtime();
				}
			}
		}
	}
}
