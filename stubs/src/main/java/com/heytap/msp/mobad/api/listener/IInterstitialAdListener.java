// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): the interstitial's callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
}
