/*
 * Reads the saved device history from SQLite and, when any rows exist, loads them into
 * MainActivity's device list and switches the screen from its empty state to the list. It changes
 * views, so it has to run on the UI thread.
 */
package app.recording;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.device.ui.DeviceAdapter;
import app.model.AccountInfo;
import app.recorder.main.storage.DatabaseHelper;

import com.common.recording.MainActivity;

import java.util.ArrayList;

public class LoadHistoryTask implements Runnable {
    public final MainActivity activity;

    public LoadHistoryTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The helper is given the table definition text; SaveHistoryTask passes the same string,
        // so both read and write the one device_history table.
        SQLiteDatabase db = new DatabaseHelper(this.activity, 1, "device_history (id integer primary key autoincrement,deviceName TEXT,deviceType TEXT )").getWritableDatabase();
        ArrayList<AccountInfo> list = new ArrayList();
        Cursor cursor = db.rawQuery("select * from device_history", null);
        while (cursor.moveToNext()) {
            String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
            String deviceType = cursor.getString(cursor.getColumnIndex("deviceType"));
            AccountInfo item = new AccountInfo();
            // Each row maps deviceName to username and deviceType to token.
            item.username = deviceName;
            item.token = deviceType;
            list.add(item);
        }
        cursor.close();
        db.close();
        // With no rows nothing on screen changes; otherwise one extra entry with enabled set is
        // appended, so two saved devices give the adapter three items.
        if (list.size() != 0) {
            AccountInfo data = new AccountInfo();
            data.enabled = true;
            list.add(data);
            DeviceAdapter adapter = this.activity.itemAdapter;
            adapter.devices = list;
            adapter.notifyDataSetChanged();
            this.activity.freeTryLayout.setVisibility(View.GONE);
            this.activity.addButton.setVisibility(View.GONE);
            this.activity.leftAnimation.cancelAnimation();
            this.activity.recyclerView.setVisibility(View.VISIBLE);
            if (!this.activity.isVip) {
                this.activity.rightAnimation.playAnimation();
                this.activity.freeTryRightLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
