// Stand-in for the Yandex Mobile Ads SDK (see YandexAds): a sticky banner is as wide as asked
// and 50 dp high.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    final int widthDp;
    final int heightDp;

    private BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static BannerAdSize sticky(Context context, int widthDp) {
        return new BannerAdSize(widthDp, 50);
    }
}
