/*
 * A SQLiteOpenHelper at schema version 1 that creates the data table the first time the file is
 * opened. The public constructor uses profiles.db, and subclasses pass their own file name. Rows
 * are added one at a time or together in a single transaction, and they are read by exact title.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The imported profiles: table data(title = URL-encoded profile name, message = Base64 of the
 * profile text).
 */
public class ProfileDatabase extends SQLiteOpenHelper {

    public ProfileDatabase(Context context) {
        this(context, "profiles.db");
    }

    ProfileDatabase(Context context, String fileName) {
        super(context, fileName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE data (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, message TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final Cursor findByTitle(String title) {
        // Matches the stored, URL-encoded title exactly. The caller owns the returned cursor and
        // must close it.
        return getReadableDatabase().rawQuery("SELECT * FROM data WHERE title = ?", new String[] { title });
    }

    /** Inserts one profile. */
    public final long g(String title, String message) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert("data", null, values);
    }

    public final void insertAll(ArrayList<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        // All rows go into one transaction. If an exception escapes the loop,
        // setTransactionSuccessful is never reached and endTransaction in finally rolls every row
        // back.
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                db.insert("data", null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** After the table changed: closes the connection, so the next reader opens it afresh. */
    public final void refresh() {
        close();
    }
}
