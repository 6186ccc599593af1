/*
 * Drives the two ad singletons that AppActivity sets up and checks, against the ad SDK under
 * stubs, what they put on screen and what they report. Each test stocks a position with
 * MobAdManager.fill before it triggers a load, because MobAdManager.answer reads the inventory
 * when the load is made, not when its delayed answer runs. answer() then moves the main looper
 * past that delay so the listeners fire. NativeAdData records the views passed to onAdShow and
 * onAdClick, and the tests check impressions and clicks through those lists.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.gdxp.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.params.NativeAdData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MobAdManager ads = MobAdManager.getInstance();
    private final MyOppoSdkXin xin = MyOppoSdkXin.getInstance();
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Builds an ad with no image URLs whose description and button text come from the title, so
     * "first" gives "first desc" and "first go", as the native banner test expects.
     */
    private static NativeAdData ad(String title, boolean valid) {
        return new NativeAdData(title, title + " desc", title + " go", null, null, null, valid);
    }

    /** Lets the ad network's answers, which come after a short delay, reach the listeners. */
    private static void answer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The drawable may be set only after work elsewhere finishes, so each round both runs what is
     * queued on the main looper and sleeps. With up to 50 rounds of 100 ms, it waits about 5 s
     * before giving up.
     */
    private static boolean imageShown(ImageView view) throws InterruptedException {
        for (int i = 0; i < 50 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /**
     * The icon ad's overlay is the parent of native_ad_icon, and the tests read its visibility
     * there.
     */
    private View iconOverlay() {
        return (View) activity.findViewById(R.id.native_ad_icon).getParent();
    }

    @Test
    public void iconAdShowsItsImagesReportsImpressionAndClickAndCloses() throws Exception {
        File png = folder.newFile("ad.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = "file://" + png.getAbsolutePath();
        NativeAdData ad = new NativeAdData("icon", null, null, url, null, url, true);
        ads.fill("442556", ad);

        MyOppoSdk.getInstance().initnaticveicon();
        // The overlay is already visible before any ad has answered.
        assertEquals(View.VISIBLE, iconOverlay().getVisibility());
        answer();

        ImageView icon = activity.findViewById(R.id.icon_iv);
        assertTrue(imageShown(icon));
        assertTrue(imageShown(activity.findViewById(R.id.logo_iv)));
        // The impression is reported on the native_ad_icon container, but the click is reported on
        // icon_iv itself.
        assertEquals(List.of(activity.findViewById(R.id.native_ad_icon)), ad.getShownOn());
        icon.performClick();
        assertEquals(List.of(icon), ad.getClickedOn());
        activity.findViewById(R.id.closeBtn).performClick();
        assertEquals(View.GONE, iconOverlay().getVisibility());
    }

    @Test
    public void iconAdWithoutFillOnlyLogsAndAnInvalidOneIsNotShown() {
        // A position filled with no ads makes the delayed answer a NO_FILL failure, which the code
        // only logs under the tag "test".
        ads.fill("442556");
        MyOppoSdk.getInstance().initnaticveicon();
        answer();
        assertTrue(ShadowLog.getLogsForTag("test").stream().anyMatch(log -> log.msg.startsWith("原生icong加载广告失败")));

        NativeAdData invalid = ad("invalid", false);
        ads.fill("442556", invalid);
        // The ad answers but reports isAdValid false, so no impression may be recorded.
        MyOppoSdk.getInstance().showadicon();
        answer();
        assertTrue(invalid.getShownOn().isEmpty());
    }

    @Test
    public void iconIsHiddenReshownWithoutLoadingAndReloaded() {
        NativeAdData first = ad("first", true);
        ads.fill("442556", first);
        MyOppoSdk.getInstance().initnaticveicon();
        answer();

        MyOppoSdk.getInstance().hideadicon();
        assertEquals(View.GONE, iconOverlay().getVisibility());
        // shwoadicon, unlike showadicon, only makes the overlay visible again. The first ad's
        // impression count stays at 1, so no new load or impression happened.
        MyOppoSdk.getInstance().shwoadicon();
        answer();
        assertEquals(View.VISIBLE, iconOverlay().getVisibility());
        assertEquals(1, first.getShownOn().size());

        NativeAdData second = ad("second", true);
        ads.fill("442556", second);
        // showadicon loads afresh, so the newly filled second ad is the one reported.
        MyOppoSdk.getInstance().showadicon();
        answer();
        assertEquals(1, second.getShownOn().size());
    }

    @Test
    public void bannerIsAddedBottomCentredAndLoaded() {
        NativeAdData ad = ad("banner", true);
        ads.fill("423133", ad);

        xin.showBanner();
        answer();

        // BannerAd puts the ad's title in a TextView and reports the impression on that view,
        // which is how the view is found here.
        TextView adView = (TextView) ad.getShownOn().get(0);
        assertEquals("banner", adView.getText().toString());
        // The TextView sits two levels below the banner layout, and that layout must be attached
        // directly to the activity's content frame.
        View bannerLayout = (View) adView.getParent().getParent();
        assertEquals(activity.findViewById(android.R.id.content), bannerLayout.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) bannerLayout.getLayoutParams()).gravity);
    }

    @Test
    public void interstitialIsAskedAgainAfterNoFillAndShownWhenReady() {
        // The first load fails for lack of fill.
        ads.fill("100001");
        xin.loadMyAD();
        answer();

        NativeAdData ad = ad("interstitial", true);
        // The ad is filled only after the failed answer. It can be shown only if the failure led
        // to a new load, which reads the inventory again.
        ads.fill("100001", ad);
        answer();
        assertEquals(1, ad.getShownOn().size());
    }

    @Test
    public void rewardVideoIsShownAndRewarded() {
        NativeAdData ad = ad("video", true);
        ads.fill("100002", ad);

        xin.loadVideo();
        answer();

        assertEquals(1, ad.getShownOn().size());
        // RewardVideoAd grants the reward as soon as it is shown, so a toast from the reward
        // callback is expected within the same answer().
        assertEquals("完成任务、恭喜成功获取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeBannerIsShownClickedClosedHiddenAndReloadedEvery30Seconds() {
        NativeAdData first = ad("first", true);
        ads.fill("442568", first);
        xin.initNativeBanner();
        View banner = activity.findViewById(R.id.native_ad_container);
        // The container stays hidden after init and while the load is answered; only
        // showNativeBanner reveals it.
        assertEquals(View.GONE, banner.getVisibility());
        answer();

        xin.showNativeBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("first", ((TextView) banner.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("first desc", ((TextView) banner.findViewById(R.id.desc_tv)).getText().toString());
        TextView action = banner.findViewById(R.id.action_bn);
        assertEquals("first go", action.getText().toString());
        assertEquals(List.of(banner), first.getShownOn());
        action.performClick();
        assertEquals(List.of(action), first.getClickedOn());
        // close_iv2 hides the banner; the next two calls check that hideNativeBanner hides it as
        // well.
        banner.findViewById(R.id.close_iv2).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        xin.showNativeBanner();
        xin.hideNativeBanner();
        assertEquals(View.GONE, banner.getVisibility());

        // This fill must come before the 30 s advance, because the reload made during that time
        // reads the inventory when it is issued.
        ads.fill("442568", ad("second", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        xin.showNativeBanner();
        assertEquals("second", ((TextView) banner.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void destroyStopsBannerInterstitialVideoAndNativeBanner() {
        NativeAdData ad = ad("ad", true);
        for (String posId : new String[] {"423133", "100001", "100002", "442568"}) {
            ads.fill(posId, ad);
        }
        xin.showBanner();
        xin.loadMyAD();
        xin.loadVideo();
        xin.initNativeBanner();

        // DestroyMyAD runs before any answer arrives. Destroyed ads drop their callbacks, so no
        // impression or reward toast may follow, even when showNativeBanner is called later.
        xin.DestroyMyAD();
        answer();
        assertTrue(ad.getShownOn().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        xin.showNativeBanner();
        assertTrue(ad.getShownOn().isEmpty());
    }

    @Test
    public void adSdkStartsInDebugAndLoadsFailAfterExit() {
        assertTrue(ads.getInitParams().isDebug());
        NativeAdData ad = ad("icon", true);
        ads.fill("442556", ad);

        // exitMyAD clears the SDK's init parameters, so the next load is answered with NOT_STARTED
        // and nothing is shown.
        xin.exitMyAD();
        MyOppoSdk.getInstance().initnaticveicon();
        answer();
        assertTrue(ad.getShownOn().isEmpty());
    }
}
