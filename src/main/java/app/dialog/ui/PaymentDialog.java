/*
 * Shows a full-screen, non-cancellable payment dialog with a styled price text and two buttons.
 * Each button reports to the optional PaymentListener, as subscribe or close, and then dismisses
 * the dialog.
 */
package app.dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.common.recording.R;
import com.common.recording.foundation.widget.FontTextView;

import shared.common.ui.util.UiUtils;

public class PaymentDialog extends Dialog implements View.OnClickListener {


    public PaymentListener listener;

    public PaymentDialog(Context context) {
        super(context,R.style.CustomDialog);
        setContentView(R.layout.dialog_payment);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window fills the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // Back presses and outside touches do nothing, so the user closes the dialog only through
        // its two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dlg_btn_ss).setOnClickListener(this);
        findViewById(R.id.dlg_close_img).setOnClickListener(this);

        String text = context.getString(R.string.dlg_price);
        FontTextView priceView = findViewById(R.id.dlg_price);
        UiUtils.setStyledText(priceView, text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dlg_btn_ss:
                if (listener != null) {
                    listener.onSubscribe();
                }
                break;
            case R.id.dlg_close_img:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            default:
                // Any other view id returns before dismiss, leaving the dialog open.
                return;
        }
        dismiss();
    }

    /**
     * Callbacks run before the dialog dismisses itself; with a null listener both buttons still
     * dismiss.
     */
    public interface PaymentListener {
        void onSubscribe();
        void onClose();
    }
}
