/*
 * Robolectric tests for the game list, reached from the design list through the linearGame tab.
 * They check row texts, paging, the category popup and search, row and detail filters, and the
 * details screen with its nested lists, images and web link. Each expected list of names must
 * match the games the API serves, in order. Error, connection, recreation and in-flight filter
 * cases reuse the HostSupport helpers with R.id.linearGame.
 */
package app.selrelia;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.selrelia.activity.GameDetailsActivity;
import app.selrelia.activity.HomeActivity;
import app.selrelia.fragments.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

/** The game list, search, filters, details and their links. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The five names of game page one in order. Page two adds Capture the Flag, Charades and Relay
     * Race, for eight.
     */
    private static final String[] PAGE_ONE = {"Two Truths and a Lie", "Human Knot", "Scavenger Hunt", "Word Chain",
            "Tower Challenge"};

    private HomeActivity games() throws Exception {
        HomeActivity home = HostSupport.start();
        // The app opens on designs, so the design page must show before the tab can switch to
        // games.
        HostSupport.showsRows(home, "Rose Garden", "Golden Rings", "Lantern Night", "Balloon Party", "Lace Heart");
        tap(home, R.id.linearGame);
        showsRows(home, PAGE_ONE);
        return home;
    }

    /**
     * Looked up on each use instead of kept in a field, so each check reads whatever list the
     * activity shows at that moment.
     */
    private RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.recyclerView);
    }

    @Test
    public void listShowsGamesAndPagesOnScroll() throws Exception {
        HomeActivity home = games();
        // The title changes to Games once the tab switches.
        assertEquals("Games", home.getTitle().toString());
        RecyclerView list = list(home);
        // List labels are lowercase with a trailing space, such as "from 8 " and "to 99 ", while
        // details write "From 8 ".
        assertEquals("from 8 ", text(list, 0, R.id.tv_age1));
        assertEquals("to 99 ", text(list, 0, R.id.tv_age2));
        assertEquals("Icebreaker", text(list, 0, R.id.tv_Category));
        assertEquals("from 4 ", text(list, 0, R.id.tv_group1));
        assertEquals("to 30 ", text(list, 0, R.id.tv_group2));
        assertEquals("Easy", text(list, 0, R.id.tv_Level));
        assertEquals("Quiet", text(list, 0, R.id.tv_Type));
        // Row 0 shows its image, while row 2, Scavenger Hunt, has it GONE.
        assertEquals(View.VISIBLE, find(list, 0, R.id.imageview).getVisibility());
        assertEquals(View.GONE, find(list, 2, R.id.imageview).getVisibility());
        assertEquals("(hidden)", shown(home, R.id.tv_term));

        // Back to the top and laid out again before the long scroll, so the scroll starts from row
        // 0 and reaches the end.
        list.scrollToPosition(0);
        HostSupport.layout(home.getWindow().getDecorView());
        list.scrollBy(0, 10000);
        showsRows(home, "Two Truths and a Lie", "Human Knot", "Scavenger Hunt", "Word Chain", "Tower Challenge",
                "Capture the Flag", "Charades", "Relay Race");
        // A further scroll must leave the count at eight, since the third page adds nothing.
        list(home).scrollBy(0, 10000);
        HostSupport.settle();
        assertEquals(8, names(home).size());
    }

    @Test
    public void searchWithCategoryFromPopupThenAll() throws Exception {
        HomeActivity home = games();
        tap(home, R.id.btnTheme);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView categories = popup.findViewById(R.id.recyclerView);
        HostSupport.layout(categories.getRootView());
        // Row 2 of the category popup is Outdoor. The same btnTheme that picks a design theme
        // picks a game category here.
        assertEquals("Outdoor", text(categories, 2, R.id.tv_Name));
        tap(categories, 2, R.id.tv_Name);
        assertEquals("Outdoor", ((TextView) home.findViewById(R.id.btnTheme)).getText().toString());

        ((EditText) home.findViewById(R.id.editSearch)).setText("race");
        HostSupport.press(home.getWindow(), R.id.btnSubmit, "Search");
        showsRows(home, "Relay Race");
        // The banner labels this filter Category, where the design list says Theme.
        assertEquals("Search: race, Category: Outdoor", shown(home, R.id.tv_term));

        tap(home, R.id.btnTheme);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_All).performClick();
        ((EditText) home.findViewById(R.id.editSearch)).setText("word");
        HostSupport.press(home.getWindow(), R.id.btnSubmit, "Search");
        // Charades is expected for "word" although its name does not contain it.
        showsRows(home, "Word Chain", "Charades");
        assertEquals("Search: word", shown(home, R.id.tv_term));
    }

    @Test
    public void rowTapsFilterByLevelTypeAndCategoryFromPageOne() throws Exception {
        HomeActivity home = games();
        list(home).scrollBy(0, 10000);
        // Page two must be in before the taps, and row indexes below refer to the list as it
        // stands after each filter.
        waitFor("page two", () -> names(home).size() == 8);
        // Row 1 is Human Knot, whose level is Medium.
        tap(list(home), 1, R.id.linearLevel);
        showsRows(home, "Human Knot", "Scavenger Hunt", "Relay Race");
        assertEquals("Level: Medium", shown(home, R.id.tv_term));
        // Row 0 of the Medium list is Human Knot again, and its type is Active.
        tap(list(home), 0, R.id.linearType);
        showsRows(home, "Human Knot", "Scavenger Hunt", "Capture the Flag", "Relay Race");
        assertEquals("Type: Active", shown(home, R.id.tv_term));
        // Row 1 of the Active list is Scavenger Hunt, whose category is Outdoor.
        tap(list(home), 1, R.id.linearCategory);
        showsRows(home, "Scavenger Hunt", "Capture the Flag", "Relay Race");
        assertEquals("Category: Outdoor", shown(home, R.id.tv_term));
    }

    @Test
    public void rowTapReplacesAFilterThatCameFromALink() throws Exception {
        HomeActivity home = games();
        // A link-style bundle with tagsID 91 gives the three tagged games.
        open(home, new GameFragment(), "tagsID", "91");
        showsRows(home, "Two Truths and a Lie", "Human Knot", "Capture the Flag");
        tap(list(home), 0, R.id.linearLevel);
        // These are the same three rows the first game's level link gives, so the row tap dropped
        // the tag filter instead of combining with it.
        showsRows(home, "Two Truths and a Lie", "Word Chain", "Charades");
        open(home, new GameFragment(), "occasionID", "95");
        // The occasion bundle with occasionID 95 gives Scavenger Hunt, Charades and Relay Race.
        showsRows(home, "Scavenger Hunt", "Charades", "Relay Race");
        tap(list(home), 1, R.id.linearType);
        // Row 1 is Charades, and its type tap gives the same three rows as the first game's type
        // link, so the occasion filter is gone.
        showsRows(home, "Two Truths and a Lie", "Tower Challenge", "Charades");
    }

    @Test
    public void detailsShowEveryRowImageAndList() throws Exception {
        HomeActivity home = games();
        RecyclerView detail = details(home);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GameDetailsActivity);
        // ids and texts are paired by index, 19 each; for example, tv_Hits at index 15 must read
        // "310".
        int[] ids = {R.id.tv_Code, R.id.tv_Desc, R.id.tv_Steps, R.id.tv_Rules, R.id.tv_Other, R.id.tv_Requirement,
                R.id.tv_Winner, R.id.tv_Category, R.id.tv_Cost, R.id.tv_Duration, R.id.tv_Prep, R.id.tv_Type,
                R.id.tv_age1, R.id.tv_age2, R.id.tv_Level, R.id.tv_Hits, R.id.tv_group1, R.id.tv_group2, R.id.tv_Web};
        String[] texts = {"G-201", "Guess which statement is false.", "Each player says three things about themselves.",
                "Only one statement may be false.", "Two truths", "Nothing", "The best liar", "Icebreaker", "Free",
                "10 minutes", "None", "Quiet", "From 8 ", "To 99 ", "Easy", "310", "From 4 ", "To 30 ",
                "https://games.example.com/201"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(detail, 0, ids[i]));
        }
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearImage1).getVisibility());
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearImage2).getVisibility());
        // Row indexes differ per nested list: tags and people are checked at row 1, the others at
        // row 0.
        assertEquals("Summer", text(nested(home, R.id.recyclerViewTheme), 0, R.id.tv_Name));
        assertEquals("Quick", text(nested(home, R.id.recyclerViewTags), 1, R.id.tv_Name));
        assertEquals("School", text(nested(home, R.id.recyclerViewOccasion), 0, R.id.tv_Name));
        assertEquals("Party", text(nested(home, R.id.recyclerView_genre), 0, R.id.tv_Name));
        assertEquals("Seniors", text(nested(home, R.id.recyclerView_people), 1, R.id.tv_Name));
    }

    @Test
    public void detailHidesEmptyRowsAndAnswersUnknownIdWithError() throws Exception {
        HomeActivity home = games();
        // Row 3 is Word Chain. Its details hide other, requirement, the second image and the theme
        // list, but keep the first image.
        tap(list(home), 3, R.id.tv_Name);
        RecyclerView detail = showsRows(home, "Word Chain");
        for (int id : new int[]{R.id.linearOther, R.id.linearRequirement, R.id.linearImage2, R.id.linearTheme}) {
            assertEquals(View.GONE, find(detail, 0, id).getVisibility());
        }
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearImage1).getVisibility());

        // The id travels under the key "atom"; 208 opens Relay Race.
        open(home, new GameDetailsActivity(), "atom", "208");
        detail = showsRows(home, "Relay Race");
        // Relay Race's age and group blocks are visible and both start "From 6 ".
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearAge).getVisibility());
        assertEquals("From 6 ", text(detail, 0, R.id.tv_age1));
        assertEquals(View.VISIBLE, find(detail, 0, R.id.linearGroup).getVisibility());
        assertEquals("From 6 ", text(detail, 0, R.id.tv_group1));

        HostSupport.unknownRecord(home, new GameDetailsActivity());
        // A constructor reference lets the helper build a fresh details fragment for each failure
        // case.
        HostSupport.detailFailures(home, GameDetailsActivity::new);
    }

    @Test
    public void detailLinksOpenTheListOnTheirFilter() throws Exception {
        HomeActivity home = games();
        // Ten tapped views paired by index with ten expected lists. The age and group ends are
        // tapped on their TextViews rather than on a block.
        int[] links = {R.id.linearCategory, R.id.linearType, R.id.linearPrep, R.id.linearCost, R.id.linearLevel,
                R.id.linearDuration, R.id.tv_age1, R.id.tv_age2, R.id.tv_group1, R.id.tv_group2};
        // tv_group1 and tv_group2 give the same three rows, while tv_age1 alone narrows to two.
        String[][] expected = {
                {"Two Truths and a Lie", "Word Chain", "Charades"},
                {"Two Truths and a Lie", "Tower Challenge", "Charades"},
                {"Two Truths and a Lie", "Human Knot", "Word Chain", "Charades"},
                {"Two Truths and a Lie", "Human Knot", "Word Chain", "Capture the Flag", "Charades"},
                {"Two Truths and a Lie", "Word Chain", "Charades"},
                {"Two Truths and a Lie", "Human Knot", "Word Chain"},
                {"Two Truths and a Lie", "Word Chain"},
                {"Two Truths and a Lie", "Human Knot", "Word Chain", "Charades"},
                {"Two Truths and a Lie", "Scavenger Hunt", "Charades"},
                {"Two Truths and a Lie", "Scavenger Hunt", "Charades"}};
        for (int i = 0; i < links.length; i++) {
            // Details are reopened each pass, because the tap replaces them with the filtered
            // list.
            tap(details(home), 0, links[i]);
            showsRows(home, expected[i]);
        }
        // Each triple is the nested list id, the row to tap, and the view inside that row. People
        // uses row 1, Seniors.
        int[][] lists = {{R.id.recyclerViewTheme, 0, R.id.linearTheme}, {R.id.recyclerViewTags, 0, R.id.linearTags},
                {R.id.recyclerViewOccasion, 0, R.id.linearOcassion}, {R.id.recyclerView_genre, 0, R.id.linearGenre},
                {R.id.recyclerView_people, 1, R.id.linearPeople}};
        String[][] listed = {{"Two Truths and a Lie", "Scavenger Hunt", "Capture the Flag", "Relay Race"},
                {"Two Truths and a Lie", "Human Knot", "Capture the Flag"},
                {"Two Truths and a Lie", "Word Chain", "Tower Challenge"},
                {"Two Truths and a Lie", "Charades"},
                {"Two Truths and a Lie", "Word Chain", "Charades"}};
        for (int i = 0; i < lists.length; i++) {
            details(home);
            tap(nested(home, lists[i][0]), lists[i][1], lists[i][2]);
            showsRows(home, listed[i]);
        }
        // Prepared before the tap; the started intent must carry the game's web address.
        browser(home, "https://games.example.com/201");
        tap(details(home), 0, R.id.linearWeb);
        assertEquals("https://games.example.com/201", started(home).getDataString());
    }

    @Test
    public void detailImagePopupSharesSecondImageAndOpensLink() throws Exception {
        HomeActivity home = games();
        // The second image in the details opens the share and link popup for the first game.
        tap(details(home), 0, R.id.imageview2);
        HostSupport.sharesAndLinks(home, ShadowDialog.getLatestDialog(), "https://games.example.com/201");
    }

    @Test
    public void errorAnswerShowsMessageAndDisablesSearch() throws Exception {
        HomeActivity home = games();
        // An error body and then an error status each leave search disabled, on the game tab this
        // time.
        HostSupport.errorAnswer(home, R.id.linearGame);
        HostSupport.searchDisabled(home);
        HostSupport.errorStatus(home, R.id.linearGame);
        HostSupport.searchDisabled(home);
    }

    @Test
    public void droppedConnectionEndsTheWaitAndPagingGoesOn() throws Exception {
        // 8 matches the row count after page two.
        HostSupport.connectionDrops(games(), R.id.linearGame, 8);
    }

    @Test
    public void rowFilterTappedWhileAPageIsOnItsWayShowsOnlyTheFilter() throws Exception {
        // A row 1 level tap while a page is loading must end with only the three Medium rows.
        HostSupport.filterWhilePageInFlight(games(), 1, R.id.linearLevel, "Human Knot", "Scavenger Hunt", "Relay Race");
    }

    @Test
    public void searchAfterTheActivityIsRecreatedUsesItsOwnProgressDialog() throws Exception {
        // Builds its own activity and switches through linearGame inside the helper call.
        HostSupport.searchAcrossRecreation(R.id.linearGame);
    }

    @Test
    public void firstArgumentKeyPresentWinsAndLevelIsTheFallback() throws Exception {
        HomeActivity home = games();
        // Three keys, including the lowercase "costid", go in one bundle, and the result must be
        // exactly Scavenger Hunt and Tower Challenge.
        open(home, new GameFragment(), "durationID", "43", "peopleID", "73", "costid", "32");
        showsRows(home, "Scavenger Hunt", "Tower Challenge");
        // A bundle holding only levelID 13 must give its own pair.
        open(home, new GameFragment(), "levelID", "13");
        showsRows(home, "Tower Challenge", "Capture the Flag");
    }

    /** Opens the first game's details from the game list. */
    private RecyclerView details(HomeActivity home) {
        // The game tab, the expected page one and the row whose details open.
        return HostSupport.details(home, R.id.linearGame, PAGE_ONE, "Two Truths and a Lie");
    }
}
