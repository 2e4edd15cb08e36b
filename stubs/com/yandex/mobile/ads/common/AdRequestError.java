// Stand-in for the Yandex Mobile Ads SDK (see YandexAds): the stand-in never fails a load.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    private AdRequestError() {}
}
