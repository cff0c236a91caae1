/*
 * Tests that launch the app from its splash screen into HomeActivity and check the home screen's
 * action bar, navigation drawer, section switching, Back-to-exit flow and HomeFragment. Each test
 * gets a fresh HomeActivity from HostSupport.start(). Each test then reads the fragment in
 * R.id.container through shown(), which runs the main looper first so pending fragment
 * transactions have taken effect.
 */
package app.selrelia;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;

import app.selrelia.activity.HomeActivity;
import app.selrelia.fragments.AboutFragment;
import app.selrelia.fragments.ContactFragment;
import app.selrelia.fragments.DesignFragment;
import app.selrelia.fragments.GameFragment;
import app.selrelia.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static app.selrelia.HostSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The home screen, its drawer, Back and HomeFragment. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Fragment shown(HomeActivity home) {
        // A fragment commit only runs when the main looper does, so without this idle the lookup
        // could return the previous section.
        shadowOf(getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void actionBarDrawerAndEntriesShowTheirSections() throws Exception {
        HomeActivity home = HostSupport.start();
        ActionBar bar = home.getSupportActionBar();
        assertTrue(bar.isShowing());
        // The AND is non-zero only if the home flag is among the display options; the next line
        // checks the up flag the same way.
        assertNotEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME);
        assertNotEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue(shown(home) instanceof DesignFragment);
        // The activity is expected to ask for permissions, CALL_PHONE among them, once it has
        // started.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(HomeActivity.REQUEST_ID_MULTIPLE_PERMISSIONS, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CALL_PHONE));

        shadowOf(home).clickMenuItem(android.R.id.home);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Drawing the decor view into this 480x800 bitmap on every poll lets the drawer's opening
        // animation advance until isDrawerOpen reports it open.
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        HostSupport.waitFor("the drawer to open", () -> {
            home.getWindow().getDecorView().draw(frame);
            return drawer.isDrawerOpen(Gravity.START);
        });

        // The two arrays are parallel: tapping entries[i] must show sections[i], and the
        // activity's flags must be listed in the same order.
        int[] entries = {R.id.linearGame, R.id.linearContact, R.id.linearAbout, R.id.linearDesign};
        Class<?>[] sections = {GameFragment.class, ContactFragment.class, AboutFragment.class, DesignFragment.class};
        for (int i = 0; i < entries.length; i++) {
            tap(home, entries[i]);
            assertTrue(sections[i].isInstance(shown(home)));
            boolean[] flags = {home.games, home.contact, home.about, home.design};
            for (int flag = 0; flag < flags.length; flag++) {
                // Only the flag of the entry just tapped may be true; for i = 1 (Contact) the
                // expected flags are false, true, false, false.
                assertEquals(flag == i, flags[flag]);
            }
        }
        // The sections start API requests, so these must finish before the settings item is
        // clicked.
        HostSupport.settle();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_settings));
    }

    @Test
    public void backReshowsSectionThenAsksBeforeExit() throws Exception {
        HomeActivity home = HostSupport.start();
        tap(home, R.id.linearGame);
        Fragment games = shown(home);
        home.onBackPressed();
        assertTrue(shown(home) instanceof GameFragment);
        // The first Back shows the game section again as a new fragment instance, not the one
        // shown before, and only warns with a toast.
        assertNotEquals(games, shown(home));
        assertEquals("Click BACK again to exit", ShadowToast.getTextOfLatestToast().trim());
        assertNull(ShadowDialog.getLatestDialog());

        // A second press right after the first opens the exit dialog instead of the toast.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());
        // Cancelling with the negative button keeps the activity running.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogOnlyWithinTwoSecondsOfTheFirstPress() throws Exception {
        HomeActivity home = HostSupport.start();
        home.onBackPressed();
        // 2100 ms on the looper clock is past the two-second window, so the next press counts as a
        // new first press.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The reset makes the next assertion see only the toast from the second press.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("Click BACK again to exit", ShadowToast.getTextOfLatestToast().trim());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shown(home) instanceof DesignFragment);
    }

    @Test
    public void homeFragmentOpensInContainer() throws Exception {
        HomeActivity home = HostSupport.start();
        // Swapping the fragment in by hand reaches HomeFragment, which none of the drawer entries
        // tapped above opens.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        Fragment fragment = shown(home);
        assertTrue(fragment instanceof HomeFragment);
        // The view's parent must be the container itself, which shows that the fragment's layout
        // was attached there.
        assertTrue(fragment.getView() != null && fragment.getView().getParent() == home.findViewById(R.id.container));
        assertEquals("Home", home.getTitle().toString());
    }
}
