/*
 * Wraps a growable list of untyped items whose text form is the list's own.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final List<Object> items = new ArrayList<>();

    public final String toString() {
        return items.toString();
    }
}
