/*
 * Gives each screen a binding to OpenVPNService. On connect, the screen adds itself to the
 * service's listeners so the service can call back through ActionHandler. dispatch, apply and
 * getPendingIntent forward to hooks that subclasses override. Queries such as getProfileList and
 * isConnected read the bound service directly and give null or false while unbound. The shown
 * subclasses bind in onCreate and unbind in onDestroy, which unregisters the screen and drops the
 * service reference.
 */
package net.alrolin.openvpn;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import app.vpn.ui.RunnableDialogClickListener;

import compat.CompatActivity;

import profile.ActionHandler;
import profile.Profile;
import profile.ProfileList;
import profile.LogLine;
import profile.ProxyList;
import profile.ServiceMessage;

/**
 * Base of the screens that talk to OpenVPNService. Commands go to the service as intents; the
 * binding only delivers the service's messages and its lists.
 */
public class BaseActivity extends CompatActivity implements ActionHandler {
    public OpenVPNService service;
    public boolean bound = false;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast to OpenVPNService.LocalBinder, so only a binding to the service
            // in this same process works here.
            service = ((OpenVPNService.LocalBinder) binder).getService();
            // The contains check keeps a rebind from adding the same screen twice, which would
            // deliver each message to it twice.
            if (!service.listeners.contains(BaseActivity.this)) {
                service.listeners.add(BaseActivity.this);
            }
            onConnectionRefresh();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public void doBindService() {
        if (!bound) {
            // bound records whether bindService accepted the request, so a failed bind leaves it
            // false and doUnbindService then skips unbinding.
            bound = bindService(new Intent(this, OpenVPNService.class).setAction("SUPER_SHARK.BIND"), connection, BIND_AUTO_CREATE);
        }
    }

    public void doUnbindService() {
        if (bound) {
            if (service != null) {
                // Removed before unbinding so the service stops calling back into a screen that is
                // going away; service can still be null if the connection never arrived.
                service.listeners.remove(this);
            }
            unbindService(connection);
            bound = false;
            service = null;
        }
    }

    /**
     * Called once the service is bound; the service does not replay earlier messages.
     */
    public void onConnectionRefresh() {
    }

    public void onServiceMessage(ServiceMessage message) {
    }

    public PendingIntent createPendingIntent(int requestCode) {
        return null;
    }

    @Override
    public void apply(LogLine logLine) {
    }

    @Override
    public void dispatch(ServiceMessage message) {
        onServiceMessage(message);
    }

    @Override
    public PendingIntent getPendingIntent(int requestCode) {
        return createPendingIntent(requestCode);
    }

    public boolean isConnected() {
        // False while unbound, even if the VPN itself is running.
        return service != null && service.vpnRunning;
    }

    public void disconnect() {
        startService(new Intent(this, OpenVPNService.class).setAction("SUPER_SHARK.DISCONNECT"));
    }

    public ProfileList getProfileList() {
        return service != null ? service.getProfileList() : null;
    }

    public ProxyList getProxyList() {
        return service != null ? service.proxyList : null;
    }

    public Profile getCurrentProfile() {
        // Null unless bound and the VPN is running; otherwise service.activeProfile is not read.
        return isConnected() ? service.activeProfile : null;
    }

    /**
     * Tells every bound screen to redraw; excludeSelf leaves this one out.
     */
    public void notifyUiReset(boolean excludeSelf) {
        if (service != null) {
            // Flag 16 keeps the message from coming back to this sender; 0 sends it to every
            // listener, this screen included.
            service.postStateMessage(excludeSelf ? 16 : 0, "UI_RESET", null, null, this);
        }
    }

    /**
     * The dialog cannot be cancelled, so onDismiss always runs through OK.
     */
    public void showErrorDialog(String title, String message, Runnable onDismiss) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new RunnableDialogClickListener(onDismiss)).show();
    }

    public String resString(int resId) {
        return getString(resId);
    }

    /**
     * Enter counts on its down event only, so one key press submits once.
     */
    public boolean isEnterAction(int actionId, KeyEvent event) {
        // A null event still matches when actionId is Done, Go or Send.
        return actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
    }
}
