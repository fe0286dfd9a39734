/*
 * Runs the purchase screen: it plays a bundled video, shows the styled price, and offers buy,
 * close and privacy-policy buttons. The buy button calls checkPurchase(false), which moves to
 * MainActivity when BillingHelper reports VIP or the purchase query succeeds. In the dialog case,
 * a failed check opens SecondPaymentActivity under request code 1090, and a RESULT_OK from it also
 * leads to MainActivity.
 */
package com.common.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import shared.common.ui.util.UiUtils;

import app.recording.PaymentCallbacks;
import app.recording.PaymentCancelListener;
import app.recording.VideoPreparedListener;
import app.base.BaseActivity;
import app.billing.BillingHelper;
import app.dialog.ui.PaymentDialog;
import app.dialog.ui.ProgressDialogFragment;
import app.foundation.task.Task;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * 支付界面{@link Activity}
 *
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener{
    public boolean isVip;
    public VideoView videoView;
    public PaymentDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        videoView = findViewById(R.id.video_view);
        // The video is addressed as an android.resource URI built from the package name and the
        // raw resource id.
        String videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.payment_v1;
        videoView.setVideoPath(videoUrl);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        TextView tv= findViewById(R.id.btn_ftv_price);
        UiUtils.setStyledText(tv, getString(R.string.str_price));
        findViewById(R.id.btn_ctl).setOnClickListener(this::onClick);
        findViewById(R.id.btn_img_close).setOnClickListener(this::onClick);
        findViewById(R.id.tv_pp).setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ctl) {
            if (!isDoubleClick(v))
                checkPurchase(false);
        } else if (id == R.id.btn_img_close) {
            if (!isDoubleClick(v)) {
                // When the isVip field is true, the close button shows one reused PaymentDialog,
                // given a fresh PaymentCallbacks each time. Otherwise it shows a
                // ProgressDialogFragment that a touch outside cannot dismiss, with
                // PaymentCancelListener handling its cancel.
                if(isVip){
                    //如果是vip的
                    if(dialog==null) {
                        dialog = new PaymentDialog(this);
                    }
                    dialog.listener = new PaymentCallbacks(this);
                    dialog.show();
                    return;
                }
                ProgressDialogFragment d = new ProgressDialogFragment();
                d.canceledOnTouchOutside = false;
                d.cancelListener = new PaymentCancelListener(this);
                d.showInActivity(this);
            }
        } else if (id == R.id.tv_pp) {
            if (!isDoubleClick(v))
                startActivity(new Intent(this, PolicyActivity.class));
        }
    }

    /**
     * The empty override does not call super, so the back key leaves the user on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null)
            videoView.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The video pauses in onStop and resumes in onResume, so it does not keep playing while
        // the screen is hidden.
        if (videoView != null)
            videoView.pause();
    }

    public final void navigateToMain(){
        startActivity(new Intent(PaymentActivity.this, MainActivity.class));
        finish();
    }

    /**
     * With fromDialog false, a failed query does nothing. With it true, success also dismisses
     * dialog and failure opens SecondPaymentActivity for request 1090, so dialog must already
     * exist on that path.
     */
    public final void checkPurchase(final boolean fromDialog) {
        if (BillingHelper.getInstance().isVip()) {
            navigateToMain();
            return;
        }
        BillingHelper.getInstance().queryPurchases(this).addOnCompleteListener(new Task.CompleteListener<List<Purchase>>() {
            @Override
            public void onComplete(Task<List<Purchase>> task) {
                if (task.isSuccessful()) {
                    if (fromDialog) {
                        dialog.dismiss();
                    }
                    navigateToMain();
                }else if(fromDialog){
                    startActivityForResult(new Intent(PaymentActivity.this, SecondPaymentActivity.class), 1090);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1090 moves on; any other result leaves this screen as it
        // is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1090) {
                navigateToMain();
            }
        }
    }

}
