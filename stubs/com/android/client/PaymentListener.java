// Stand-in for the ad/billing SDK: the answer to AndroidSdk.pay(int).
package com.android.client;

/** Told whether a purchase went through. */
public interface PaymentListener {
    void onPaymentSuccess(int id);

    void onPaymentFail(int id);
}
