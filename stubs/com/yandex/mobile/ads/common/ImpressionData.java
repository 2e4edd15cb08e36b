// Stand-in for the Yandex Mobile Ads SDK (see YandexAds): the stand-in reports no impressions.
package com.yandex.mobile.ads.common;

public final class ImpressionData {
    private ImpressionData() {}
}
