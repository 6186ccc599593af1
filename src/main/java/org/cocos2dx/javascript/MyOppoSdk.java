/*
 * Shows a native icon ad on top of the current activity. setADContext stores the activity and
 * inflates a hidden ad layer into its content. initnaticveicon then shows that layer, creates a
 * NativeAd whose listener keeps the first returned ad item, and requests a load. When a load
 * succeeds, showAd fills the layer's views from that item, wires the click and close buttons, and
 * reports the impression. showadicon requests another load with the same NativeAd, while
 * hideadicon, shwoadicon and initnaticveicon all need setADContext to have run first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.by.gdxp.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyOppoSdk {
    private static MyOppoSdk instance = null;
    /**
     * Static, so it is shared by every caller. Every view lookup and ad object in this class uses
     * it.
     */
    private static Activity ADContext;

    private View instlView;
    private AQuery mAQuery;
    private NativeAd mNativeAd; // 信息流/自渲染 广告

    /**
     * Holds the first item of the latest successful load. Each later success replaces it, and
     * showAd and the click handler read whatever it holds at that moment.
     */
    private INativeAdData mINativeAdData;
    public static MyOppoSdk getInstance(){
        if (instance == null) {
            instance = new MyOppoSdk();
        }
        return instance;
    }
    public void setADContext(Activity context){
        ADContext = context;
        // The layer is inflated and added on every call, so calling this twice adds a second copy
        // to the activity.
        initNativeLayer();
    }

    public void showadicon (){
        Log.e("test","showadicon");
        if (mNativeAd != null) {
            Log.e("test","showadicon2");
            // Results arrive in the listener created by initnaticveicon. Before that method has
            // run, mNativeAd is null and nothing is requested.
            mNativeAd.loadAd();
        }
    }

    public void initNativeLayer() {
        instlView = View.inflate(ADContext, R.layout.activity_native_advance_text_icon_512_512, null);
        mAQuery = new AQuery(instlView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ADContext.addContentView(instlView, params);
        adMiniLayout = instlView;
        adMiniLayout.setVisibility(View.GONE);
    }

    View adMiniLayout;
    public void initnaticveicon() {
        Log.e("test","initnaticveicon");
        // The layer becomes visible before any ad data arrives, so it is on screen while the load
        // is pending.
        adMiniLayout.setVisibility(View.VISIBLE);
        // 创建原生广告对象
        mNativeAd = new NativeAd(ADContext, "442556", new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> innerAdDatas) {
                Log.e("test","加载原生icon成功1"+innerAdDatas);

                // A null or empty list is ignored, and the previous ad item, if any, stays in
                // place.
                if (innerAdDatas != null && innerAdDatas.size() > 0) {
                    mINativeAdData = innerAdDatas.get(0);
                    try{
                        showAd();
                    } catch (Exception e){
                        Log.e("test","error "+e.getLocalizedMessage());
                    }

                    Log.e("test","加载原生icon成功");
                }
            }

            @Override
            public void onAdFailed(NativeAdError error) {
                Log.e("test","原生icong加载广告失败=="+error.toString());
            }

            @Override
            public void onAdError(NativeAdError error, INativeAdData iNativeAdData) {
                Log.e("test","原生icong加载广告错误=="+error.toString());
            }
        });
        showadicon();
    }
    public void showAd() {

        if (mINativeAdData != null && mINativeAdData.isAdValid()) {

            // 小图标物料不为空的时候 展示该图
            if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {
                // Only the first icon file is used. The views are found through the activity
                // because the layer was added to its content.
                showImage(mINativeAdData.getIconFiles().get(0).getUrl(), ADContext.findViewById(R.id.icon_iv));
            }
            // 广告标识图标物料不为空的时候，展示该图标
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), ADContext.findViewById(R.id.logo_iv));
            }
            // 设置点击文案与点击事件
            mAQuery.id(R.id.icon_iv).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mINativeAdData.onAdClick(v);
                }
            });

            mAQuery.id(R.id.closeBtn).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides the layer and keeps the ad item and NativeAd, so
                    // showadicon or shwoadicon can bring it back.
                    adMiniLayout.setVisibility(View.GONE);
                }
            });

            mINativeAdData.onAdShow(ADContext.findViewById(R.id.native_ad_icon));
        }
    }
    public void hideadicon (){
        adMiniLayout.setVisibility(View.GONE);
    }
    public void shwoadicon (){
        adMiniLayout.setVisibility(View.VISIBLE);
    }

    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

}
