/*
 * Paywall screen shown as a cart, with a header GIF, an auto-scrolling row of card images and a
 * footer that fades in. The buy button starts a billing purchase whose result goes to
 * ViewCartPurchaseListener. The close button and the lower stick button each show either a
 * PaymentDialog or a progress dialog, chosen by flags: dialogShown turns true when the footer fade
 * ends, and stickSelected after the first stick tap. Polling of the card row starts in onResume
 * and stops in onStop.
 */
package com.common.recording.payment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import shared.common.ui.util.UiUtils;
import app.base.BaseActivity;
import app.billing.BillingHelper;
import app.device.ui.CardImageAdapter;
import app.dialog.ui.PaymentDialog;
import app.dialog.ui.ProgressDialogFragment;
import app.payment.CardSpaceItemDecoration;
import app.payment.ViewCartCancelListener;
import app.payment.ViewCartDialogListener;
import app.payment.ViewCartPurchaseListener;
import com.bumptech.glide.Glide;

import com.common.recording.MainActivity;
import com.common.recording.R;
import com.common.recording.widget.AutoPollRecyclerView;

public class ViewCartActivity extends BaseActivity implements View.OnClickListener {
    //view cart 场景
    public static final int INITIAL_STATE = 0;
    /**
     * Set when the footer fade ends; before that, the close button shows the progress dialog
     * instead of the payment dialog.
     */
    public boolean dialogShown;

    /**
     * The first stick tap sets this and shows the progress dialog; later taps show the payment
     * dialog.
     */
    public boolean stickSelected;
    /**
     * Set once the adapter is attached, so onResume starts polling only after onCreate has set up
     * the list.
     */
    public boolean wasPolling;
    public AutoPollRecyclerView recyclerView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付流程
        if (requestCode == 1090 && resultCode == Activity.RESULT_OK) {
            // Request code 1090 with RESULT_OK opens MainActivity and finishes this screen.
            Intent intent = new Intent(ViewCartActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tv_stick:
                if (isDoubleClick(view)) {
                    return;
                }

                if (stickSelected) {
                    PaymentDialog paymentDialog = new PaymentDialog(this);
                    paymentDialog.listener = new ViewCartDialogListener(this);
                    paymentDialog.show();
                    return;
                }

                // Set before the dialog shows, so even a dismissed dialog switches the next tap to
                // the payment dialog.
                stickSelected = true;
                ProgressDialogFragment stickProgressDialog = new ProgressDialogFragment();
                stickProgressDialog.cancelListener = new ViewCartCancelListener(this);

                stickProgressDialog.showInActivity(this);
                break;
            case R.id.btn_ctl_step2:
                if (isDoubleClick(view)) {
                    return;
                }

                // Starts billing at once; ViewCartPurchaseListener gets this activity so it can
                // act on the result.
                BillingHelper.getInstance().purchase(this).addOnCompleteListener(new ViewCartPurchaseListener(this));
                break;
            case R.id.btn_img_close:
                if (isDoubleClick(view)) {
                    return;
                }

                if (dialogShown) {
                    PaymentDialog paymentDialog = new PaymentDialog(this);
                    paymentDialog.listener = new ViewCartDialogListener(this);
                    paymentDialog.show();
                    return;
                }

                ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                progressDialog.cancelListener = new ViewCartCancelListener(this);

                progressDialog.showInActivity(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_cart);

        // This screen always shows the ss_price text; it has no step that swaps in n_price.
        UiUtils.setStyledText(findViewById(R.id.tv_price), getString(R.string.ss_price));

        ImageView topImg = findViewById(R.id.top_gif_img);
        ConstraintLayout.LayoutParams imgParam = (ConstraintLayout.LayoutParams) topImg.getLayoutParams();
        int screenWidth = UiUtils.getScreenWidth(this);
        // Full width at a 1434:1602 ratio. For example, screenWidth 1080 gives 1080*1602/1434 =
        // 1206 px after truncation.
        imgParam.height = screenWidth * 1602 / 1434;
        imgParam.width = screenWidth;
        topImg.setLayoutParams(imgParam);

        Glide.with(this).asGif().load("file:///android_asset/b.gif").into(topImg);

        //立即购买
        findViewById(R.id.btn_ctl_step2).setOnClickListener(this);

        //下方加购
        findViewById(R.id.btn_tv_stick).setOnClickListener(this);

        recyclerView = findViewById(R.id.apr_rv);

        // 0: 水平方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // 17 dp converted to pixels for the screen density sets the card gap;
        // CardSpaceItemDecoration receives it in pixels.
        int spaceToPx = UiUtils.dpToPx(this, 17F);
        recyclerView.addItemDecoration(new CardSpaceItemDecoration(this, spaceToPx));

        CardImageAdapter adapter = new CardImageAdapter(this);
        recyclerView.setAdapter(adapter);
        wasPolling = true;

        //底部淡入动画
        ObjectAnimator footerAnimator = ObjectAnimator.ofFloat(findViewById(R.id.foot_clt), "alpha", 0, 1f);

        // The footer stays invisible for 1200 ms, then fades in over 2000 ms, so dialogShown turns
        // true about 3.2 s after onCreate.
        footerAnimator.setStartDelay(1200);
        footerAnimator.setDuration(2000);
        footerAnimator.start();

        // Adding the listener after start still catches the end, because the 1200 ms delay keeps
        // the animation from ending before this line runs.
        footerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                dialogShown = true;
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        findViewById(R.id.btn_img_close).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every resume because onStop always stops polling.
        if (wasPolling) {
            recyclerView.startPolling();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping removes the pending scroll callback, so the list does not keep scrolling while
        // hidden.
        recyclerView.stopPolling();
    }
}
