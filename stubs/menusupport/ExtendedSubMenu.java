// Stand-in for androidx.core.internal.view.SupportSubMenu: a submenu with support extensions.
package menusupport;

import android.view.SubMenu;

public interface ExtendedSubMenu extends SubMenu {}
