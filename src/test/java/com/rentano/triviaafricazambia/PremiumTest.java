/*
 * Tests the premium screen with 3 tokens stored: without a set client Buy goes through the
 * screen's default billing client, while setBillingClient swaps in TestBillingClient, with the
 * screen itself as the purchases listener. Results are read from the stored premium flag, the
 * token balance and the price label of a freshly opened screen.
 */
package com.rentano.triviaafricazambia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestBillingClient;

import org.junit.Test;

/** The premium screen (Premium.kt) over the billing stand-in, which answers unpaid, or the tests' own client. */
public class PremiumTest extends ScreenTest {

    static Premium premium() {
        prefs().edit().putInt("tokens", 3).commit();
        return open(Premium.class);
    }

    @Test
    public void showsThePriceAndBuyEndsUnpaid() {
        Premium premium = premium();
        // Without a set client the price reads $1.99 and Buy changes neither the flag nor the
        // tokens.
        assertEquals("$1.99", text(premium, R.id.priceLabel));
        tap(premium, R.id.buyPremBtn);
        assertFalse(prefs().getBoolean(PREMIUM, false));
        assertEquals(3, prefs().getInt("tokens", -1));
    }

    @Test
    public void aPurchaseIsAcknowledgedSetsTheFlagAndAddsAHundredTokens() {
        Premium premium = premium();
        // With OK the client reports one purchased item and acknowledges its token, after which
        // the flag is set and 100 tokens are added to 3; a new screen then shows Already Bought!.
        premium.setBillingClient(new TestBillingClient(premium, BillingClient.BillingResponseCode.OK));
        tap(premium, R.id.buyPremBtn);
        assertTrue(prefs().getBoolean(PREMIUM, false));
        assertEquals(103, prefs().getInt("tokens", -1));
        assertEquals("Already Bought!", text(open(Premium.class), R.id.priceLabel));
    }

    @Test
    public void itemAlreadyOwnedSetsTheFlagOnly() {
        Premium premium = premium();
        // ITEM_ALREADY_OWNED reports no purchase list; only the flag is set and the balance stays
        // 3.
        premium.setBillingClient(new TestBillingClient(premium, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED));
        tap(premium, R.id.buyPremBtn);
        assertTrue(prefs().getBoolean(PREMIUM, false));
        assertEquals(3, prefs().getInt("tokens", -1));
    }

    @Test
    public void closeOpensTheMenu() {
        tap(premium(), R.id.closePremButton);
        next(GameModeView.class);
    }
}
