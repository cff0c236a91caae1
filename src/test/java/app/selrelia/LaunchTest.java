/*
 * Robolectric tests of the launch path. The first test builds SplashActivity, checks its window,
 * title font, stored user key and first-run flag, then waits for it to finish and checks that
 * HomeActivity is the activity it started. The second test checks that a later launch keeps the
 * first key.
 */
package app.selrelia;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import app.selrelia.activity.HomeActivity;
import app.selrelia.activity.SplashActivity;
import app.selrelia.activity.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the user key and the way to HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Gives "" when no key is stored, so a missing key fails the pattern and length checks below
     * rather than throwing.
     */
    private String key(Context context) {
        return context.getSharedPreferences("Prefrence", Context.MODE_PRIVATE).getString(Constant.userKey, "");
    }

    @Test
    public void splashIsFullScreenStoresKeyAndOpensHome() throws Exception {
        HostSupport.api();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        assertFalse(splash.getSupportActionBar().isShowing());
        // Nonzero only when the FLAG_FULLSCREEN bit is set among the window's layout flags.
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView title = splash.findViewById(R.id.tv_title);
        // Robolectric's typeface shadow reports, as the family name, the asset path the title's
        // typeface was created from.
        assertEquals("fonts/berlin.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        // Fourteen digits, an "A", then four digits: for example "12345678901234A5678", which is
        // 19 characters long.
        assertTrue(key(splash).matches("\\d{14}A\\d{4}"));
        // The default is true, so false here means the splash stored false under this flag.
        assertFalse(splash.getSharedPreferences("MyPrefsFile", 0).getBoolean("my_first_time", true));

        // The splash finishes only after setup returns, so the next started activity is read after
        // isFinishing turns true.
        HostSupport.waitFor("the splash to finish", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchKeepsTheKey() throws Exception {
        String first = key(HostSupport.splash());
        // 14 + 1 + 4 = 19, the same shape as the pattern in the first test.
        assertEquals(19, first.length());
        // A second splash must read the stored key back, not store a new one.
        assertEquals(first, key(HostSupport.splash()));
    }
}
