/*
 * Shows the static Home layout, titles the activity "Home" and locks it to portrait. It opens two
 * private preference files, "Prefrence" and "contact", into fields, but nothing in this class
 * reads or writes them.
 */
package app.selrelia.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.selrelia.R;

public class HomeFragment extends Fragment {
    SharedPreferences sp,pref;
    /**
     * The same file name that the About and Contact fragments use for the user key.
     */
    String Prefrence="Prefrence";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View convertView = inflater.inflate(R.layout.fragment_home, container, false);
        sp = getActivity().getSharedPreferences(Prefrence,
                Context.MODE_PRIVATE);
        pref = getActivity().getSharedPreferences("contact", Context.MODE_PRIVATE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().setTitle("Home");
       return convertView;
    }
}
