/* Stand-in for the Play billing library: hears the store's answer to an acknowledgement. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
