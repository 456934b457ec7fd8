/*
 * Checks MenuWrapper's caching of wrapped menu items: an ExtendedMenuItem becomes a
 * MenuItemWrapper that is reused on every later call, while a plain MenuItem comes back unchanged.
 * Items are dynamic proxies whose identity is the only state, and both Wrapper constructors are
 * exercised.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MenuItem;
import java.lang.reflect.Proxy;
import menusupport.ExtendedMenuItem;
import menusupport.ExtendedSubMenu;
import org.junit.Test;

public class MenuWrapperTest {
    /**
     * Proxies with identity equals and hashCode, so each can serve as a map key; getItemId answers
     * 17 and every other method returns null.
     */
    static <T> T item(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "getItemId": return 17;
                        default: return null;
                    }
                }));
    }

    /**
     * Concrete subclass with empty bodies, needed only because MenuWrapper cannot be created
     * directly; the two constructors cover both of its superclass constructors.
     */
    static class Wrapper extends MenuWrapper {
        Wrapper(Context context) {
            super(context);
        }

        Wrapper() {
        }

        public void reset() {}
        public void release() {}
        public void bind(targets.BindTarget handler) {}
        public void start() {}
        public void stop() {}
        public void update() {}
    }

    @Test
    public void wrapsExtendedItemOnceAndPlainItemNot() {
        // A null Context is enough, because wrapping never touches it in this test.
        MenuWrapper wrapper = new Wrapper((Context) null);
        ExtendedMenuItem extended = item(ExtendedMenuItem.class);
        MenuItem wrapped = wrapper.wrapMenuItem(extended);
        assertTrue(wrapped instanceof MenuItemWrapper);
        assertNotSame(extended, wrapped);
        assertEquals(17, wrapped.getItemId());
        // The second call returns the very same wrapper, so the wrapper is cached per item.
        assertSame(wrapped, wrapper.wrapMenuItem(extended));
        MenuItem plain = item(MenuItem.class);
        assertSame(plain, wrapper.wrapMenuItem(plain));

        MenuWrapper made = new Wrapper();
        // The no-argument constructor must cache the same way, for items and for sub-menus alike.
        assertSame(made.wrapMenuItem(extended), made.wrapMenuItem(extended));
        ExtendedSubMenu subMenu = item(ExtendedSubMenu.class);
        assertSame(made.wrapSubMenu(subMenu), made.wrapSubMenu(subMenu));
    }
}
