/*
 * Only the file name differs from ProfileDatabase, so the schema, version 1 and all queries are
 * shared.
 */
package database;

import android.content.Context;

/**
 * The profiles of the downloaded profile pack; same table as ProfileDatabase, its own file.
 */
public final class BundledProfileDatabase extends ProfileDatabase {

    public BundledProfileDatabase(Context context) {
        super(context, "bundled_profiles.db");
    }
}
