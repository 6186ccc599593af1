/*
 * Runs MyOppoSdkXin's game-center calls against the GameCenterSDK under stubs. It answers at once
 * from the player given to setPlayer and keeps the user-info request and role report it receives.
 * The toasts, that report and whether the activity is finishing show what the code did with each
 * answer. The main looper is advanced only where the game is expected to end after a delay.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameCenterJobsTest {
    private final GameCenterSDK gameCenter = GameCenterSDK.getInstance();
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void adultLogsInGetsUserInfoAndReportsTheRole() {
        // Ages 18 and 17 are tested, so the adult toast starts at 18 and 17 still gets the minor
        // toast.
        gameCenter.setPlayer("token-1", "ssoid-1", 18);
        MyOppoSdkXin.getInstance().gameLogin();

        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
        // doGetUserInfo fails when the token and ssoid differ from the player's, so the values
        // given by doGetTokenAndSsoid must be passed on unchanged.
        assertEquals("token-1", gameCenter.getUserInfoRequest().getToken());
        assertEquals("ssoid-1", gameCenter.getUserInfoRequest().getSsoid());
        assertEquals("default", gameCenter.getRoleReport().getRoleId());
        assertEquals("default", gameCenter.getRoleReport().getRoleName());
    }

    @Test
    public void minorGetsTheMinorToast() {
        gameCenter.setPlayer("token-1", "ssoid-1", 17);
        MyOppoSdkXin.getInstance().gameLogin();

        assertEquals("已实名但未成年，CP开始处理防沉迷", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedPlayerIsToldAndTheGameEndsASecondLater() {
        // A null age makes doGetVerifiedInfo fail, and its failure message is toasted as it is.
        gameCenter.setPlayer("token-1", "ssoid-1", null);
        MyOppoSdkXin.getInstance().gameLogin();

        assertEquals("player is not real-name verified", ShadowToast.getTextOfLatestToast());
        // The game ends after exactly 1000 ms: still running at 999 ms, finishing after one more
        // millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPlayerNothingIsShownReportedOrEnded() {
        // With a null token, every game-center request fails. The code must then show no toast,
        // report no role and not end the game, even 2 s later.
        gameCenter.setPlayer(null, null, null);
        MyOppoSdkXin.getInstance().gameLogin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(gameCenter.getRoleReport());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitGameStopsTheAdSdkAndEndsTheGame() {
        // GameCenterSDK.onExit calls exitGame at once, so stopping the ad SDK and finishing the
        // activity both happen within this call.
        MyOppoSdkXin.getInstance().exitGame();

        assertNull(MobAdManager.getInstance().getInitParams());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGameOpensTheFeaturedGamesPage() {
        // jumpLeisureSubject starts an Intent with ACTION_LEISURE_SUBJECT, and that action is what
        // is matched here.
        MyOppoSdkXin.getInstance().moreGame();

        assertEquals(GameCenterSDK.ACTION_LEISURE_SUBJECT,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
