/*
 * Hosts a navigation drawer whose four rows each swap a different section fragment into the
 * container view and record which section is showing in four boolean flags. On creation it opens
 * two private preference files, asks at runtime for any of six permissions not yet granted, ties
 * the drawer toggle to the action bar and shows the design section first. The back-key handler
 * reads the flags to put a fresh fragment of the current section back in the container. It then
 * runs a two-second window: the first press shows a toast, and a second press within that window
 * opens an exit confirmation dialog.
 */
package app.selrelia.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.selrelia.R;
import app.selrelia.fragments.AboutFragment;
import app.selrelia.fragments.ContactFragment;
import app.selrelia.fragments.DesignFragment;
import app.selrelia.fragments.GameFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends AppCompatActivity {
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ArrayList<HashMap<String, String>> categoryArrayList;
    LinearLayout linearDesign, linearGame, linearContact, linearAbout;
    /**
     * Each drawer row click sets exactly one of these true and the rest false; design starts true,
     * so the back handler picks the design section before any row is tapped.
     */
    public boolean design = true, games, contact, about;
    /**
     * Name of the preference file opened into sp; SplashActivity writes the generated user key
     * into a file with the same name.
     */
    String Prefrence = "Prefrence";
    SharedPreferences sp, pref;
    /**
     * Armed by a back press that finds it false and cleared by a delayed runnable 2000 ms later;
     * while it is true, the next back press opens the exit dialog.
     */
    boolean doubleBackToExitPressedOnce = false;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Holds the most recent transaction; every navigation step begins a new one before calling
     * replace and commit.
     */
    private FragmentTransaction fragmentTransaction;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        sp = getSharedPreferences(Prefrence, Context.MODE_PRIVATE);
        pref = getSharedPreferences("contact", Context.MODE_PRIVATE);
        // The permission prompt is asynchronous, so the setup below goes on without waiting for
        // the user's answer.
        checkAndRequestPermissions();

        // Enabling home/up gives the toggle icon a tappable home button, whose taps reach
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        linearDesign = (LinearLayout) findViewById(R.id.linearDesign);
        linearGame = (LinearLayout) findViewById(R.id.linearGame);
        linearContact = (LinearLayout) findViewById(R.id.linearContact);
        linearAbout = (LinearLayout) findViewById(R.id.linearAbout);
        // These listeners use mDrawerLayout, which is assigned further down; that works because
        // clicks arrive only after onCreate has returned.
        linearDesign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                design = true;
                contact = false;
                games = false;
                about = false;
                mDrawerLayout.closeDrawers();
                Fragment fragInfo = new DesignFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Replace removes whatever fragment is in the container; these row transactions
                // are not added to the back stack, unlike the initial one.
                fragmentTransaction.replace(R.id.container, fragInfo);
                fragmentTransaction.commit();
                mDrawerLayout.closeDrawers();

            }
        });
        linearContact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                design = false;
                contact = true;
                games = false;
                about = false;
                mDrawerLayout.closeDrawers();
                Fragment fragInfo = new ContactFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragInfo);
                fragmentTransaction.commit();
                mDrawerLayout.closeDrawers();

            }
        });
        linearGame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                design = false;
                contact = false;
                games = true;
                about = false;
                mDrawerLayout.closeDrawers();
                Fragment fragInfo = new GameFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragInfo);
                fragmentTransaction.commit();
                mDrawerLayout.closeDrawers();

            }
        });
        linearAbout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                design = false;
                contact = false;
                games = false;
                about = true;
                mDrawerLayout.closeDrawers();
                Fragment fragInfo = new AboutFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragInfo);
                fragmentTransaction.commit();
                mDrawerLayout.closeDrawers();

            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        setDrawerOptionTypeface();
        // Links drawer open and close to the action-bar indicator; the two strings are the
        // accessibility descriptions for the open and closed states.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registering the toggle as the drawer listener lets the indicator follow the drawer as it
        // slides.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Initial section, tagged "hi" and pushed to the back stack; onBackPressed never calls
        // super, so the back key does not pop this entry.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, new DesignFragment(), "hi");
        fragmentTransaction.addToBackStack("MainFragment");
        fragmentTransaction.commit();

    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the drawer has restored its saved state, so the indicator matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    private void setDrawerOptionTypeface() {

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toggle consumes home-button taps to open or close the drawer; any other item falls
        // through to the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }


    /**
     * Collects each permission not yet granted and asks for all of them in one request; returns
     * true when none is missing and false when a request was sent.
     */
    private boolean checkAndRequestPermissions() {
        int internet = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int networkState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int bluetooth = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int call = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // The order of the checks below sets the request order: if only CALL_PHONE and
        // READ_EXTERNAL_STORAGE are denied, the list is [CALL_PHONE, READ_EXTERNAL_STORAGE].
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (internet != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (call != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (networkState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (bluetooth != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH);
        }
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The array is sized to the list, so toArray fills it in place.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // The flag that is set chooses a new fragment of the current section to replace the
        // container, each pushed under the same back-stack name, so the back key keeps the user in
        // that section instead of going to an earlier one.
        if (about) {
            Log.e("about", "" + about);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new AboutFragment(), "hi");
            fragmentTransaction.addToBackStack("MainFragment");
            fragmentTransaction.commit();
        } else if (design) {
            Log.e("design", "" + design);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new DesignFragment(), "hi");
            fragmentTransaction.addToBackStack("MainFragment");
            fragmentTransaction.commit();
        } else if (games) {
            Log.e("games", "" + games);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new GameFragment(), "hi");
            fragmentTransaction.addToBackStack("MainFragment");
            fragmentTransaction.commit();
        } else if (contact) {
            Log.e("contact", "" + contact);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new ContactFragment(), "hi");
            fragmentTransaction.addToBackStack("MainFragment");
            fragmentTransaction.commit();
        } else if (design) {
            Log.e("design1", "" + design);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, new ContactFragment(), "hi");
            fragmentTransaction.addToBackStack("MainFragment");
            fragmentTransaction.commit();
        }
        // The dialog is not cancelable, so the user must pick Yes, which finishes the activity, or
        // No, which only closes the dialog.
        if (doubleBackToExitPressedOnce) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            // Returning here skips re-arming the flag and the toast while the dialog is open.
            return;
        }


        // A first press only arms the window and warns the user.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, " Click BACK again to exit", Toast.LENGTH_SHORT).show();


        // The Handler is created on the main thread and posts there. Presses at 0 s and 1.5 s open
        // the dialog, while presses at 0 s and 2.5 s each just show the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

}
