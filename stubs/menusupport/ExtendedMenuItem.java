// Stand-in for androidx.core.internal.view.SupportMenuItem: a menu item with support extensions.
package menusupport;

import android.view.MenuItem;

public interface ExtendedMenuItem extends MenuItem {}
