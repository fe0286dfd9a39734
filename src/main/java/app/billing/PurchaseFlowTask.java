/*
 * Task converter that turns looked-up SkuDetails into a purchase Task. With details, it builds a
 * PurchaseRequest holding a new Task and runs it through BillingManager.executeRequest. Without
 * details, it returns a Task already failed with a BillingException of code 4.
 */
package app.billing;

import android.app.Activity;

import app.foundation.task.Task;

import com.android.billingclient.api.SkuDetails;

public class PurchaseFlowTask implements Task.Converter {

    public final BillingManager billingManager;
    public final Activity activity;
    public final String sku;
    public final String oldSku;
    public final String developerPayload;

    public PurchaseFlowTask(final BillingManager billingManager, final Activity activity, final String sku, final String oldSku, final String developerPayload) {
        this.billingManager = billingManager;
        this.activity = activity;
        this.sku = sku;
        this.oldSku = oldSku;
        this.developerPayload = developerPayload;
    }

    @Override
    public Object convert(Object o) {
        SkuDetails skuDetails = (SkuDetails) o;
        Task<Void> purchaseFlowTask;

        // 未从服务器拿到商品信息
        if (skuDetails == null) {
            purchaseFlowTask = new Task<>();
            purchaseFlowTask.setException(new BillingException(4, "Sku is not found"));
        }
        // 有从服务器拿到有效信息
        else {
            purchaseFlowTask = new Task<>();
            // The returned Task is the same one handed to PurchaseRequest, so anything chained on
            // it sees the purchase result rather than the lookup.
            this.billingManager.executeRequest(new PurchaseRequest(this.billingManager, skuDetails, this.oldSku, this.developerPayload, this.activity, purchaseFlowTask, this.sku), true);
        }
        return purchaseFlowTask;
    }
}
