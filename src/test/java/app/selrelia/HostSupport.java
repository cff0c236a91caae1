package app.selrelia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.selrelia.activity.HomeActivity;
import app.selrelia.activity.SplashActivity;
import app.selrelia.parser.APIClient;
import app.selrelia.stub.ApiStandIn;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Runs the app as its host would: the API stand-in on this machine, the launcher, the main looper. */
public final class HostSupport {
    private static ApiStandIn standIn;

    private HostSupport() {
    }

    /** Starts the API stand-in once and points APIClient's setting at it. */
    public static synchronized String api() throws IOException {
        if (standIn == null) {
            standIn = ApiStandIn.start(0);
            System.setProperty(APIClient.BASE_URL_SETTING, standIn.baseUrl());
        }
        return standIn.baseUrl();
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

    /** Launches the manifest's launcher activity and follows it to HomeActivity. */
    public static HomeActivity start() throws IOException {
        api();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash to finish", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Measures and lays out a view tree, so that RecyclerViews bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Waits until the list shows at least count rows, and lays them out. */
    public static RecyclerView rows(Activity activity, int count) {
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        layout(activity.getWindow().getDecorView());
        return list;
    }

    /** A text view's text inside row i of a list. */
    public static String text(RecyclerView list, int row, int id) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Taps a view inside row i of a list. */
    public static void tap(RecyclerView list, int row, int id) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
