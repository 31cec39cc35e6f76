/*
 * Stand-in for the Play billing library, which is not served here; no store is reached. Connecting
 * succeeds and the store lists each product asked for, with a price. A purchase flow answers
 * unpaid (USER_CANCELED, no purchase) unless a test's own call to answerNextFlowWith has set what
 * the next flow answers; acknowledging a purchase token that this stand-in issued answers OK.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final int ITEM_NOT_OWNED = 8;
    private static final Set<String> issuedTokens = new HashSet<>();
    private static int nextFlowResponse = BillingResponseCode.USER_CANCELED;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: the next purchase flow answers OK with a purchased item, or
     * ITEM_ALREADY_OWNED; any flow after it answers unpaid again.
     */
    public static void answerNextFlowWith(int responseCode) {
        nextFlowResponse = responseCode;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, "$1.99"));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int response = nextFlowResponse;
        nextFlowResponse = BillingResponseCode.USER_CANCELED;
        List<Purchase> purchases = null;
        if (response == BillingResponseCode.OK) {
            String token = UUID.randomUUID().toString();
            issuedTokens.add(token);
            purchases = Collections.singletonList(new Purchase(Purchase.PurchaseState.PURCHASED, token));
        }
        BillingResult result = new BillingResult(response, "");
        listener.onPurchasesUpdated(result, purchases);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean issued = issuedTokens.contains(params.purchaseToken);
        responseListener.onAcknowledgePurchaseResponse(issued
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(ITEM_NOT_OWNED, "unknown purchase token"));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
