// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a native ad that hands its data to the
// listener.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;

public class NativeAd extends BaseAd {
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        load(listener::onAdSuccess, (code, msg) -> listener.onAdFailed(new NativeAdError(code, msg)));
    }
}
