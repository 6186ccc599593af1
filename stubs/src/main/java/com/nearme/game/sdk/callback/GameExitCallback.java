// Stand-in for OPPO's game-center SDK (a sign-in service, not rebuilt): the confirmed exit.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
