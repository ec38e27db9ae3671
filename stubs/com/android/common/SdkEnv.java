// Stand-in for the ad/billing SDK: its environment helpers.
package com.android.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.android.client.AndroidSdk;

/** The SDK's context and main-thread helpers. */
public final class SdkEnv {
    private SdkEnv() {
    }

    /** The activity given to {@link AndroidSdk#onCreate}. */
    public static Context context() {
        return AndroidSdk.activity;
    }

    /** Runs {@code r} on the main thread. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
