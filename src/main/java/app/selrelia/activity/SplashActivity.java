/*
 * Shows a full-screen title screen with a custom font, and on first launch generates and stores a
 * user key. After two seconds it opens HomeActivity and finishes itself. First launch is detected
 * by a flag in one preference file, and the key goes into the "Prefrence" file that HomeActivity
 * also opens.
 */
package app.selrelia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import app.selrelia.R;
import app.selrelia.activity.util.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    /**
     * Milliseconds the splash stays before HomeActivity opens.
     */
    long Delay = 2000;
    final String PREFS_NAME = "MyPrefsFile";
    Random rand = new Random();
    @SuppressLint("ResourceAsColor")
    SharedPreferences sp;

    @SuppressLint("ResourceAsColor")
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before the layout is inflated, so the status bar is hidden
        // from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();


        sp = getSharedPreferences("Prefrence", Context.MODE_PRIVATE);
        pref = getSharedPreferences("contact", Context.MODE_PRIVATE);

        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/berlin.ttf");
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setTypeface(typeface1);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default of true means a missing flag counts as a first launch.
        if (settings.getBoolean("my_first_time", true)) {
            // the app is being launched for the first time: generate a user key
            String id = String.format("%04d", rand.nextInt(9999));


            // hh is the 12-hour field, so 02:00 and 14:00 both format as 02; the pattern gives 14
            // digits.
            DateFormat dateFormatter = new SimpleDateFormat("yyyyMMddhhmmss");
            dateFormatter.setLenient(false);
            Date today = new Date();
            String s = dateFormatter.format(today);


            // The key is the 14-digit timestamp, then "A", then a zero-padded id from 0000 to
            // 9998, because nextInt(9999) excludes 9999; an id of 42 becomes "0042".
            String key = s + "A" + id;
            // commit writes synchronously, so the key is stored before the first-launch flag is
            // cleared.
            sp.edit().putString(Constant.userKey, key).commit();


            // record the fact that the app has been started at least once
            settings.edit().putBoolean("my_first_time", false).commit();
        }

        // Timer runs the task on its own background thread, which starts HomeActivity and finishes
        // this one.
        final Timer RunSplash = new Timer();
        TimerTask ShowSplash = new TimerTask() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
                // The task runs once, so its thread is let go.
                RunSplash.cancel();
            }
        };
        RunSplash.schedule(ShowSplash, Delay);
    }

}
