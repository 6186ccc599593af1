// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a reward video that is watched to its
// end, and so earns the reward, as soon as it is shown.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends BaseAd {
    private final IRewardVideoAdListener listener;
    private INativeAdData loaded;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        load(ads -> {
            loaded = ads.get(0);
            listener.onAdSuccess();
        }, listener::onAdFailed);
    }

    public void showAd() {
        if (loaded != null) {
            loaded.onAdShow(null);
            listener.onReward();
        }
    }
}
