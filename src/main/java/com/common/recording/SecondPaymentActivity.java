/*
 * Shows a paywall screen with a horizontally paged three-item banner, a permission step and a
 * purchase step. The step2 button does nothing until a location permission is granted by the tv
 * button, or a grant is remembered in the "aa" preferences. updateButtonState is the one place
 * that sets that gate and restyles the buttons to match. Once enabled, step2 finishes with
 * RESULT_OK for VIP users or starts a purchase otherwise, and the close button shows an
 * interstitial ad. Banner playback is paused in onStop.
 */
package com.common.recording;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recording.Counter;
import app.recording.PageScrollListener;
import app.recording.PurchaseResultListener;
import app.recording.SecondPaymentBinding;
import app.recording.SecondPaymentResultListener;
import app.base.BaseActivity;
import app.dialog.ui.PermissionDialog;
import app.dialog.manager.PermissionPresenter;
import app.ads.InterstitialAdManager;
import app.billing.BillingHelper;
import app.device.ui.BannerAdapter;
import app.device.ui.PageScaleScrollListener;
import app.device.ui.PageScaler;
import app.device.ui.PagerLayoutTask;

import com.common.recording.foundation.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

import shared.common.ui.util.UiUtils;

public class SecondPaymentActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Single permission asked for by the tv button under request code 2001, the same code
     * onRequestPermissionsResult checks for.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };


    public BannerAdapter adapter;
    /**
     * Gate for the step2 button; only updateButtonState writes it, and it stays false until
     * onCreate restores the saved flag.
     */
    public boolean permissionGranted;
    public LinearLayout indicatorLayout;
    public ImageView flash1Image, flash2Image, firstImage, closeButton;
    public FontTextView step2Button, tvButton;
    public FontTextView priceText;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_payment);
        indicatorLayout = findViewById(R.id.indicate_layout);
        flash1Image = findViewById(R.id.btn_flash1);
        flash2Image = findViewById(R.id.btn_flash2);
        step2Button = findViewById(R.id.btn_step2);
        step2Button.setOnClickListener(this);
        firstImage = findViewById(R.id.btn1_img);
        tvButton = findViewById(R.id.btn_tv);
        tvButton.setOnClickListener(this);
        priceText = findViewById(R.id.tv_price);
        closeButton = findViewById(R.id.btn_img_close);
        closeButton.setOnClickListener(this);
        findViewById(R.id.tv_pp).setOnClickListener(this);

        // Builds three banner items whose count field carries a raw resource id rather than a
        // number: index 0 gets bv_0, 1 gets bv_1 and 2 gets bv_2.
        List<Counter> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Counter item = new Counter();
            int imageId = i == 0 ? R.raw.bv_0 :
                    (i == 1 ? R.raw.bv_1 : R.raw.bv_2);
            item.count = imageId;

            data.add(item);
        }

        RecyclerView rv = findViewById(R.id.v_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);

        rv.setLayoutManager(manager);
        adapter = new BannerAdapter(data, this);
        adapter.pageListener = new SecondPaymentBinding(this, rv);
        rv.setAdapter(adapter);
        // scale the pages while scrolling and snap to one page at a time
        PageScaler ps = new PageScaler();
        ps.recyclerView = rv;
        ps.context = rv.getContext();
        rv.addOnScrollListener(new PageScaleScrollListener(ps, rv));
        ps.recyclerView.post(new PagerLayoutTask(ps));
        ps.snapHelper.attachToRecyclerView(rv);
        rv.addOnScrollListener(new PageScrollListener(this, manager));
        // Starts playback on the first page, matching the indicator set to 0 just below.
        adapter.playAt(0);

        updateIndicators(0);

        // Restores the grant flag written by onRequestPermissionsResult; on first launch the key
        // is absent, so the default false leaves step2 disabled.
        SharedPreferences p = getSharedPreferences("aa", MODE_PRIVATE);
        boolean has = p.getBoolean("has", false);

        updateButtonState(has);
    }

    /**
     * Rebuilds all three dots on every call, each 10dp square with a 10dp left margin. The index
     * is zero-based, so 1 highlights the middle dot; a value outside 0..2 leaves every dot in the
     * normal style.
     */
    public final void updateIndicators(int index) {
        // Clearing first keeps the count at three dots instead of appending three more on each
        // call.
        indicatorLayout.removeAllViews();
        int size = UiUtils.dpToPx(this, 10);
        int leftMargin = UiUtils.dpToPx(this, 10);
        for (int i = 0; i < 3; i++) {
            View childView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = leftMargin;
            childView.setLayoutParams(params);

            childView.setBackgroundResource(index == i ? R.drawable.indicate_select : R.drawable.indicate_normal);
            indicatorLayout.addView(childView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_step2: {
                // Ignores the tap when isDoubleClick reports a repeat, then does nothing until
                // permission has been granted.
                if (isDoubleClick(v)) return;
                if (!permissionGranted) return;
                // VIP users skip billing and return RESULT_OK to the caller; others start a
                // purchase whose completion goes to PurchaseResultListener.
                if (BillingHelper.getInstance().isVip()) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

                BillingHelper.getInstance().purchase(this).addOnCompleteListener(new PurchaseResultListener(this));
            }
            break;

            case R.id.btn_tv: {
                if (!isDoubleClick(v)) {
                    if (permissionGranted) return;
                    // Above API 23 the permission is requested at runtime and the answer arrives
                    // in onRequestPermissionsResult. At 23 or below the button is enabled at once,
                    // without saving the preference flag.
                    if (Build.VERSION.SDK_INT > 23) {
                        ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 2001);
                    } else {
                        updateButtonState(true);
                    }
                }
            }
            break;

            case R.id.tv_pp: {
                if (isDoubleClick(v)) return;
                startActivity(new Intent(this, PolicyActivity.class));
            }
            break;

            case R.id.btn_img_close: {
                if (isDoubleClick(v)) return;

                InterstitialAdManager adManager = new InterstitialAdManager();
                adManager.callback = new SecondPaymentResultListener(this);
                adManager.showAd(this);
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 2001, the tv button's location request, is handled here.
        if (requestCode == 2001) {
            // an empty result means the request was cancelled
            boolean has = grantResults.length > 0;
            // Any entry other than PERMISSION_GRANTED clears the flag: {GRANTED} gives true,
            // {GRANTED, DENIED} gives false, and an empty array stays false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    has = false;
                }
            }

            if (has) {
                // commit writes synchronously, so the flag is stored before the UI is enabled and
                // the next onCreate restores the enabled state.
                SharedPreferences.Editor e = getSharedPreferences("aa", MODE_PRIVATE).edit();
                e.putBoolean("has", true);
                e.commit();

                updateButtonState(true);
            } else {
                String title = getString(R.string.pms_storage_title);
                String content = getString(R.string.pms_storage);

                // On denial or cancellation a dialog is shown; its listener is a
                // PermissionPresenter built with both the dialog and this activity.
                PermissionDialog d = new PermissionDialog(this);
                d.message = content;
                d.title = title;
                d.hideNegative = false;
                d.listener = new PermissionPresenter(d, this);
                d.show();
            }
        }
    }

    /**
     * Sets the permissionGranted gate and restyles the screen to match. With true it shows
     * firstImage, restyles both buttons, moves the flashing animation from flash1 to flash2 and
     * fades in the close button. With false it shows the str_lct text, greys out step2 and flashes
     * flash1 instead. The false branch does not touch firstImage, tvButton or closeButton.
     */
    public final void updateButtonState(boolean enable) {
        permissionGranted = enable;
        if (enable) {
            firstImage.setVisibility(View.VISIBLE);
            tvButton.setBackgroundResource(R.drawable.btn_bg_line);
            tvButton.setTextColor(getResources().getColor(R.color.enable_color));
            UiUtils.setStyledText(priceText, getString(R.string.str_price));

            step2Button.setBackgroundResource(R.drawable.btn_bg_solid);
            step2Button.setTextColor(Color.WHITE);
            flash1Image.setVisibility(View.GONE);
            // Clearing the animation before the swap means only one of the two images flashes at a
            // time.
            flash1Image.clearAnimation();
            flash2Image.setVisibility(View.VISIBLE);
            flash2Image.setAnimation(AnimationUtils.loadAnimation(SecondPaymentActivity.this,
                    R.anim.anim_button_flash));

            // The close button's alpha goes from 0 to 1 over one second, starting two seconds
            // after this call.
            ObjectAnimator anim = ObjectAnimator.ofFloat(closeButton, "alpha", 0f, 1f);
            anim.setStartDelay(2000L);
            anim.setDuration(1000L);
            anim.start();
        } else {
            priceText.setText(R.string.str_lct);

            step2Button.setBackgroundResource(R.drawable.btn_bg_line_disable);
            step2Button.setTextColor(getResources().getColor(R.color.disable_color));
            flash1Image.setVisibility(View.VISIBLE);
            flash1Image.setAnimation(AnimationUtils.loadAnimation(SecondPaymentActivity.this,
                    R.anim.anim_button_flash));
            flash2Image.setVisibility(View.GONE);
            flash2Image.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops every banner player's playback while the screen is not visible. adapter is always
        // set in onCreate before this can run.
        for (int i = 0; i < adapter.players.size(); i++) {
            adapter.players.get(i).setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
