/*
 * Shows a control screen for the device named by the "name" extra, with power, volume, next, fast
 * and slow buttons. A Wi-Fi prompt replaces the control card while disconnected. Every tap first
 * checks VIP status through BillingHelper, and non-VIP users go to SecondPaymentActivity. The
 * Wi-Fi receiver is registered in onResume and unregistered in onPause.
 */
package com.common.recording;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.core.main.WifiStateReceiver;
import app.base.BaseActivity;
import app.billing.BillingHelper;

import com.common.recording.foundation.widget.FontTextView;

/**
 * 设备控制界面 {@link Activity}
 *
 */
public class ProControlActivity extends BaseActivity implements android.view.View.OnClickListener {

    public WifiStateReceiver wifiReceiver;
    public View wifiLayout;
    public CardView volumeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_control);
        String name = getIntent().getStringExtra("name");
        FontTextView tv = findViewById(R.id.ftv1);
        tv.setText(name);

        volumeLayout = findViewById(R.id.layout_vol);
        findViewById(R.id.btn_on_off).setOnClickListener(this::onClick);
        findViewById(R.id.btn_vol_mins).setOnClickListener(this::onClick);
        findViewById(R.id.btn_vol_add).setOnClickListener(this::onClick);
        findViewById(R.id.btn_next).setOnClickListener(this::onClick);
        findViewById(R.id.btn_fast).setOnClickListener(this::onClick);
        findViewById(R.id.igm_back).setOnClickListener(this::onClick);
        findViewById(R.id.btn_slow).setOnClickListener(this::onClick);
        wifiLayout = findViewById(R.id.layout_wifi);
        // When connected, the Wi-Fi prompt is hidden and the card is shown. Otherwise the card
        // turns INVISIBLE, keeping its space, while the prompt shows.
        wifiReceiver = new WifiStateReceiver(new WifiStateReceiver.OnWifiStateListener() {
            @Override
            public void onWifiStateChanged(boolean connected) {
                if (connected) {
                    wifiLayout.setVisibility(View.GONE);
                    volumeLayout.setVisibility(View.VISIBLE);
                } else {
                    wifiLayout.setVisibility(View.VISIBLE);
                    volumeLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        findViewById(R.id.btn_connect).setOnClickListener(this::onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // onPause undoes this registration, so broadcasts reach the listener only while the screen
        // is resumed.
        registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onClick(View v) {
        // The VIP check runs before the id check, so for non-VIP users even the back button opens
        // the payment screen.
        if(!BillingHelper.getInstance().isVip()){
            startActivity(new Intent(this, SecondPaymentActivity.class));
            return;
        }
        int id = v.getId();
        // Only back and connect act. The power, volume, next, fast and slow buttons have listeners
        // but fall through with no effect.
        if (id == R.id.igm_back) {
            finish();
        } else if (id == R.id.btn_connect) {
            // 跳转到Wifi设置界面
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
