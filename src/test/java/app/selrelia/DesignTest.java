/*
 * Robolectric tests that drive the design list in HomeActivity. Each test starts the app, expects
 * the five page-one rows, then taps, scrolls, searches or opens details, checking row texts,
 * visibilities and the term banner. Expected names and texts must match the data the API serves to
 * these tests, in the same order. Shared steps such as error answers, dropped connections and
 * recreation go through HostSupport with R.id.linearDesign, and GameTest passes R.id.linearGame to
 * the same helpers.
 */
package app.selrelia;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.selrelia.activity.DesignDetailsActivity;
import app.selrelia.activity.HomeActivity;
import app.selrelia.fragments.DesignFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static app.selrelia.HostSupport.browser;
import static app.selrelia.HostSupport.find;
import static app.selrelia.HostSupport.names;
import static app.selrelia.HostSupport.nested;
import static app.selrelia.HostSupport.open;
import static app.selrelia.HostSupport.shown;
import static app.selrelia.HostSupport.showsRows;
import static app.selrelia.HostSupport.started;
import static app.selrelia.HostSupport.tap;
import static app.selrelia.HostSupport.text;
import static app.selrelia.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The design list, search, filters, image popup, refresh, details and their links. */
@RunWith(RobolectricTestRunner.class)
public class DesignTest {
    /**
     * The five names of page one in list order. Page two adds Star Burst, Cupcake Smile and Paper
     * Crane, for eight in all.
     */
    private static final String[] PAGE_ONE = {"Rose Garden", "Golden Rings", "Lantern Night", "Balloon Party", "Lace Heart"};

    /**
     * Every test begins here, so any change to the first page's data must be mirrored in PAGE_ONE.
     */
    private HomeActivity designs() throws Exception {
        HomeActivity home = HostSupport.start();
        showsRows(home, PAGE_ONE);
        return home;
    }

    private void scrollToEnd(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // 10000 px is far more than the list's height, so one call reaches the last row. In the
        // tests below that brings the next page.
        list.scrollBy(0, 10000);
    }

    @Test
    public void listShowsFirstPageAndAppendsNextOnScroll() throws Exception {
        HomeActivity home = designs();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals("Card front", text(list, 0, R.id.tv_Product));
        assertEquals("D-101", text(list, 0, R.id.tv_Code));
        assertEquals("Birthday", text(list, 0, R.id.tv_Theme));
        assertEquals("4.50", text(list, 0, R.id.tv_Price));
        // Row 2, Lantern Night, has its price block GONE, while row 0 shows 4.50.
        assertEquals(View.GONE, find(list, 2, R.id.linearPrice).getVisibility());
        int silver = home.getResources().getColor(R.color.silver);
        int lightRed = home.getResources().getColor(R.color.light_red);
        // Card colours are compared as resolved ints: row 0 is silver and row 1 is light_red.
        assertEquals(silver, ((CardView) find(list, 0, R.id.cardview)).getCardBackgroundColor().getDefaultColor());
        assertEquals(lightRed, ((CardView) find(list, 1, R.id.cardview)).getCardBackgroundColor().getDefaultColor());
        // With no search or filter set, the term banner is expected to be hidden.
        assertEquals("(hidden)", shown(home, R.id.tv_term));

        scrollToEnd(home);
        // Page two's three names are appended after the first five rather than replacing them.
        showsRows(home, "Rose Garden", "Golden Rings", "Lantern Night", "Balloon Party", "Lace Heart",
                "Star Burst", "Cupcake Smile", "Paper Crane");
    }

    @Test
    public void pageWithoutRecordsLeavesTheList() throws Exception {
        HomeActivity home = designs();
        scrollToEnd(home);
        // Waiting for eight rows makes sure page two has landed before the second scroll asks for
        // page three.
        waitFor("page two", () -> names(home).size() == 8);
        scrollToEnd(home);
        // Once the loading row is GONE, the third answer has been handled. The count staying at 8
        // shows that an answer with no records adds nothing.
        HostSupport.waitFor("page three answered", () -> home.findViewById(R.id.linearLoad).getVisibility() == View.GONE);
        assertEquals(8, names(home).size());
    }

    @Test
    public void searchWithThemeFromPopupThenAll() throws Exception {
        HomeActivity home = designs();
        tap(home, R.id.btnTheme);
        // getLatestDialog returns the most recently created dialog, here the theme popup opened by
        // the tap above.
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView themes = popup.findViewById(R.id.recyclerView);
        HostSupport.layout(themes.getRootView());
        // Row 1 of the popup is Wedding. Picking it must both set the button text and close the
        // popup.
        assertEquals("Wedding", text(themes, 1, R.id.tv_Name));
        tap(themes, 1, R.id.tv_Name);
        assertEquals("Wedding", ((TextView) home.findViewById(R.id.btnTheme)).getText().toString());
        assertFalse(popup.isShowing());

        ((EditText) home.findViewById(R.id.editSearch)).setText("ring");
        HostSupport.press(home.getWindow(), R.id.btnSubmit, "Search");
        showsRows(home, "Golden Rings");
        // Both parts show in the banner, joined by a comma: the search term first, then the theme.
        assertEquals("Search: ring, Theme: Wedding", shown(home, R.id.tv_term));

        tap(home, R.id.btnTheme);
        // tv_All clears the theme. The button then reads All, and the next banner lists only the
        // search.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_All).performClick();
        assertEquals("All", ((TextView) home.findViewById(R.id.btnTheme)).getText().toString());
        ((EditText) home.findViewById(R.id.editSearch)).setText("cup");
        HostSupport.press(home.getWindow(), R.id.btnSubmit, "Search");
        showsRows(home, "Cupcake Smile");
        assertEquals("Search: cup", shown(home, R.id.tv_term));
    }

    @Test
    public void rowThemeAndProductItemFilterTheList() throws Exception {
        HomeActivity home = designs();
        tap((RecyclerView) home.findViewById(R.id.recyclerView), 0, R.id.linearTheme);
        // Tapping row 0's theme keeps the designs that share Rose Garden's theme, Birthday, across
        // all pages, including Cupcake Smile from page two.
        showsRows(home, "Rose Garden", "Balloon Party", "Cupcake Smile");
        assertEquals("Theme: Birthday", shown(home, R.id.tv_term));

        // Row 1 of the filtered list is Balloon Party. Its product item replaces the theme filter
        // rather than adding to it, so the banner names only the product item.
        tap((RecyclerView) home.findViewById(R.id.recyclerView), 1, R.id.linearProduct);
        showsRows(home, "Balloon Party", "Star Burst");
        assertEquals("Product item: Shirt print", shown(home, R.id.tv_term));
    }

    @Test
    public void imagePopupSharesPngAndOpensLink() throws Exception {
        HomeActivity home = designs();
        tap((RecyclerView) home.findViewById(R.id.recyclerView), 0, R.id.imageview);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup opened from row 0 must share a PNG and open the first design's web address.
        HostSupport.sharesAndLinks(home, popup, "https://designs.example.com/101");
    }

    @Test
    public void detailImagePopupSharesSecondImageAndOpensLink() throws Exception {
        HomeActivity home = designs();
        // In details, the second image, imageview2, opens the same kind of popup with the same
        // address.
        tap(details(home), 0, R.id.imageview2);
        HostSupport.sharesAndLinks(home, ShadowDialog.getLatestDialog(), "https://designs.example.com/101");
    }

    @Test
    public void pullToRefreshResetsSearchAfterFiveSeconds() throws Exception {
        HomeActivity home = designs();
        ((TextView) home.findViewById(R.id.btnTheme)).setText("Wedding");
        ((EditText) home.findViewById(R.id.editSearch)).setText("ring");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        // setRefreshing alone does not call the refresh listener, so the test reaches the listener
        // through SwipeRefreshLayout's private mListener field and calls it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // At 4900 ms the spinner still shows. Another 200 ms takes the clock past the 5000 ms
        // mark, by which point the reset has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(swipe.isRefreshing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(swipe.isRefreshing());
        // The theme button goes back to Theme, not All, the search box is emptied, and page one's
        // five rows return.
        assertEquals("Theme", ((TextView) home.findViewById(R.id.btnTheme)).getText().toString());
        assertEquals("", ((EditText) home.findViewById(R.id.editSearch)).getText().toString());
        assertEquals(5, names(home).size());
    }

    @Test
    public void codeOpensDetailsWithEverySection() throws Exception {
        HomeActivity home = designs();
        // Tapping the code block opens the row's details in the container, in place of the list.
        tap((RecyclerView) home.findViewById(R.id.recyclerView), 0, R.id.linearCode);
        RecyclerView detail = showsRows(home, "Rose Garden");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DesignDetailsActivity);
        assertEquals("D-101", text(detail, 0, R.id.tv_Code));
        assertEquals("Hand-drawn roses around a round frame.", text(detail, 0, R.id.tv_Desc));
        assertEquals("120", text(detail, 0, R.id.tv_Hits));
        assertEquals("Greeting card", text(detail, 0, R.id.tv_Product_Name));
        assertEquals("4.50", text(detail, 0, R.id.tv_Price));
        assertEquals("Card front", text(detail, 0, R.id.tv_Product));
        assertEquals("Birthday", text(detail, 0, R.id.tv_Theme));
        assertEquals("https://designs.example.com/101", text(detail, 0, R.id.tv_Web));
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearImage1).getVisibility());
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearImage2).getVisibility());
        // recyclerView12 holds the tags and recyclerView13 the occasions, as the link test below
        // taps linearTags and linearOcassion inside them.
        assertEquals("Floral", text(nested(home, R.id.recyclerView12), 0, R.id.tv_Name));
        assertEquals("Party", text(nested(home, R.id.recyclerView13), 0, R.id.tv_Name));
    }

    @Test
    public void detailHidesEmptySectionsAndAnswersUnknownIdWithError() throws Exception {
        HomeActivity home = designs();
        // Row 3 is Balloon Party. Its details must hide description, hits and both images while
        // still showing the price.
        tap((RecyclerView) home.findViewById(R.id.recyclerView), 3, R.id.tv_Name);
        RecyclerView detail = showsRows(home, "Balloon Party");
        for (int id : new int[]{R.id.linearDesc, R.id.linearHits, R.id.linearImage1, R.id.linearImage2}) {
            assertEquals(View.GONE, find(detail, 0, id).getVisibility());
        }
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearPrice).getVisibility());

        // After this step the recyclerView found in the activity must be GONE.
        HostSupport.unknownRecord(home, new DesignDetailsActivity());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView).getVisibility());
        // A constructor reference lets the helper create as many fresh details fragments as it
        // needs.
        HostSupport.detailFailures(home, DesignDetailsActivity::new);
    }

    @Test
    public void detailLinksOpenTheListOnTheirFilter() throws Exception {
        HomeActivity home = designs();
        // Each link id sits in its own one-element row, paired by index with the names its filter
        // must list.
        int[][] links = {{R.id.linearProduct}, {R.id.linearProduct_Name}, {R.id.linearTheme}};
        String[][] expected = {{"Rose Garden", "Cupcake Smile"}, {"Rose Garden", "Golden Rings", "Cupcake Smile"},
                {"Rose Garden", "Balloon Party", "Cupcake Smile"}};
        for (int i = 0; i < links.length; i++) {
            // Details are reopened on each pass, because a link tap leaves them for the filtered
            // list.
            RecyclerView detail = details(home);
            tap(detail, 0, links[i][0]);
            // Product Card front gives two rows, product name Greeting card gives three, and theme
            // Birthday gives the same three as the row theme tap.
            showsRows(home, expected[i]);
        }
        details(home);
        tap(nested(home, R.id.recyclerView12), 0, R.id.linearTags);
        // Tag Floral, the first entry of recyclerView12, lists Rose Garden, Lace Heart and Cupcake
        // Smile.
        showsRows(home, "Rose Garden", "Lace Heart", "Cupcake Smile");
        details(home);
        tap(nested(home, R.id.recyclerView13), 0, R.id.linearOcassion);
        // Occasion Party lists the same three designs as the Birthday theme.
        showsRows(home, "Rose Garden", "Balloon Party", "Cupcake Smile");

        RecyclerView detail = details(home);
        // Prepared before the tap; the intent started afterwards must carry the design's web
        // address.
        browser(home, "https://designs.example.com/101");
        tap(detail, 0, R.id.linearWeb);
        assertEquals("https://designs.example.com/101", started(home).getDataString());
    }

    @Test
    public void errorAnswerShowsMessageAndDisablesSearch() throws Exception {
        HomeActivity home = designs();
        // An error answer body and an error status are tried in turn, and search must be disabled
        // after each.
        HostSupport.errorAnswer(home, R.id.linearDesign);
        HostSupport.searchDisabled(home);
        HostSupport.errorStatus(home, R.id.linearDesign);
        HostSupport.searchDisabled(home);
    }

    @Test
    public void droppedConnectionEndsTheWaitAndPagingGoesOn() throws Exception {
        // 8 is the row count once page two is in, as in the paging test.
        HostSupport.connectionDrops(designs(), R.id.linearDesign, 8);
    }

    @Test
    public void rowFilterTappedWhileAPageIsOnItsWayShowsOnlyTheFilter() throws Exception {
        // A row 0 theme tap while a page is still loading must end with just the three Birthday
        // rows, the same as a plain theme tap.
        HostSupport.filterWhilePageInFlight(designs(), 0, R.id.linearTheme,
                "Rose Garden", "Balloon Party", "Cupcake Smile");
    }

    @Test
    public void searchAfterTheActivityIsRecreatedUsesItsOwnProgressDialog() throws Exception {
        // Builds its own activity instead of using designs().
        HostSupport.searchAcrossRecreation(R.id.linearDesign);
    }

    @Test
    public void firstArgumentKeyPresentChoosesTheFilter() throws Exception {
        HomeActivity home = designs();
        // Three filter keys in one bundle must give exactly Lantern Night and Paper Crane. A
        // bundle with only themeID 3 must give a different pair.
        open(home, new DesignFragment(), "themeID", "1", "occasionID", "43", "productNameID", "13");
        showsRows(home, "Lantern Night", "Paper Crane");
        open(home, new DesignFragment(), "themeID", "3");
        showsRows(home, "Lantern Night", "Star Burst");
    }

    /** Opens the first design's details from the design list. */
    private RecyclerView details(HomeActivity home) {
        // The design list's tab, the expected page one and the name of the row whose details open.
        return HostSupport.details(home, R.id.linearDesign, PAGE_ONE, "Rose Garden");
    }
}
