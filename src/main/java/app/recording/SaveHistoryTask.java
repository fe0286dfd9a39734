/*
 * Records a device in the device_history table unless a row with the same name and type already
 * exists.
 */
package app.recording;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.AccountInfo;
import app.recorder.main.storage.DatabaseHelper;

import com.common.recording.MainActivity;

public class SaveHistoryTask implements Runnable {
    public final MainActivity activity;
    public final AccountInfo device;

    public SaveHistoryTask(MainActivity activity, AccountInfo deviceInfo) {
        this.activity = activity;
        this.device = deviceInfo;
    }

    @Override
    public void run() {
        SQLiteOpenHelper dbHelper = new DatabaseHelper(this.activity, 1, "device_history (id integer primary key autoincrement,deviceName TEXT,deviceType TEXT )");
        AccountInfo item = this.device;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // username and token fill the deviceName and deviceType columns, matching how
        // LoadHistoryTask reads them back.
        Cursor cursor = db.rawQuery("select * from device_history where deviceName=? and deviceType=?", new String[]{item.username, item.token});
        // Any matching row marks a duplicate, and then the insert is skipped; the database is
        // closed after the check and opened again for the insert.
        boolean exists = cursor.moveToNext();
        cursor.close();
        db.close();
        if (!exists) {
            db = dbHelper.getWritableDatabase();
            db.execSQL("insert into device_history(deviceName,deviceType) values(?,?)", new String[]{item.username, item.token});
            db.close();
        }
    }
}
