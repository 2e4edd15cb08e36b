// Stand-in for the Yandex Mobile Ads SDK (see YandexAds): the banner's callbacks.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface BannerAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError adRequestError);

    void onAdClicked();

    void onImpression(ImpressionData impressionData);
}
