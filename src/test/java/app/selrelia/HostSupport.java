package app.selrelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.selrelia.activity.HomeActivity;
import app.selrelia.activity.SplashActivity;
import app.selrelia.activity.util.Constant;
import app.selrelia.fragments.DesignFragment;
import app.selrelia.fragments.GameFragment;
import app.selrelia.parser.APIClient;
import app.selrelia.stub.ApiStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Runs the app as its host would: the API stand-in on this machine, the launcher, the main looper. */
public final class HostSupport {
    private static ApiStandIn standIn;
    private static HttpServer failing;

    private HostSupport() {
    }

    /** Starts the API stand-in once and points APIClient's setting at it. */
    public static synchronized String api() throws IOException {
        if (standIn == null) {
            standIn = ApiStandIn.start(0);
        }
        pointAt(standIn.baseUrl());
        return standIn.baseUrl();
    }

    /** Points APIClient's setting at this URL; api() points it back at the stand-in. */
    public static void pointAt(String url) {
        System.setProperty(APIClient.BASE_URL_SETTING, url);
    }

    /** The URL of a server on this machine that answers every request with HTTP 500 and no body. */
    public static synchronized String failingServer() throws IOException {
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            failing.createContext("/", exchange -> {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            });
            failing.start();
        }
        return "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
    }

    /** The URL of a port on this machine where nothing listens, so every call fails to connect. */
    public static String closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Lets the main looper and the real threads (Timer, OkHttp, Picasso) run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until no request to the API is in flight and its answers are handled. */
    public static void settle() {
        final Dispatcher calls = calls();
        waitFor("the API calls", () -> calls.runningCallsCount() == 0);
    }

    /** The dispatcher of APIClient's current HTTP client, which counts the requests in flight. */
    private static Dispatcher calls() {
        return ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
    }

    /** Launches the manifest's launcher activity and waits until the splash finishes. */
    public static SplashActivity splash() throws IOException {
        api();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash to finish", splash::isFinishing);
        return splash;
    }

    /** Launches the manifest's launcher activity, in a fresh process, and follows it to HomeActivity. */
    public static HomeActivity start() throws IOException {
        // a new process: no progress dialog kept from an earlier run's activity
        DesignFragment._progress_dialog = null;
        GameFragment._progress_dialog = null;
        Intent next = shadowOf(splash()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Measures and lays out a view tree as a 480x800 screen, so that RecyclerViews bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Waits until the list shows at least count rows, and lays them out. */
    public static RecyclerView rows(Activity activity, int count) {
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        layout(activity.getWindow().getDecorView());
        return list;
    }

    /** The view with this id inside row i of a list, scrolled into view. */
    public static View find(RecyclerView list, int row, int id) {
        if (list.findViewHolderForAdapterPosition(row) == null) {
            list.scrollToPosition(row);
            layout(list.getRootView());
        }
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** A text view's text inside row i of a list. */
    public static String text(RecyclerView list, int row, int id) {
        return ((TextView) find(list, row, id)).getText().toString();
    }

    /** Taps a view inside row i of a list. */
    public static void tap(RecyclerView list, int row, int id) {
        find(list, row, id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The names in the activity's list (R.id.recyclerView), row by row. */
    public static List<String> names(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(activity.getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getItemCount(); row++) {
            names.add(text(list, row, R.id.tv_Name));
        }
        return names;
    }

    /** Waits until the activity's list shows exactly these names. */
    public static RecyclerView showsRows(Activity activity, String... names) {
        waitFor("rows " + Arrays.toString(names), () -> names(activity).equals(Arrays.asList(names)));
        settle();
        return activity.findViewById(R.id.recyclerView);
    }

    /** Lets the package manager resolve a browser for this URL. */
    public static void browser(Activity activity, String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    /** Waits for the next activity the app starts, and takes it. */
    public static Intent started(Activity activity) {
        waitFor("an activity to start", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A list inside the first row of the activity's list, laid out. */
    public static RecyclerView nested(Activity activity, int id) {
        RecyclerView list = (RecyclerView) find((RecyclerView) activity.findViewById(R.id.recyclerView), 0, id);
        layout(activity.getWindow().getDecorView());
        return list;
    }

    /** Puts a fragment with these arguments (key, value, …) into the container, as the app's links do. */
    public static void open(FragmentActivity activity, Fragment fragment, String... arguments) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < arguments.length; i += 2) {
            bundle.putString(arguments[i], arguments[i + 1]);
        }
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        settle();
    }

    /** Opens a section from the drawer, waits for its first page and opens the first row's details. */
    public static RecyclerView details(Activity activity, int entry, String[] page, String name) {
        tap(activity, entry);
        showsRows(activity, page);
        tap((RecyclerView) activity.findViewById(R.id.recyclerView), 0, R.id.tv_Name);
        return showsRows(activity, name);
    }

    /** Opens a section from the drawer without the stored user key and checks the error answer. */
    public static void errorAnswer(Activity activity, int entry) {
        activity.getSharedPreferences("Prefrence", Context.MODE_PRIVATE).edit().remove(Constant.userKey).commit();
        tap(activity, entry);
        waitFor("the error answer", () -> shown(activity, R.id.tv_term).equals("Error Code : 2"));
        settle();
        assertEquals("The user key is missing", shown(activity, R.id.tv_errormsg));
    }

    /** Opens a section from the drawer while the server answers HTTP 500, and checks that status shows. */
    public static void errorStatus(Activity activity, int entry) throws IOException {
        pointAt(failingServer());
        tap(activity, entry);
        showsErrorStatus(activity);
        api();
    }

    private static void showsErrorStatus(Activity activity) {
        waitFor("the error status", () -> shown(activity, R.id.tv_term).equals("Error Code : 500"));
        settle();
        assertEquals("Internal Server Error", shown(activity, R.id.tv_errormsg));
    }

    /** Opens a details fragment while the server answers HTTP 500, then while no server listens. */
    public static void detailFailures(FragmentActivity activity, Supplier<Fragment> details) throws IOException {
        pointAt(failingServer());
        open(activity, details.get(), "atom", "1");
        showsErrorStatus(activity);
        pointAt(closedPort());
        open(activity, details.get(), "atom", "1");
        waitFor("the spinner to stop", () -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(shown(activity, R.id.tv_errormsg).startsWith("Failed to connect"));
        api();
    }

    /**
     * With no server listening: a page scrolled to fails and a later scroll still brings it, a search
     * fails and its progress dialog goes, and the popup opens before its list could come.
     */
    public static void connectionDrops(Activity activity, int entry, int rowsWithPageTwo) throws IOException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View footer = activity.findViewById(R.id.linearLoad);
        pointAt(closedPort());
        list.scrollBy(0, 10000);
        waitFor("the failed page", () -> footer.getVisibility() == View.GONE);
        api();
        list.scrollToPosition(0);
        layout(activity.getWindow().getDecorView());
        list.scrollBy(0, 10000);
        waitFor("page two", () -> names(activity).size() == rowsWithPageTwo);
        settle();
        pointAt(closedPort());
        press(activity.getWindow(), R.id.btnSubmit, "Search");
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the failed search", () -> !progress.isShowing() && footer.getVisibility() == View.GONE);
        tap(activity, entry);
        tap(activity, R.id.btnTheme);
        RecyclerView popupList = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(0, popupList.getAdapter().getItemCount());
        api();
    }

    /** Scrolls to the next page and, while its answer waits for the main thread, taps a row's filter. */
    public static void filterWhilePageInFlight(Activity activity, int row, int filter, String... names)
            throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Dispatcher calls = calls();
        list.scrollBy(0, 10000);
        // not waitFor: the main looper must not run, so the answer stays queued behind the tap
        long end = System.currentTimeMillis() + 15000;
        while (calls.runningCallsCount() > 0) {
            assertTrue("timed out waiting for page two", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        find(list, row, filter).performClick();
        showsRows(activity, names);
    }

    /** Searches on a section, recreates HomeActivity as a configuration change does, and searches again. */
    public static void searchAcrossRecreation(int entry) throws IOException {
        start();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        for (int round = 0; round < 2; round++) {
            HomeActivity home = round == 0 ? controller.get() : controller.recreate().get();
            tap(home, entry);
            settle();
            layout(home.getWindow().getDecorView());
            press(home.getWindow(), R.id.btnSubmit, "Search");
            assertSame("the progress dialog belongs to the activity on screen", home,
                    ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
            settle();
        }
    }

    /** Opens a details fragment on an id the API doesn't know and checks the error answer. */
    public static void unknownRecord(FragmentActivity activity, Fragment details) {
        open(activity, details, "atom", "999");
        waitFor("the error answer", () -> shown(activity, R.id.tv_term).equals("Error Code : 3"));
        assertEquals("No record answers this request", shown(activity, R.id.tv_errormsg));
    }

    /** Taps the image popup's Share and Link: a PNG in external Pictures goes to a chooser, the link to a browser. */
    public static void sharesAndLinks(Activity activity, Dialog popup, String link) {
        press(popup.getWindow(), R.id.btnShare, "Share");
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), png.getParentFile());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
        browser(activity, link);
        press(popup.getWindow(), R.id.btnLink, "Link");
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    /** Taps a button where its word shows over it: down and up go to the window, as a finger's do. */
    public static void press(Window window, int id, String word) {
        View button = window.findViewById(id);
        TextView label = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
        assertEquals(word, label.getText().toString());
        Rect buttonArea = new Rect();
        Rect wordArea = new Rect();
        button.getHitRect(buttonArea);
        label.getHitRect(wordArea);
        // the width only: text heights under Robolectric's legacy graphics are not a real font's
        assertTrue(word + " shows over the button", label.isShown() && label.getWidth() <= button.getWidth()
                && buttonArea.contains(wordArea.centerX(), wordArea.centerY())
                && label.getPaint().measureText(word) <= label.getWidth());
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The search bar after an error answer: Theme/Category and Search can't be pressed, and Search shows grey. */
    public static void searchDisabled(Activity activity) {
        View search = activity.findViewById(R.id.btnSubmit);
        assertFalse(activity.findViewById(R.id.btnTheme).isEnabled() || search.isEnabled());
        assertEquals(0xFF9E9E9E, ((ColorDrawable) search.getBackground().getCurrent()).getColor());
    }

    /** Taps a view of the activity, such as a drawer entry. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The visible text of a view of the activity. */
    public static String shown(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }
}
