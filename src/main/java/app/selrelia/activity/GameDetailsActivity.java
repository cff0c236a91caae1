/*
 * Shows the details of one game: it reads a numeric game id from the "atom" argument and a user
 * key from shared preferences, requests the game through Retrofit, and lists the returned items in
 * a one-column RecyclerView through GameDetailsAdapter. Each item row hides sections whose values
 * are empty, and it fills nested lists of themes, tags, occasions, genres and people through their
 * own small adapters. Tapping a filterable value replaces the R.id.container fragment with a
 * GameFragment, whose arguments carry one id under a key naming that filter. Image taps open a
 * popup that can open the item's web link or share the image after saving it as a PNG file. All
 * six adapters are inner classes, so they share the fragment's sendID field and call its
 * getActivity().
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import app.selrelia.fragments.GameFragment;
import app.selrelia.parser.APIClient;
import app.selrelia.parser.APIInterface;
import app.selrelia.pojo.responces.gameDetails.GameDetailsResponse;
import app.selrelia.pojo.responces.gameDetails.GenreItem;
import app.selrelia.pojo.responces.gameDetails.ItemsItem;
import app.selrelia.pojo.responces.gameDetails.OccasionItem_game;
import app.selrelia.pojo.responces.gameDetails.PeopleItem;
import app.selrelia.pojo.responces.gameDetails.TagItem_game;
import app.selrelia.pojo.responces.gameDetails.ThemeData;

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
 * Works as a Fragment despite its name. Its view fields are set in onCreateView, and the Retrofit
 * callback in getGameDetails reads them later, so they must be assigned before that callback runs.
 */
public class GameDetailsActivity extends Fragment {
    ImageView btn_Back;
    public TextView tv_term;
    /**
     * Game id parsed from the "atom" argument in onCreateView. It is sent as the first parameter
     * of the details request.
     */
    int intAtom;
    /**
     * Opened in onCreateView. key then holds the value stored under Constant.userKey, or the
     * default given to getString when nothing is stored, and it is sent with the request.
     */
    SharedPreferences sp;
    String key = "";
    /**
     * linearError and tv_error replace the list when the request fails or the reply carries no
     * content.
     */
    public LinearLayout linearAboutPage, linearError;
    public TextView tv_error;
    /**
     * The five nested adapters are reassigned each time a row is bound, so each field holds only
     * the adapter of the most recently bound row.
     */
    private RecyclerView.Adapter adapter, adapter_theme, adapter_tags, adapter_Ocasion, adapter_Genre, adapter_People;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Holds the non-null items of the latest successful reply. reloadAdapter hands this list to a
     * new GameDetailsAdapter.
     */
    List<ItemsItem> storeItems;
    /**
     * These lists are filtered copies built during binding. Like the nested adapters, each field
     * is overwritten by every bind, so it reflects only the last row bound.
     */
    List<ThemeData> themeItems_new;
    List<TagItem_game> tagItems_new;
    List<GenreItem> genreItems_new;
    List<PeopleItem> peopleItems_new;
    List<OccasionItem_game> OccasionItems_new;
    /**
     * Shared by the click handlers of every adapter in the file. Each navigation tap writes the id
     * it is about to send into this field, so it ends up holding the id from the last tap.
     */
    String sendID;
    TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        final View convertView = inflater.inflate(R.layout.fragment_design_details, container, false);
        // The orientation request is made on the host activity, so it covers the whole screen and
        // not just this fragment's view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The fragment must be created with arguments holding "atom" as a decimal string. For
        // example, "42" becomes 42. Missing arguments or a non-numeric value make onCreateView
        // throw.
        Bundle bundle = this.getArguments();
        // The file name "Prefrence" must be spelled the same as wherever Constant.userKey is
        // stored.
        sp = getActivity().getSharedPreferences("Prefrence", Context.MODE_PRIVATE);
        key = sp.getString(Constant.userKey, "");
        intAtom = Integer.parseInt(bundle.getString("atom"));
        // This is needed for the system to call onCreateOptionsMenu and onOptionsItemSelected on
        // this fragment.
        setHasOptionsMenu(true);

        tv_term = (TextView) convertView.findViewById(R.id.tv_term);
        tv_error = (TextView) convertView.findViewById(R.id.tv_errormsg);
        linearError = (LinearLayout) convertView.findViewById(R.id.linearError);

        // The request is queued before recyclerView and progressBar are looked up. This works
        // because Retrofit on Android delivers the callback later on the main thread, after this
        // method has returned and those fields are set.
        getGameDetails();

        recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        // A grid with one column lays items out like a vertical list.
        int numberOfColumns = 1;
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));
        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter's
        // contents, so adapter changes need no relayout of the parent.
        recyclerView.setHasFixedSize(true);

        return convertView;
    }

    /**
     * Builds the service, queues one asynchronous call for intAtom and key, and lets the callback
     * switch the screen between the error views and the item list. It returns at once, and the
     * result arrives through onResponse or onFailure.
     */
    public void getGameDetails() {
        // The service is created from the Retrofit instance that APIClient.getClient() returns. A
        // new proxy is made on each call of this method.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<GameDetailsResponse> call = apiInterface.getGameDetails(intAtom, key);
        // enqueue runs the request off the main thread. The callback methods below run on the main
        // thread, which is why they may touch views directly.
        call.enqueue(new Callback<GameDetailsResponse>() {
            @Override
            public void onResponse(Call<GameDetailsResponse> call, Response<GameDetailsResponse> response) {
                // A null content counts as an error reply: msg and errNum from the same body, or
                // the status of an HTTP error, which has no body, are shown in place of the list.
                // When content is present, getPcontent() and its items list must be non-null too.
                if (response.body() == null || response.body().getContent() == null) {
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    linearError.setVisibility(View.VISIBLE);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    // For example, a reply with HTTP status 404 and no body shows its reason
                    // phrase here and "Error Code : 404" in tv_term.
                    String errMsg = response.body() == null ? response.message() : response.body().getMsg();
                    // Prefixing "" turns a null message into the text "null" instead of throwing.
                    tv_error.setText("" + errMsg);
                    int errCode = response.body() == null ? response.code() : response.body().getErrNum();
                    tv_term.setText("Error Code : " + errCode);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_error.setVisibility(View.GONE);
                    tv_term.setVisibility(View.GONE);
                    // Copies the items and skips null entries. For example, [a, null, b] becomes
                    // [a, b], so adapter positions index this filtered list and not the raw reply.
                    List<ItemsItem> arrItems = new ArrayList<ItemsItem>();
                    for (int i = 0; i < response.body().getContent().getPcontent().getItems().size(); i++) {
                        ItemsItem item = response.body().getContent().getPcontent().getItems().get(i);
                        if (item != null) {
                            arrItems.add(item);
                        }
                    }
                    // storeItems must be set before reloadAdapter, because the new adapter takes
                    // this list as its data.
                    storeItems = arrItems;
                    reloadAdapter();
                }
            }

            @Override
            public void onFailure(Call<GameDetailsResponse> call, Throwable t) {
                // A failed call prints to standard output, stops the spinner and shows the failure
                // in place of the list.
                System.out.print("error" + t.getMessage());
                // The spinner is stopped here too; without this, a failed request would leave it
                // turning above the error text.
                progressBar.setVisibility(View.GONE);
                linearError.setVisibility(View.VISIBLE);
                tv_error.setVisibility(View.VISIBLE);
                tv_error.setText("" + t.getMessage());
            }
        });
    }

    /**
     * Hides the spinner and attaches a fresh GameDetailsAdapter over storeItems. It replaces any
     * earlier adapter instead of notifying the old one of changes.
     */
    public void reloadAdapter() {
        progressBar.setVisibility(View.GONE);
        adapter = new GameDetailsAdapter(storeItems, getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the items of R.menu.main to the host activity's options menu while this fragment is
        // shown.
        inflater.inflate(R.menu.main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true marks action_settings as handled, so it goes no further. Any other item
        // goes to the default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each ItemsItem to one large row. Each section is shown or hidden from its value, image
     * and nested list content is loaded, and taps on filterable values navigate to a filtered
     * GameFragment.
     */
    public class GameDetailsAdapter extends RecyclerView.Adapter<GameDetailsAdapter.ViewHolder> {
        public Context context;
        public int mypos;
        List<ItemsItem> items;
        String catName;
        public Dialog dialog;
        /**
         * Reassigned by every navigation tap to a fresh transaction; a transaction can be
         * committed only once.
         */
        public FragmentTransaction fragmentTransaction;
        public ImageView imageViewClick;

        /**
         * items refers to the same list that was passed in. Later changes to that list show up
         * here without a copy.
         */
        public GameDetailsAdapter(List<ItemsItem> storeItems, Context context) {
            items = storeItems;
            this.context = context;
        }

        @Override
        public GameDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from game_details_items. Its ViewHolder looks up all the
            // section views once, so binding does not search the tree again.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_details_items, parent, false);
            GameDetailsAdapter.ViewHolder vh = new GameDetailsAdapter.ViewHolder(v);
            return vh;
        }


        @Override
        public void onBindViewHolder(final GameDetailsAdapter.ViewHolder holder, int position) {
            // The same holder is reused for other positions, so every section below sets its
            // visibility in both branches. Setting only GONE would leave a section hidden when the
            // holder later shows an item that has that value.
            final ItemsItem storeItem = items.get(position);

            // fromHtml turns markup sent by the server, such as <b> or &amp;, into styled text;
            // plain text passes through unchanged.
            holder.tv_Name.setText(Html.fromHtml(storeItem.getName()));
            // An empty string means the value is absent and hides its section. Each value checked
            // this way must be non-null, since equals is called on it.
            if (storeItem.getCode().equals("")) {
                holder.linearCode.setVisibility(View.GONE);
            } else {
                holder.linearCode.setVisibility(View.VISIBLE);
                holder.tv_Code.setText(Html.fromHtml(storeItem.getCode()));
            }
            if (storeItem.getDescription().equals("")) {
                holder.linearDesc.setVisibility(View.GONE);
            } else {

                holder.linearDesc.setVisibility(View.VISIBLE);
                holder.tv_Desc.setText(Html.fromHtml(storeItem.getDescription()));
            }
            if (storeItem.getSteps().equals("")) {
                holder.linearSteps.setVisibility(View.GONE);
            } else {

                holder.linearSteps.setVisibility(View.VISIBLE);
                holder.tv_Steps.setText(Html.fromHtml(storeItem.getSteps()));
            }
            if (storeItem.getRules().equals("")) {
                holder.linearRules.setVisibility(View.GONE);
            } else {

                holder.linearRules.setVisibility(View.VISIBLE);
                holder.tv_Rules.setText(Html.fromHtml(storeItem.getRules()));
            }
            if (storeItem.getNamesOther().equals("")) {
                holder.linearOther.setVisibility(View.GONE);
            } else {

                holder.linearOther.setVisibility(View.VISIBLE);
                holder.tv_Other.setText(Html.fromHtml(storeItem.getNamesOther()));
            }
            if (storeItem.getRequirement().equals("")) {
                holder.linearRequirement.setVisibility(View.GONE);
            } else {

                holder.linearRequirement.setVisibility(View.VISIBLE);
                holder.tv_Requirement.setText(Html.fromHtml(storeItem.getRequirement()));
            }
            if (storeItem.getWinner().equals("")) {
                holder.linearWinner.setVisibility(View.GONE);
            } else {

                holder.linearWinner.setVisibility(View.VISIBLE);
                holder.tv_Winner.setText(Html.fromHtml(storeItem.getWinner()));
            }

            // Category, cost, duration, prep, type and level are nested objects. Each must be
            // non-null, and an empty name hides its row.
            if (storeItem.getCategory().getName().equals("")) {
                holder.linearCategory.setVisibility(View.GONE);
            } else {

                holder.linearCategory.setVisibility(View.VISIBLE);
                holder.tv_Category.setText(Html.fromHtml(storeItem.getCategory().getName()));
            }

            if (storeItem.getCost().getName().equals("")) {
                holder.linearCost.setVisibility(View.GONE);
            } else {

                holder.linearCost.setVisibility(View.VISIBLE);
                holder.tv_Cost.setText(Html.fromHtml(storeItem.getCost().getName()));
            }
            if (storeItem.getDuration().getName().equals("")) {
                holder.linearDuration.setVisibility(View.GONE);
            } else {

                holder.linearDuration.setVisibility(View.VISIBLE);
                holder.tv_Duration.setText(Html.fromHtml(storeItem.getDuration().getName()));
            }
            if (storeItem.getPrep().getName().equals("")) {
                holder.linearPreparation.setVisibility(View.GONE);
            } else {

                holder.linearPreparation.setVisibility(View.VISIBLE);
                holder.tv_Prep.setText(Html.fromHtml(storeItem.getPrep().getName()));
            }
            if (storeItem.getType().getName().equals("")) {
                holder.linearType.setVisibility(View.GONE);
            } else {

                holder.linearType.setVisibility(View.VISIBLE);
                holder.tv_Type.setText(Html.fromHtml(storeItem.getType().getName()));
            }
            // Age and group each show a "from" and a "to" text inside one shared row. The "from"
            // value decides whether the row shows; an empty "to" leaves its text empty.
            if (storeItem.getAge().getFrom().equals("")) {
                holder.linearAge.setVisibility(View.GONE);
            } else {

                holder.linearAge.setVisibility(View.VISIBLE);
                // Adding " " to the Spanned result of fromHtml makes a plain String, so any
                // styling is dropped. For example, a from value of "8" shows as "From 8 ".
                holder.tv_age1.setText(Html.fromHtml("From " + storeItem.getAge().getFrom()) + " ");
            }
            // An empty "to" value clears tv_age2, so a reused holder does not keep the previous
            // item's "To" text.
            if (storeItem.getAge().getTo().equals("")) {
                holder.tv_age2.setText("");
            } else {

                holder.linearAge.setVisibility(View.VISIBLE);
                holder.tv_age2.setText(Html.fromHtml("To " + storeItem.getAge().getTo()) + " ");
            }
            //level
            if (storeItem.getLevel().getName().equals("")) {
                holder.linearLevel.setVisibility(View.GONE);
            } else {

                holder.linearLevel.setVisibility(View.VISIBLE);
                // Prefixing "" turns a null level name into "null" text, but the equals check
                // above has already required a non-null name.
                holder.tv_Level.setText(Html.fromHtml("" + storeItem.getLevel().getName()));
            }
            //Hits
            if (storeItem.getHits().equals("")) {
                holder.linearHits.setVisibility(View.GONE);
            } else {

                holder.linearHits.setVisibility(View.VISIBLE);
                holder.tv_Hits.setText(Html.fromHtml("" + storeItem.getHits()));
            }
            //genre
            if (storeItem.getGenre().get(0).getName().equals("")) {
                holder.linearGenre.setVisibility(View.GONE);
            } else {

                holder.linearGenre.setVisibility(View.VISIBLE);
            }

            //group
            if (storeItem.getGroup().getFrom().equals("")) {
                holder.linearGroup.setVisibility(View.GONE);
            } else {

                holder.linearGroup.setVisibility(View.VISIBLE);
                // The group row follows the same rules as age. The "from" value sets the
                // visibility and fills tv_group1, and an empty "to" clears tv_group2.
                holder.tv_group1.setText(Html.fromHtml("From " + storeItem.getGroup().getFrom()) + " ");
            }
            if (storeItem.getGroup().getTo().equals("")) {
                holder.tv_group2.setText("");
            } else {

                holder.linearGroup.setVisibility(View.VISIBLE);
                holder.tv_group2.setText(Html.fromHtml("To " + storeItem.getGroup().getTo()) + " ");
            }
            if (storeItem.getType().getName().equals("")) {
                holder.linearType.setVisibility(View.GONE);
            } else {

                holder.linearType.setVisibility(View.VISIBLE);
                holder.tv_Type.setText(Html.fromHtml(storeItem.getType().getName()));
            }

            // The web row is shown only when a link is present. Tapping it opens the trimmed link
            // in onClick.
            if (storeItem.getWlink().equals("")) {
                holder.linearWeb.setVisibility(View.GONE);
            } else {

                holder.linearWeb.setVisibility(View.VISIBLE);
                holder.tv_Web.setText(Html.fromHtml(storeItem.getWlink()));
            }


            // Index 0 and index 1 are both read, so the image list must have at least two entries.
            // An empty string at either index hides that image.
            if (storeItem.getImage().get(0).equals("")) {
                holder.linearImage1.setVisibility(View.GONE);
            } else {

                holder.linearImage1.setVisibility(View.VISIBLE);
                // Picasso loads the image asynchronously and shows R.drawable.load until it
                // arrives. Loading into a reused ImageView replaces the request made for its
                // previous item.
                Picasso.with(context).load(storeItem.getImage().get(0).toString()).placeholder(R.drawable.load).into(holder.imageView1);
            }

            if (storeItem.getImage().get(1).equals("")) {
                holder.linearImage2.setVisibility(View.GONE);
            } else {

                holder.linearImage2.setVisibility(View.VISIBLE);
                Picasso.with(context).load(storeItem.getImage().get(1).toString()).placeholder(R.drawable.load).into(holder.imageView2);
            }


            // Occasions, themes and tags are shown whenever their lists have at least one entry,
            // even if every entry is null and is skipped when the lists are copied below.
            if (storeItem.getOccasion().size() == 0) {
                holder.linearOcassion.setVisibility(View.GONE);
            } else {

                holder.linearOcassion.setVisibility(View.VISIBLE);
            }

            if (storeItem.getTheme().size() == 0) {
                holder.linearTheme.setVisibility(View.GONE);
            } else {

                holder.linearTheme.setVisibility(View.VISIBLE);
            }

            if (storeItem.getTag().size() == 0) {
                holder.linearTags.setVisibility(View.GONE);
            } else {

                holder.linearTags.setVisibility(View.VISIBLE);
            }


            // This runs after the earlier names-other block, so the raw string set here is the
            // text the row ends up showing.
            if (storeItem.getNamesOther().equals("")) {
                holder.linearOther.setVisibility(View.GONE);
            } else {

                holder.linearOther.setVisibility(View.VISIBLE);
                holder.tv_Other.setText(storeItem.getNamesOther());
            }

            // The people list must hold at least two entries. This check runs before the one for
            // entry 1, so entry 1's name decides the final visibility. For example, the names
            // ["A", ""] leave the section hidden.
            if (storeItem.getPeople().get(0).getName().equals("")) {
                holder.linearPeople.setVisibility(View.GONE);
            } else {

                holder.linearPeople.setVisibility(View.VISIBLE);
            }

            if (storeItem.getPeople().get(1).getName().equals("")) {
                holder.linearPeople.setVisibility(View.GONE);
            } else {

                holder.linearPeople.setVisibility(View.VISIBLE);
            }

            // Any exception in this block is caught and ignored. A failure therefore leaves
            // recyclerViewTheme as it was, and the rest of the binding still runs.
            try {

                // Null themes are skipped, as with the items, so positions in Theme_Adapter index
                // this filtered copy.
                List<ThemeData> arrItems_theme = new ArrayList<ThemeData>();
                for (int i = 0; i < storeItem.getTheme().size(); i++) {
                    ThemeData themeData = storeItem.getTheme().get(i);
                    if (themeData != null) {
                        arrItems_theme.add(themeData);
                    }
                }
                //theme
                themeItems_new = arrItems_theme;
                // A new layout manager and adapter are set on every bind, which replaces whatever
                // a reused holder showed before.
                holder.recyclerViewTheme.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                holder.recyclerViewTheme.setHasFixedSize(true);
                adapter_theme = new Theme_Adapter(themeItems_new, getActivity());
                holder.recyclerViewTheme.setAdapter(adapter_theme);

            } catch (Exception e) {
            }

            //tag
            try {

                List<TagItem_game> arrItems = new ArrayList<TagItem_game>();
                for (int i = 0; i < storeItem.getTag().size(); i++) {
                    TagItem_game item = storeItem.getTag().get(i);
                    if (item != null) {
                        arrItems.add(item);
                    }
                }
                tagItems_new = arrItems;
                holder.recyclerViewTags.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                holder.recyclerViewTags.setHasFixedSize(true);
                // Tags are shown by ThemeAdapter, which takes TagItem_game entries; themes use
                // Theme_Adapter instead.
                adapter_tags = new ThemeAdapter(tagItems_new, getActivity());
                holder.recyclerViewTags.setAdapter(adapter_tags);

            } catch (Exception e) {
            }


            //occasion
            try {
                List<OccasionItem_game> arrItems_occ = new ArrayList<OccasionItem_game>();
                for (int i = 0; i < storeItem.getOccasion().size(); i++) {
                    OccasionItem_game item_OccasionItem = storeItem.getOccasion().get(i);
                    if (item_OccasionItem != null) {
                        arrItems_occ.add(item_OccasionItem);
                    }
                }
                OccasionItems_new = arrItems_occ;
                holder.recyclerViewOccasion.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                holder.recyclerViewOccasion.setHasFixedSize(true);
                // Each nested list gets the host activity as context, and its taps navigate
                // through the same fragment manager as the outer rows.
                adapter_Ocasion = new OccasionAdapter(OccasionItems_new, getActivity());
                holder.recyclerViewOccasion.setAdapter(adapter_Ocasion);

            } catch (Exception e) {
            }

            //genre
            try {

                List<GenreItem> arrItems_genre = new ArrayList<GenreItem>();
                for (int i = 0; i < storeItem.getGenre().size(); i++) {
                    GenreItem genreItem = storeItem.getGenre().get(i);
                    if (genreItem != null) {
                        arrItems_genre.add(genreItem);
                    }
                }
                genreItems_new = arrItems_genre;
                holder.recyclerView_genre.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                holder.recyclerView_genre.setHasFixedSize(true);
                // Genre entries go to GenreAdapter even when the first entry's empty name has
                // hidden the section above.
                adapter_Genre = new GenreAdapter(genreItems_new, getActivity());
                holder.recyclerView_genre.setAdapter(adapter_Genre);

            } catch (Exception e) {
            }

            //people
            try {
                List<PeopleItem> arrItems_people = new ArrayList<PeopleItem>();
                for (int i = 0; i < storeItem.getPeople().size(); i++) {
                    PeopleItem peopleItem = storeItem.getPeople().get(i);
                    if (peopleItem != null) {
                        arrItems_people.add(peopleItem);
                    }
                }
                peopleItems_new = arrItems_people;
                holder.recyclerView_people.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                holder.recyclerView_people.setHasFixedSize(true);
                // People entries are listed here. The section's visibility was already decided
                // above from entries 0 and 1.
                adapter_People = new PeopleAdapter(peopleItems_new, getActivity());
                holder.recyclerView_people.setAdapter(adapter_People);

            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            // items is the list given to the constructor. reloadAdapter always passes the non-null
            // list built in onResponse.
            return items.size();
        }


        /**
         * Looks up every section view of a row once and registers itself as the click listener for
         * the images, the web link and the filterable values. onClick then chooses an action by
         * the id of the tapped view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView tv_Name, tv_Code;
            public TextView tv_Desc, tv_Steps, tv_Rules, tv_Requirement, tv_Winner, tv_Other, tv_Category,
                    tv_Cost, tv_Duration, tv_Prep, tv_Type, tv_Level, tv_Hits, tv_age1, tv_age2, tv_group1, tv_group2, tv_Web, tv_Theme;
            public TextView tv_genre1;
            public TextView tv_Occasion, tv_Tags;
            public TextView tv_genre2;
            public TextView tv_people1;
            public TextView tv_people2;
            public ImageView imageView1, imageView2;
            public RecyclerView recyclerViewTheme, recyclerViewTags, recyclerViewOccasion, recyclerView_genre, recyclerView_people;
            Target shareTarget;
            public LinearLayout linearTheme, linearTags, linearOcassion, linearOther, linearWinner, linearCode, linearDesc, linearAge, linearCategory, linearCost, linearWeb
                    , linearType, linearDuration, linearRequirement, linearSteps, linearPeople, linearPreparation,
                    linearGame, linearPrep, linearPlay, linearRules, linearLevel, linearHits, linearGenre, linearGroup
                    , linearImage1, linearImage2;


            public ViewHolder(View itemView) {
                super(itemView);

                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                tv_Code = (TextView) itemView.findViewById(R.id.tv_Code);
                tv_Desc = (TextView) itemView.findViewById(R.id.tv_Desc);
                tv_Steps = (TextView) itemView.findViewById(R.id.tv_Steps);
                tv_Rules = (TextView) itemView.findViewById(R.id.tv_Rules);
                tv_Requirement = (TextView) itemView.findViewById(R.id.tv_Requirement);
                tv_Winner = (TextView) itemView.findViewById(R.id.tv_Winner);
                tv_Other = (TextView) itemView.findViewById(R.id.tv_Other);
                tv_Category = (TextView) itemView.findViewById(R.id.tv_Category);
                tv_Cost = (TextView) itemView.findViewById(R.id.tv_Cost);
                tv_Duration = (TextView) itemView.findViewById(R.id.tv_Duration);
                tv_Prep = (TextView) itemView.findViewById(R.id.tv_Prep);
                tv_Type = (TextView) itemView.findViewById(R.id.tv_Type);
                tv_Level = (TextView) itemView.findViewById(R.id.tv_Level);
                tv_Hits = (TextView) itemView.findViewById(R.id.tv_Hits);
                tv_age1 = (TextView) itemView.findViewById(R.id.tv_age1);
                tv_age2 = (TextView) itemView.findViewById(R.id.tv_age2);
                tv_group1 = (TextView) itemView.findViewById(R.id.tv_group1);
                tv_group2 = (TextView) itemView.findViewById(R.id.tv_group2);
                tv_Web = (TextView) itemView.findViewById(R.id.tv_Web);
                tv_Theme = (TextView) itemView.findViewById(R.id.tv_Theme);
                imageView1 = (ImageView) itemView.findViewById(R.id.imageview);
                imageView2 = (ImageView) itemView.findViewById(R.id.imageview2);
                recyclerViewTags = (RecyclerView) itemView.findViewById(R.id.recyclerViewTags);
                recyclerViewOccasion = (RecyclerView) itemView.findViewById(R.id.recyclerViewOccasion);
                recyclerView_genre = (RecyclerView) itemView.findViewById(R.id.recyclerView_genre);
                recyclerView_people = (RecyclerView) itemView.findViewById(R.id.recyclerView_people);
                recyclerViewTheme = (RecyclerView) itemView.findViewById(R.id.recyclerViewTheme);

                linearTheme = (LinearLayout) itemView.findViewById(R.id.linearTheme);
                linearTags = (LinearLayout) itemView.findViewById(R.id.linearTags);
                linearOcassion = (LinearLayout) itemView.findViewById(R.id.linearOcassion);
                linearOther = (LinearLayout) itemView.findViewById(R.id.linearOther);
                linearWinner = (LinearLayout) itemView.findViewById(R.id.linearWinner);
                linearCode = (LinearLayout) itemView.findViewById(R.id.linearCode);
                linearDesc = (LinearLayout) itemView.findViewById(R.id.linearDesc);
                linearAge = (LinearLayout) itemView.findViewById(R.id.linearAge);
                linearCategory = (LinearLayout) itemView.findViewById(R.id.linearCategory);
                linearCost = (LinearLayout) itemView.findViewById(R.id.linearCost);
                linearWeb = (LinearLayout) itemView.findViewById(R.id.linearWeb);
                linearType = (LinearLayout) itemView.findViewById(R.id.linearType);
                linearDuration = (LinearLayout) itemView.findViewById(R.id.linearDuration);
                linearRequirement = (LinearLayout) itemView.findViewById(R.id.linearRequirement);
                linearSteps = (LinearLayout) itemView.findViewById(R.id.linearSteps);
                linearPeople = (LinearLayout) itemView.findViewById(R.id.linearPeople);
                linearPreparation = (LinearLayout) itemView.findViewById(R.id.linearPreparation);
                linearGame = (LinearLayout) itemView.findViewById(R.id.linearGame);
                linearPrep = (LinearLayout) itemView.findViewById(R.id.linearPrep);
                linearPlay = (LinearLayout) itemView.findViewById(R.id.linearPlay);
                linearRules = (LinearLayout) itemView.findViewById(R.id.linearRules);
                linearLevel = (LinearLayout) itemView.findViewById(R.id.linearLevel);
                linearHits = (LinearLayout) itemView.findViewById(R.id.linearHits);
                linearGenre = (LinearLayout) itemView.findViewById(R.id.linearGenre);
                linearGroup = (LinearLayout) itemView.findViewById(R.id.linearGroup);
                linearImage1 = (LinearLayout) itemView.findViewById(R.id.linearImage1);
                linearImage2 = (LinearLayout) itemView.findViewById(R.id.linearImage2);

                // Prep taps come from linearPrep, which is a different view from the
                // linearPreparation row that binding shows or hides.
                imageView1.setOnClickListener(this);
                imageView2.setOnClickListener(this);
                linearCategory.setOnClickListener(this);
                linearType.setOnClickListener(this);
                linearLevel.setOnClickListener(this);
                linearCost.setOnClickListener(this);
                linearDuration.setOnClickListener(this);
                tv_age1.setOnClickListener(this);
                tv_age2.setOnClickListener(this);
                tv_group1.setOnClickListener(this);
                tv_group2.setOnClickListener(this);
                linearWeb.setOnClickListener(this);
                linearPrep.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                // getAdapterPosition gives the row's current index in items. While a layout is
                // pending it can be RecyclerView.NO_POSITION (-1), and items.get would throw on
                // that.
                final ItemsItem item = items.get(getAdapterPosition());
                // Switching on R.id values requires them to be compile-time constants, as they are
                // in an application module.
                switch (view.getId()) {

                    case R.id.imageview:
                        // Opens a borderless, centered popup with the full image, a link button
                        // and a share button, all taken from R.layout.popup.
                        Dialog dialog = new Dialog(getActivity());
                        // requestWindowFeature must be called before setContentView, or Android
                        // throws when the content is set.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);

                        dialog.setContentView(R.layout.popup);
                        dialog.show();

                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                        getActivity().getWindow().setAttributes(params);
                        ImageView image = (ImageView) dialog.findViewById(R.id.imageFull);
                        ImageView btnShare = (ImageView) dialog.findViewById(R.id.btnShare);
                        ImageView btnLink = (ImageView) dialog.findViewById(R.id.btnLink);

                        // The link button opens the item's web link, not the image URL. Any
                        // exception while building or starting the intent is ignored.
                        btnLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWlink()));
                                    // resolveActivity returns null when no installed activity can
                                    // handle the URI. In that case the tap does nothing instead of
                                    // raising ActivityNotFoundException.
                                    boolean isIntentSafe = browserIntent.resolveActivity(getActivity().getPackageManager()) != null;
                                    if (isIntentSafe) {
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
                                    // Sharing starts only when the first image URL is non-empty.
                                    // Errors are logged under "Error in share" and do not reach
                                    // the user.
                                    if (!item.getImage().get(0).toString().equals("")) {
                                        shareImage(item.getImage().get(0).toString(), getActivity());
                                    }
                                } catch (Exception e) {
                                    Log.e("Error in share", e.toString());
                                }
                            }
                        });
                        // The popup loads the same URL as the row's first image, so Picasso can
                        // often serve it from its cache.
                        Picasso.with(context).load(item.getImage().get(0).toString()).placeholder(R.drawable.load).into(image);
                        break;

                    // Same popup as the first image, but it uses index 1 for both the full view
                    // and the share button.
                    case R.id.imageview2:
                        Dialog dialog1 = new Dialog(getActivity());
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        Window dialogWindow1 = dialog1.getWindow();
                        dialogWindow1.setGravity(Gravity.CENTER);

                        dialog1.setContentView(R.layout.popup);
                        dialog1.show();

                        WindowManager.LayoutParams params1 = getActivity().getWindow().getAttributes();
                        getActivity().getWindow().setAttributes(params1);
                        ImageView image1 = (ImageView) dialog1.findViewById(R.id.imageFull);
                        ImageView btnShare1 = (ImageView) dialog1.findViewById(R.id.btnShare);
                        ImageView btnLink1 = (ImageView) dialog1.findViewById(R.id.btnLink);

                        btnLink1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWlink()));
                                    boolean isIntentSafe = browserIntent.resolveActivity(getActivity().getPackageManager()) != null;
                                    if (isIntentSafe) {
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
                                    if (!item.getImage().get(1).toString().equals("")) {
                                        shareImage(item.getImage().get(1).toString(), getActivity());
                                    }
                                } catch (Exception e) {
                                    Log.e("Error in share", e.toString());
                                }
                            }
                        });

                        Picasso.with(context).load(item.getImage().get(1).toString()).placeholder(R.drawable.load).into(image1);

                        break;

                    // Opens the link through the adapter's context, which is the host activity
                    // passed by reloadAdapter, so startActivity needs no new-task flag.
                    case R.id.linearWeb:
                        // trim removes surrounding whitespace, such as a trailing newline, before
                        // parsing. The value must be non-null.
                        String link = item.getWlink().trim();
                        try {
                            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            boolean isIntentSafe = browserIntent.resolveActivity(context.getPackageManager()) != null;
                            if (isIntentSafe) {
                                context.startActivity(browserIntent);
                            }
                        } catch (Exception e) {

                        }
                        break;

                    // Each filter tap follows the same steps: remember the id in sendID, put it in
                    // a Bundle under a filter-specific key, and replace R.id.container with a new
                    // GameFragment. The transaction is not added to the back stack, so Back does
                    // not return to this screen.
                    case R.id.linearCategory:
                        sendID = item.getCategory().getId();
                        GameFragment fragInfo = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putString("catID", sendID);
                        fragInfo.setArguments(bundle);
                        // replace removes whatever fragment is in R.id.container, including this
                        // one. commit schedules the change rather than running it at once.
                        fragmentTransaction.replace(R.id.container, fragInfo);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    // The argument keys must match the ones GameFragment reads. Note that the cost
                    // key "costid" is lowercase, unlike the others.
                    case R.id.linearType:
                        sendID = item.getType().getId();
                        GameFragment typeFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle typeBundle = new Bundle();
                        typeBundle.putString("typeID", sendID);
                        typeFragment.setArguments(typeBundle);
                        fragmentTransaction.replace(R.id.container, typeFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.linearPrep:
                        sendID = item.getPrep().getId();
                        GameFragment prepFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle prepBundle = new Bundle();
                        prepBundle.putString("prepID", sendID);
                        prepFragment.setArguments(prepBundle);
                        fragmentTransaction.replace(R.id.container, prepFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.linearCost:
                        sendID = item.getCost().getId();
                        GameFragment costFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle costBundle = new Bundle();
                        costBundle.putString("costid", sendID);
                        costFragment.setArguments(costBundle);
                        fragmentTransaction.replace(R.id.container, costFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.linearLevel:
                        sendID = item.getLevel().getId();
                        GameFragment fragInfo1 = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("levelID", sendID);
                        fragInfo1.setArguments(bundle1);
                        fragmentTransaction.replace(R.id.container, fragInfo1);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.linearDuration:
                        sendID = item.getDuration().getId();
                        GameFragment durationFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle durationBundle = new Bundle();
                        durationBundle.putString("durationID", sendID);
                        durationFragment.setArguments(durationBundle);
                        fragmentTransaction.replace(R.id.container, durationFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    // For age and group, the displayed from/to value itself is sent as the id. For
                    // example, a from age of "8" is passed as "8" under "ageFromID".
                    case R.id.tv_age1:
                        sendID = item.getAge().getFrom();
                        GameFragment ageFromFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle ageFromBundle = new Bundle();
                        ageFromBundle.putString("ageFromID", sendID);
                        ageFromFragment.setArguments(ageFromBundle);
                        fragmentTransaction.replace(R.id.container, ageFromFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.tv_age2:
                        sendID = item.getAge().getTo();
                        GameFragment ageToFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle ageToBundle = new Bundle();
                        ageToBundle.putString("ageToID", sendID);
                        ageToFragment.setArguments(ageToBundle);
                        fragmentTransaction.replace(R.id.container, ageToFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.tv_group1:
                        sendID = item.getGroup().getFrom();
                        GameFragment groupFromFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle groupFromBundle = new Bundle();
                        groupFromBundle.putString("groupFromID", sendID);
                        groupFromFragment.setArguments(groupFromBundle);
                        fragmentTransaction.replace(R.id.container, groupFromFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.tv_group2:
                        sendID = item.getGroup().getTo();
                        GameFragment groupToFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle groupToBundle = new Bundle();
                        groupToBundle.putString("groupToID", sendID);
                        groupToFragment.setArguments(groupToBundle);
                        fragmentTransaction.replace(R.id.container, groupToFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                }
            }

            //Loads the image at the given url and opens a share chooser for it
            public void shareImage(String url, final Context context) {
                // Sharing runs later, once Picasso delivers the bitmap. A failed load triggers
                // nothing, so the tap then has no visible effect.
                // Picasso holds a Target only weakly, so this holder keeps it until the load ends.
                Picasso.with(context)
                        .load(url)
                        .into(shareTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Builds a send intent for any image type, with the saved file as
                                // its stream.
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("image/*");
                                // getLocalBitmapUri returns null when writing fails, and that null
                                // is then put as the stream.
                                i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap, context));
                                // createChooser asks the user to pick a target every time, titled
                                // "Share Image", instead of using a default app.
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
             * Writes the bitmap as a PNG into the app's external Pictures directory and returns a
             * file URI for it, or null if writing throws IOException. The name includes the
             * current time in milliseconds, such as share_image_12345.png, so each share writes a
             * new file.
             */
            public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
                Uri bmpUri = null;
                try {
                    File file = new File(context.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 90 does not change the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                    bmpUri = Uri.fromFile(file);
                } catch (IOException e) {
                    // The stack trace is printed, and bmpUri keeps its initial null.
                    e.printStackTrace();
                }
                return bmpUri;
            }
        }
    }

    /**
     * Lists the game's themes as plain names. Tapping one opens GameFragment filtered by that
     * theme's id under "themeID".
     */
    public class Theme_Adapter extends RecyclerView.Adapter<Theme_Adapter.ViewHolder> {
        public Context context;
        public String mypos;
        List<ThemeData> items;
        public ThemeAdapter ItemClickListener;
        private FragmentTransaction fragmentTransaction;

        public Theme_Adapter(List<ThemeData> storeItems, Context context) {
            items = storeItems;
            this.context = context;
        }

        @Override
        public Theme_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmm_list, parent, false);
            Theme_Adapter.ViewHolder vh = new Theme_Adapter.ViewHolder(v);
            return vh;
        }

        /**
         * RequiresApi only informs lint. Nothing in this method checks the API level at runtime.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindViewHolder(final Theme_Adapter.ViewHolder holder, int position) {
            final ThemeData storeItem = items.get(position);
            // Both branches leave tv_Name showing the name, since an empty name sets the same
            // empty text. getName must be non-null.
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
            public LinearLayout linearTheme;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                linearTheme = (LinearLayout) itemView.findViewById(R.id.linearTheme);
                // Only the linearTheme view is registered, so taps elsewhere in the row do
                // nothing.
                linearTheme.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                final ThemeData item = items.get(getAdapterPosition());
                switch (view.getId()) {
                    case R.id.linearTheme:
                        // Prefixing "" turns the id into a String whatever its type. For example,
                        // 7 becomes "7".
                        sendID = "" + item.getId();
                        GameFragment themeFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle themeBundle = new Bundle();
                        themeBundle.putString("themeID", sendID);
                        themeFragment.setArguments(themeBundle);
                        fragmentTransaction.replace(R.id.container, themeFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                }
            }
        }
    }

    /**
     * Despite its name, this adapter lists tags (TagItem_game). Tapping one opens GameFragment
     * filtered under "tagsID".
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
        public Context context;
        public String mypos;
        List<TagItem_game> items;
        public int lastCheckedPosition = -1;
        public ThemeAdapter ItemClickListener;
        private FragmentTransaction fragmentTransaction;

        public ThemeAdapter(List<TagItem_game> storeItems, Context context) {
            items = storeItems;
            this.context = context;
        }

        @Override
        public ThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_list, parent, false);
            ThemeAdapter.ViewHolder vh = new ThemeAdapter.ViewHolder(v);
            return vh;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindViewHolder(final ThemeAdapter.ViewHolder holder, int position) {
            final TagItem_game storeItem = items.get(position);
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
            public CheckBox checkBox;
            public LinearLayout linearTags;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                linearTags = (LinearLayout) itemView.findViewById(R.id.linearTags);
                // Only linearTags is registered, so only that view starts navigation.
                linearTags.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                TagItem_game item = items.get(getAdapterPosition());
                switch (view.getId()) {

                    case R.id.linearTags:
                        sendID = "" + item.getId();
                        GameFragment tagFragment = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle tagBundle = new Bundle();
                        tagBundle.putString("tagsID", sendID);
                        tagFragment.setArguments(tagBundle);
                        fragmentTransaction.replace(R.id.container, tagFragment);
                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                }
            }
        }
    }

    /**
     * Lists the game's occasions. Tapping one opens GameFragment filtered by its id under
     * "occasionID".
     */
    public class OccasionAdapter extends RecyclerView.Adapter<OccasionAdapter.ViewHolder> {
        public Context context;
        public String mypos;
        List<OccasionItem_game> items;
        public int lastCheckedPosition = -1;
        private FragmentTransaction fragmentTransaction;

        public OccasionAdapter(List<OccasionItem_game> storeItems, Context context) {
            items = storeItems;
            this.context = context;
        }

        @Override
        public OccasionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ocassion_list, parent, false);
            OccasionAdapter.ViewHolder vh = new OccasionAdapter.ViewHolder(v);
            return vh;
        }


        @Override
        public void onBindViewHolder(final OccasionAdapter.ViewHolder holder, int position) {
            final OccasionItem_game storeItem = items.get(position);
            // Clearing the text in the empty case keeps a reused holder from showing the previous
            // occasion's name.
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
            public CheckBox checkBox;
            public LinearLayout linearOcassion;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                linearOcassion = (LinearLayout) itemView.findViewById(R.id.linearOcassion);
                linearOcassion.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                OccasionItem_game item = items.get(getAdapterPosition());

                switch (view.getId()) {
                    case R.id.linearOcassion:
                        sendID = "" + item.getId();
                        GameFragment fragInfo3 = new GameFragment();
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

    /**
     * Lists the game's genres. Tapping one opens GameFragment filtered by its id under "genreID".
     */
    public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.ViewHolder> {
        public Context context;
        public String mypos;
        List<GenreItem> items;
        public ThemeAdapter ItemClickListener;
        private FragmentTransaction fragmentTransaction;

        public GenreAdapter(List<GenreItem> storeItems, Context context) {
            items = storeItems;
            this.context = context;
        }

        @Override
        public GenreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.genre_list, parent, false);
            GenreAdapter.ViewHolder vh = new GenreAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final GenreAdapter.ViewHolder holder, int position) {
            final GenreItem storeItem = items.get(position);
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
            public CheckBox checkBox;
            public LinearLayout linearGenre;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                linearGenre = (LinearLayout) itemView.findViewById(R.id.linearGenre);
                // Both the row root and linearGenre send clicks here, but only a view whose id is
                // R.id.linearGenre navigates; any other id falls through the switch.
                itemView.setOnClickListener(this);
                linearGenre.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                GenreItem item = items.get(getAdapterPosition());
                switch (view.getId()) {

                    case R.id.linearGenre:
                        // The genre id becomes a String with "" + before it is stored in sendID
                        // and in the Bundle.
                        sendID = "" + item.getId();
                        GameFragment fragInfo3 = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("genreID", sendID);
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
     * Lists the people linked to the game. Tapping one opens GameFragment filtered by its id under
     * "peopleID".
     */
    public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> {
        public Context context;
        public String mypos;
        List<PeopleItem> items;
        public int lastCheckedPosition = -1;
        public ThemeAdapter ItemClickListener;
        private FragmentTransaction fragmentTransaction;

        public PeopleAdapter(List<PeopleItem> storeItems, Context context) {
            items = storeItems;
            this.context = context;
        }

        @Override
        public PeopleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.people_list, parent, false);
            PeopleAdapter.ViewHolder vh = new PeopleAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final PeopleAdapter.ViewHolder holder, int position) {
            final PeopleItem storeItem = items.get(position);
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
            public CheckBox checkBox;
            public LinearLayout linearPeople;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                linearPeople = (LinearLayout) itemView.findViewById(R.id.linearPeople);
                itemView.setOnClickListener(this);
                // As in GenreAdapter, the root view is also registered, but only clicks from
                // R.id.linearPeople match the switch below.
                linearPeople.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                PeopleItem item = items.get(getAdapterPosition());
                switch (view.getId()) {

                    case R.id.linearPeople:
                        // The id is stored in the fragment's shared sendID before it is put in the
                        // Bundle, as in every other navigation handler.
                        sendID = "" + item.getId();
                        GameFragment fragInfo3 = new GameFragment();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("peopleID", sendID);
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
