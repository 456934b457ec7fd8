// Stand-in for androidx.appcompat.app.AppCompatActivity under its readable names: the same activity
// as g.h_2, plus getSupportFragmentManager as fragmentManager().
package compat;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.w_2;

public class CompatActivity extends g.h_2 {

    public void setToolbarActionBar(Toolbar toolbar) {
        J(toolbar);
    }

    public g.a_2 getToolbarActionBar() {
        return H();
    }

    public w_2 fragmentManager() {
        // Wraps getFragmentManager() in a new w_2 on every call, unlike getSupportFragmentManager,
        // which returns the same manager each time.
        return new w_2(getFragmentManager());
    }
}
