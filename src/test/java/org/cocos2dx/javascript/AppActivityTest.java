/*
 * Checks that starting AppActivity alone puts the icon-ad overlay into its layout, hidden, and
 * initialises the ImageLoader singleton, so later ad code needs no further setup.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.by.gdxp.nearme.gamecenter.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startAddsTheIconOverlayHiddenAndReadiesImageLoader() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // As in AdJobsTest, the overlay is taken as the parent of native_ad_icon.
        View overlay = (View) activity.findViewById(R.id.native_ad_icon).getParent();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
