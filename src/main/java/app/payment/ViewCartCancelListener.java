package app.payment;

import android.content.DialogInterface;

import com.common.recording.payment.ViewCartActivity;

public class ViewCartCancelListener implements DialogInterface.OnCancelListener {
    public final ViewCartActivity activity;

    public ViewCartCancelListener(ViewCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress dialog runs the purchase check, as subscribing in the dialog does.
        new ViewCartDialogListener(activity).onSubscribe();
    }
}
