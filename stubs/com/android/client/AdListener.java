// Stand-in for the ad/billing SDK: a rewarded-video listener.
package com.android.client;

/** Told when a rewarded video was watched to its end. */
public interface AdListener {
    void onAdReward();
}
