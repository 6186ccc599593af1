package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity. The engine's own base activity is not part of this project, so this is a
 * plain Activity that only sets the two SDK singletons going; the game's scripts then call them.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyOppoSdkXin.getInstance().initSDkInApp(this);
        MyOppoSdkXin.getInstance().initOppoAdSdk(this);
        MyOppoSdkXin.getInstance().setAdActivity(this);
        MyOppoSdk.getInstance().setADContext(this);
    }
}
