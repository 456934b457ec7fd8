// Stand-in for androidx.appcompat.app.ActionBar (R8 name g.a_2) over the framework action bar.
package g;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // setDisplayHomeAsUpEnabled(true)
    public void o() {
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void enableUpNavigation() {
        o();
    }
}
