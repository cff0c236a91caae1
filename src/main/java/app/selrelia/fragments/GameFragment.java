/*
 * Shows a one-column, paged list of games fetched from the server, filtered by one criterion at a
 * time. The criterion comes from the arguments, from the search button with the popup's category,
 * or from a tap on a row's category, level or type. Each of these sets one of the isFrom flags
 * plus intAtom, and getGameData turns the flags into one endpoint call for page index. Each
 * response is staged in storeItems, appended to GameAdapter by reloadAdapter_scroll and advances
 * index, and the scroll listener asks for the next page with the same flags once the last row is
 * visible. A separate call fills category_item for the popup, whose static ThemeAdapter writes the
 * chosen category into static fields that the search reads.
 */
package app.selrelia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import app.selrelia.activity.GameDetailsActivity;
import app.selrelia.activity.util.Constant;
import app.selrelia.parser.APIClient;
import app.selrelia.parser.APIInterface;
import app.selrelia.pojo.responces.GameCat.CatItem;
import app.selrelia.pojo.responces.GameCat.CatResponse;
import app.selrelia.pojo.responces.game.GameItems;
import app.selrelia.pojo.responces.game.GameResponse;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All list state lives in instance fields except the popup, progress dialog and search fields,
 * which are static and so are shared by every GameFragment instance and outlive any one of them.
 */
public class GameFragment extends Fragment {


    /**
     * Set by popCategory each time the popup opens. reloadPop and adapterPop bind to it, so they
     * need popCategory to have run first.
     */
    RecyclerView recyclerView_pop;
    /**
     * Replaced as a whole, never changed in place, by a successful category response, so a popup
     * opened earlier keeps the list it was given.
     */
    List<CatItem> category_item = new ArrayList<>();
    /**
     * These are static because ThemeAdapter is a static nested class. Its row click writes
     * categoryID, data and the btnCategory label, and closes dialog, without any fragment instance.
     */
    public static TextView tv_all;
    public static Dialog dialog;
    public static Dialog _progress_dialog;
    public static TextView btnCategory;
    EditText editSearch;
    ImageView btnSubmit;
    /**
     * tv_error shows a server or HTTP error message, and tv_term shows either the search criteria
     * echoed by the server or the error code.
     */
    public TextView tv_error, tv_term;
    /**
     * True while the scroll listener may ask for another page. It is cleared just before a page
     * request, and onResponse or a failed request sets it back to true.
     */
    private boolean loading = true;
    public LinearLayout linearLoad;
    SharedPreferences sp;
    LinearLayout linearSearch;
    /**
     * An empty categoryID means no category is chosen, so the search covers all categories. data
     * holds the chosen category's name and is cleared on every page request.
     */
    public static String categoryID, data = "";
    /**
     * Read from the search box only on submit and sent again for every later page, so scrolling
     * keeps the submitted term even if the box is edited afterwards.
     */
    public static String searchTerm;
    /**
     * Rebuilt each time the popup opens, by reloadPop or adapterPop.
     */
    RecyclerView.Adapter adapter_pop;


    /**
     * Next page number to request. It starts at 1, is reset to 1 before each new query, and grows
     * by one on every response, error responses included. For example, after the first page
     * arrives the scroll listener asks for page 2.
     */
    public int index = 1;
    /**
     * The fragment keeps this one adapter for its whole life and only appends rows to it or clears
     * them.
     */
    private GameAdapter adapter = new GameAdapter();
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressBar progressBar;
    /**
     * Staging buffer for one page: onResponse fills it, and reloadAdapter_scroll hands it to the
     * adapter and empties it in the same callback.
     */
    List<GameItems> storeItems = new ArrayList<>();
    /**
     * The most recent game request, kept so the next getGameData call can cancel it.
     */
    Call<GameResponse> pageCall;
    GridLayoutManager mLayoutManager;
    /**
     * User key saved in shared preferences and sent with every request. It is empty if none was
     * saved.
     */
    String key = "";


    /**
     * Only one criterion drives the request. If several flags are true, getGameData's fixed
     * priority order picks the endpoint. The flags are kept between calls so that scrolling keeps
     * paging the same query.
     */
    boolean isFromLevel;
    boolean isFromCategory;
    boolean isFromType;
    boolean isFromDuration;
    boolean isFromCost;
    boolean isFromAge;
    boolean isToAge;
    boolean isFromGroup;
    boolean isToGroup;
    boolean isFromGenre;
    boolean isFromSearch;
    boolean isFromPeople;
    boolean isFromOccasion;
    boolean isFromTags;
    boolean isFromPrep;
    boolean isFromTheme;
    /**
     * Id of the active filter, sent as the first argument of every filtered endpoint. The search
     * and unfiltered endpoints do not use it.
     */
    public String intAtom;

    /**
     * Filled by the scroll listener on each downward scroll to decide whether the last row is on
     * screen.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Used only to open the details screen from a tapped game name.
     */
    private FragmentTransaction fragmentTransaction;


    public GameFragment() {
        // Required empty public constructor
    }


    /**
     * Sets up the views, starts the first page request and the category request, then wires the
     * search, popup, refresh and paging listeners. Both requests are enqueued, so their callbacks
     * arrive later on the main thread, after the view has been returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflate and return the layout
        View convertView = inflater.inflate(R.layout.fragment_game, container, false);
        // Locks the host activity to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().setTitle("Games");
        setHasOptionsMenu(true);
        sp = getActivity().getSharedPreferences("Prefrence", Context.MODE_PRIVATE);
        key = sp.getString(Constant.userKey, "");
        linearLoad = (LinearLayout) convertView.findViewById(R.id.linearLoad);
        // The loading footer starts hidden, and getGameData shows it for each request.
        linearLoad.setVisibility(View.GONE);
        mSwipeRefreshLayout = (SwipeRefreshLayout) convertView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        linearSearch = (LinearLayout) convertView.findViewById(R.id.linearSearch);

        btnCategory = (TextView) convertView.findViewById(R.id.btnTheme);
        editSearch = (EditText) convertView.findViewById(R.id.editSearch);
        btnSubmit = (ImageView) convertView.findViewById(R.id.btnSubmit);
        tv_term = (TextView) convertView.findViewById(R.id.tv_term);
        // tv_term starts hidden and is shown only for search criteria or an error code.
        tv_term.setVisibility(View.GONE);
        editSearch.setVisibility(View.VISIBLE);
        tv_error = (TextView) convertView.findViewById(R.id.tv_errormsg);

        // Keeps the soft keyboard hidden when the screen opens, even though the search box is
        // visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        recyclerView.setEnabled(false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Each argument key maps to one filter. When several are present, only the first in
            // the chain below is used: for example, typeID and costid together select the type
            // endpoint.
            String catID = bundle.getString("catID");
            String levelID = bundle.getString("levelID");
            String typeID = bundle.getString("typeID");
            String durationID = bundle.getString("durationID");
            String ageFromID = bundle.getString("ageFromID");
            String ageToID = bundle.getString("ageToID");
            String groupFromID = bundle.getString("groupFromID");
            String groupToID = bundle.getString("groupToID");
            // This local only decides the branch below.
            String themeID = bundle.getString("themeID");
            String tagsID = bundle.getString("tagsID");
            String occasionID = bundle.getString("occasionID");
            String cost_id = bundle.getString("costid");
            String qprep = bundle.getString("prepID");
            String genreID = bundle.getString("genreID");
            String peopleID = bundle.getString("peopleID");
            if (catID != null) {
                intAtom = bundle.getString("catID");
                // catID goes to the category endpoint (isFromCategory). The themeID argument goes
                // to the separate theme endpoint (isFromTheme).
                isFromCategory = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (typeID != null) {
                intAtom = bundle.getString("typeID");
                isFromType = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (qprep != null) {
                intAtom = bundle.getString("prepID");
                isFromPrep = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (cost_id != null) {
                intAtom = bundle.getString("costid");
                isFromCost = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (tagsID != null) {
                intAtom = bundle.getString("tagsID");
                isFromTags = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (occasionID != null) {
                intAtom = bundle.getString("occasionID");
                isFromOccasion = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (peopleID != null) {
                intAtom = bundle.getString("peopleID");
                isFromPeople = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (themeID != null) {
                intAtom = bundle.getString("themeID");
                isFromTheme = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (groupFromID != null) {
                intAtom = bundle.getString("groupFromID");
                isFromGroup = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (groupToID != null) {
                intAtom = bundle.getString("groupToID");
                // groupToID sets isToGroup, not isFromGroup, so getGameData calls the group-to
                // endpoint. The age-to key below works the same way with isToAge.
                isToGroup = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (genreID != null) {
                intAtom = bundle.getString("genreID");
                isFromGenre = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (durationID != null) {
                intAtom = bundle.getString("durationID");
                isFromDuration = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (ageFromID != null) {
                intAtom = bundle.getString("ageFromID");
                isFromAge = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else if (ageToID != null) {
                intAtom = bundle.getString("ageToID");
                isToAge = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            } else {
                // A bundle with none of the keys tested above falls back to the level filter,
                // using levelID as intAtom.
                intAtom = bundle.getString("levelID");
                isFromLevel = true;
                getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromDuration, isFromCost, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
            }


        } else {
            // With no arguments every flag is false, so getGameData asks for the unfiltered game
            // list.
            getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromDuration, isFromCost, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
        }


        // Loads the category list for the popup. category_item stays empty until that response
        // arrives with content.
        getCategoriesPopup();


        // A pull to refresh does not fetch again. down waits five seconds, then resets the search
        // controls and stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        down();
                    }
                }
        );

        // These static fields may still hold a choice made on an earlier GameFragment, so this
        // instance starts with no category chosen.
        categoryID = "";
        data = "";
        // Starting a search drops the current rows, resets paging to page 1 and leaves
        // isFromSearch as the only true flag. getGameData therefore picks the search endpoint, and
        // later scroll pages keep using it.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays up until the first page's response or failure closes it.
                openProgressDialog();
                searchTerm = editSearch.getText().toString();
                adapter.clearItems();
                index = 1;
                isFromCategory = false;
                isFromLevel = false;
                isFromType = false;
                isFromDuration = false;
                isFromAge = false;
                isToAge = false;
                isFromCost = false;
                isFromGenre = false;
                isFromGroup = false;
                isToGroup = false;
                isFromPeople = false;
                isFromOccasion = false;
                isFromTags = false;
                isFromTheme = false;
                isFromPrep = false;
                isFromSearch = true;
                // "All" from the popup means search every category. Any other label keeps the
                // categoryID set by the popup, or the empty one left by a reset.
                if (btnCategory.getText().toString().equals("All")) {
                    categoryID = "";
                    getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromDuration, isFromType, isFromCost, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);

                } else {
                    getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromDuration, isFromType, isFromCost, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);

                }
                // Hides the keyboard again once the search has been sent.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                editSearch.setVisibility(View.VISIBLE);
            }
        });

        // The popup shows whatever category_item holds at that moment, which is empty until the
        // category response arrives with content.
        btnCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popCategory();

            }
        });


        linearSearch.setVisibility(View.VISIBLE);
        // One column makes the grid behave as a vertical list.
        int numberOfColumns = 1;
        mLayoutManager = new GridLayoutManager(getActivity(), numberOfColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // When a downward scroll shows the last row and no scroll-triggered page is pending, the
        // next page of the current query is requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // With 10 rows loaded, the first visible at position 7 and 3 on screen, 3
                        // + 7 >= 10 holds and page index is requested. With the first visible at
                        // 5, 3 + 5 = 8 and nothing happens.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the call so that further scroll events cannot ask for
                            // the same page again before the response.
                            loading = false;
                            getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromCost, isFromDuration, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
                        }
                    }
                }
            }
        });


        return convertView;
    }


    /**
     * Chooses one endpoint from the flag parameters, which shadow the fields of the same names, in
     * a fixed order: category, people, prep, theme, tags, occasion, level, type, cost, duration,
     * from age, to age, from group, to group, genre, search. With none set it asks for the
     * unfiltered list. It sends intAtom, or searchTerm and categoryID for a search, with pageNo
     * and key, and appends the result to the list asynchronously.
     */
    public void getGameData(int pageNo, boolean isFromCategory, boolean isFromLevel, boolean isFromSearch, boolean isFromType, boolean isFromCost, boolean isFromDuration, boolean isFromAge, boolean isToAge, boolean isFromGroup, boolean isToGroup, boolean isFromGenre, boolean isFromPeople, boolean isFromTheme, boolean isFromTags, boolean isFromOccasion, boolean isFromPrep) {
        // Shows the loading footer. onResponse or onFailure hides it again.
        linearLoad.setVisibility(View.VISIBLE);

        // A new proxy is made for each request from the client that APIClient returns.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<GameResponse> call;
        if (isFromCategory) {
            call = apiInterface.getGameCategory(intAtom, pageNo, key);
        } else if (isFromPeople) {
            call = apiInterface.getGamePeople(intAtom, pageNo, key);
        } else if (isFromPrep) {
            call = apiInterface.getGameQprep(intAtom, pageNo, key);
        } else if (isFromTheme) {
            call = apiInterface.getGameTheme(intAtom, pageNo, key);
        } else if (isFromPeople) {
            call = apiInterface.getGamePeople(intAtom, pageNo, key);
        } else if (isFromTags) {
            call = apiInterface.getGameTags(intAtom, pageNo, key);
        } else if (isFromOccasion) {
            call = apiInterface.getGameOccasion(intAtom, pageNo, key);

        } else if (isFromLevel) {
            call = apiInterface.getGameLevel(intAtom, pageNo, key);
        } else if (isFromType) {
            call = apiInterface.getGameType(intAtom, pageNo, key);
        } else if (isFromCost) {
            call = apiInterface.getCostGame(intAtom, pageNo, key);

        } else if (isFromDuration) {
            call = apiInterface.getGameDuration(intAtom, pageNo, key);
        } else if (isFromAge) {
            call = apiInterface.getGameFromAge(intAtom, pageNo, key);
        } else if (isToAge) {
            call = apiInterface.getGameToAge(intAtom, pageNo, key);

        } else if (isFromGroup) {
            call = apiInterface.getGameGroupFrom(intAtom, pageNo, key);
        } else if (isToGroup) {

            call = apiInterface.getGameGroupTo(intAtom, pageNo, key);

        } else if (isFromGenre) {

            call = apiInterface.getGameGenre(intAtom, pageNo, key);

        } else if (isFromSearch) {

            // Search sends the static searchTerm and categoryID, where an empty categoryID means
            // all categories.
            call = apiInterface.getGameSearch(searchTerm, categoryID, pageNo, key);

        } else {
            // The unfiltered list clears any chosen category, so a later search without a new
            // popup choice covers all categories.
            categoryID = "";
            call = apiInterface.getGame(pageNo, key);

        }
        data = "";
        // A new request replaces one still in flight, so an older query's page never lands in
        // the new list and the page counter is not moved by it.
        if (pageCall != null) pageCall.cancel();
        pageCall = call;

        // Retrofit delivers both callbacks on the Android main thread, so they can change views
        // directly.
        call.enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {

                linearLoad.setVisibility(View.GONE);
                // The page counter and the paging flag move on before the body is checked, so an
                // error response also advances to the next page number.
                index++;
                loading = true;
                cancelProgressDialog();
                // A response without content carries a server message and error number, and one
                // with an HTTP error status has no body but its status. These are shown instead of
                // the list, and the existing rows stay in place.
                if (response.body() == null || response.body().getContent() == null) {
                    linearLoad.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    String errMsg = response.body() == null ? response.message() : response.body().getMsg();
                    tv_error.setText("" + errMsg);
                    int errCode = response.body() == null ? response.code() : response.body().getErrNum();
                    tv_term.setText("Error Code : " + errCode);

                } else {
                    tv_error.setVisibility(View.GONE);
                    tv_term.setVisibility(View.GONE);

                    // The server echoes the search criteria. An empty string hides tv_term, and
                    // any other value is shown in it.
                    String term = response.body().getContent().getPcontent().getScriteria();

                    if (term.equals("")) {
                        tv_term.setVisibility(View.GONE);
                    } else {
                        tv_term.setVisibility(View.VISIBLE);
                        tv_term.setText("" + term);


                    }
                    // Total records arrives as text and shown records as a number. If either is
                    // zero, this page adds nothing.
                    String total = response.body().getContent().getPcontent().getRpagination().getRttlrecords();
                    int totalrecord = response.body().getContent().getPcontent().getRpagination().getRshowrecords();

                    // An empty page appends nothing. For a new query the rows were already
                    // cleared, so the list shows empty, while paging past the end keeps the
                    // existing rows.
                    if (total.equals("0") || totalrecord == 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        storeItems.addAll(response.body().getContent().getPcontent().getItems());
                        reloadAdapter_scroll();
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<GameResponse> call, Throwable t) {
                System.out.print("error" + t.getMessage());
                // A cancelled call was replaced by a newer one, which owns the dialog and footer.
                if (call.isCanceled()) return;
                // A real failure closes the dialog and footer and re-arms paging. Since index was
                // not advanced, the next scroll asks for the same page again.
                cancelProgressDialog();
                linearLoad.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loading = true;
            }

        });


    }

    /**
     * Fetches the popup's category list with the user key. A reply without content disables the
     * category and search buttons and shows the error. A good reply enables both buttons and
     * replaces category_item with the reply's non-null items. A network failure only prints the
     * message and leaves the buttons as they were.
     */
    public void getCategoriesPopup() {
        categoryID = "";
        data = "";

        final APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);

        Call<CatResponse> call = apiInterface.getCat(key);

        call.enqueue(new Callback<CatResponse>() {
            @Override
            public void onResponse(Call<CatResponse> call, Response<CatResponse> response) {
                if (response.body() == null || response.body().getContent() == null) {
                    linearLoad.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    btnCategory.setEnabled(false);
                    btnSubmit.setEnabled(false);
                    tv_error.setVisibility(View.VISIBLE);
                    tv_term.setVisibility(View.VISIBLE);
                    String errMsg = response.body() == null ? response.message() : response.body().getMsg();
                    tv_error.setText("" + errMsg);
                    int errCode = response.body() == null ? response.code() : response.body().getErrNum();
                    tv_term.setText("Error Code : " + errCode);

                } else {
                    btnCategory.setEnabled(true);
                    btnSubmit.setEnabled(true);
                    tv_error.setVisibility(View.GONE);
                    tv_term.setVisibility(View.GONE);


                    // The result is built in a new list that is then assigned, so null entries are
                    // dropped. For example, items A, null, B give A, B.
                    final List<CatItem> arrItems = new ArrayList<>();


                    for (int i = 0; i < response.body().getContent().getPcontent().getItems().size(); i++) {
                        CatItem item = response.body().getContent().getPcontent().getItems().get(i);
                        if (item != null) {
                            arrItems.add(item);

                        }

                    }


                    category_item = arrItems;


                }
            }


            @Override
            public void onFailure(Call<CatResponse> call, Throwable t) {

                System.out.print("error" + t.getMessage());
            }


        });

    }

    /**
     * Opens a new popup dialog on each call, placed at the top right, listing category_item
     * through a new ThemeAdapter. The dialog is kept in the static dialog field so that
     * ThemeAdapter's row click can close it.
     */
    public void popCategory() {

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialog.getWindow().getDecorView().setTop(100);
        dialog.getWindow().getDecorView().setLeft(100);

        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        dialog.setContentView(R.layout.popup_theme);
        // Asks the host activity to use the right_to_left animation for its pending transition.
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left);

        // These are the host activity's window attributes, not the dialog's, so y = -100 is
        // written to the activity window.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        dialog.setCanceledOnTouchOutside(true);
        params.y = -100;
        getActivity().getWindow().setAttributes(params);
        tv_all = (TextView) dialog.findViewById(R.id.tv_All);
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "All" only changes the label. The search click turns that label into an
                // empty categoryID.
                btnCategory.setText("All");
                dialog.dismiss();
            }
        });
        recyclerView_pop = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        int numberOfColumns = 1;
        recyclerView_pop.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));
        // The dialog is shown before its list has an adapter, and reloadPop fills the list right
        // after.
        dialog.show();

        recyclerView_pop.setHasFixedSize(true);

        reloadPop();
    }

    /**
     * Binds the current category_item to the popup list. recyclerView_pop must already exist,
     * which popCategory ensures by calling this last.
     */
    public void reloadPop() {

        adapter_pop = new ThemeAdapter(category_item, getActivity());

        recyclerView_pop.setAdapter(adapter_pop);
    }

    /**
     * Handles pull to refresh after a fixed 5000 ms delay on the main thread. No request is made,
     * and the delay runs from the pull, not from any response.
     */
    public void down() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                reloadAdapter();
                // After the refresh the list itself is left disabled and not clickable, as
                // onCreateView set it.
                recyclerView.setClickable(false);
                recyclerView.setEnabled(false);
            }
        }, 5000);
    }

    /**
     * While the swipe spinner is showing, resets the search controls to their defaults (label
     * Category, empty box, empty categoryID) and stops the spinner. It then appends whatever
     * storeItems holds. Each page callback empties storeItems after appending it, so this normally
     * adds no rows.
     */
    public void reloadAdapter() {


        if (mSwipeRefreshLayout.isRefreshing()) {
            btnCategory.setText("Category");
            editSearch.setText("");
            editSearch.setHint("Search Term");
            categoryID = "";
            mSwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        }
        progressBar.setVisibility(View.GONE);
        adapter.setItemsItem(storeItems);

    }

    /**
     * Appends the staged page to the adapter and empties storeItems. If a swipe refresh is showing
     * when a page arrives, it also resets the search controls and stops the spinner. For example,
     * two pages of 10 games leave 20 rows in the adapter and none in storeItems.
     */
    public void reloadAdapter_scroll() {


        if (mSwipeRefreshLayout.isRefreshing()) {
            tv_term.setVisibility(View.GONE);
            btnCategory.setText("Category");
            editSearch.setText("");
            editSearch.setHint("Search Term");
            categoryID = "";

            mSwipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);


        }
        linearLoad.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        adapter.setItemsItem(storeItems);
        // Clearing after the append keeps storeItems a one-page buffer, so the next page is not
        // added twice. setItemsItem copies the items into the adapter's own list.
        storeItems.clear();
    }

    /**
     * Adds the main menu to the action bar. The setHasOptionsMenu call in onCreateView makes this
     * run.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is reported as handled, but nothing is done for it.
        if (id == R.id.action_settings) {

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Lists category names in the popup. A row tap first notifies the optional ItemClickListener,
     * then stores the category's id in categoryID, its name in data and on btnCategory, and closes
     * the popup. Because the class is static, it reaches the fragment's state only through those
     * static fields.
     */
    public static class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
        private ItemClickListener mClickListener;
        public String mypos;
        List<CatItem> items;
        public Context context;

        public ThemeAdapter(List<CatItem> storeItems, Context context) {
            // Uses the given list itself rather than a copy.
            this.items = storeItems;
            this.context = context;

        }

        @Override
        public ThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_list, parent, false);
            return new ThemeAdapter.ViewHolder(v);
        }

        public int lastCheckedPosition = -1;

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final CatItem storeItem = items.get(position);

            holder.tv_Name.setText(storeItem.getName());

        }

        @Override
        public int getItemCount() {

            return items.size();
        }

        // getItem is used to get the item from storeItems at a
        // specific position
        public String getItem(int position) {
            return items.get(position).toString();
        }

        /**
         * Optional. When it is unset, a row tap still selects the category.
         */
        public void setClickListener(ItemClickListener itemClickListener) {
            this.mClickListener = itemClickListener;
        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView tv_Name;
            public CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);

                // The whole row is the tap target.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {


                if (mClickListener != null) {
                    mClickListener.onItemClick(view, getAdapterPosition());
                }
                CatItem item = items.get(getAdapterPosition());


                // This categoryID is what the next search sends. The label also changes, so a later
                // search no longer treats the choice as "All".
                categoryID = item.getId();
                data = "" + item.getName();
                btnCategory.setText("" + item.getName());
                if (dialog != null)
                    dialog.dismiss();

            }
        }

        public interface ItemClickListener {
            void onItemClick(View view, int position);
        }

    }

    /**
     * Inner, non-static adapter for the game rows, so it reaches the fragment's resources,
     * activity, flags and getGameData directly. Its rows only grow through setItemsItem or are
     * emptied through clearItems.
     */
    public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
        List<GameItems> items = new ArrayList<>();
        public Context context;
        public String itemId;
        public ImageView imageViewClick;

        public GameAdapter(List<GameItems> storeItems) {

            this.items.addAll(storeItems);
            adapter.notifyDataSetChanged();
        }

        public GameAdapter() {

        }

        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Appends rather than replaces: each page goes after the rows already shown, so a new
         * query must call clearItems first.
         */
        public void setItemsItem(List<GameItems> storeItems) {
            this.items.addAll(storeItems);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The context is taken from the parent so that Picasso can load images in
            // onBindViewHolder.
            context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_list, parent, false);
            return new ViewHolder(v);
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Row colours alternate by position: rows 0, 2 and 4 are silver, and rows 1, 3 and 5
            // are light red.
            if (position % 2 == 0) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.silver));
            } else {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.light_red));
            }

            GameItems storeItem = items.get(position);

            holder.tv_Name.setText(storeItem.getName());
            holder.tv_age1.setText("from " + storeItem.getAge().getFrom() + " ");
            holder.tv_age2.setText("to " + storeItem.getAge().getTo() + " ");
            holder.tv_Category.setText(storeItem.getCategory().getName());
            holder.tv_group1.setText("from " + storeItem.getGroup().getFrom() + " ");
            holder.tv_group2.setText("to " + storeItem.getGroup().getTo() + " ");
            holder.tv_Level.setText(storeItem.getLevel().getName());
            holder.tv_Type.setText(storeItem.getType().getName());

            // With no images, the placeholder is loaded and the view hidden. Otherwise only the
            // first image's string form is used as the address to load.
            if (storeItem.getImage().size() == 0) {
                Picasso.with(context).load(R.drawable.load).placeholder(R.drawable.load).into(holder.imageView);
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(context).load(storeItem.getImage().get(0).toString()).placeholder(R.drawable.load).into(holder.imageView);

            }

        }

        @Override
        public int getItemCount() {

            return items.size();
        }

        // getItem is used to get the item from storeItems at a
        // specific position
        public String getItem(int position) {
            return items.get(position).toString();
        }


        /**
         * A tap on the name opens the details screen. A tap on the category, level or type block
         * restarts the list with that value as the filter.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView tv_Name, tv_Category, tv_Level, tv_Type, tv_age1, tv_age2, txtCode, tv_group1, tv_group2;
            public CardView cardView;
            public LinearLayout linearCategory, linearLevel, linearType;
            public ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);

                tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
                tv_Category = (TextView) itemView.findViewById(R.id.tv_Category);
                tv_Type = (TextView) itemView.findViewById(R.id.tv_Type);
                tv_Level = (TextView) itemView.findViewById(R.id.tv_Level);
                tv_age1 = (TextView) itemView.findViewById(R.id.tv_age1);
                tv_age2 = (TextView) itemView.findViewById(R.id.tv_age2);
                tv_group1 = (TextView) itemView.findViewById(R.id.tv_group1);
                tv_group2 = (TextView) itemView.findViewById(R.id.tv_group2);
                cardView = (CardView) itemView.findViewById(R.id.cardview);
                linearCategory = itemView.findViewById(R.id.linearCategory);
                linearLevel = itemView.findViewById(R.id.linearLevel);
                linearType = itemView.findViewById(R.id.linearType);
                imageView = itemView.findViewById(R.id.imageview);
                linearCategory.setOnClickListener(this);
                linearLevel.setOnClickListener(this);
                linearType.setOnClickListener(this);
                tv_Name.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                // The row is looked up by its adapter position at the moment of the click.
                GameItems item = items.get(getAdapterPosition());
                itemId = item.getId();
                String cat = item.getCategory().getId();
                String level = item.getLevel().getId();


                switch (view.getId()) {

                    case R.id.tv_Name:
                        // Replaces the container's content with a GameDetailsActivity that
                        // receives the game id under the key atom.
                        GameDetailsActivity fragInfo = new GameDetailsActivity();
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                        Bundle bundle = new Bundle();
                        bundle.putString("atom", itemId);
                        fragInfo.setArguments(bundle);
                        fragmentTransaction.replace(R.id.container, fragInfo);

                        fragmentTransaction.commit();
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;

                    case R.id.linearCategory:
                        openProgressDialog();
                        // Each filter tap empties the list and restarts paging at page 1 before
                        // the new request.
                        clearItems();
                        intAtom = item.getCategory().getId();
                        index = 1;
                        // Category comes first in getGameData's order, so this tap wins even if
                        // other flags are still set from earlier.
                        isFromCategory = true;
                        getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromDuration, isFromType, isFromCost, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
                        // The search controls are reset because the list no longer shows a search
                        // result. categoryID itself is left as it was.
                        btnCategory.setText("Category");
                        editSearch.setText("");
                        editSearch.setHint("Search Term");
                        break;
                    case R.id.linearLevel:
                        openProgressDialog();
                        clearItems();
                        intAtom = item.getLevel().getId();
                        index = 1;
                        isFromCategory = false;
                        isFromPeople = isFromPrep = isFromTheme = isFromTags = isFromOccasion = false;
                        // The flags that outrank level, some set by the arguments, are cleared so
                        // that the level endpoint can be reached. A type flag left from before
                        // ranks below level.
                        isFromLevel = true;
                        getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromDuration, isFromType, isFromCost, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);

                        btnCategory.setText("Category");
                        editSearch.setText("");
                        editSearch.setHint("Search Term");
                        break;
                    case R.id.linearType:
                        openProgressDialog();
                        clearItems();
                        intAtom = item.getType().getId();
                        index = 1;
                        isFromCategory = false;
                        isFromLevel = false;
                        isFromPeople = isFromPrep = isFromTheme = isFromTags = isFromOccasion = false;
                        // Every flag that would outrank type is cleared.
                        isFromType = true;
                        getGameData(index, isFromCategory, isFromLevel, isFromSearch, isFromType, isFromDuration, isFromCost, isFromAge, isToAge, isFromGroup, isToGroup, isFromGenre, isFromPeople, isFromTheme, isFromTags, isFromOccasion, isFromPrep);
                        btnCategory.setText("Category");
                        editSearch.setText("");
                        editSearch.setHint("Search Term");
                        break;
                }
            }
        }

    }

    /**
     * Does the same binding as reloadPop, and likewise needs recyclerView_pop from an earlier
     * popCategory.
     */
    public void adapterPop() {

        adapter_pop = new ThemeAdapter(category_item, getActivity());

        recyclerView_pop.setAdapter(adapter_pop);
    }

    /**
     * One progress dialog is created and then reused on every call, until the fragment is
     * destroyed. The spin animation is rebuilt each time it is shown.
     */
    public void openProgressDialog() {
        if (_progress_dialog == null) {
            _progress_dialog = new Dialog(getActivity());
            _progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            _progress_dialog.setCanceledOnTouchOutside(false);
            _progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            _progress_dialog.setContentView(R.layout.dialog_progress);
        }
        // Spins the logo a full turn every 2000 ms around its centre, repeating without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        _progress_dialog.findViewById(R.id.ivProgressLogo).setAnimation(rotate);
        _progress_dialog.show();

    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so response handlers can
     * call it whether or not a dialog was opened, as for the first page started from onCreateView.
     */
    public void cancelProgressDialog() {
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
