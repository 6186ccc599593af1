// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a banner whose view shows the loaded
// ad's title.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;

/**
 * Shows the first filled ad's title in a TextView and reports its show as soon as it loads.
 */
public class BannerAd extends BaseAd {
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        adView = new TextView(activity);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        load(ads -> {
            INativeAdData ad = ads.get(0);
            adView.setText(ad.getTitle());
            listener.onAdReady();
            ad.onAdShow(adView);
            listener.onAdShow();
        }, (code, msg) -> {
            listener.onAdFailed(code, msg);
            listener.onAdFailed(msg);
        });
    }
}
