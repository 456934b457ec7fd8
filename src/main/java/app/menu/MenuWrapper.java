/*
 * Base for menu wrappers that turns ExtendedMenuItem and ExtendedSubMenu objects into
 * MenuItemWrapper and SubMenuWrapper instances. It caches one wrapper per source object in lazily
 * created KeyedMaps, so repeated calls return the same wrapper. Any other menu item or submenu
 * passes through unchanged. Subclasses supply the abstract lifecycle and bind methods.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {

    public Object menuItemCache;

    public Object subMenuCache;

    public Object context;

    /**
     * This constructor leaves context null and fills the cache fields with arrays, which the wrap
     * methods replace with KeyedMaps on first use; wrappers built later through this path receive
     * a null Context.
     */
    public MenuWrapper() {
        this.menuItemCache = new float[2];
        this.subMenuCache = new int[1];
    }

    /**
     * Here both caches start null and are created on the first wrap call.
     */
    public MenuWrapper(Context context) {
        this.context = context;
    }

    public abstract void reset();

    public abstract void release();

    public abstract void bind(targets.BindTarget handler);

    public abstract void start();

    public abstract void stop();

    public abstract void update();

    public final MenuItem wrapMenuItem(MenuItem sourceItem) {
        if (sourceItem instanceof menusupport.ExtendedMenuItem) {
            menusupport.ExtendedMenuItem key = (menusupport.ExtendedMenuItem) sourceItem;

            // Any value that is not a KeyedMap, including null or the constructor's array, is
            // replaced by an empty map.
            if (!(menuItemCache instanceof lookup.KeyedMap)) {
                menuItemCache = new lookup.KeyedMap<>();
            }

            MenuItem cached =
                    (MenuItem) ((lookup.KeyedMap) menuItemCache).getOrDefault(key, null);

            // A cache miss builds one wrapper and stores it, so later calls with the same source
            // item return that object.
            if (cached == null) {
                cached = new MenuItemWrapper((Context) context, key);
                ((lookup.KeyedMap) menuItemCache).put(key, cached);
            }

            return cached;
        }

        return sourceItem;
    }

    public final SubMenu wrapSubMenu(SubMenu sourceMenu) {
        if (sourceMenu instanceof menusupport.ExtendedSubMenu) {
            menusupport.ExtendedSubMenu key = (menusupport.ExtendedSubMenu) sourceMenu;

            if (!(subMenuCache instanceof lookup.KeyedMap)) {
                subMenuCache = new lookup.KeyedMap<>();
            }

            SubMenu cached =
                    (SubMenu) ((lookup.KeyedMap) subMenuCache).getOrDefault(key, null);

            // As with menu items, a miss creates the wrapper once and caches it under the source
            // submenu.
            if (cached == null) {
                cached = new SubMenuWrapper((Context) context, key);
                ((lookup.KeyedMap) subMenuCache).put(key, cached);
            }

            return cached;
        }

        return sourceMenu;
    }
}
