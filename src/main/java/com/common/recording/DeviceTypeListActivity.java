/*
 * Shows the device types from the ary_dv_type string array in a horizontal list and passes taps to
 * TypeListener. When a child screen started with request code 1020 returns a brand, the brand name
 * is relayed to this screen's caller together with the typeName field, and the screen closes.
 */
package com.common.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ui.DeviceTypeAdapter;
import app.base.BaseActivity;
import app.billing.BillingHelper;

import java.util.ArrayList;

/**
 * 设备类型选择的界面 {@link Activity}
 *
 */
public class DeviceTypeListActivity extends BaseActivity {

    public String typeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_type_list);
        BillingHelper.getInstance().isVip();
        RecyclerView recyclerView = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<DeviceTypeAdapter.DeviceType> types = new ArrayList<>();
        String[] typeNames = getResources().getStringArray(R.array.ary_dv_type);
        // Array position fixes both icon and code: index 0 is img_tv with "0", index 1 is img_ac
        // with "1", and every later index shares img_pro with "2". These are the codes
        // BrandListActivity reads from "type_name".
        for (int i = 0; i < typeNames.length; i++) {
            DeviceTypeAdapter.DeviceType type = new DeviceTypeAdapter.DeviceType();
            if (i == 1) {
                type.iconRes = R.mipmap.img_ac;
                type.typeName = "1";
            } else if (i == 0) {
                type.iconRes = R.mipmap.img_tv;
                type.typeName = "0";
            } else {
                type.iconRes = R.mipmap.img_pro;
                type.typeName = "2";
            }
            type.displayName = typeNames[i];
            types.add(type);
        }
        DeviceTypeAdapter adapter = new DeviceTypeAdapter(types, this);
        recyclerView.setAdapter(adapter);
        adapter.listener = new TypeListener(this);
    }

    /**
     * Holds the activity that DeviceTypeClickListener opens the brand list from.
     */
    public static class TypeListener implements DeviceTypeAdapter.OnDeviceTypeClickListener {
        public final DeviceTypeListActivity activity;

        public TypeListener(DeviceTypeListActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult returns RESULT_CANCELED with null data, and MainActivity's
        // result handler ignores that.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020) {
            // A null result leaves this screen open with no result set.
            if (data != null) {
                String name = data.getStringExtra("brand_name");
                Intent intent = new Intent();
                intent.putExtra("brand_name", name);
                // The caller receives both extras under the same keys MainActivity reads:
                // "brand_name" and "type_name".
                intent.putExtra("type_name", typeName);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
