/*
 * Closes the progress dialog when a SkuDetails lookup finishes. Only on failure does it show a
 * toast with the exception message, or with "Query Failed: " plus the BillingException code when
 * that message is empty.
 */
package app.billing;

import android.text.TextUtils;

import app.dialog.ui.ProgressDialogFragment;
import app.foundation.task.Task;

import com.android.billingclient.api.SkuDetails;

import shared.common.ui.util.UiUtils;

public class SkuDetailsErrorListener
        implements Task.CompleteListener<SkuDetails> {

    public final ProgressDialogFragment progressHelper;

    public SkuDetailsErrorListener(BillingManager billingManager, ProgressDialogFragment progressHelper) {
        this.progressHelper = progressHelper;
    }

    @Override
    public void onComplete(Task<SkuDetails> task) {

        // 终止显示
        progressHelper.dismissSafely();

        if (task.isFailed()) {
            String message;
            Exception e = task.exception;
            if (e instanceof BillingException) {
                message = TextUtils.isEmpty(e.getMessage()) ? ("Query Failed: " + ((BillingException) e).errorCode) : e.getMessage();
            } else {
                message = e.getMessage();
            }
            UiUtils.showToast(message);
        }
    }
}
