// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): one image of an ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
