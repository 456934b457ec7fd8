/*
 * Orders Profile objects by name with String.compareTo, so ordering is case-sensitive and names
 * must be non-null.
 */
package profile;

import java.util.Comparator;

public final class ProfileComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        Profile profile = (Profile) obj;
        Profile profile2 = (Profile) obj2;
        return profile.name.compareTo(profile2.name);
    }
}
