// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): the reward video's callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onReward();
}
