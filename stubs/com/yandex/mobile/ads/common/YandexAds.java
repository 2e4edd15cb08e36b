// Stand-in for the Yandex Mobile Ads SDK, which the Maven registry does not serve: not the real
// ad service, only what MainActivity calls. It has nothing to set up and reports ready on the main
// thread once the caller's current work is done, as an SDK initializing in the background would.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class YandexAds {
    private YandexAds() {}

    public interface InitializationListener {
        void onInitializationCompleted();
    }

    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }
}
