// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): the callbacks of banners and
// interstitials. A failure is reported through both onAdFailed forms.
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick();

    void onAdClose();
}
