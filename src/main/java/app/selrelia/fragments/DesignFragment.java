/*
 * Shows a paged, scrolling list of designs fetched with Retrofit. The endpoint comes from the
 * launch arguments (tag, product, occasion, product name or theme) or from what the user does: a
 * search, or a tap on an item's theme or product. onCreateView picks the first source and calls
 * getDesigndata. Each reply is staged in storeItems and appended to DesignAdapter by
 * reloadAdapter_scroll, and the scroll listener asks for the next page through the shared index
 * and loading fields. A second request, getThemespopup, fills theme_item, which popTheme and
 * adapterPop show in a popup. The static ThemeAdapter writes the chosen theme back through the
 * static fields themeID, data, btnTheme and dialog.
 */
package app.selrelia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selrelia.R;
import app.selrelia.activity.DesignDetailsActivity;
import app.selrelia.activity.util.Constant;
import app.selrelia.parser.APIClient;
import app.selrelia.parser.APIInterface;
import app.selrelia.pojo.responces.Theme.ThemeItem;
import app.selrelia.pojo.responces.Theme.ThemeResponse;
import app.selrelia.pojo.responces.design.DesignResponse;
import app.selrelia.pojo.responces.design.ItemsItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignFragment extends Fragment {
    /**
     * A single adapter lives as long as the fragment. Every page is appended to its list, and
     * clearItems empties it before a new query starts at page one.
     */
    private DesignAdapter adapter = new DesignAdapter();
    private FragmentTransaction fragmentTransaction;
    SwipeRefreshLayout mSwipeRefreshLayout ;
    /**
     * Written by the scroll listener on each downward scroll and used only there to decide whether
     * the last item is on screen.
     */
    int visibleItemCount,pastVisiblesItems,totalItemCount;
    /**
     * Static, so one progress dialog is shared by every instance. openProgressDialog creates it
     * and onDestroy drops it.
     */
    public static Dialog _progress_dialog;
    /**
     * Static so the static ThemeAdapter can set it when a theme row is tapped. The search branch
     * of getDesigndata sends it with the search term, and an empty value means no theme filter.
     */
    public static String themeID ;
    /**
     * Filled only by a successful theme response and read by adapterPop each time the popup opens.
     */
    List<ThemeItem> theme_item = new ArrayList<>();
    public LinearLayout linearLoad;
    GridLayoutManager mLayoutManager;
    /**
     * Staging list for one page. onResponse adds the page's items here, and reloadAdapter_scroll
     * copies them into the adapter and then empties this list.
     */
    List<ItemsItem> storeItems=new ArrayList<ItemsItem>();
    /**
     * The most recent design request, kept so that getDesigndata can cancel it when a newer one
     * starts.
     */
    Call<DesignResponse> pageCall;
    RecyclerView recyclerView;
    RecyclerView recyclerView_pop;
    RecyclerView.Adapter adapter_pop;
    ProgressBar progressBar;
    LinearLayout linearSearch;
    /**
     * Static so ThemeAdapter can write the chosen theme name onto the button. The submit handler
     * checks this text for "All".
     */
    public static TextView btnTheme,tv_all;
    EditText editSearch;
    ImageView btnSubmit;
    public TextView tv_term,tv_error;
    /**
     * Id sent for every source except theme and search: tag, product, occasion or product name,
     * whichever flag is set.
     */
    public String intProduct;
    /**
     * Theme id sent by the theme branch of getDesigndata. It is set from the arguments or from a
     * tapped item's theme.
     */
    public String intAtom;
    SharedPreferences sp;
    /**
     * True when no scroll-triggered page request is pending. The scroll listener clears it and
     * both callbacks of a design request set it back.
     */
    private boolean loading = true;
    /**
     * Only one source is meant to be active. getDesigndata tests theme, product, product name,
     * tags, occasion and search in that order, and the first true flag decides the request.
     */
    boolean isFromTheme,isFromProduct,isFromTags,isFromOccasion,isFromProductName,isFromSearch;
    /**
     * The theme popup, static so a tapped ThemeAdapter row can dismiss it. popTheme replaces it
     * each time the popup opens.
     */
    public static Dialog dialog;
    public static String data = "";
    /**
     * Text of the search box at the moment submit was pressed. The search branch reads it for
     * every page of that search, including pages fetched on scroll.
     */
    public static String searchTerm;
    /**
     * Next page number to request. It starts at 1, is reset to 1 before each new query, and is
     * incremented by every design response.
     */
    public int index=1;
    /**
     * User key from shared preferences, sent with every request. It is the empty string when none
     * is stored.
     */
    String key="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_design, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().setTitle("Designs");
        setHasOptionsMenu(true);
        sp = getActivity().getSharedPreferences("Prefrence", Context.MODE_PRIVATE);
        // The key is read once per view creation, so a key stored later is picked up only when the
        // view is recreated.
        key=sp.getString(Constant.userKey,"");
        linearLoad=convertView.findViewById(R.id.linearLoad);
        // The loading footer stays hidden until getDesigndata starts a request.
        linearLoad.setVisibility(View.GONE);
        mSwipeRefreshLayout = convertView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = convertView.findViewById(R.id.recyclerView);
        progressBar=convertView.findViewById(R.id.progressBar);
        linearSearch=convertView.findViewById(R.id.linearSearch);
        btnTheme=convertView.findViewById(R.id.btnTheme);
        editSearch=convertView.findViewById(R.id.editSearch);
        btnSubmit=convertView.findViewById(R.id.btnSubmit);
        tv_term=convertView.findViewById(R.id.tv_term);
        tv_error=convertView.findViewById(R.id.tv_errormsg);
        tv_term.setVisibility(View.GONE);
        editSearch.setVisibility(View.VISIBLE);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        recyclerView.setEnabled(false);
        // The source is picked in the order tag, product, occasion, product name. If none of these
        // four is present, the theme branch runs with whatever "themeID" holds. The local themeID
        // declared below shadows the static field, so reading it leaves the field unchanged.
        Bundle bundle=this.getArguments();
        if(bundle!=null){
            String productNameID=bundle.getString("productNameID");
            String themeID=bundle.getString("themeID");
            String productID=bundle.getString("productID");
            String tagId=bundle.getString("tagID");
            String occasionId=bundle.getString("occasionID");
            if(tagId!=null) {
                intProduct = bundle.getString("tagID");
                isFromTags=true;
                // The flags are passed as the fields' current values, so only the flag set on the
                // line above is true here.
                getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
            }else if(productID!=null){
                intProduct=bundle.getString("productID");
                isFromProduct=true;
                getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
            } else if(occasionId!=null){
                intProduct=bundle.getString("occasionID");
                isFromOccasion=true;
                getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
            } else if(productNameID!=null){
                intProduct=bundle.getString("productNameID");
                isFromProductName=true;
                getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
            }else {
                intAtom = bundle.getString("themeID");
                isFromTheme = true;
                getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
            }
        }else{
            // With no arguments every flag is false, so getDesigndata falls through to the
            // unfiltered listing.
            getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
        }
        // The theme list is requested alongside the first page. Its reply enables or disables the
        // theme and search buttons.
        getThemespopup();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // down only acts after a five-second delay and sends no request of its own. It
                // calls reloadAdapter, which resets the search controls and stops the refresh
                // spinner.
                down();
            }
        });
        // These statics outlive any one fragment, so values left by an earlier instance are
        // cleared here. This happens after the first request was built, and that request does not
        // read themeID unless it is a search.
        themeID="";
        data="";
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed again by cancelProgressDialog in the request's callbacks.
                openProgressDialog();
                searchTerm=editSearch.getText().toString();
                // The adapter is emptied and index is reset to 1, so the results start at page one
                // instead of being appended to the old list.
                adapter.clearItems();
                index=1;
                // Every source flag is cleared and only isFromSearch is set, so getDesigndata
                // reaches the search branch with searchTerm and themeID.
                isFromTheme=false;
                isFromProduct=false;
                isFromOccasion=false;
                isFromTags=false;
                isFromProductName=false;
                isFromSearch=true;
                // "All" is written by the popup's All row and means search every theme. For any
                // other label, themeID keeps the id from the last tapped theme row, or "" if none
                // was tapped since it was last cleared.
                if(btnTheme.getText().toString().equals("All")){
                    themeID="";
                    getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
                }else {
                    getDesigndata(index, isFromTheme, isFromProduct, isFromSearch, isFromProductName, isFromTags, isFromOccasion);
                }
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                editSearch.setVisibility(View.VISIBLE);
            }
        });
        btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTheme();
            }
        });

        linearSearch.setVisibility(View.VISIBLE);

        // A one-column grid lays items out as a vertical list and provides
        // findFirstVisibleItemPosition for the paging check.
        mLayoutManager = new GridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, final int dy) {
                // Only a downward scroll, where dy is positive, can trigger the next page. Upward
                // scrolls and layout passes with dy 0 are ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Clearing loading here lets only one page request be in flight;
                            // onResponse or onFailure sets it back to true. The next page is
                            // requested once the last item is on screen, e.g. 5 visible items
                            // starting at position 15 of 20 loaded gives 5 + 15 >= 20.
                            loading = false;
                            getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
                        }
                    }
                }
            }
        });
        return convertView;
    }
    /**
     * The parameters shadow the fields of the same names. The branch is chosen from the
     * parameters, while the ids, searchTerm, themeID and key are read from fields. The request
     * asks for page index, and the callback always advances the field index whatever value was
     * passed.
     */
    public void getDesigndata(int index, boolean isFromTheme,boolean isFromProduct,boolean isFromSearch, boolean isFromProductName, boolean isFromTags, boolean isFromOccasion){
        linearLoad.setVisibility(View.VISIBLE);
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<DesignResponse> call;
        if(isFromTheme) {
            call = apiInterface.getTheme(intAtom,index,key);
        }else if(isFromProduct) {
            call = apiInterface.getProductsItem(intProduct,index,key);
        }else if(isFromProductName) {
            call = apiInterface.getProducts(intProduct,index,key);
        }else if(isFromTags) {
            call = apiInterface.getTag(intProduct,index,key);
        }else if(isFromOccasion) {
            call = apiInterface.getOccasion(intProduct,index,key);
        }else if(isFromSearch) {
            call = apiInterface.getSearch(searchTerm,themeID,index,key);
        }else{
            // When no flag is set, the full listing is requested and the theme filter is cleared.
            call = apiInterface.getDesign(index,key);
            themeID="";
        }
        data = "";
        // A new request replaces one still in flight, so an older query's page never lands in
        // the new list.
        if (pageCall != null) pageCall.cancel();
        pageCall = call;
        call.enqueue(new Callback<DesignResponse>() {
            @Override
            public void onResponse(Call<DesignResponse> call, Response<DesignResponse> response) {
                cancelProgressDialog();
                linearLoad.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // The DesignFragment.this qualifier is needed because the parameter named index
                // shadows the field. Incrementing on every reply makes the next scroll ask for the
                // page after this one.
                DesignFragment.this.index++;
                // Paging is re-enabled here whether or not the reply carried items.
                loading = true;
                // A null content means the server answered with an error message and code instead
                // of a page; an HTTP error status has no body and shows its status. The page index
                // still advances in that case.
                if(response.body() == null || response.body().getContent()==null) {
                    linearLoad.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    String errMsg = response.body() == null ? response.message() : response.body().getMsg();
                    tv_error.setText("" + errMsg);
                    int errCode = response.body() == null ? response.code() : response.body().getErrNum();
                    tv_term.setText("Error Code : " + errCode);
                }else {
                    tv_error.setVisibility(View.GONE);

                    tv_term.setVisibility(View.GONE);

                    // The server's description of the search criteria. An empty value hides the
                    // label, and any other value is shown as it is.
                    String term = response.body().getContent().getPcontent().getScriteria();
                    if (term.equals("")) {
                        tv_term.setVisibility(View.GONE);
                    } else {
                        tv_term.setText("" + term);
                        tv_term.setVisibility(View.VISIBLE);
                    }
                    // Items are added only when the total record string is not "0" and the
                    // shown-record count is not 0. For example, a total of "0" or a count of 0
                    // leaves the list as it was, while it stays visible.
                    final String total = response.body().getContent().getPcontent().getRpagination().getRttlrecords();
                    final int totalrecord = response.body().getContent().getPcontent().getRpagination().getRshowrecords();

                    if (!total.equals("0") && totalrecord != 0) {

                        // The page goes into the staging list first, and reloadAdapter_scroll
                        // moves it into the adapter.
                        storeItems.addAll(response.body().getContent().getPcontent().getItems());
                        reloadAdapter_scroll();
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(Call<DesignResponse> call, Throwable t){
                System.out.print("error" + t.getMessage());
                // A cancelled call was replaced by a newer one, which owns the dialog and footer.
                if (call.isCanceled()) return;
                cancelProgressDialog();
                linearLoad.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loading = true;
            }
        });
    }
    /**
     * Fetches the theme list once for the popup and clears any leftover theme selection first. Its
     * result decides whether the theme and search buttons can be used.
     */
    public void getThemespopup(){
        themeID="";
        data = "";
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<ThemeResponse> call = apiInterface.getTheme(key);
        call.enqueue(new Callback<ThemeResponse>() {
            @Override
            public void onResponse(Call<ThemeResponse>call, Response<ThemeResponse> response) {
                // On an error response or an HTTP error status, the theme button and the search
                // button are disabled. This keeps a themed search from being started without a
                // theme list.
                if(response.body() == null || response.body().getContent()==null) {
                    linearLoad.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    btnTheme.setEnabled(false);
                    btnSubmit.setEnabled(false);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    String errMsg = response.body() == null ? response.message() : response.body().getMsg();
                    tv_error.setText("" + errMsg);
                    int errCode = response.body() == null ? response.code() : response.body().getErrNum();
                    tv_term.setText("Error Code : " + errCode);
                }else {
                    btnTheme.setEnabled(true);
                    btnSubmit.setEnabled(true);
                    tv_error.setVisibility(View.GONE);
                    tv_term.setVisibility(View.GONE);
                    List<ThemeItem> themeItems = new ArrayList<>();
                    System.out.print("success" + response.body().getContent().getPcontent().toString());
                    // Null entries in the server's item list are skipped, so the popup only ever
                    // binds real items.
                    for (int i = 0; i < response.body().getContent().getPcontent().getItems().size(); i++) {
                        ThemeItem themeItem = response.body().getContent().getPcontent().getItems().get(i);
                        if (themeItem != null) {
                            themeItems.add(themeItem);
                        }
                    }
                    // theme_item is set only by a successful theme response. adapterPop builds the
                    // popup from whatever this field holds when the popup opens, an empty list
                    // before that.
                    theme_item = themeItems;
                }
            }
            @Override
            public void onFailure(Call<ThemeResponse> call, Throwable t){
                System.out.print("error" + t.getMessage());
            }
        });
    }
    /**
     * Called by pull-to-refresh. The five-second delay keeps the refresh spinner visible before
     * reloadAdapter stops it.
     */
    public void down(){
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                recyclerView.setClickable(false);
                recyclerView.setEnabled(false);
                reloadAdapter();
            }
        }, 5000);
    }
    /**
     * While the refresh spinner is showing, this resets the theme label, search box and themeID,
     * and stops the spinner. storeItems is emptied after every page hand-over, so the setItemsItem
     * call here normally adds no items.
     */
    public void reloadAdapter(){
        if(mSwipeRefreshLayout.isRefreshing()){
            tv_term.setVisibility(View.GONE);
            btnTheme.setText("Theme");
            editSearch.setText("");
            editSearch.setHint("Search Term");
            themeID="";
            mSwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
       }

        progressBar.setVisibility(View.GONE);


        adapter.setItemsItem(storeItems);
    }

    /**
     * Moves the staged page into the adapter. setItemsItem copies with addAll before storeItems is
     * cleared, and clearing first would drop the page. Clearing afterwards keeps the next reply
     * from adding the same items again.
     */
    public void reloadAdapter_scroll(){
        if(mSwipeRefreshLayout.isRefreshing()){
            tv_term.setVisibility(View.GONE);
            btnTheme.setText("Theme");
            editSearch.setText("");
            editSearch.setHint("Search Term");
            themeID="";
            mSwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        }
        linearLoad.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);


        adapter.setItemsItem(storeItems);
        storeItems.clear();
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here without any action, so it never reaches the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds theme names in the popup. Being static, it reaches the fragment only through the
     * static fields themeID, data, btnTheme and dialog.
     */
    public static class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
        List<ThemeItem> storeItems;
        public String mypos;
        public int lastCheckedPosition = -1;
        public ThemeAdapter(List<ThemeItem> storeItems,Context context) {
            this.storeItems = storeItems;
            this.context=context;
        }
        public Context context;
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.theme_list, parent, false);
            return new ViewHolder(v);
        }
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onBindViewHolder(ViewHolder holder, int position) {
            ThemeItem storeItem = storeItems.get(position);
            holder.tv_Name.setText(storeItem.getName());
        }

        @Override
        public int getItemCount() {
            // The count follows the list passed in, which is theme_item as it was when the popup
            // opened.
            return storeItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
            public TextView tv_Name;
            public CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = itemView.findViewById(R.id.tv_Name);
               itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The optional listener runs before the selection is written to the static fields.
                if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
                ThemeItem item=storeItems.get(getAdapterPosition());
                // The chosen id is stored for the next search. The button's label changes away
                // from "All", so submit keeps this id instead of clearing it.
                themeID=item.getId();
                data=""+item.getName();
                btnTheme.setText(""+item.getName());
                // Tapping a row closes the popup. The null check covers a row clicked before
                // popTheme has created any dialog.
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        }


        public String getItem(int id) {
            // Returns the item's toString, not its name.
            return storeItems.get(id).toString();
        }

        public interface ItemClickListener {
            void onItemClick(View view, int position);
        }

        // allows clicks events to be caught
        public void setClickListener(ItemClickListener itemClickListener) {
            this.mClickListener = itemClickListener;
        }

        private ItemClickListener mClickListener;


    }

    /**
     * Inner, not static, so it can reach the fragment's activity, adapter, index, flags and
     * getDesigndata directly from its click handlers.
     */
    public class DesignAdapter extends RecyclerView.Adapter<DesignAdapter.ViewHolder> {
        List<ItemsItem> storeItems=new ArrayList<ItemsItem>();
        public String itemId;
        public DesignAdapter() {
        }
        /**
         * Empties the list and redraws at once, so the old results disappear before the new
         * query's first page arrives.
         */
        public void clearItems(){
            storeItems.clear();
            notifyDataSetChanged();
        }
        public Context context;
        public Dialog dialog;
        // Picasso holds a Target only weakly, so the one loading a shared image is kept here.
        Target shareTarget;
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The context is captured from the parent each time a holder is created, and Picasso
            // uses it when binding.
            context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.design_list, parent, false);
            return new ViewHolder(v);
        }
        /**
         * Appends instead of replacing, which is how successive pages build one long list. It
         * notifies through the fragment's adapter field, which is this same instance because the
         * fragment creates only one.
         */
        public void setItemsItem(List<ItemsItem> storeItem) {
            storeItems.addAll(storeItem);
            adapter.notifyDataSetChanged();
        }
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)

        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each item must have a product, a theme, a non-null price and at least one image
            // entry, since the lines below call into all of them.
            ItemsItem storeItem = storeItems.get(position);
            holder.tv_Name.setText(storeItem.getName());
            holder.tv_Product.setText(storeItem.getProductItem().getName());
            holder.textview_Code.setText(storeItem.getCode());
            holder.tv_Theme.setText(storeItem.getTheme().getName());
            // An empty price string hides the whole price row. Any other value is shown as it is.
            if(storeItem.getPrice().equals("")){
                holder.linearPrice.setVisibility(View.GONE);
            } else{
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.tv_Price.setText(storeItem.getPrice());
            }
            // Only the first image is shown. An empty URL loads the bundled load drawable instead
            // of a network image.
            if(storeItem.getImage().get(0).equals("")){
                Picasso.with(context).load(R.drawable.load).placeholder(R.drawable.load).into(holder.imageView);
            } else{
                Picasso.with(context).load(storeItem.getImage().get(0)).placeholder(R.drawable.load).into(holder.imageView);
            }
            // Rows alternate colours by position, for example position 0 is silver and position 1
            // is light red.
            if (position % 2 == 0)
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.silver));
            else
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.light_red));
        }

        @Override
        public int getItemCount() {
            return storeItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
            public TextView tv_Name;
            public TextView tv_Product;
            public TextView tv_Price;
            public TextView textview_Code;
            public TextView tv_Theme;
            public ImageView imageView;
            public CardView cardView;
            public LinearLayout linearCode;
            public LinearLayout linearProduct;
            public LinearLayout linearTheme;
            public LinearLayout linearPrice;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = itemView.findViewById(R.id.tv_Name);
                tv_Product = itemView.findViewById(R.id.tv_Product);
                tv_Price = itemView.findViewById(R.id.tv_Price);
                textview_Code = itemView.findViewById(R.id.tv_Code);
                tv_Theme = itemView.findViewById(R.id.tv_Theme);
                imageView=itemView.findViewById(R.id.imageview);
                cardView=itemView.findViewById(R.id.cardview);
                linearCode=itemView.findViewById(R.id.linearCode);
                linearProduct=itemView.findViewById(R.id.linearProduct);
                linearTheme=itemView.findViewById(R.id.linearTheme);
                linearPrice=itemView.findViewById(R.id.linearPrice);
                imageView.setOnClickListener(this);
                linearTheme.setOnClickListener(this);
                linearCode.setOnClickListener(this);
                tv_Name.setOnClickListener(this);
                linearProduct.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                // The item is looked up by the holder's current adapter position when the tap
                // happens.
                final ItemsItem item=storeItems.get(getAdapterPosition());
                // itemId is taken from the tapped item before the switch. The detail screens opened
                // below read it as the "atom" argument.
                itemId= item.getId();
                switch (view.getId()) {
                    // The image opens a popup with the full image, a share button and a button
                    // that opens the item's web link.
                    case R.id.imageview:
                        AlertDialog.Builder imageDialog = new AlertDialog.Builder(getActivity());
                        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.popup,
                                (ViewGroup) getActivity().findViewById(R.id.viewgroup));
                        final ImageView image = (ImageView) layout.findViewById(R.id.imageFull);
                        ImageView btnShare = (ImageView) layout.findViewById(R.id.btnShare);
                        ImageView btnLink = (ImageView) layout.findViewById(R.id.btnLink);
                        imageDialog.setView(layout);
                        btnLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    // resolveActivity means nothing is started when no installed
                                    // app can view the link. Any exception from building or
                                    // starting the intent is dropped.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(item.getWlink()));
                                    if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivity(browserIntent);
                                    }
                                }catch (Exception e){
                                }
                            }
                        });
                        btnShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    // An empty first image URL means there is nothing to share, so
                                    // the share is skipped.
                                    if(!item.getImage().get(0).equals("")){
                                        shareImage(item.getImage().get(0), getActivity());
                                    }
                                }catch (Exception e){
                                    Log.e("Error in share", e.toString());
                                }
                            }
                        });
                        Picasso.with(context).load(item.getImage().get(0)).placeholder(R.drawable.load).into(image);
                        imageDialog.create();
                        imageDialog.show();
                        break;

                    // The name and the code row both replace the container with the details
                    // fragment, passing the item's id as "atom".
                    case R.id.tv_Name:
                        DesignDetailsActivity fragInfo = new DesignDetailsActivity();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putString("atom", itemId);
                        fragInfo.setArguments(bundle);
                        fragmentTransaction.replace(R.id.container, fragInfo);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.linearCode:
                        DesignDetailsActivity fragInfo1 = new DesignDetailsActivity();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("atom", itemId);
                        fragInfo1.setArguments(bundle1);
                        fragmentTransaction.replace(R.id.container, fragInfo1);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    // Reloads from page one, filtered by the tapped item's theme. Because
                    // isFromTheme is tested first in getDesigndata, the other flags do not matter
                    // here.
                    case R.id.linearTheme:
                        openProgressDialog();
                        adapter.clearItems();
                        // Only intAtom changes, so intProduct keeps its old value.
                        intAtom = item.getTheme().getId();
                        index=1;
                        isFromTheme=true;
                        getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
                        btnTheme.setText("Theme");
                        editSearch.setText("");
                        editSearch.setHint("Search Term");
                        break;

                    // isFromTheme is cleared so the product branch, tested second, is taken. The
                    // flags tested after it cannot change the result.
                    case R.id.linearProduct:
                        openProgressDialog();
                        adapter.clearItems();
                        // The product id goes into intProduct, which is shared with the tag,
                        // occasion and product-name sources.
                        intProduct = item.getProductItem().getId();
                        index=1;
                        isFromTheme=false;
                        isFromProduct=true;
                        getDesigndata(index, isFromTheme,isFromProduct,isFromSearch,isFromProductName,isFromTags,isFromOccasion);
                        btnTheme.setText("Theme");
                        editSearch.setText("");
                        editSearch.setHint("Search Term");
                        break;


                    default:
                        break;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

        public String getItem(int id) {
            // Returns the item's name, not its toString.
            return storeItems.get(id).getName();
        }

        /**
         * Downloads the image with Picasso and, once the bitmap arrives, opens a share chooser
         * with it. The Target is kept in shareTarget so it stays reachable until the load
         * finishes. A failed load does nothing.
         */
        public void shareImage(String url,final Context context) {
            Picasso.with(context).load(url).into(shareTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("image/*");
                    // getLocalBitmapUri returns null if writing the file fails, and the chooser is
                    // still shown in that case.
                    i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap, context));
                    context.startActivity(Intent.createChooser(i, "Share Image"));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }

        /**
         * Writes the bitmap as a PNG into the app's external pictures directory and returns a file
         * Uri for it. The current time in milliseconds makes each file name new, so earlier shares
         * are not overwritten. PNG is lossless, so the quality value 90 has no effect. An
         * IOException is printed and null is returned.
         */
        public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
            Uri bmpUri = null;
            try {
                File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmpUri;
        }

    }
    /**
     * Builds a new untitled popup for each opening and stores it in the static dialog field, so
     * ThemeAdapter rows and the All row can dismiss it. It is anchored to the top right and closes
     * on an outside touch.
     */
    public void popTheme(){
        dialog= new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = dialog.getWindow();
        dialog.getWindow().getDecorView().setTop(100);
        dialog.getWindow().getDecorView().setLeft(150);
        dialogWindow.setGravity(Gravity.TOP|Gravity.RIGHT);
        dialog.setContentView(R.layout.popup_theme);
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        dialog.setCanceledOnTouchOutside(true);
        // Sets the y position of the activity window
        params.y = -150;
        // The changed y value is applied to the activity's window, not the popup's.
        getActivity().getWindow().setAttributes(params);
        recyclerView_pop = dialog.findViewById(R.id.recyclerView);
        tv_all =  dialog.findViewById(R.id.tv_All);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the label to "All" is how the submit handler learns to search every
                // theme. themeID itself is cleared only when submit runs.
                btnTheme.setText("All");
                dialog.dismiss();
            }
        });
       int numberOfColumns=1;
       recyclerView_pop.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));
       // The popup is shown before its adapter is attached. adapterPop then fills it from
       // theme_item.
       dialog.show();
        recyclerView_pop.setHasFixedSize(true);
        adapterPop();

    }

    /**
     * A new ThemeAdapter is built on each opening over the current theme_item list, so a theme
     * response that arrived meanwhile is shown the next time.
     */
    public void adapterPop(){
       adapter_pop=new DesignFragment.ThemeAdapter(theme_item,getActivity());
       recyclerView_pop.setAdapter(adapter_pop);


    }

    /**
     * The rotation is created and attached again on each call. Each turn takes 2000 ms and repeats
     * until the dialog is dismissed.
     */
    public void openProgressDialog() {
        // A single static dialog is created the first time and reused on every later call, until
        // the fragment is destroyed.
        if (_progress_dialog == null) {
            _progress_dialog = new Dialog(getActivity());
            _progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            _progress_dialog.setCanceledOnTouchOutside(false);
            _progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            _progress_dialog.setContentView(R.layout.dialog_progress);
        }
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        _progress_dialog.findViewById(R.id.ivProgressLogo).setAnimation(rotate);
        _progress_dialog.show();
    }

    public void cancelProgressDialog() {
        // Does nothing when no dialog exists or it is not showing, so either request callback can
        // call it unconditionally.
        if (_progress_dialog != null && _progress_dialog.isShowing())
            _progress_dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared dialog belongs to this fragment's activity; the next screen makes its own.
        cancelProgressDialog();
        _progress_dialog = null;
    }

}
