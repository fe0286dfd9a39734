/*
 * Paywall screen run as two steps: tapping step one toggles a selected state that swaps the price
 * text, icon, backgrounds and shake animation, and step two starts a purchase only while that
 * state is selected. The close button opens a progress dialog whose cancellation also starts the
 * purchase, or a PaymentDialog when dialogShown is set. verifyPurchase opens MainActivity at once
 * for VIP users and otherwise after a successful billing task, as does a 1090 RESULT_OK result.
 * The shake animator is built in onCreate, started on resume while unselected and cancelled on
 * stop.
 */
package com.common.recording.payment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import shared.common.ui.util.UiUtils;
import app.base.BaseActivity;
import app.billing.BillingHelper;
import app.dialog.manager.ShakeInterpolator;
import app.dialog.ui.PaymentDialog;
import app.dialog.ui.ProgressDialogFragment;
import app.foundation.task.Task;
import com.bumptech.glide.Glide;

import com.android.billingclient.api.Purchase;
import com.common.recording.MainActivity;
import com.common.recording.R;
import com.common.recording.foundation.widget.FontTextView;

import java.util.List;

//add to cart场景
public class AddToCartPaymentActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_STATE = 0;
    public ConstraintLayout step1Layout;
    public ImageView stepOneIcon;
    /**
     * False means step one is pending: the shake runs and step two keeps its disabled look. Each
     * step-one tap flips it.
     */
    public boolean selected;
    public ConstraintLayout step2Layout;
    public FontTextView actionText = null;
    public ObjectAnimator rotateAnimator;
    /**
     * Chooses between the payment dialog and the progress dialog when the close button is tapped.
     */
    public boolean dialogShown;


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_img_close:
                // Ignores the tap when BaseActivity's isDoubleClick reports it as a repeat.
                if (isDoubleClick(view)) {
                    return;
                }

                if (dialogShown) {
                    PaymentDialog paymentDialog = new PaymentDialog(this);
                    paymentDialog.listener = new PaymentDialog.PaymentListener() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onSubscribe() {
                            verifyPurchase();
                        }
                    };
                    paymentDialog.show();
                    return;
                }

                // Otherwise shows the progress dialog, and cancelling it runs the same purchase
                // check as step two.
                ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                progressDialog.cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        verifyPurchase();
                    }
                };

                progressDialog.showInActivity(this);
                break;
            case R.id.btn_ctl_step1:
                if (isDoubleClick(view)) {
                    return;
                }

                // Moving to the selected state: stop the shake, show the finish icon and the
                // ss_price text, and give step two the green background and enabled text color.
                if (!selected) {
                    stepOneIcon.setImageResource(R.mipmap.icon_finish);
                    rotateAnimator.cancel();
                    //更改价格文本内容
                    FontTextView priceText = findViewById(R.id.tv_price);
                    UiUtils.setStyledText(priceText, getString(R.string.ss_price));
                    //设置step1Layout的背景为btn_bg_line新背景
                    step1Layout.setBackgroundResource(R.drawable.btn_bg_line);
                    step2Layout.setBackgroundResource(R.drawable.btn_bg_green);
                    actionText.setTextColor(getResources().getColor(R.color.enable_color));
                } else {
                    //初始状态
                    stepOneIcon.setImageResource(R.mipmap.img_circle);
                    rotateAnimator.start();
                    actionText.setTextColor(getResources().getColor(R.color.dis_btn_txt_color));
                    UiUtils.setStyledText(findViewById(R.id.tv_price), getString(R.string.n_price));
                    step1Layout.setBackgroundResource(R.drawable.btn_bg_line_disable_new);
                    step2Layout.setBackgroundResource(R.drawable.btn_bg);

                }
                // Flipped after the UI update, so both branches test the old value.
                selected = !selected;
                break;
            case R.id.btn_ctl_step2:
                if (isDoubleClick(view)) {
                    return;
                }

                // Step two does nothing until step one has been selected.
                if (!selected) {
                    return;
                }

                verifyPurchase();
                break;
        }
    }

    public final void openMain() {
        Intent intent = new Intent(AddToCartPaymentActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public final void verifyPurchase() {
        // When BillingHelper reports VIP, billing is skipped and MainActivity opens at once.
        if (BillingHelper.getInstance().isVip()) {
            openMain();
            return;
        }

        BillingHelper.getInstance().purchase(this).addOnCompleteListener(new Task.CompleteListener<List<Purchase>>() {
            @Override
            public void onComplete(Task<List<Purchase>> task) {
                // Only a successful task leaves this screen; a failed one keeps the user here with
                // no message.
                if (task.isSuccessful()) {
                    openMain();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 1090 and RESULT_OK opens MainActivity just as a successful
        // purchase does.
        if (requestCode == 1090 && resultCode == Activity.RESULT_OK) {
            openMain();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_cart_payment);

        // The screen opens unselected, so the n_price text is shown first.
        UiUtils.setStyledText(findViewById(R.id.tv_price), getString(R.string.n_price));
        //关闭按钮
        findViewById(R.id.btn_img_close).setOnClickListener(this);
        actionText = findViewById(R.id.btn_tv);


        ImageView topImg = findViewById(R.id.top_gif_img);
        ConstraintLayout.LayoutParams imgParam = (ConstraintLayout.LayoutParams) topImg.getLayoutParams();
        int screenWidth = UiUtils.getScreenWidth(this);
        // Full width at a 1125:1455 ratio. For example, screenWidth 1080 gives 1080*1455/1125 =
        // 1396 px, because integer division truncates 1396.8.
        imgParam.height = screenWidth * 1455 / 1125;
        imgParam.width = screenWidth;
        topImg.setLayoutParams(imgParam);

        Glide.with(this).asGif().load("file:///android_asset/a.gif").into(topImg);

        step1Layout = findViewById(R.id.btn_ctl_step1);
        step1Layout.setOnClickListener(this);

        step2Layout = findViewById(R.id.btn_ctl_step2);
        step2Layout.setOnClickListener(this);

        findViewById(R.id.btn_tv_stick).setOnClickListener(this);

        stepOneIcon = findViewById(R.id.btn1_img);
        // Swings step one from 0 to 20 degrees over 1500 ms, restarting forever, with
        // ShakeInterpolator shaping the motion; it is started in onResume, not here.
        rotateAnimator = ObjectAnimator.ofFloat(step1Layout, "rotation", 0, 20);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(1500);
        rotateAnimator.setInterpolator(new ShakeInterpolator());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shake only while step one is unselected, matching the state toggled in
        // onClick.
        if (!selected) {
            rotateAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop keeps the infinite animator from running while the screen is hidden;
        // onResume restarts it.
        rotateAnimator.cancel();
    }
}
