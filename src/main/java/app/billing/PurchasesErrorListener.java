/*
 * Shows a toast with the error of a finished purchases Task. It uses the exception message, or for
 * a BillingException with an empty message, "Google Play Error: " plus its code.
 */
package app.billing;

import android.text.TextUtils;

import app.foundation.task.Task;

import com.android.billingclient.api.Purchase;

import java.util.List;

import shared.common.ui.util.UiUtils;

public class PurchasesErrorListener
        implements Task.CompleteListener<List<Purchase>> {

    public PurchasesErrorListener(BillingManager billingManager) {
    }

    @Override
    public void onComplete(Task<List<Purchase>> task) {
        String message;
        Exception e = task.exception;
        if (e instanceof BillingException) {
            if (TextUtils.isEmpty(e.getMessage())) {
                message = "Google Play Error: " + ((BillingException) e).errorCode;
            } else {
                message = e.getMessage();
            }
        } else {
            message = e.getMessage();
        }
        UiUtils.showToast(message);
    }
}
