/*
 * Connects a game to the platform's game center SDK and its mobile ad SDK through one shared
 * activity. initSDkInApp and initOppoAdSdk initialise the two SDKs from a Context, and
 * setAdActivity stores the activity that every later call uses. gameLogin runs doLogin; on success
 * it fetches the token and ssoid, requests user info with them, and reports placeholder role data.
 * Banner, interstitial, rewarded-video and native-banner ads each keep their own ad object in a
 * field. A handler periodically reloads the native ads until DestroyMyAD stops it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.by.gdxp.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOppoSdkXin {
    private static MyOppoSdkXin instance = null;
    /**
     * Static and set only by setAdActivity. The SDK calls, toasts and views below all read it, so
     * they need setAdActivity to have run first.
     */
    private static Activity ADContext;
    private InterstitialAd mInterstitialAd; // 插屏广告
    private NativeAd mNativeAd;
    private LinearLayout adMiniLayout;

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that creates this
     * object, which happens on the first getInstance call.
     */
    private Handler bannerhandler = new Handler();

    /**
     * Reloads whichever native ad objects exist, skipping any that are still null, then schedules
     * itself again.
     */
    private Runnable bannerrunnable = new Runnable() {
        @Override
        public void run() {
            if (mNativeBannerAd != null) {
                mNativeBannerAd.loadAd();
            }
            if (mNativeIconAd != null){
                mNativeIconAd.loadAd();
            }

            // Reposting the same Runnable continues the chain. Each setAdActivity call starts its
            // own chain, and removeCallbacks in DestroyMyAD clears every pending post of this
            // Runnable.
            bannerhandler.postDelayed(this, 1000 * 30);// 每30秒重新加载

        }
    };

    private AQuery mAQuery;
    private INativeAdData mINativeAdData;
    /**
     * Shown by the reward callback set up in initVideo.
     */
    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取奖励";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取奖励";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取奖励";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取奖励";

    private String mRewardTips;
    private RewardVideoAd mRewardVideoAd; // 激励视频广告

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static MyOppoSdkXin getInstance(){
        if (instance == null) {
            instance = new MyOppoSdkXin();
        }
        return instance;
    }

    /**
     * The SDK exit callback stops the ad SDK first and then ends the game process.
     */
    public void exitGame() {
        //SDK退出
        GameCenterSDK.getInstance().onExit(ADContext, new GameExitCallback() {
            public void exitGame() {
                exitMyAD();
                AppUtil.exitGameProcess(ADContext);
            }
        });
    }
    public void moreGame() {

        Log.e("test","moreGame");
        //SDK精品专题
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    /**
     * This must run before any method that uses ADContext. It also initialises the ImageLoader
     * that showImage in both classes relies on, and starts bannerrunnable.
     */
    public void setAdActivity(AppActivity activity){
        ADContext = activity;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ADContext));
        // The first reload runs 30 seconds (1000 * 30 ms) after this call, not immediately.
        bannerhandler.postDelayed(bannerrunnable, 1000 * 30);
    }

    private void closeAndroidPDialog(){
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //SDK登陆
    public void gameLogin() {

        // The result arrives asynchronously. Failures are ignored, so the token fetch and role
        // report run only after a successful login.
        GameCenterSDK.getInstance().doLogin(ADContext, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                //SDK获取CLIENT_TOKEN与SSOID
                doGetTokenAndSsoid();
                //上报角色信息
                sendRoleInfo();
            }

            @Override
            public void onFailure(String resultMsg, int code) {

            }
        });
        //调用实名认证
        getVerifiedInfo();
    }

    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                //拿到data
                try {
                    // resultMsg is parsed as a JSON object with "token" and "ssoid" strings. If
                    // the text is not JSON or either key is missing, the exception is printed and
                    // no user info is requested.
                    JSONObject json = new JSONObject(resultMsg);
                    String token = json.getString("token");
                    String ssoid = json.getString("ssoid");

                    doGetUserInfoByCpClient(token, ssoid);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int code) {
            }
        });
    }

    // 用token与ssoid获取用户信息
    private void doGetUserInfoByCpClient(String token, String ssoid) {
        // Both callbacks are empty, so nothing in this class uses the returned user info or the
        // failure code.
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(
                        token,
                        ssoid),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                    }

                    @Override
                    public void onFailure(String resultMsg, int code) {
                    }
                }
        );
    }

    private void sendRoleInfo() {

        // A null login info object is passed as the last argument of the report.
        ReportUserGameInfoParam.loginInfo loginInfos = null;

        // Every role field is the fixed text "default" and the VIP level is 0, so each report
        // sends the same values.
        String roleLevel = "default";
        String roleId = "default";
        int vip_level = 0;
        String roleName = "default";
        String userId = "default";

        String serverId = "default";
        //根据游戏情况传入角色相关信息
        GameCenterSDK.getInstance().doReportUserGameInfoData(new ReportUserGameInfoParam(roleLevel,
                        roleId,
                        vip_level,
                        roleName,
                        userId,
                        serverId,
                        loginInfos),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {

                    }

                    @Override
                    public void onFailure(final String resultMsg, final int code) {
                    }
                });
    }




    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                //拿到data"age"
                try {
                    // The success message is read as an integer age. For example, "17" shows the
                    // under-18 toast and "18" shows the adult toast. Text that is not a number
                    // throws, and the exception is only printed.
                    if (Integer.parseInt(resultMsg) < 18) {
                        Toast.makeText(ADContext, "已实名但未成年，CP开始处理防沉迷", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ADContext, "已实名且已成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(String resultMsg, int code) {
                // Only failure code 1013 is acted on; every other failure code is ignored.
                if (code == 1013) {
                    // 提示后退出游戏
                    Toast.makeText(ADContext, resultMsg, Toast.LENGTH_SHORT).show();
                    // The toast is shown first and the process ends 1000 ms later, which gives the
                    // message time to appear.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.exitGameProcess(ADContext);
                        }
                    }, 1000);
                }
            }
        });
    }






    public void initOppoAdSdk(Context context) {
        // 初始化参数
        InitParams initParams = new InitParams.Builder()
                .setDebug(true)// 开启debug模式
                .build();
        // Uses the Context passed in, not ADContext, so it does not depend on setAdActivity having
        // run.
        MobAdManager.getInstance().init(context, initParams);
    }
    public void initSDkInApp(Context context) {
        // Also takes its own Context, so it can be called before setAdActivity.
        GameCenterSDK.init(context);
    }
    /**
     * Replaced together with bannerLayout on each showBanner call. When mBannerAd is non-null, the
     * next call relies on bannerLayout still being attached to a parent.
     */
    private BannerAd mBannerAd;
    private LinearLayout bannerLayout;
    /**
     * Each call destroys the previous BannerAd and removes its container, then adds a new
     * bottom-centred banner container to the activity and creates a new BannerAd.
     */
    public void showBanner() {
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
        }
        // 横幅广告所在的布局
        bannerLayout = new LinearLayout(ADContext);
        bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // 底部居中
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ADContext.addContentView(bannerLayout, params);
        // The inner layout centres the ad view horizontally inside the full-width outer container.
        LinearLayout bannerContent = new LinearLayout(ADContext);
        bannerContent.setGravity(Gravity.CENTER_HORIZONTAL);
        bannerLayout.addView(bannerContent);
        // banner广告位
        mBannerAd = new BannerAd(ADContext, "423133");
        // 实现广告位监听器
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                // 广告展示
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
                Log.e("test", "onAdFailed: " + errMsg);
            }

            @Override
            public void onAdReady() {
                // 广告数据加载完毕
            }

            @Override
            public void onAdClose() {
                // 广告关闭
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.e("test", "onAdFailed: " + errMsg);
            }

            @Override
            public void onAdClick() {
                // 广告点击
            }

        });
        // 获取横幅广告布局View
        View adView = mBannerAd.getAdView();
        // 将横幅广告View添加到布局
        if (adView != null) {
            // If getAdView returns null, no view is attached, but loadAd below is still called.
            bannerContent.addView(adView);
        }

        mBannerAd.loadAd(); // 广告加载
    }

    /**
     * Each call creates a new InterstitialAd. The ad is shown as soon as it is ready.
     */
    public void loadMyAD() {
        // Each call replaces the field, so the listener's showAd and reload calls and DestroyMyAD
        // reach only the latest InterstitialAd.
        mInterstitialAd = new InterstitialAd(ADContext, "100001");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {

            @Override
            public void onAdReady() {
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String errMsg) {
                // On the message-only failure, a new load is requested on the current
                // mInterstitialAd, so each such failure starts another attempt. The
                // code-and-message variant below does nothing.
                Log.e("test","onAdFailed:errMsg="+(errMsg == null ? "" : errMsg));
                // 失败后重新请求
                mInterstitialAd.loadAd();
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }
        });

        mInterstitialAd.loadAd();
    }
    public void loadVideo() {
        // initVideo replaces mRewardVideoAd, so every loadVideo call works with a fresh ad object.
        initVideo();
        // Gives up fetching after 3000 ms. initVideo creates mRewardVideoAd.
        RewardVideoAdParams newParam = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();

        // No show call follows here because the listener shows the video itself in onAdSuccess.
        mRewardVideoAd.loadAd(newParam);
    }
    public void exitMyAD() {
        // Shuts down the ad SDK for the stored activity; exitGame calls this just before ending
        // the process.
        MobAdManager.getInstance().exit(ADContext);
    }
    /**
     * Each ad is destroyed only if it exists, and bannerrunnable stops reloading. mNativeIconAd is
     * not destroyed here.
     */
    public void DestroyMyAD() {
        // Stopping the Runnable first keeps it from reloading the native ads that are destroyed
        // below.
        bannerhandler.removeCallbacks(bannerrunnable);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroyAd();
        }
    }
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    private void initVideo() {
        // Once loaded, the video is shown at once, and REWARD_TOAST_TEXT appears when the SDK
        // grants the reward. Load failures are only logged.
        mRewardVideoAd = new RewardVideoAd(ADContext, "100002", new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                mRewardVideoAd.showAd();
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
                Log.e("test", "onAdFailed: " + errMsg);
            }

            @Override
            public void onReward() {
                Toast.makeText(ADContext, REWARD_TOAST_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void showNativeAd() {
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {

            ADContext.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            // 大图物料不为空的时候 展示该图
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), ADContext.findViewById(R.id.img_iv));
            }
            // 广告标识图标物料不为空的时候，展示该图标
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), ADContext.findViewById(R.id.logo_iv));
            }
            // 显示图文
            mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // 单击关闭按钮进行关闭
            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ADContext.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                }
            });
            // 单击原生广告栏进行点击处理
            mAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mINativeAdData.onAdClick(v);
                }
            });

            // 展示按钮点击文案
            mAQuery.id(R.id.click_bn).text(
                    mINativeAdData.getClickBnText() != null ?
                            mINativeAdData.getClickBnText() : "")
                    .clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mINativeAdData.onAdClick(v);
                        }
                    });

            // 展示广告后的回调
            mINativeAdData.onAdShow(ADContext.findViewById(R.id.native_ad_container));
        }
    }
//原生banner
    public void initNativeBanner() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The panel is added to the activity at full width and content height before any ad data
        // exists, and it stays hidden until showNativeBanner runs.
        nBannerView = ADContext.getLayoutInflater().inflate(R.layout.activity_native_text_icon_512_512,null);
        ADContext.addContentView(nBannerView,params);
        mNativeBannerAd = new NativeAd(ADContext, "442568", new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> innerAdDatas) {
                // Keeps only the first item and replaces any earlier one. A null or empty list
                // makes get(0) throw.
                mINativeBannerAdData = innerAdDatas.get(0);
            }

            @Override
            public void onAdFailed(NativeAdError error) {
                Log.e("test","onAdFailed: "+error.getMsg());
            }

            @Override
            public void onAdError(NativeAdError error, INativeAdData iNativeAdData) {
                Log.e("test","onAdError: "+error.getMsg());
            }
        });
        nBannerView.setVisibility(View.GONE);
        // The first load starts at once. Later loads come from bannerrunnable, and each success
        // replaces mINativeBannerAdData.
        mNativeBannerAd.loadAd();
        // Created from nBannerView, so its id lookups search only inside this panel.
        mBannerAQuery = new AQuery(nBannerView);
    }
    /**
     * Set only by a successful load of mNativeBannerAd. showNativeBanner binds nothing while it is
     * null or reported invalid.
     */
    private INativeAdData mINativeBannerAdData;
    private NativeAd mNativeBannerAd; // 信息流/自渲染 广告
    private AQuery mBannerAQuery;
    private View nBannerView;
    public void showNativeBanner() {
        // The panel is made visible even when no valid ad data is present, in which case it shows
        // the inflated layout as it is.
        nBannerView.setVisibility(View.VISIBLE);
        if (mINativeBannerAdData != null && mINativeBannerAdData.isAdValid()) {

            // Unhides the inner container in case an earlier state hid it.
            nBannerView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            // 小图标物料不为空的时候 展示该图
            if (mINativeBannerAdData.getIconFiles() != null && mINativeBannerAdData.getIconFiles().size() > 0) {
                // Only the first icon file is loaded into the icon view, through the ImageLoader
                // set up in setAdActivity.
                showImage(mINativeBannerAdData.getIconFiles().get(0).getUrl(), nBannerView.findViewById(R.id.icon_iv));
            }
            // 广告标识图标物料不为空的时候，展示该图标
            if (mINativeBannerAdData.getLogoFile() != null) {
                showImage(mINativeBannerAdData.getLogoFile().getUrl(), nBannerView.findViewById(R.id.logo_iv));
            }
            // 显示图文
            mBannerAQuery.id(R.id.title_tv).text(mINativeBannerAdData.getTitle() != null ? mINativeBannerAdData.getTitle() : "");
            mBannerAQuery.id(R.id.desc_tv).text(mINativeBannerAdData.getDesc() != null ? mINativeBannerAdData.getDesc() : "");

            // 展示按钮点击文案
            mBannerAQuery.id(R.id.action_bn).text(
                            mINativeBannerAdData.getClickBnText() != null ?
                                    mINativeBannerAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mINativeBannerAdData.onAdClick(v);
                        }
                    });

            // 单击原生广告栏进行点击处理
            mBannerAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mINativeBannerAdData.onAdClick(v);
                }
            });

            // 单击关闭按钮进行关闭
            mBannerAQuery.id(R.id.close_iv2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only hides the panel, so a later showNativeBanner call can show it
                    // again with whatever data the latest reload stored.
                    nBannerView.setVisibility(View.GONE);
                }
            });

            // 展示广告后的回调
            mINativeBannerAdData.onAdShow(nBannerView.findViewById(R.id.native_ad_container));
        }
    }

    public void hideNativeBanner () {
        // The null check lets this run before initNativeBanner without throwing.
        if (nBannerView != null) {
            nBannerView.setVisibility(View.GONE);
        }

    }


//原生Icon
    private NativeAd mNativeIconAd; // 信息流/自渲染 广告
    private INativeAdData mINativeIconAdData;
    private AQuery mIconAQuery;
    private View nIconView;
    Boolean isCanShow = false;
    private void showNativeIcon() {
        nIconView.setVisibility(View.VISIBLE);
        if (mINativeIconAdData != null && mINativeIconAdData.isAdValid()) {

            nIconView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            if (mINativeIconAdData.getIconFiles() != null && mINativeIconAdData.getIconFiles().size() > 0) {
                showImage(mINativeIconAdData.getIconFiles().get(0).getUrl(), nIconView.findViewById(R.id.icon_iv));
            } else if (mINativeIconAdData.getImgFiles() != null && mINativeIconAdData.getImgFiles().size()>0){
                showImage(mINativeIconAdData.getImgFiles().get(0).getUrl(), nIconView.findViewById(R.id.icon_iv));
            }


            if (mINativeIconAdData.getLogoFile() != null) {
                showImage(mINativeIconAdData.getLogoFile().getUrl(), nIconView.findViewById(R.id.logo_iv));
            }

            mIconAQuery.id(R.id.title_tv).text(mINativeIconAdData.getTitle() != null ? mINativeIconAdData.getTitle() : "");

            mIconAQuery.visibility(View.GONE);

            // 单击原生广告栏进行点击处理
            mIconAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mINativeIconAdData.onAdClick(v);
                }
            });

            // 单击关闭按钮进行关闭
            mIconAQuery.id(R.id.close_iv2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nIconView.setVisibility(View.GONE);
                }
            });

            // 展示广告后的回调
            mINativeIconAdData.onAdShow(nIconView.findViewById(R.id.native_ad_container));
        }
    }


}
