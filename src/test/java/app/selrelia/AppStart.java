/*
 * Starts the app under Robolectric, takes the home list from HostSupport.rows, and lets 1.5
 * seconds pass so row images can arrive. It then prints the title and, for each laid-out row, its
 * name, product, code, theme and price. Finally the decor view is laid out again, drawn into a 480
 * by 800 bitmap and written as a PNG. Native graphics mode is what makes that bitmap hold real
 * rendered pixels.
 */
package app.selrelia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.selrelia.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start (README): the API stand-in, the launcher through the splash to HomeActivity,
 * the design list printed and the window saved as target/home.png. Surefire's default includes
 * don't match this name; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + HostSupport.api());
        HomeActivity home = HostSupport.start();
        RecyclerView list = HostSupport.rows(home, 1);
        // The deadline is fixed once, so the condition turns true only after 1500 ms have passed
        // since this line. There is no signal to wait on for the images.
        final long imagesDue = System.currentTimeMillis() + 1500;
        HostSupport.waitFor("the row images", () -> System.currentTimeMillis() > imagesDue);
        HostSupport.layout(home.getWindow().getDecorView());
        System.out.println(System.lineSeparator() + "Title: " + home.getTitle());
        // Children are counted rather than adapter items, so only rows laid out in the window are
        // printed. A row whose price block is not visible prints "no price".
        for (int row = 0; row < list.getChildCount(); row++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            System.out.println("Row " + (row + 1) + ": " + HostSupport.text(list, row, R.id.tv_Name) + " | "
                    + HostSupport.text(list, row, R.id.tv_Product) + " | " + HostSupport.text(list, row, R.id.tv_Code)
                    + " | " + HostSupport.text(list, row, R.id.tv_Theme) + " | "
                    + (holder.itemView.findViewById(R.id.linearPrice).getVisibility() == View.VISIBLE
                    ? HostSupport.text(list, row, R.id.tv_Price) : "no price"));
        }
        View window = home.getWindow().getDecorView();
        // The view is laid out again just before drawing, so the bitmap reflects views that
        // changed after the earlier layout.
        HostSupport.layout(window);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The target directory must already exist, or FileOutputStream throws. PNG is lossless, so
        // the quality value 100 has no effect.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
