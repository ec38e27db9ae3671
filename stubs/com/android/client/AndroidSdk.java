// Stand-in for the ad/billing SDK: ads are watched at once, purchases fail unless a test says otherwise.
package com.android.client;

import android.app.Activity;
import android.content.Intent;
import com.android.common.SdkEnv;

/** Static entry points of the ad and billing SDK. */
public final class AndroidSdk {
    /** The activity given to onCreate (what SdkEnv.context() returns). */
    public static Activity activity;
    private static PaymentListener payments;
    private static boolean paid;

    private AndroidSdk() {
    }

    /** Keeps the activity and the listener that {@link #pay(int)} answers. */
    public static void onCreate(Activity a, PaymentListener listener) {
        activity = a;
        payments = listener;
    }

    /** Stands for a video watched to its end: posts the reward on the main thread. */
    public static void showRewardAd(String tag, AdListener listener) {
        SdkEnv.post(listener::onAdReward);
    }

    /** Offers the game to other apps through a send chooser. */
    public static void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Come and play with me!");
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** Answers on the main thread: a failure unless a test called {@code setPaid(true)}. */
    public static void pay(int id) {
        PaymentListener l = payments;
        boolean ok = paid;
        SdkEnv.post(() -> {
            if (ok) {
                l.onPaymentSuccess(id);
            } else {
                l.onPaymentFail(id);
            }
        });
    }

    /** Tests only: whether the next purchases succeed. */
    public static void setPaid(boolean p) {
        paid = p;
    }
}
