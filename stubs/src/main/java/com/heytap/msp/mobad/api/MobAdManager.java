// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): started by init, stopped by exit. Ads
// come from an in-memory inventory keyed by position id that only a test's or a try's own call to
// fill sets; loads are answered from it on the main looper after a short delay, as a network would.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.params.INativeAdData;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class MobAdManager {
    public static final int NO_FILL = 1001;
    public static final int NOT_STARTED = 1002;
    private static final long ANSWER_DELAY_MS = 100;
    private static final MobAdManager instance = new MobAdManager();

    private final Map<String, List<INativeAdData>> inventory = new HashMap<>();
    private InitParams initParams; // null while stopped

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, InitParams initParams) {
        this.initParams = initParams;
    }

    public void exit(Context context) {
        initParams = null;
    }

    /** The parameters the SDK was started with, or null while it is stopped. */
    public InitParams getInitParams() {
        return initParams;
    }

    /** Sets the ads that a position serves from now on; none leaves it without fill. */
    public void fill(String posId, INativeAdData... ads) {
        inventory.put(posId, Arrays.asList(ads));
    }

    /** Answers a load of the position later on the main looper: with its ads, or a failure. */
    public void answer(String posId, Consumer<List<INativeAdData>> filled, BiConsumer<Integer, String> failed) {
        boolean started = initParams != null;
        List<INativeAdData> ads = inventory.getOrDefault(posId, Collections.emptyList());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!started) {
                failed.accept(NOT_STARTED, "ad SDK not started");
            } else if (ads.isEmpty()) {
                failed.accept(NO_FILL, "no fill for " + posId);
            } else {
                filled.accept(ads);
            }
        }, ANSWER_DELAY_MS);
    }
}
