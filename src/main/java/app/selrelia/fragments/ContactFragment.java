/*
 * Shows a Contact page built from data fetched with the user's saved key: five HTML messages, an
 * address, a phone number, an email and a list of web links. onCreateView reads the key, starts
 * getContact, then binds the views; the Retrofit callback relies on running after onCreateView has
 * returned and set those fields. A response with content fills the text views and hands the
 * non-null web items to a new ContactAdapter through reloadAdapter. A response with no body or no
 * content shows the error panel instead. Tapping the phone number starts a call intent.
 */
package app.selrelia.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selrelia.R;
import app.selrelia.activity.util.Constant;
import app.selrelia.adapter.ContactAdapter;
import app.selrelia.parser.APIClient;
import app.selrelia.parser.APIInterface;
import app.selrelia.pojo.responces.contact.ContactResponse;
import app.selrelia.pojo.responces.contact.WebItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFragment extends Fragment {
    TextView tv_contact;
    /**
     * Replaced by a fresh ContactAdapter on each successful load rather than updated in place.
     */
    private RecyclerView.Adapter contactAdapter;
    /**
     * Holds only the non-null items from the last successful response; reloadAdapter reads it.
     */
    List<WebItem> contactItems;
    RecyclerView recyclerView;
    public LinearLayout linearContactPage,linearError;
    GridLayoutManager mLayoutManager;
    SharedPreferences sp;
    /**
     * Read from preferences before getContact builds its request, so that load must come first.
     */
    String key="";
    ProgressBar progressBar;
    public TextView tv_Msg1,tv_Msg2,tv_Msg3,tv_Msg4,tv_Msg5;
    public TextView tv_Address, tv_Contact, tv_Email;
    public TextView tv_Web1,tv_Web2,tv_Web3,tv_Web4;
    public TextView tv_term,tv_error;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View convertView = inflater.inflate(R.layout.fragment_contact, container, false);

        sp = getActivity().getSharedPreferences("Prefrence",
                Context.MODE_PRIVATE);
        key=sp.getString(Constant.userKey,"");
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().setTitle("Contact");
        // Started before the views below are looked up. The callback writes to those views, which
        // works because Retrofit on Android delivers callbacks on the main thread, after this
        // method has returned.
        getContact();
        setHasOptionsMenu(true);
        progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
        tv_term = (TextView) convertView.findViewById(R.id.tv_term);
        tv_error = (TextView) convertView.findViewById(R.id.tv_errormsg);
        linearError = (LinearLayout) convertView.findViewById(R.id.linearError);
        linearContactPage = (LinearLayout) convertView.findViewById(R.id.linearContactPage);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        tv_Msg1 = (TextView) convertView.findViewById(R.id.tv_Msg1);
        tv_Msg2 = (TextView) convertView.findViewById(R.id.tv_Msg2);
        tv_Msg3 = (TextView) convertView.findViewById(R.id.tv_Msg3);
        tv_Msg4 = (TextView) convertView.findViewById(R.id.tv_Msg4);
        tv_Msg5 = (TextView) convertView.findViewById(R.id.tv_Msg5);
        tv_Address = (TextView) convertView.findViewById(R.id.tv_Address);
        tv_Contact = (TextView) convertView.findViewById(R.id.tv_Contact);
        tv_Email = (TextView) convertView.findViewById(R.id.tv_Email);
        // A span count of 1 makes the grid a single vertical column of link cards.
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // tapping the contact number places a call to it
        tv_Contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text is dialled after trimming; for example, " 012345 " becomes the
                // URI tel:012345. ACTION_CALL places the call directly instead of opening the
                // dialer.
                String callNo=tv_Contact.getText().toString().trim();
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+callNo));
                startActivity(callIntent);
            }
        });
       return convertView;
    }

    public void getContact() {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<ContactResponse> call = apiInterface.getContact(key);
        call.enqueue(new Callback<ContactResponse>() {
            @Override
            public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
                // Null content marks the server's error form, and an HTTP error status has no body.
                // The page is hidden and msg plus errNum, or the status, are shown.
                if(response.body() == null || response.body().getContent()==null) {
                    progressBar.setVisibility(View.GONE);
                    linearContactPage.setVisibility(View.GONE);
                    linearError.setVisibility(View.VISIBLE);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    // With no body, the HTTP reason and status code are used, so a 404 shows
                    // "Error Code : 404"; with a body, its msg and errNum are used.
                    String errMsg = response.body() == null ? response.message() : response.body().getMsg();
                    // A null msg prints as "null" because of the string concatenation.
                    tv_error.setText(""+errMsg);
                    int errCode = response.body() == null ? response.code() : response.body().getErrNum();
                    tv_term.setText("Error Code : "+errCode);
                }else {
                    List<WebItem> arrItems = new ArrayList<>();
                    // Copies the web list while skipping null entries; for example, three entries
                    // with one null give two rows.
                    for (int i = 0; i < response.body().getContent().getPdsp().getWeb().size(); i++) {
                        WebItem item = response.body().getContent().getPdsp().getWeb().get(i);
                        if (item != null) {
                            arrItems.add(item);
                        }
                    }

                    contactItems = arrItems;
                    // The adapter is set before the text fields, so the links appear even if a
                    // later field throws.
                    reloadAdapter();
                    try {

                        progressBar.setVisibility(View.GONE);
                        // The messages are trimmed before HTML parsing. The address and contact
                        // are parsed without trimming, and the email is set as plain text.
                        tv_Msg1.setText(Html.fromHtml(response.body().getContent().getPdsp().getMsg1().trim()));
                        tv_Msg2.setText(Html.fromHtml(response.body().getContent().getPdsp().getMsg2().trim()));
                        tv_Msg3.setText(Html.fromHtml(response.body().getContent().getPdsp().getMsg3().trim()));
                        tv_Msg4.setText(Html.fromHtml(response.body().getContent().getPdsp().getMsg4().trim()));
                        tv_Msg5.setText(Html.fromHtml(response.body().getContent().getPdsp().getMsg5().trim()));
                        tv_Address.setText(Html.fromHtml(response.body().getContent().getPdsp().getAddress()));
                        tv_Contact.setText(Html.fromHtml(response.body().getContent().getPdsp().getContact()));
                        tv_Email.setText(response.body().getContent().getPdsp().getEmail());
                    } catch (Exception ex) {
                        // A null field stops the remaining setText calls, but the progress bar is
                        // still hidden.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponse> call, Throwable t) {
                // A failure only prints to standard output; the progress bar stays visible and no
                // error panel is shown.
                System.out.print("error"+t.getMessage());
            }
        });
    }


    public void reloadAdapter() {
        // Passes the activity as the adapter's context, so that link taps can start a browser
        // activity.
        contactAdapter = new ContactAdapter(contactItems, getActivity());
        recyclerView.setAdapter(contactAdapter);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the main menu; setHasOptionsMenu(true) in onCreateView is what makes this get
        // called.
        inflater.inflate(R.menu.main, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed with no action; other items fall through to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
