/*
 * Shows an about screen that combines fixed build information with cached, per-language
 * announcement text, then asks a server for fresh data. onCreate binds every view, fills the
 * version and build-date lines, attaches listeners to the refresh button and the three bordered
 * panels, and calls loadProsim. loadProsim redraws the last-update line, the marquee and three
 * message panels from the JSON string stored under the pref key "prosim". It then submits a
 * ProsimRequest whose success goes to ProsimResponseHandler and whose failure may show an ad.
 * Every show method needs prefs and its views set first, and onCreate does this before it calls
 * loadProsim.
 */
package net.alrolin.openvpn;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import ads.AdController;

import com.supershark.appvpn.R;

import e6.ug0;

import g.h_2;

import handlers.IndexedClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lang.LanguageHelper;

import app.vpn.ui.ActionClickListener;
import app.vpn.ui.ClickDispatcher;
import app.vpn.ui.MainMenuClickHandler;
import app.vpn.ui.ProsimResponseHandler;

import config.AppConfig;

import o2.p_2;
import o2.t_2;

import org.json.JSONException;
import org.json.JSONObject;

import p2.k_2;

import secure.SecurePrefs;

public class SharkVpnAbout extends h_2 {

    /**
     * Filled by the show methods. When the cached JSON cannot be parsed or lacks a key, each view
     * keeps the text it already had.
     */
    public TextView lastUpdateText, marqueeText, dtacMessage, trueMessage, aisMessage;
    public View dtacView, trueView, aisView;
    public LinearLayout dtacBorder, trueBorder, aisBorder;
    public LinearLayout dtacMessageLayout, trueMessageLayout, aisMessageLayout;
    public ImageView dtacSwipeUp, dtacSwipeDown, trueSwipeUp, trueSwipeDown, aisSwipeUp, aisSwipeDown;
    public AppCompatButton refreshButton;
    public ug0 adHelper;
    public SecurePrefs prefs;
    /**
     * Read only by the request error listener, which checks it for null and readiness before
     * showing it.
     */
    public AdController adController;

    @SuppressLint("SetTextI18n")
    public final void showLastUpdate() {

        String noData = getString(R.string.no_data);
        boolean lang_en = LanguageHelper.isLanguage("en");
        boolean lang_my = LanguageHelper.isLanguage("my");
        boolean lang_th = LanguageHelper.isLanguage("th");
        // With no cached entry, both views show only the no-data text, without the last-update
        // label.
        String prosim = prefs.getString("prosim", null);

        if (prosim != null) {

            try {
                String lastUpdatePro, marqueeEn, marqueeMy, marqueeTh;
                // All four keys are read before any text is set. A malformed string or any missing
                // key throws JSONException, which is only printed, so both views stay unchanged.
                JSONObject objectPro = new JSONObject(prosim);
                lastUpdatePro = objectPro.getString("LastUpdatePro");
                marqueeEn = objectPro.getString("TvMarqueeEn");
                marqueeMy = objectPro.getString("TvMarqueeMy");
                marqueeTh = objectPro.getString("TvMarqueeTh");

                // An empty LastUpdatePro still shows the label, followed by the no-data text in
                // parentheses instead of a decrypted date.
                if (!lastUpdatePro.equals("")) {
                    lastUpdateText.setText(getString(R.string.last_update_pro) + " (" + prefs.decryptString(lastUpdatePro) + ")");
                } else {
                    lastUpdateText.setText(getString(R.string.last_update_pro) + " (" + noData + ")");
                }

                // The first of en, my or th that LanguageHelper reports is used. Any other
                // language falls through to the last branch.
                if (lang_en) {
                    if (!marqueeEn.equals("")) {
                        marqueeText.setText(prefs.decryptString(marqueeEn));
                        // A TextView marquee scrolls only when it scrolls horizontally, is
                        // ellipsized with MARQUEE and is selected. All three calls are needed, and
                        // without setSelected the text stays still.
                        marqueeText.setHorizontallyScrolling(true);
                        marqueeText.setSelected(true);
                        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    } else {
                        marqueeText.setText(noData);
                    }

                } else if (lang_my) {
                    if (!marqueeMy.equals("")) {
                        marqueeText.setText(prefs.decryptString(marqueeMy));
                        marqueeText.setHorizontallyScrolling(true);
                        marqueeText.setSelected(true);
                        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    } else {
                        marqueeText.setText(noData);
                    }

                } else if (lang_th) {
                    if (!marqueeTh.equals("")) {
                        marqueeText.setText(prefs.decryptString(marqueeTh));
                        marqueeText.setHorizontallyScrolling(true);
                        marqueeText.setSelected(true);
                        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    } else {
                        marqueeText.setText(noData);
                    }

                } else {
                    // Other languages show the decrypted English marquee, with no empty-value
                    // check.
                    marqueeText.setText(prefs.decryptString(marqueeEn));
                    marqueeText.setHorizontallyScrolling(true);
                    marqueeText.setSelected(true);
                    marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            lastUpdateText.setText(noData);
            marqueeText.setText(noData);
        }
    }
    /**
     * Shows the AIS panel text for the current language as HTML parsed from the decrypted cached
     * value. It uses the same language order, no-data rule and missing-entry behaviour as
     * showLastUpdate.
     */
    public final void showAisMessage() {

        boolean lang_en = LanguageHelper.isLanguage("en");
        boolean lang_my = LanguageHelper.isLanguage("my");
        boolean lang_th = LanguageHelper.isLanguage("th");
        String noData = getString(R.string.no_data);
        // With no cached "prosim" entry, the panel shows only the no-data text.
        String prosim = prefs.getString("prosim", null);

        if (prosim != null) {

            try {
                JSONObject objectPro = new JSONObject(prosim);
                String aisEn, aisMy, aisTh;
                // A missing key among these three throws before any text is set, so the panel
                // keeps its previous text.
                aisEn = objectPro.getString("AisMessageEn");
                aisMy = objectPro.getString("AisMessageMy");
                aisTh = objectPro.getString("AisMessageTh");

                if (lang_en) {

                    if (!aisEn.equals("")) {

                        // On API 24 (N) and later the view also gets LinkMovementMethod, so links
                        // in the HTML respond to taps. Older releases get the same styled text
                        // without clickable links.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            aisMessage.setText(Html.fromHtml(prefs.decryptString(aisEn)));
                            aisMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            aisMessage.setText(Html.fromHtml(prefs.decryptString(aisEn)));
                        }
                    } else {
                        aisMessage.setText(noData);
                    }

                } else if (lang_my) {

                    if (!aisMy.equals("")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            aisMessage.setText(Html.fromHtml(prefs.decryptString(aisMy)));
                            aisMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            aisMessage.setText(Html.fromHtml(prefs.decryptString(aisMy)));
                        }
                    } else {
                        aisMessage.setText(noData);
                    }

                } else if (lang_th) {

                    if (!aisTh.equals("")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            aisMessage.setText(Html.fromHtml(prefs.decryptString(aisTh)));
                            aisMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            aisMessage.setText(Html.fromHtml(prefs.decryptString(aisTh)));
                        }
                    } else {
                        aisMessage.setText(noData);
                    }

                } else {
                    // Languages other than en, my and th get the English message, without an
                    // empty-value check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        aisMessage.setText(Html.fromHtml(prefs.decryptString(aisEn)));
                        aisMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        aisMessage.setText(Html.fromHtml(prefs.decryptString(aisEn)));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            aisMessage.setText(noData);
        }
    }
    /**
     * Follows the same flow as showAisMessage for the DTAC panel. The version test is written the
     * other way round but gives the same result: links work only from API 24 on.
     */
    public final void showDtacMessage() {

        boolean lang_en = LanguageHelper.isLanguage("en");
        boolean lang_my = LanguageHelper.isLanguage("my");
        boolean lang_th = LanguageHelper.isLanguage("th");
        String noData = getString(R.string.no_data);
        String prosim = prefs.getString("prosim", null);

        if (prosim != null) {

            try {
                JSONObject objectPro = new JSONObject(prosim);
                String dtacEn, dtacMy, dtacTh;
                dtacEn = objectPro.getString("DtacMessageEn");
                dtacMy = objectPro.getString("DtacMessageMy");
                dtacTh = objectPro.getString("DtacMessageTh");

                if (lang_en) {

                    if (!dtacEn.equals("")) {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            // Only the English branch passes BufferType.SPANNABLE. The other
                            // branches use the default buffer type.
                            dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacEn)),
                                    TextView.BufferType.SPANNABLE);
                        } else {
                            dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacEn)),
                                    TextView.BufferType.SPANNABLE);
                            dtacMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    } else {
                        dtacMessage.setText(noData);
                    }

                } else if (lang_my) {

                    if (!dtacMy.equals("")) {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacMy)));
                        } else {
                            dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacMy)));
                            dtacMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    } else {
                        dtacMessage.setText(noData);
                    }
                } else if (lang_th) {

                    if (!dtacTh.equals("")) {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacTh)));
                        } else {
                            dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacTh)));
                            dtacMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    } else {
                        dtacMessage.setText(noData);
                    }

                } else {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacEn)));
                    } else {
                        dtacMessage.setText(Html.fromHtml(prefs.decryptString(dtacEn)));
                        dtacMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            dtacMessage.setText(noData);
        }
    }
    /**
     * Follows the same flow as showAisMessage for the True panel, reading the TrueMessage keys.
     */
    public final void showTrueMessage() {

        boolean lang_en = LanguageHelper.isLanguage("en");
        boolean lang_my = LanguageHelper.isLanguage("my");
        boolean lang_th = LanguageHelper.isLanguage("th");
        String noData = getString(R.string.no_data);
        String prosim = prefs.getString("prosim", null);

        if (prosim != null) {

            try {
                JSONObject objectPro = new JSONObject(prosim);
                String trueEn, trueMy, trueTh;
                trueEn = objectPro.getString("TrueMessageEn");
                trueMy = objectPro.getString("TrueMessageMy");
                trueTh = objectPro.getString("TrueMessageTh");

                if (lang_en) {

                    if (!trueEn.equals("")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            trueMessage.setText(Html.fromHtml(prefs.decryptString(trueEn)));
                            trueMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            trueMessage.setText(Html.fromHtml(prefs.decryptString(trueEn)));
                        }

                    } else {
                        trueMessage.setText(noData);
                    }

                } else if (lang_my) {

                    if (!trueMy.equals("")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            trueMessage.setText(Html.fromHtml(prefs.decryptString(trueMy)));
                            trueMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            trueMessage.setText(Html.fromHtml(prefs.decryptString(trueMy)));
                        }

                    } else {
                        trueMessage.setText(noData);
                    }
                } else if (lang_th) {

                    if (!trueTh.equals("")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            trueMessage.setText(Html.fromHtml(prefs.decryptString(trueTh)));
                            trueMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            trueMessage.setText(Html.fromHtml(prefs.decryptString(trueTh)));
                        }

                    } else {
                        trueMessage.setText(noData);
                    }

                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        trueMessage.setText(Html.fromHtml(prefs.decryptString(trueEn)));
                        trueMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        trueMessage.setText(Html.fromHtml(prefs.decryptString(trueEn)));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            trueMessage.setText(noData);
        }
    }

    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about);
        final Toolbar toolbar = findViewById(R.id.toolbar_about);

        J(toolbar);
        H().o();

        // prefs must exist before loadProsim runs at the end of this method, because every show
        // method reads the "prosim" entry through it.
        prefs = new SecurePrefs(this);
        adHelper = new ug0(this);
        refreshButton = findViewById(R.id.prosim_refresh);
        lastUpdateText = findViewById(R.id.last_update_pro);
        marqueeText = findViewById(R.id.tv_marquee);

        // The panel views, like the header views above, are looked up before loadProsim. A show
        // method run any earlier would write to null fields.
        dtacBorder = findViewById(R.id.dtac_border_LinearLayout);
        dtacSwipeUp = findViewById(R.id.dtac_swipe_up_ic);
        dtacSwipeDown = findViewById(R.id.dtac_swipe_down_ic);
        dtacView = findViewById(R.id.dtac_View);
        dtacMessageLayout = findViewById(R.id.dtac_message_LinearLayout);
        dtacMessage = findViewById(R.id.dtac_message);

        trueBorder = findViewById(R.id.true_border_LinearLayout);
        trueSwipeUp = findViewById(R.id.true_swipe_up_ic);
        trueSwipeDown = findViewById(R.id.true_swipe_down_ic);
        trueView = findViewById(R.id.true_View);
        trueMessageLayout = findViewById(R.id.true_message_LinearLayout);
        trueMessage = findViewById(R.id.true_message);

        aisBorder = findViewById(R.id.ais_border_LinearLayout);
        aisSwipeUp = findViewById(R.id.ais_swipe_up_ic);
        aisSwipeDown = findViewById(R.id.ais_swipe_down_ic);
        aisView = findViewById(R.id.ais_View);
        aisMessageLayout = findViewById(R.id.ais_message_LinearLayout);
        aisMessage = findViewById(R.id.ais_message);

        // These defaults are used if the package lookup throws, so the about text then reads
        // version 0.0 with code 0.
        String version = "0.0";
        int vercode = 0;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pinfo.versionName;
            vercode = pinfo.versionCode;
        } catch (Exception e) {
            Log.e("SuperSharkVpnAbout", "cannot obtain version info", e);
        }

        // The about_text format string receives the version name and the version code as its first
        // and second arguments.
        findTextView(R.id.about_text)
                .setText(String.format(getString(R.string.about_text), version, vercode));
        findTextView(R.id.core_text)
                .setText(getString(R.string.core_text));

        // Build time in epoch milliseconds
        String dateTxt = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault())
                .format(new Date(Long.parseLong("1696680576513")));
        // The timestamp is a fixed literal, so the build date shown never changes between runs. It
        // is formatted as hour:minute day-month-year in the device's default locale and time zone.
        findTextView(R.id.build_date)
                .setText(getString(R.string.build_on) + " " + dateTxt);

        refreshButton.setOnClickListener(new ActionClickListener(this, 2));

        // Runs only after every view and prefs are bound. The panel listeners below are attached
        // after the first cached draw and request.
        loadProsim();

        dtacBorder.setOnClickListener(new MainMenuClickHandler(this, 2));
        trueBorder.setOnClickListener(new IndexedClickListener(this, 1));
        aisBorder.setOnClickListener(new ClickDispatcher(this, 4));
    }
    /**
     * Redraws from the cache first, so the screen has content while the request is pending and
     * also if it fails. Each call repeats both the redraw and the request.
     */
    public final void loadProsim() {

        showLastUpdate();
        showDtacMessage();
        showTrueMessage();
        showAisMessage();

        // The URL comes from AppConfig.ViewProsim(), and successful responses go to a
        // ProsimResponseHandler bound to this activity.
        ProsimRequest requestPro = new ProsimRequest(
                AppConfig.ViewProsim(),
                new ProsimResponseHandler(SharkVpnAbout.this),
                new p_2.a_2() {
                    @Override
                    public void a(t_2 error) {

                        // A failed request only shows an ad, and only when getRefreshCheck()
                        // returns 1 and adController is set and ready. Otherwise the error is
                        // dropped and the cached text stays on screen.
                        if (prefs.getRefreshCheck() == 1) {
                            if (adController != null && adController.isReady()) {
                                adController.show();
                            }
                        }
                    }
                }
        );

        k_2.a(this).a(requestPro);
    }

    /**
     * findViewById infers TextView from the return type. If the id belongs to another view class,
     * the call fails here with ClassCastException.
     */
    public final TextView findTextView(final int id) {
        return findViewById(id);
    }
}
