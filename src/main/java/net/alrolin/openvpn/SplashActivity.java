/*
 * Shows a splash screen: it requests consent configuration, then fills an image and title from
 * prefs and starts a SplashTimer. The image is decoded from a Base64 string stored under
 * "image_profile", falling back to the round launcher icon. The title falls back to the app name
 * when "name_title" is empty.
 */
package net.alrolin.openvpn;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.supershark.appvpn.R;

import de.hdodenhof.circleimageview.CircleImageView;

import g.h_2;

import app.consent.ConsentConfigLoader;

import secure.SecurePrefs;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends h_2 {

    public TextView timer, splashTitle;
    public CircleImageView splashImage;
    public long startTime;
    public SecurePrefs prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shark_splash);

        new ConsentConfigLoader(this).requestConfig(this);

        prefs = new SecurePrefs(this);

        splashImage = findViewById(R.id.splash_activity_image);
        splashTitle = findViewById(R.id.splash_activity_title);

        // A missing entry reaches Base64.decode as the text "null".
        byte[] decodedBytes = Base64.decode(String.valueOf(prefs.getString("image_profile", null)), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes do not form an image, which selects the
        // launcher-icon fallback below.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        if (bitmap != null) {
            splashImage.setImageBitmap(bitmap);
        } else {
            // Fallback to default image if decoding fails
            splashImage.setImageResource(R.mipmap.ic_launcher_round);
        }

        // Set dynamic title if available, fallback to default
        String customTitle = prefs.getString("name_title", "");
        if (!customTitle.equals("")) {
            splashTitle.setText(customTitle);
        } else {
            splashTitle.setText(getString(R.string.app_name));
        }

        timer = findViewById(R.id.timer);

        // The timer view is bound just before this, and SplashTimer is started last, after the
        // image and title are set.
        new SplashTimer(this, 5000L).start();
    }
}
