// Stand-in for OPPO's game-center SDK (a sign-in service, not rebuilt): ends the game by finishing
// its activity; the process is not killed.
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {
    public static void exitGameProcess(Activity activity) {
        activity.finish();
    }
}
