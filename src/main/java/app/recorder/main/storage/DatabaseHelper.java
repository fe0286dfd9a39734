/*
 * Opens recording.db at the given version and, when the file is first created, runs create table
 * with tableSpec appended. For example, "notes (id integer)" gives create table if not exists
 * notes (id integer).
 */
package app.recorder.main.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates the table that tableSpec describes ("name (columns)").
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final String tableSpec;

    public DatabaseHelper(Context context, int version, String tableSpec) {
        super(context, "recording.db", null, version);
        this.tableSpec = tableSpec;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + tableSpec);
    }

    /**
     * Upgrades change nothing, so a new tableSpec takes effect only when the database file is
     * created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
