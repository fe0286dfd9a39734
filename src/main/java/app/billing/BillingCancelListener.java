/*
 * Calls cancel() on the given Task when the dialog is cancelled; the BillingManager argument is
 * not kept.
 */
package app.billing;

import android.content.DialogInterface;

import app.foundation.task.Task;

public class BillingCancelListener
        implements DialogInterface.OnCancelListener {

    public final Task task;

    public BillingCancelListener(final BillingManager billingManager, final Task task) {
        this.task = task;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        task.cancel();
    }
}
