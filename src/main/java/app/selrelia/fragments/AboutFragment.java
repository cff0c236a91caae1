/*
 * Shows an About page made of five HTML text blocks fetched from the server. onCreateView reads
 * the saved user key from the "Prefrence" preferences, binds the views, then calls getAbout, which
 * sends the key in an asynchronous Retrofit request. The callback hides the progress bar, then
 * either fills the five text views or switches to the error panel with the server's message and
 * error number. The view fields must be bound before getAbout runs, since the callback writes to
 * them.
 */
package app.selrelia.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selrelia.R;
import app.selrelia.activity.util.Constant;
import app.selrelia.parser.APIClient;
import app.selrelia.parser.APIInterface;
import app.selrelia.pojo.responces.about.AboutResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutFragment extends Fragment {
    TextView tv_about1, tv_about2, tv_about3,tv_about4, tv_about5;
    public LinearLayout linearAboutPage,linearError;
    SharedPreferences sp;
    /**
     * Filled from preferences in onCreateView before the request is built; getAbout reads this
     * field, so it must run after that load.
     */
    String key="";
    public TextView tv_term,tv_error;
    ProgressBar progressBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View convertView = inflater.inflate(R.layout.fragment_about, container, false);
        sp = getActivity().getSharedPreferences("Prefrence",
                Context.MODE_PRIVATE);
        key=sp.getString(Constant.userKey,"");
        // Locks the hosting activity to portrait; the request is set on the activity, not on this
        // fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().setTitle("About");
        // Lets this fragment's onOptionsItemSelected receive menu taps.
        setHasOptionsMenu(true);

        tv_term = (TextView) convertView.findViewById(R.id.tv_term);
        tv_error = (TextView) convertView.findViewById(R.id.tv_errormsg);
        linearError = (LinearLayout) convertView.findViewById(R.id.linearError);
        linearAboutPage = (LinearLayout) convertView.findViewById(R.id.linearAboutPage);
        tv_about1 = (TextView) convertView.findViewById(R.id.tv_About1);
        tv_about2 = (TextView) convertView.findViewById(R.id.tv_About2);
        tv_about3 = (TextView) convertView.findViewById(R.id.tv_About3);
        tv_about4 = (TextView) convertView.findViewById(R.id.tv_About4);
        tv_about5 = (TextView) convertView.findViewById(R.id.tv_About5);
        progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);

        // Called last so that every view field the callback uses is already assigned.
        getAbout();

        return convertView;
    }


    public void getAbout() {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<AboutResponse> call = apiInterface.getAbout(key);
        call.enqueue(new Callback<AboutResponse>() {
            @Override
            public void onResponse(Call<AboutResponse> call, Response<AboutResponse> response) {
                // Hidden first so that it disappears on every HTTP response, whichever branch
                // follows.
                progressBar.setVisibility(View.GONE);

                // A parsed body without content is the server's error form, and its msg and errNum
                // fill the error panel; for example, errNum 3 shows "Error Code : 3". A missing
                // body falls to the else branch.
                if(response.body() != null && response.body().getContent()==null) {
                    linearError.setVisibility(View.VISIBLE);
                    linearAboutPage.setVisibility(View.GONE);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    String errMsg = response.body().getMsg();
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // throwing.
                    tv_error.setText(""+errMsg);
                    int errCode = response.body().getErrNum();
                    tv_term.setText("Error Code : "+errCode);
                }else {
                    // Reached with content present, or with no body at all; only a 2xx status is
                    // rendered.
                    if (response.isSuccessful()) {
                        try {
                            // A null pdsp throws here before any view changes. A null message
                            // throws at its trim below and leaves the later views as inflated.
                            // Either way, the catch drops the exception.
                            final String msg1 = response.body().getContent().getPdsp().getMsg1();
                            final String msg2 = response.body().getContent().getPdsp().getMsg2();
                            final String msg3 = response.body().getContent().getPdsp().getMsg3();
                            final String msg4 = response.body().getContent().getPdsp().getMsg4();
                            final String msg5 = response.body().getContent().getPdsp().getMsg5();
                            progressBar.setVisibility(View.GONE);
                            // Each message is trimmed and parsed as HTML, so tags in the server
                            // text render as styling.
                            tv_about1.setText(Html.fromHtml(msg1.trim()));
                            tv_about2.setText(Html.fromHtml(msg2.trim()));
                            tv_about3.setText(Html.fromHtml(msg3.trim()));
                            tv_about4.setText(Html.fromHtml(msg4.trim()));
                            tv_about5.setText(Html.fromHtml(msg5.trim()));
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception ex) {

                        }

                    } else {
                        // A non-2xx response with no body is only logged, and the page keeps its
                        // inflated state.
                        Log.e("else fail", "unsuccesss");
                    }
                }
            }

            @Override
            public void onFailure(Call<AboutResponse> call, Throwable t) {
                // A network or parse failure is only logged; the progress bar stays visible
                // because nothing hides it on this path.
                Log.e("errro in failur", t.getMessage());
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed without any action; other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
