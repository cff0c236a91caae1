/*
 * Shows the details of one design inside a fragment. It reads a numeric design id from its
 * arguments and a user key from shared preferences, fetches the design with Retrofit, and lists
 * each returned item in a one-column RecyclerView. DesignDetailsAdapter binds each item's optional
 * fields, hiding any section whose value is empty, and nests ThemeAdapter and OccasionAdapter
 * lists for the item's tags and occasions. Taps can open a full-size image popup with link and
 * share buttons, or open the item's web link. Other taps replace the container with a
 * DesignFragment filtered by product, product name, theme, tag or occasion, and every adapter
 * writes the outer sendID field before doing so.
 */
package app.selrelia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.selrelia.R;
import app.selrelia.activity.util.Constant;
import app.selrelia.fragments.DesignFragment;
import app.selrelia.parser.APIClient;
import app.selrelia.parser.APIInterface;
import app.selrelia.pojo.responces.designDetails.DesignDetailsResponse;
import app.selrelia.pojo.responces.designDetails.ItemsItem;
import app.selrelia.pojo.responces.designDetails.OccasionItem;
import app.selrelia.pojo.responces.designDetails.TagItem;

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

/**
 * onCreateView starts the request and finds the views, the Retrofit callback then fills them, and
 * nested tag and occasion adapters are created each time a row is bound.
 */
public class DesignDetailsActivity extends Fragment {

    /**
     * adapter is the outer list's adapter. adapter_tags and adapter_Ocasion are overwritten on
     * every row bind, so they refer to whichever row was bound last.
     */
    private RecyclerView.Adapter adapter, adapter_tags, adapter_Ocasion;
    /**
     * recyclerViewTags is looked up in the fragment layout, but the tag lists shown for each item
     * use the row holder's own recyclerViewTags instead.
     */
    RecyclerView recyclerView,recyclerViewTags;
    /**
     * Items of the latest successful response, with null entries removed. reloadAdapter hands this
     * list to a new adapter.
     */
    List<ItemsItem> storeItems;

    /**
     * Working lists rebuilt for each bound row before being handed to that row's nested adapter.
     */
    List<TagItem> tagItems_new;
    List<OccasionItem> OccasionItems_new;

    ProgressBar progressBar;
    public TextView tv_error, tv_term;
    public LinearLayout linearError;

    /**
     * Design id parsed from the "atom" argument and sent with getDesignDetails.
     */
    int intAtom;

    SharedPreferences sp;
    String key = "";

    /**
     * Id of the last tapped product, product name, theme, tag or occasion. Every adapter's click
     * handler writes it just before putting it into the DesignFragment arguments.
     */
    String sendID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_design_details,
                container, false);
        // Locks the host activity to portrait while this fragment builds its view.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sp = getActivity().getSharedPreferences("Prefrence", Context.MODE_PRIVATE);
        // When no user key is stored, key stays "" and is sent to getDesignDetails as it is.
        key = sp.getString(Constant.userKey, "");


        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);

        final Bundle bundle = this.getArguments();
        // The "atom" argument must be present and hold a decimal integer, because Integer.parseInt
        // throws for anything else. It becomes the design id sent with getDesignDetails.
        intAtom = Integer.parseInt(bundle.getString("atom"));
        // The request runs in the background. The view lookups below must be done before its
        // callback touches recyclerView, progressBar and the error views.
        getDesign();

        recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        tv_term = (TextView) convertView.findViewById(R.id.tv_term);
        tv_error = (TextView) convertView.findViewById(R.id.tv_errormsg);
        linearError = (LinearLayout) convertView.findViewById(R.id.linearError);
        recyclerViewTags = (RecyclerView) convertView.findViewById(R.id.recyclerView12);

        // A grid with one column lays the rows out like a vertical list.
        int numberOfColumns = 1;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // swapping the list does not relayout the RecyclerView itself.
        recyclerView.setHasFixedSize(true);


        return convertView;
    }

    /**
     * Builds the API service, enqueues getDesignDetails(intAtom, key), and in the callback shows
     * either the error views or the item list. intAtom and key must already be set when it is
     * called.
     */
    public void getDesign() {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<DesignDetailsResponse> call = apiInterface.getDesignDetails(intAtom,key);
        call.enqueue(new Callback<DesignDetailsResponse>() {
            @Override
            public void onResponse(Call<DesignDetailsResponse> call, Response<DesignDetailsResponse> response) {
                // A null content is the server's error form, and an HTTP error status has no body.
                // The message and error number, or the status, are shown in place of the list.
                if (response.body() == null || response.body().getContent() == null) {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    linearError.setVisibility(View.VISIBLE);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    // Example: an HTTP 404 with no body shows the status message and "Error Code :
                    // 404". A body whose content is null shows its msg and errNum instead.
                    String errMsg = response.body() == null ? response.message() : response.body().getMsg();
                    tv_error.setText("" + errMsg);
                    int errCode = response.body() == null ? response.code() : response.body().getErrNum();
                    tv_term.setText("Error Code : " + errCode);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_error.setVisibility(View.GONE);
                    tv_term.setVisibility(View.GONE);

                    // Copies the items and skips null entries, so a list [a, null, b] becomes [a,
                    // b]. The content, pcontent and items chain must all be non-null at this
                    // point.
                    List<ItemsItem> arrItems = new ArrayList<ItemsItem>();
                    for (int i = 0; i < response.body().getContent().getPcontent().getItems().size(); i++) {
                        ItemsItem item = response.body().getContent().getPcontent().getItems().get(i);
                        if (item != null)
                            arrItems.add(item);
                    }

                    storeItems = arrItems;
                    // A new adapter is built for every response rather than updating the previous
                    // one.
                    reloadAdapter();
                }
            }

            @Override
            public void onFailure(Call<DesignDetailsResponse> call, Throwable t) {

                System.out.print("error" + t.getMessage());
                // No answer came: the spinner stops and the failure shows in place of the list.
                progressBar.setVisibility(View.GONE);
                linearError.setVisibility(View.VISIBLE);
                tv_error.setVisibility(View.VISIBLE);
                tv_error.setText("" + t.getMessage());
            }
        });

    }

    /**
     * Hides the spinner and sets a fresh DesignDetailsAdapter over storeItems. storeItems must
     * already hold the response list, as it does on the success path of getDesign.
     */
    public void reloadAdapter() {
        progressBar.setVisibility(View.GONE);
        adapter = new DesignDetailsAdapter(storeItems, getActivity());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is consumed here with no further action, and every other item goes to the
        // default handling.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each ItemsItem to a design_details_list row and handles that row's taps. It reads the
     * outer fragment's activity and writes the outer sendID and nested-adapter fields.
     */
    public class DesignDetailsAdapter extends
            RecyclerView.Adapter<DesignDetailsAdapter.ViewHolder> {
        public Dialog dialog;

        public Context context;
        List<ItemsItem> items;
        List<DesignDetailsResponse> jsonData;
        public int mypos;
        String catName;

        public FragmentTransaction fragmentTransaction;
        public ImageView imageViewClick;


        /**
         * Keeps a reference to the given list itself, so getItemCount and onClick read whatever
         * that list holds at the time.
         */
        public DesignDetailsAdapter(List<ItemsItem> storeItems, Context context) {
            items = storeItems;

            this.context = context;

        }

        @Override
        public DesignDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_details_list, parent, false);
            DesignDetailsAdapter.ViewHolder viewHolder = new DesignDetailsAdapter.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Every string read below must be non-null, because equals is called on it. An empty
            // string hides the matching section.
            final ItemsItem storeItem = items.get(position);


            holder.tv_Name.setText(storeItem.getName());
            holder.tv_Code.setText(storeItem.getCode());
            // Example: a description of "" hides linearDesc, while "Gold finish" shows it with
            // that text. Each branch sets the visibility explicitly because holders are reused for
            // other rows.
            if (storeItem.getDescription().equals("")) {
                holder.linearDesc.setVisibility(View.GONE);
            } else {
                holder.linearDesc.setVisibility(View.VISIBLE);
                holder.tv_Desc.setText(storeItem.getDescription());
            }

            if (storeItem.getHits().equals("")) {
                holder.linearHits.setVisibility(View.GONE);
            } else {
                holder.linearHits.setVisibility(View.VISIBLE);
                holder.tv_Hits.setText(storeItem.getHits());
            }

            // The product name comes from getProduct and the product line from getProductItem, and
            // both objects must be present.
            if (storeItem.getProduct().getName().equals("")) {
                holder.linearProductName.setVisibility(View.GONE);
            } else {
                holder.linearProductName.setVisibility(View.VISIBLE);
                holder.tv_ProductName.setText(storeItem.getProduct().getName());
            }

            if (storeItem.getPrice().equals("")) {
                holder.linearPrice.setVisibility(View.GONE);
            } else {
                holder.linearPrice.setVisibility(View.VISIBLE);
                holder.tv_Price.setText(storeItem.getPrice());
            }

            if (storeItem.getProductItem().getName().equals("")) {
                holder.linearProduct.setVisibility(View.GONE);
            } else {
                holder.linearProduct.setVisibility(View.VISIBLE);
                holder.tv_Product.setText(storeItem.getProductItem().getName());
            }

            // Only the section's visibility is set here. The tag and occasion lists themselves are
            // filled further down.
            if (storeItem.getOccasion().size() == 0) {
                holder.linearOcassion.setVisibility(View.GONE);
            } else {
                holder.linearOcassion.setVisibility(View.VISIBLE);

            }

            if (storeItem.getTag().size() == 0) {
                holder.linearTags.setVisibility(View.GONE);
            } else {
                holder.linearTags.setVisibility(View.VISIBLE);

            }


            if (storeItem.getTheme().getName().equals("")) {
                holder.linearTheme.setVisibility(View.GONE);
            } else {
                holder.linearTheme.setVisibility(View.VISIBLE);
                holder.tv_Theme.setText(storeItem.getTheme().getName());
            }

            // The web link is shown as given, without trimming. The tap on linearWeb trims it
            // before opening it.
            String url = storeItem.getWlink();
            if (storeItem.getWlink().equals("")) {
                holder.linearWeb.setVisibility(View.GONE);
            } else {
                holder.linearWeb.setVisibility(View.VISIBLE);
                holder.tv_web.setText("" + url);
            }


            // Each item must carry at least two image entries, because get(0) and get(1) are read.
            // An empty entry hides its image section; otherwise Picasso loads the entry with the
            // load placeholder.
            if (storeItem.getImage().get(0).equals("")) {
                holder.linearImage1.setVisibility(View.GONE);
            } else {
                holder.linearImage1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(storeItem.getImage().get(0))
                        .placeholder(R.drawable.load)
                        .into(holder.imageView1);
            }
            if (storeItem.getImage().get(1).equals("")) {
                holder.linearImage2.setVisibility(View.GONE);
            } else {
                holder.linearImage2.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(storeItem.getImage().get(1))
                        .placeholder(R.drawable.load)
                        .into(holder.imageView2);
            }

            // Null tags are dropped before a new ThemeAdapter is set on this row's own tag list.
            // Any exception is caught, so the rest of the row still shows.
            try{

                List<TagItem> arrItems = new ArrayList<TagItem>();
                for (int i = 0; i < storeItem.getTag().size(); i++) {
                    TagItem item = storeItem.getTag().get(i);
                    if (item != null)
                        arrItems.add(item);
                }

                tagItems_new = arrItems;
                // The layout manager and adapter are replaced on every bind, so a recycled row
                // never keeps the previous item's tags.
                holder.recyclerViewTags.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                holder.recyclerViewTags.setHasFixedSize(true);
                adapter_tags = new ThemeAdapter(tagItems_new, getActivity());
                holder.recyclerViewTags.setAdapter(adapter_tags);
            } catch (Exception e) {

            }

            // Same steps for occasions, with an OccasionAdapter set on the row's occasion list.
            try {

                List<OccasionItem> arrItems_occ = new ArrayList<OccasionItem>();
                for (int i = 0; i < storeItem.getOccasion().size(); i++) {
                    OccasionItem item_OccasionItem = storeItem.getOccasion().get(i);
                    if (item_OccasionItem != null)
                        arrItems_occ.add(item_OccasionItem);
                }

                OccasionItems_new = arrItems_occ;
                holder.recyclerViewOccasion.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                holder.recyclerViewOccasion.setHasFixedSize(true);
                adapter_Ocasion = new OccasionAdapter(OccasionItems_new, getActivity());
                holder.recyclerViewOccasion.setAdapter(adapter_Ocasion);
            } catch (Exception e) {

            }

        }

        @Override
        public int getItemCount() {
            // The count follows the list given to the constructor.
            return items.size();

        }


        /**
         * Holds the row's views and routes taps on both images and on the product, theme,
         * product-name and web sections to onClick.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView tv_Name, textview_Desc, tv_Product, tv_Desc, tv_Price, tv_Theme, tv_Tags, tv_Occasion, tv_web, tv_Code, tv_Hits, tv_ProductName;
            public LinearLayout linearTheme, linearOcassion, linearTags, linearCode, linearProduct, linearDesc, linearPrice, linearHits, linearWeb, linearImage1, linearImage2, linearProductName;
            public ImageView imageView1, imageView2;
            public CardView cardView;
            public RecyclerView recyclerViewTags,recyclerViewOccasion;
            /**
             * Set by shareImage. A later share from the same holder replaces the previous target.
             */
            Target shareTarget;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);

                tv_Product = (TextView) itemView.findViewById(R.id.tv_Product);
                tv_Price = (TextView) itemView.findViewById(R.id.tv_Price);
                tv_Code = (TextView) itemView.findViewById(R.id.tv_Code);

                tv_Theme = (TextView) itemView.findViewById(R.id.tv_Theme);

                tv_Desc = (TextView) itemView.findViewById(R.id.tv_Desc);
                tv_Hits = (TextView) itemView.findViewById(R.id.tv_Hits);
                tv_ProductName = (TextView) itemView.findViewById(R.id.tv_Product_Name);

                tv_web = (TextView) itemView.findViewById(R.id.tv_Web);
                recyclerViewTags = (RecyclerView) itemView.findViewById(R.id.recyclerView12);
                recyclerViewOccasion = (RecyclerView) itemView.findViewById(R.id.recyclerView13);

                linearTheme = (LinearLayout) itemView.findViewById(R.id.linearTheme);
                linearTags = (LinearLayout) itemView.findViewById(R.id.linearTags);
                linearOcassion = (LinearLayout) itemView.findViewById(R.id.linearOcassion);
                linearCode = (LinearLayout) itemView.findViewById(R.id.linearCode);
                linearProduct = (LinearLayout) itemView.findViewById(R.id.linearProduct);
                linearDesc = (LinearLayout) itemView.findViewById(R.id.linearDesc);
                linearPrice = (LinearLayout) itemView.findViewById(R.id.linearPrice);
                linearHits = (LinearLayout) itemView.findViewById(R.id.linearHits);
                linearWeb = (LinearLayout) itemView.findViewById(R.id.linearWeb);
                linearImage1 = (LinearLayout) itemView.findViewById(R.id.linearImage1);
                linearImage2 = (LinearLayout) itemView.findViewById(R.id.linearImage2);
                linearProductName = (LinearLayout) itemView.findViewById(R.id.linearProduct_Name);
                imageView1 = (ImageView) itemView.findViewById(R.id.imageview);
                imageView2 = (ImageView) itemView.findViewById(R.id.imageview2);
                cardView = (CardView) itemView.findViewById(R.id.cardview);
                // Only these six views get this listener, and onClick tells them apart by view id.
                imageView1.setOnClickListener(this);
                imageView2.setOnClickListener(this);
                linearProduct.setOnClickListener(this);
                linearTheme.setOnClickListener(this);
                linearProductName.setOnClickListener(this);
                linearWeb.setOnClickListener(this);


            }

            public void onClick(View view) {

                // The item is looked up by the holder's current adapter position at tap time, so a
                // recycled holder acts on the row it now shows.
                final ItemsItem item = items.get(getAdapterPosition());
                switch (view.getId()) {

                    // Opens a title-less, centred popup showing the first image at full size, with
                    // link and share buttons for the same item.
                    case R.id.imageview:

                        Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        final Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);

                        // setContentView must come before the findViewById calls below, which
                        // search the popup layout.
                        dialog.setContentView(R.layout.popup);
                        dialog.show();

                        @SuppressWarnings("deprecation") WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();

                        getActivity().getWindow().setAttributes(params);


                        ImageView image = (ImageView) dialog.findViewById(R.id.imageFull);

                        ImageView btnShare = (ImageView) dialog.findViewById(R.id.btnShare);
                        ImageView btnLink = (ImageView) dialog.findViewById(R.id.btnLink);

                        btnLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    // Opens the item's web link in an app that handles
                                    // ACTION_VIEW. When no app resolves the intent nothing starts,
                                    // and a parse or start error is swallowed.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWlink()));
                                    if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivity(browserIntent);
                                    }
                                } catch (Exception e) {

                                }


                            }


                        });

                        btnShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Shares the first image only when its url is non-empty, and
                                    // logs any error under "Error in share".
                                    if (!item.getImage().get(0).equals(""))
                                        shareImage(item.getImage().get(0), getActivity());
                                } catch (Exception e) {
                                    Log.e("Error in share", e.toString());
                                }
                            }
                        });

                        // The popup image loads the same url as the row's first image, with the
                        // same placeholder.
                        String url = item.getImage().get(0);

                        Picasso.with(context)
                                .load(url)
                                .placeholder(R.drawable.load)
                                .into(image);

                        break;

                    // Same popup as the first image case, but every image read here uses index 1.
                    case R.id.imageview2:

                        Dialog dialog1 = new Dialog(getActivity());
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        final Window dialogWindow1 = dialog1.getWindow();
                        dialogWindow1.setGravity(Gravity.CENTER);

                        dialog1.setContentView(R.layout.popup);
                        dialog1.show();

                        @SuppressWarnings("deprecation") WindowManager.LayoutParams params1 = getActivity().getWindow().getAttributes();

                        getActivity().getWindow().setAttributes(params1);


                        ImageView image1 = (ImageView) dialog1.findViewById(R.id.imageFull);
                        ImageView btnShare1 = (ImageView) dialog1.findViewById(R.id.btnShare);
                        ImageView btnLink1 = (ImageView) dialog1.findViewById(R.id.btnLink);

                        btnLink1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {

                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWlink()));
                                    if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        startActivity(browserIntent);
                                    }

                                } catch (Exception e) {

                                }


                            }


                        });

                        btnShare1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (!item.getImage().get(1).equals(""))
                                        shareImage(item.getImage().get(1), getActivity());
                                } catch (Exception e) {
                                    Log.e("Error in share", e.toString());
                                }
                            }
                        });


                        String url1 = item.getImage().get(1);

                        Picasso.with(context)
                                .load(url1)
                                .placeholder(R.drawable.load)
                                .into(image1);

                        break;

                    // Replaces the container with a DesignFragment whose only argument, productID,
                    // is the product item's id.
                    case R.id.linearProduct:

                        sendID = item.getProductItem().getId();

                        DesignFragment fragInfo2 = new DesignFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("productID", sendID);
                        fragInfo2.setArguments(bundle2);
                        fragmentTransaction.replace(R.id.container, fragInfo2);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                        break;

                    // Same navigation keyed by productNameID, with the id taken from getProduct
                    // rather than getProductItem.
                    case R.id.linearProduct_Name:

                        sendID = item.getProduct().getId();

                        DesignFragment fragInfo3 = new DesignFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("productNameID", sendID);
                        fragInfo3.setArguments(bundle3);
                        fragmentTransaction.replace(R.id.container, fragInfo3);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                        break;

                    // Same navigation keyed by themeID, with the theme's id.
                    case R.id.linearTheme:

                        sendID = item.getTheme().getId();

                        DesignFragment fragInfo1 = new DesignFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putString("themeID", sendID);
                        fragInfo1.setArguments(bundle);
                        fragmentTransaction.replace(R.id.container, fragInfo1);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                        break;

                    case R.id.linearWeb:

                        // Leading and trailing spaces are trimmed before parsing. The intent
                        // starts only when some app resolves it, and any exception leaves the tap
                        // without effect.
                        final String link = item.getWlink().trim();
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(browserIntent);
                            }
                        } catch (Exception e) {

                        }

                        break;
                }
            }


            /**
             * Loads imageUrl with Picasso and, once the bitmap arrives, saves it to a file and
             * opens a share chooser. A failed load does nothing.
             */
            public void shareImage(final String imageUrl, final Context context) {
                // Picasso holds a Target only weakly, so this holder keeps it until the load ends.
                Picasso.with(context).load(imageUrl).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("image/*");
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
             * Writes bmp as a PNG in the app's external Pictures directory and returns a file Uri
             * for it. It returns null when writing fails with an IOException.
             */
            public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
                Uri bmpUri = null;
                try {
                    // The millisecond time in the name gives each share made at a different
                    // millisecond its own file, instead of overwriting an earlier one.
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 90 does not change the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                    bmpUri = Uri.fromFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bmpUri;
            }

        }

    }

    /**
     * Lists one item's tags as tags_list rows. A tap on a row opens a DesignFragment filtered by
     * that tag.
     */
    public class ThemeAdapter extends
            RecyclerView.Adapter<ThemeAdapter.ViewHolder>

    {
        public ThemeAdapter ItemClickListener;
        public Context context;
        List<TagItem> items;
        public String mypos;

        private FragmentTransaction fragmentTransaction;

        public int lastCheckedPosition = -1;

        public ThemeAdapter(List<TagItem> storeItems, Context context) {
            items = storeItems;
            this.context = context;

        }

        @Override
        public ThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_list, parent, false);
            ThemeAdapter.ViewHolder viewHolder = new ThemeAdapter.ViewHolder(v);
            return viewHolder;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // A name of "" still sets the text, so a reused row does not keep an earlier tag's
            // name. The name must not be null.
            final TagItem storeItem = items.get(position);


            if (storeItem.getName().equals("")) {
                holder.tv_Name.setText("");
            } else {
                holder.tv_Name.setText(storeItem.getName());
            }


        }

        @Override
        public int getItemCount() {
            return items.size();

        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView tv_Name;
            public LinearLayout linearTags;
            public CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                linearTags = (LinearLayout) itemView.findViewById(R.id.linearTags);
                // Only the linearTags row container is clickable, and onClick acts on that id
                // alone.
                linearTags.setOnClickListener(this);
            }

            public void onClick(View view) {

                // The tag is fetched by the holder's current adapter position when it is tapped.
                final TagItem item = items.get(getAdapterPosition());
                switch (view.getId()) {

                    case R.id.linearTags:

                        // Concatenation with "" turns the id into its text form for the tagID
                        // argument. It also overwrites the outer sendID.
                        sendID = "" + item.getId();

                        DesignFragment fragInfo3 = new DesignFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("tagID", sendID);
                        fragInfo3.setArguments(bundle3);
                        fragmentTransaction.replace(R.id.container, fragInfo3);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


                        break;
                }
            }

        }

    }

    /**
     * Same structure as ThemeAdapter, but for occasions, using ocassion_list rows and an
     * occasionID argument.
     */
    public class OccasionAdapter extends
            RecyclerView.Adapter<OccasionAdapter.ViewHolder>

    {
        public ThemeAdapter ItemClickListener;
        public Context context;
        List<OccasionItem> items;
        public String mypos;

        private FragmentTransaction fragmentTransaction;

        public int lastCheckedPosition = -1;

        public OccasionAdapter(List<OccasionItem> storeItems, Context context) {
            items = storeItems;
            this.context = context;

        }

        @Override
        public OccasionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ocassion_list, parent, false);
            OccasionAdapter.ViewHolder viewHolder = new OccasionAdapter.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            final OccasionItem storeItem = items.get(position);


            // As in ThemeAdapter, "" is set explicitly so a reused row is cleared. The name must
            // not be null.
            if (storeItem.getName().equals("")) {
                holder.tv_Name.setText("");
            } else {
                holder.tv_Name.setText(storeItem.getName());
            }


        }

        @Override
        public int getItemCount() {
            return items.size();

        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView tv_Name;
            public LinearLayout linearOcassion;
            public CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                linearOcassion = (LinearLayout) itemView.findViewById(R.id.linearOcassion);
                // linearOcassion is the only clickable view in the row.
                linearOcassion.setOnClickListener(this);
            }

            public void onClick(View view) {

                // The occasion is fetched by the holder's current adapter position when it is
                // tapped.
                final OccasionItem item = items.get(getAdapterPosition());
                switch (view.getId()) {

                    case R.id.linearOcassion:

                        // Stores the occasion id as text in sendID and passes it as occasionID to
                        // a new DesignFragment that replaces the container.
                        sendID = "" + item.getId();

                        DesignFragment fragInfo3 = new DesignFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("occasionID", sendID);
                        fragInfo3.setArguments(bundle3);
                        fragmentTransaction.replace(R.id.container, fragInfo3);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


                        break;
                }
            }

        }

    }

}
