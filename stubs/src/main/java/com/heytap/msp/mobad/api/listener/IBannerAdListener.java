// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): the banner's callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {
}
