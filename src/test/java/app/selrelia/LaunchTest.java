package app.selrelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import app.selrelia.activity.HomeActivity;
import app.selrelia.activity.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStoresKeyAndOpensDesignList() throws Exception {
        HomeActivity home = HostSupport.start();
        SharedPreferences prefs = home.getSharedPreferences("Prefrence", Context.MODE_PRIVATE);
        assertTrue(prefs.getString(Constant.userKey, "").matches("\\d{14}A\\d{4}"));
        RecyclerView list = HostSupport.rows(home, 5);
        assertEquals("Rose Garden", HostSupport.text(list, 0, R.id.tv_Name));
    }
}
