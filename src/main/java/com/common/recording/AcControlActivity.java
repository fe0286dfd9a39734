/*
 * Runs an air-conditioner control screen: the title comes from the "name" extra, the plus and
 * minus buttons step a displayed temperature, and a Wi-Fi receiver swaps a connect prompt for the
 * control card. Every click first checks VIP status through BillingHelper, and non-VIP users are
 * sent to SecondPaymentActivity instead. The receiver is built in onCreate, registered in onResume
 * and unregistered in onPause, so it only listens while the screen is in the foreground.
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
 * 空调控制界面 {@link Activity}
 *
 */
public class AcControlActivity extends BaseActivity implements android.view.View.OnClickListener {
    /**
     * Current set point in °C. Only changeTemperature changes it, and keeps it between 5 and
     * 30.
     */
    public int temperature = 26;
    public CardView volumeLayout;

    public FontTextView tempText;

    public WifiStateReceiver wifiReceiver;
    public View wifiLayout;

    // 调整温度，只在5~30°C范围内生效
    public final void changeTemperature(int step) {
        // The range check runs on the would-be value. For example, at 30 a step of +1 gives 31,
        // which fails, so neither the field nor the label changes.
        int target = temperature + step;
        if (target <= 30 && target >= 5) {
            temperature += step;
            tempText.setText(temperature + "°C");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_control);
        String name = getIntent().getStringExtra("name");
        FontTextView tv = findViewById(R.id.ftv1);
        tv.setText(name);
        findViewById(R.id.btn_on_off).setOnClickListener(this::onClick);
        findViewById(R.id.btn_vol_mins).setOnClickListener(this::onClick);
        findViewById(R.id.btn_vol_add).setOnClickListener(this::onClick);
        tempText = findViewById(R.id.ftv_temp);
        // A zero step passes the range check whenever temperature is in range, so this only writes
        // the starting "26°C" into the label. It must come after tempText is found.
        changeTemperature(0);
        findViewById(R.id.btn_humm).setOnClickListener(this::onClick);
        findViewById(R.id.btn_mode).setOnClickListener(this::onClick);
        findViewById(R.id.igm_back).setOnClickListener(this::onClick);
        findViewById(R.id.btn_connect).setOnClickListener(this::onClick);


        wifiLayout = findViewById(R.id.layout_wifi);
        volumeLayout = findViewById(R.id.layout_vol);

        // When disconnected, the card is set to INVISIBLE rather than GONE, so it keeps its space
        // in the layout while the Wi-Fi prompt shows.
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
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        // Four Wi-Fi and connectivity broadcast actions feed the receiver. onPause undoes this
        // registration, so each register is matched by one unregister.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onClick(View v) {
        // The VIP check runs before the id switch, so for non-VIP users even the back button opens
        // the payment screen instead of finishing.
        if(!BillingHelper.getInstance().isVip()){
            startActivity(new Intent(this,SecondPaymentActivity.class));
            return;
        }
        int id = v.getId();
        if (id == R.id.igm_back) {
            finish();
        } else if (id == R.id.btn_vol_add) {
            // The add and minus buttons step the temperature by one degree. The on/off, humidity
            // and mode buttons have listeners but match no branch here.
            changeTemperature(1);
        } else if (id == R.id.btn_vol_mins) {
            changeTemperature(-1);
        } else if (id == R.id.btn_connect) {
            // 跳转到Wifi设置界面
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
