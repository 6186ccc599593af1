// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): an interstitial that reports its
// impression when shown.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;

/**
 * Keeps the first filled ad; showAd reports its impression on a null view, or does nothing before
 * a load.
 */
public class InterstitialAd extends BaseAd {
    private IInterstitialAdListener listener;
    private INativeAdData loaded;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(ads -> {
            loaded = ads.get(0);
            listener.onAdReady();
        }, (code, msg) -> {
            listener.onAdFailed(code, msg);
            listener.onAdFailed(msg);
        });
    }

    public void showAd() {
        if (loaded != null) {
            loaded.onAdShow(null);
            listener.onAdShow();
        }
    }
}
