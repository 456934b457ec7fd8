/*
 * Each click flips four views between VISIBLE and GONE and then animates the change in the
 * trueBorder layout. The same panel toggles whatever index is passed.
 */
package handlers;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;

import net.alrolin.openvpn.SharkVpnAbout;

/**
 * Opens or closes the TRUE panel of the About screen, as the DTAC and AIS panels do.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final SharkVpnAbout about;

    public IndexedClickListener(SharkVpnAbout about, int index) {
        this.about = about;
    }

    @Override
    public final void onClick(View view) {
        about.trueSwipeUp.setVisibility(about.trueSwipeUp.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // This line tests VISIBLE where the others test GONE, so an INVISIBLE view ends up VISIBLE
        // here.
        about.trueSwipeDown.setVisibility(about.trueSwipeDown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        about.trueMessageLayout.setVisibility(about.trueMessageLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        about.trueView.setVisibility(about.trueView.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
        TransitionManager.beginDelayedTransition(about.trueBorder, new AutoTransition());
        // Transition type 4 is LayoutTransition.CHANGING, which is off by default.
        about.trueBorder.getLayoutTransition().enableTransitionType(4);
    }
}
