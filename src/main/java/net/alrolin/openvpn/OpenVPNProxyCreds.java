/*
 * Activity that asks for a proxy username and password and passes them to OpenVPNService. onCreate
 * builds the views and binds the service. onConnectionRefresh then reads the profile, proxy name,
 * retry count and expiry from the launching intent, fills in the title and schedules
 * expiryRunnable on handler for the deadline. Tapping OK, or pressing enter in the password field,
 * starts the service with a submit action that carries the entered values. OK and Cancel both
 * finish the activity, and onDestroy cancels any pending expiry and unbinds.
 */
package net.alrolin.openvpn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.j_2;

import com.supershark.appvpn.R;

public class OpenVPNProxyCreds extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public final Handler handler = new Handler();
    /**
     * Posted on handler for the expiry deadline; it is removed before each repost and again on
     * destroy, so at most one copy is queued.
     */
    public final j_2 expiryRunnable = new j_2(this, 2);
    public String profileName;
    public String proxyName;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public TextView titleView;
    public TextView prevCredsNotAcceptedView;
    public Button okButton;
    public Button cancelButton;
    public CheckBox rememberCheck;

    /**
     * Writes to titleView and prevCredsNotAcceptedView, so onCreate must have bound them first; an
     * intent with no proxy name just finishes the activity.
     */
    @Override
    public final void onConnectionRefresh() {
        Intent intent = getIntent();
        if (intent != null) {
            profileName = intent.getStringExtra("SUPER_SHARK.PROFILE");
            proxyName = intent.getStringExtra("SUPER_SHARK.PROXY_NAME");
            if (proxyName == null) {
                finish();
                return;
            }
            // proxyName fills the format placeholder in the title string resource.
            titleView.setText(String.format(resString(R.string.proxy_creds_title), proxyName));
            final int nRetries = intent.getIntExtra("SUPER_SHARK.N_RETRIES", 0);
            if (nRetries > 0)
                prevCredsNotAcceptedView.setVisibility(View.VISIBLE);
            // EXPIRES is compared with SystemClock.elapsedRealtime, so it must be on that clock,
            // not wall time. For example, an expiry of 50000 at elapsed 20000 posts expiryRunnable
            // 30000 ms later. A value of 0 or a missing extra means there is no deadline.
            final long expiresAt = intent.getLongExtra("SUPER_SHARK.EXPIRES", 0);
            if (expiresAt > 0) {
                final long timeLeft = expiresAt - SystemClock.elapsedRealtime();
                if (timeLeft > 0) {
                    // Removing first means a second refresh replaces the earlier deadline instead
                    // of leaving two expiry callbacks queued.
                    handler.removeCallbacks(expiryRunnable);
                    handler.postDelayed(expiryRunnable, timeLeft);
                } else
                    finish(); // too late
            }
        }
    }

    @Override
    public final void onDestroy() {
        Log.d("OpenVPNProxyCreds", "onDestroy");
        // Cancels a pending expiry so it cannot fire after the activity is gone.
        handler.removeCallbacks(expiryRunnable);
        doUnbindService();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // called by "OK" and "Cancel" buttons
        Log.d("OpenVPNProxyCreds", "onClick");
        final int id = v.getId();
        if (id == R.id.proxy_ok_button) {
            // If either name is missing, nothing is sent, but the activity still finishes below.
            if (proxyName != null && profileName != null) {
                startService(new Intent(OpenVPNProxyCreds.this, OpenVPNService.class)
                        .setAction("SUPER_SHARK.ACTION_SUBMIT_PROXY_CREDS")
                        .putExtra("SUPER_SHARK.PROFILE", profileName)
                        .putExtra("SUPER_SHARK.PROXY_NAME", proxyName)
                        .putExtra("SUPER_SHARK.PROXY_USERNAME", usernameEdit.getText().toString())
                        .putExtra("SUPER_SHARK.PROXY_PASSWORD", passwordEdit.getText().toString())
                        .putExtra("SUPER_SHARK.PROXY_REMEMBER_CREDS", rememberCheck.isChecked()));
            }
            finish();
        } else if (id == R.id.proxy_cancel_button)
            finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proxy_creds);
        prevCredsNotAcceptedView = findViewById(R.id.prev_creds_not_accepted);
        titleView = findViewById(R.id.proxy_creds_title);
        usernameEdit = findViewById(R.id.proxy_username);
        passwordEdit = findViewById(R.id.proxy_password);
        rememberCheck = findViewById(R.id.proxy_remember_creds);
        okButton = findViewById(R.id.proxy_ok_button);
        cancelButton = findViewById(R.id.proxy_cancel_button);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        passwordEdit.setOnEditorActionListener(this);
        doBindService();
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // password edit action listener
        if (isEnterAction(actionId, event)) {
            // Only the password field submits on enter; every other case returns false and is not
            // consumed.
            if (v == passwordEdit) {
                onClick(okButton);
                return true;
            }
        }
        return false;
    }

}
