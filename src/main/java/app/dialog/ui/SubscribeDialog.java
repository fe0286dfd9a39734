/*
 * Shows a full-screen, non-cancellable subscribe offer whose animated block bobs up and down while
 * the dialog is started. The subscribe button starts a purchase for the MainActivity held by the
 * listener and attaches a PurchaseListener to its completion; both buttons then dismiss the
 * dialog.
 */
package app.dialog.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.BillingHelper;
import app.recording.MainActivityCallback;
import app.recording.PurchaseListener;

import com.common.recording.MainActivity;
import com.common.recording.R;
import com.common.recording.foundation.widget.FontTextView;

import shared.common.ui.util.UiUtils;

public class SubscribeDialog extends Dialog implements View.OnClickListener {


    /**
     * Must be a MainActivityCallback when set, because onClick casts it; while null the subscribe
     * button only dismisses.
     */
    public SubscribeListener listener;
    public ObjectAnimator animator;

    public SubscribeDialog(Context context) {
        super(context,R.style.CustomDialog);
        setContentView(R.layout.dialog_to_subscribe);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dlg_btn_ss).setOnClickListener(this);
        findViewById(R.id.dlg_close_img).setOnClickListener(this);

        String text = context.getString(R.string.dlg_price);
        FontTextView priceView = findViewById(R.id.dlg_price);
        UiUtils.setStyledText(priceView, text);
        ConstraintLayout constraintLayout = findViewById(R.id.layout_cst_anim);
        // Repeats, reversing each cycle: -5 to 5 px in 1200 ms, then back, until the dialog stops.
        animator =
                ObjectAnimator.ofFloat(constraintLayout, "translationY", -5, 5);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(1200);
        // Started here as well as in onStart, and cancelled in onStop, so each time the dialog is
        // shown the animation runs again.
        animator.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        animator.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops the infinite repeat once the dialog is no longer visible.
        animator.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dlg_btn_ss:
                if (listener != null) {
                    MainActivity activity = ((MainActivityCallback) listener).activity;
                    // The purchase result is handled by PurchaseListener; the dialog dismisses
                    // right away without waiting for it.
                    BillingHelper.getInstance().purchase(activity).addOnCompleteListener(new PurchaseListener(activity));
                }
                break;
            case R.id.dlg_close_img:
                // Closing only dismisses the dialog.
                break;
            default:
                // Clicks from any other view return here without dismissing.
                return;
        }
        dismiss();
    }

    public interface SubscribeListener {
    }
}
