/*
 * The tests' own billing client: its purchase flow answers what the test asks, OK with one purchased
 * item or ITEM_ALREADY_OWNED, and it acknowledges the purchase that it sold. Only tests answer paid.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;

public class TestBillingClient extends BillingClient {
    private static final String TOKEN = "test purchase";

    private final PurchasesUpdatedListener listener;
    private final int flowResponse;

    public TestBillingClient(PurchasesUpdatedListener listener, int flowResponse) {
        super(listener);
        this.listener = listener;
        this.flowResponse = flowResponse;
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(flowResponse, "");
        listener.onPurchasesUpdated(result, flowResponse == BillingResponseCode.OK
                ? Collections.singletonList(new Purchase(Purchase.PurchaseState.PURCHASED, TOKEN)) : null);
        return result;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (TOKEN.equals(params.purchaseToken)) {
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
        } else {
            super.acknowledgePurchase(params, responseListener);
        }
    }
}
