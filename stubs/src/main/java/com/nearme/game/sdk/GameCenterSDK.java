// Stand-in for OPPO's game-center SDK (a sign-in service, not rebuilt). It answers from one
// signed-in player that only a test's or a try's own call to setPlayer sets; with none, every
// request fails.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONObject;

import java.util.Map;

/**
 * Answers each callback request synchronously from the one player setPlayer stores; while the
 * token is null, each such request fails with FAILED. doGetUserInfo records its param before that
 * check and succeeds only when token and ssoid both match; doGetVerifiedInfo fails with
 * NOT_VERIFIED for a null age. jumpLeisureSubject needs init first.
 */
public class GameCenterSDK {
    public static final String ACTION_LEISURE_SUBJECT = "com.nearme.game.sdk.action.LEISURE_SUBJECT";
    public static final int FAILED = 1001;
    public static final int NOT_VERIFIED = 1013;
    private static final GameCenterSDK instance = new GameCenterSDK();
    private static Context context;

    private String token;
    private String ssoid;
    private Integer age; // null when the player is not real-name verified
    private ReqUserInfoParam userInfoRequest;
    private ReportUserGameInfoParam roleReport;

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public static void init(Context context) {
        GameCenterSDK.context = context;
    }

    /** Signs a player in, or out with a null token; what the last player was asked is forgotten. */
    public void setPlayer(String token, String ssoid, Integer age) {
        this.token = token;
        this.ssoid = ssoid;
        this.age = age;
        userInfoRequest = null;
        roleReport = null;
    }

    public void doLogin(Context context, ApiCallback callback) {
        if (signedIn(callback)) {
            callback.onSuccess("login success");
        }
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (signedIn(callback)) {
            callback.onSuccess(new JSONObject(Map.of("token", token, "ssoid", ssoid)).toString());
        }
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        userInfoRequest = param;
        if (!signedIn(callback)) {
            return;
        }
        if (token.equals(param.getToken()) && ssoid.equals(param.getSsoid())) {
            callback.onSuccess(new JSONObject(Map.of("ssoid", ssoid)).toString());
        } else {
            callback.onFailure("token and ssoid do not match the player", FAILED);
        }
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        if (signedIn(callback)) {
            roleReport = param;
            callback.onSuccess("reported");
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (!signedIn(callback)) {
            return;
        }
        if (age == null) {
            callback.onFailure("player is not real-name verified", NOT_VERIFIED);
        } else {
            callback.onSuccess(String.valueOf(age));
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        context.startActivity(new Intent(ACTION_LEISURE_SUBJECT));
    }

    public ReqUserInfoParam getUserInfoRequest() {
        return userInfoRequest;
    }

    public ReportUserGameInfoParam getRoleReport() {
        return roleReport;
    }

    private boolean signedIn(ApiCallback callback) {
        if (token == null) {
            callback.onFailure("no player signed in", FAILED);
        }
        return token != null;
    }
}
