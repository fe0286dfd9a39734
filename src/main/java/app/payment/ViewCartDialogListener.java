/*
 * Answers the cart page's payment dialog. Subscribing opens MainActivity when a purchase is
 * already active, and otherwise starts a purchase. Closing opens SecondPaymentActivity for a
 * result under request code 1090.
 */
package app.payment;

import android.content.Intent;

import app.billing.BillingHelper;
import app.dialog.ui.PaymentDialog;

import com.common.recording.MainActivity;
import com.common.recording.SecondPaymentActivity;
import com.common.recording.payment.ViewCartActivity;

public class ViewCartDialogListener implements PaymentDialog.PaymentListener {
    public final ViewCartActivity activity;

    public ViewCartDialogListener(ViewCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe() {
        // Same check as AddToCart: a purchase already made opens main, otherwise a purchase starts.
        if (BillingHelper.getInstance().isVip()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing keeps the cart page out of the back stack once the main screen is open.
            activity.finish();
            return;
        }
        // Reached whenever the cache holds no PURCHASED entry, even if the store has a purchase
        // that has not been queried yet.
        BillingHelper.getInstance().purchase(activity).addOnCompleteListener(new ViewCartPurchaseListener(activity));
    }

    @Override
    public void onClose() {
        // A RESULT_OK for 1090 is handled in ViewCartActivity.onActivityResult.
        activity.startActivityForResult(new Intent(activity, SecondPaymentActivity.class), 1090);
    }
}
