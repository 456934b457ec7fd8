/*
 * Orders File objects by name with String.compareTo, which is case-sensitive, so "Z.ovpn" sorts
 * before "a.ovpn".
 */
package app.vpn.ui;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((File) first).getName().compareTo(((File) second).getName());
    }
}
