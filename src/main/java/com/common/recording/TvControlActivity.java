/*
 * Shows a remote-control screen titled by the "name" intent extra, with a four-segment round menu
 * and a centre button. Every click handled here first calls hasPurchased, which opens
 * SecondPaymentActivity for non-VIP users, so the controls act only after a purchase. A
 * WifiStateReceiver, registered while the screen is resumed, switches between a Wi-Fi prompt and
 * the volume and centre cards depending on connection state.
 */
package com.common.recording;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.core.main.WifiStateReceiver;
import app.base.BaseActivity;
import app.billing.BillingHelper;

import com.common.recording.foundation.widget.FontTextView;
import com.common.recording.widget.RoundMenuView;

public class TvControlActivity extends BaseActivity implements View.OnClickListener {

    public CardView volumeCard, centerCard;
    public View wifiLayout;
    public WifiStateReceiver wifiReceiver;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_control);

        // Wi-Fi state is only logged here, with a null WifiManager counted as disabled; the
        // visible layout is driven by the receiver instead.
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        boolean enable = wm != null && wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
        Log.i("--->", "isWifiEnable:" + enable);

        volumeCard = findViewById(R.id.layout_vol);
        centerCard = findViewById(R.id.layout_center);

        String name = getIntent().getStringExtra("name");
        ((FontTextView) findViewById(R.id.ftv1)).setText(name);

        findViewById(R.id.btn_on_off).setOnClickListener(this);
        findViewById(R.id.menu_ok).setOnClickListener(this);
        findViewById(R.id.igm_back).setOnClickListener(this);
        findViewById(R.id.btn_vol_mins).setOnClickListener(this);
        findViewById(R.id.btn_vol_add).setOnClickListener(this);

        int selectedColor = getResources().getColor(R.color.menu_solid_color);
        RoundMenuView round = findViewById(R.id.menu_round);

        // Four identical items, each with its own freshly decoded arrow bitmap and a listener that
        // only runs the purchase check.
        for (int i = 0; i < 4; i++) {
            RoundMenuView.MenuItem menu = new RoundMenuView.MenuItem();
            menu.color = selectedColor;
            menu.icon = loadBitmap(R.mipmap.menu_arr_right);

            menu.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasPurchased(TvControlActivity.this);
                }
            };
            round.addItem(menu);
        }

        Bitmap img = loadBitmap(R.mipmap.icon_add);
        View.OnClickListener centerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasPurchased(TvControlActivity.this);
            }
        };
        // The round view's settings are assigned after the items are added, and invalidate
        // requests a redraw that uses them.
        round.centerVisible = true;
        round.normalColor = 0;
        round.radiusRatio = 0.43;
        round.selectedColor = selectedColor;
        round.strokeColor = 0;
        round.strokeWidth = 1;
        round.centerImage = img;
        round.centerClickListener = centerListener;
        round.invalidate();

        wifiLayout = findViewById(R.id.layout_wifi);
        // When connected, the Wi-Fi prompt is hidden and both cards are shown. When disconnected,
        // the prompt is shown and the cards become INVISIBLE, so they keep their space in the
        // layout.
        wifiReceiver = new WifiStateReceiver(isWifiConnected -> {
            wifiLayout.setVisibility(isWifiConnected ? View.GONE : View.VISIBLE);
            int visibility = isWifiConnected ? View.VISIBLE : View.INVISIBLE;
            volumeCard.setVisibility(visibility);
            centerCard.setVisibility(visibility);
        });
        findViewById(R.id.btn_connect).setOnClickListener(this);
    }

    /**
     * Returns the VIP status and, when it is false, starts the payment screen as a side effect, so
     * callers only need to stop on false.
     */
    public static boolean hasPurchased(TvControlActivity context) {
        boolean has = BillingHelper.getInstance().isVip();
        if (!has) {
            context.startActivity(new Intent(context, SecondPaymentActivity.class));
        }
        return has;
    }

    @Override
    public void onClick(View v) {
        // The check runs before the switch, so back and connect act only for VIP users. The
        // on/off, OK and volume buttons have no case and stop after the check.
        boolean hasPurchased = hasPurchased(this);
        if (!hasPurchased) return;

        switch (v.getId()) {
            case R.id.igm_back:
                finish();
                break;

            case R.id.btn_connect:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;


        }


    }


    /**
     * Decodes with default options on each call, so every caller gets its own Bitmap.
     */
    public final Bitmap loadBitmap(int resourceId) {
        return BitmapFactory.decodeResource(getResources(), resourceId, null);
    }

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Registered here and unregistered in onPause.
        registerReceiver(wifiReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume; unregisterReceiver throws if the receiver is not
        // registered, so the two calls must stay paired.
        unregisterReceiver(wifiReceiver);
    }

}
