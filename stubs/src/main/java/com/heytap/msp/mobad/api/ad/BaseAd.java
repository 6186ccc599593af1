// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): what its ads share, a position id and
// loads whose answers stop once the ad is destroyed.
package com.heytap.msp.mobad.api.ad;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.params.INativeAdData;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

abstract class BaseAd {
    private final String posId;
    private boolean destroyed;

    BaseAd(String posId) {
        this.posId = posId;
    }

    void load(Consumer<List<INativeAdData>> filled, BiConsumer<Integer, String> failed) {
        MobAdManager.getInstance().answer(posId, ads -> {
            if (!destroyed) {
                filled.accept(ads);
            }
        }, (code, msg) -> {
            if (!destroyed) {
                failed.accept(code, msg);
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}
