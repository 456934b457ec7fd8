// Stand-in for Google Play services' OnCompleteListener, run on the main thread when a t6.x_2 completes.
package t6;

public interface OnCompleteListener {
    void onComplete(x_2 task);
}
