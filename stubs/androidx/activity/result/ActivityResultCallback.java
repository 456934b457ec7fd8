// Stand-in for androidx.activity.result.ActivityResultCallback: receives a launcher's result
// (ActivityResult for e.d_2, Boolean for e.c_2).
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
