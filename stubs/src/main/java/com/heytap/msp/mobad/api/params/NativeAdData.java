// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): an ad as the inventory serves it. It
// keeps the views on which its impression and clicks were reported.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves fixed content; icon and image lists hold one file when their URL is non-null, else none.
 * Impressions and clicks are only recorded per view, duplicates kept, for getShownOn and
 * getClickedOn.
 */
public class NativeAdData implements INativeAdData {
    private final String title;
    private final String desc;
    private final String clickBnText;
    private final String iconUrl;
    private final String imgUrl;
    private final String logoUrl;
    private final boolean valid;
    private final List<View> shownOn = new ArrayList<>();
    private final List<View> clickedOn = new ArrayList<>();

    public NativeAdData(String title, String desc, String clickBnText, String iconUrl, String imgUrl,
                        String logoUrl, boolean valid) {
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
        this.iconUrl = iconUrl;
        this.imgUrl = imgUrl;
        this.logoUrl = logoUrl;
        this.valid = valid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getClickBnText() {
        return clickBnText;
    }

    public List<INativeAdFile> getIconFiles() {
        return files(iconUrl);
    }

    public List<INativeAdFile> getImgFiles() {
        return files(imgUrl);
    }

    public INativeAdFile getLogoFile() {
        return logoUrl == null ? null : () -> logoUrl;
    }

    public boolean isAdValid() {
        return valid;
    }

    public void onAdShow(View view) {
        shownOn.add(view);
    }

    public void onAdClick(View view) {
        clickedOn.add(view);
    }

    public List<View> getShownOn() {
        return shownOn;
    }

    public List<View> getClickedOn() {
        return clickedOn;
    }

    private static List<INativeAdFile> files(String url) {
        return url == null ? Collections.emptyList() : Collections.singletonList(() -> url);
    }
}
