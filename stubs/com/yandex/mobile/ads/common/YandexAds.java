// Stand-in for the Yandex Mobile Ads SDK, which the Maven registry does not serve: not the real
// ad service, only what MainActivity calls. It has nothing to set up and reports ready at once.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class YandexAds {
    private YandexAds() {}

    public interface InitializationListener {
        void onInitializationCompleted();
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
