/*
 * Sells a one-time premium in-app product through the Play Billing library and records ownership
 * in shared preferences. onCreate wires the views and then connects the billing client. Once the
 * connection succeeds, loadAllSKUs fetches the product details, shows either its price or "Already
 * Bought!", and arms the buy button. Results come back through onPurchasesUpdated. Bought items
 * are acknowledged, and each successful acknowledgement sets the premium flag and grants tokens.
 * Everything is stored in the "MyPref" preferences file.
 */
package com.rentano.triviaafricazambia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

class Premium : AppCompatActivity(), PurchasesUpdatedListener {

    lateinit var buyPremBtn: ImageButton
    lateinit var billingClient: BillingClient


    lateinit var priceLabel: TextView
    /**
     * skuList and skuString are built from the same expression. This keeps the product queried,
     * the product matched in the results and the preference key for the premium flag identical.
     */
    private val skuList = listOf<String>(R.string.skuName.toString())
    private lateinit var closePremBtn: ImageButton
    val skuString = R.string.skuName.toString()

    /**
     * One preferences file holds both the premium flag, keyed by skuString, and the "tokens"
     * count.
     */
    private val MyPref = "MyPref"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.premium_page)

        buyPremBtn = findViewById(R.id.buyPremBtn)
        priceLabel = findViewById(R.id.priceLabel)
        closePremBtn = findViewById(R.id.closePremButton)

        // Opens GameModeView without calling finish(), so this screen stays on the back stack.
        closePremBtn.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent: Intent = Intent(this@Premium, GameModeView::class.java)
                this@Premium.startActivity(intent)
            }

        })


        // Runs after the views are bound, because the billing callbacks write to priceLabel and
        // buyPremBtn.
        setupBillingClient()

    }

    private fun setupBillingClient(){

        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
            // The connection is asynchronous. Products load only on an OK setup result, and any
            // other code leaves the price label and buy button untouched.
            billingClient.startConnection(object: BillingClientStateListener{
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                        loadAllSKUs()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })

    }

    /**
     * When the client is not ready, nothing is queried and the button stays without a listener.
     */
    private fun loadAllSKUs() = if (billingClient.isReady) {
        // The premium flag is read once, before the query, so the label reflects the stored value
        // at load time.
        val getPremiumBoolean = getSharedPreferences(MyPref, Context.MODE_PRIVATE)

        val boolean = getPremiumBoolean.getBoolean(skuString, false)

        Log.d("TAG1", "Billing Client ready")

        val param = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.querySkuDetailsAsync(param){billingResult, skuDetailsList ->
            //Process the result
            if(skuDetailsList != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                if(skuDetailsList.isNotEmpty()) {

                    for (skuDetails in skuDetailsList) {
                        // Only the entry whose ID equals skuString changes the label. Other
                        // entries still reach the listener step below.
                        if (skuDetails.sku == skuString) {
                            if(boolean == true){
                                priceLabel.text = "Already Bought!"
                            }else{
                                priceLabel.text = skuDetails.price.toString()
                                
                            }

                        }

                        // This runs for every returned entry, and each pass replaces the previous
                        // listener, so the last entry in the list is the one offered. Taps before
                        // the query returns do nothing.
                        buyPremBtn.setOnClickListener {
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build()

                            billingClient.launchBillingFlow(this@Premium, billingFlowParams)
                        }
                    }
                }
            }
        }
    }else{
        println("Billing Client not ready")
            Log.d("TAG", "Billing Client not ready")
        }


    override fun onPurchasesUpdated(billingResult: BillingResult, mutableList: MutableList<Purchase>?) {

            // Only PURCHASED items are acknowledged. Pending purchases are skipped here and are
            // not acknowledged in this call.
            if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && mutableList != null){

                    for(purchase in mutableList){

                        if(purchase.purchaseState != Purchase.PurchaseState.PURCHASED){
                            continue
                        }

                        val purchaseToken = purchase.purchaseToken
                        acknowledgePurchase(purchaseToken)

                    }
            }else if(billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                // An already-owned result sets the premium flag but grants no tokens.
                setPremiumBoolean(this,MyPref, skuString, true)

            }else if(billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED){
            }else{
            }

    }

    private fun acknowledgePurchase(purchaseToken: String){
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // On an OK response the premium flag is set and 100 tokens are added. With a stored count
        // of 20 the new value is 120, and with no stored count it starts from 0 and becomes 100.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams){billingResult ->
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage

            Log.d("RESPONSE CODE", "" + responseCode)
            Log.d("DEBUG MESSAGE", "" + debugMessage)

            if(responseCode == BillingClient.BillingResponseCode.OK){
                setPremiumBoolean(this, MyPref, skuString, true)

                //give the user 100 tokens
                val getTokenValue = getSharedPreferences(MyPref, Context.MODE_PRIVATE)
                var tokenValue = getTokenValue.getInt("tokens", 0)
                tokenValue += 100

                val editor = getTokenValue.edit()
                editor.putInt("tokens" , tokenValue)
                editor.apply()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private fun setPremiumBoolean(context: Context, myPrefs: String, skuName: String, value: Boolean){
        val getPremiumBoolean = context.getSharedPreferences(myPrefs, Context.MODE_PRIVATE)

        val editor = getPremiumBoolean.edit()
        editor.putBoolean(skuName, value)
        editor.apply()
    }
}
