// Stand-in for the R8-merged androidx class c_2: ActivityResultLauncher, PreferenceDataStore and the
// ads FullScreenContentCallback in one abstract class. Every member is an empty default.
package androidx.activity.result;

/**
 * The put methods ignore their values in this stub, unlike androidx PreferenceDataStore, whose
 * default put methods throw UnsupportedOperationException.
 */
public abstract class c_2 {

    // PreferenceDataStore.putBoolean
    public void D(String key, boolean value) {
    }

    // PreferenceDataStore.putString
    public void E(String key, String value) {
    }

    // PreferenceDataStore.getBoolean
    public boolean i(String key, boolean defValue) {
        return defValue;
    }

    // PreferenceDataStore.getString
    public String l(String key, String defValue) {
        return defValue;
    }

    // onAdShowedFullScreenContent
    public void t() {
    }

    // onAdDismissedFullScreenContent
    public void o() {
    }

    // onAdFailedToShowFullScreenContent
    public void q(u4.a_2 error) {
    }

    // onAdImpression
    public void r() {
    }

    // onAdClicked
    public void n() {
    }
}
