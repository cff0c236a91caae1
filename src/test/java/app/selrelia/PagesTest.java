/*
 * Robolectric tests of the Contact and About pages reached from HomeActivity. Each test starts the
 * home screen, taps a menu entry and waits until a page text is filled in, since the texts arrive
 * after the tap. It then checks the title and texts against the expected data. The contact test
 * also checks the list of links, the intent for opening a link and the call intent, and the last
 * test checks that failed requests leave both pages hidden.
 */
package app.selrelia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.selrelia.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.selrelia.HostSupport.shown;
import static app.selrelia.HostSupport.tap;
import static app.selrelia.HostSupport.text;
import static app.selrelia.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The Contact and About pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Test
    public void contactShowsDetailsOpensLinksAndCallsThePhone() throws Exception {
        HomeActivity home = HostSupport.start();
        tap(home, R.id.linearContact);
        // The e-mail text is the wait condition; the other contact texts are read only after it is
        // non-empty.
        waitFor("the contact page", () -> !shown(home, R.id.tv_Email).isEmpty());
        assertEquals("Contact", home.getTitle().toString());
        assertEquals("Write to us any time.", shown(home, R.id.tv_Msg1));
        assertEquals("Follow our pages below.", shown(home, R.id.tv_Msg5));
        assertEquals("12 Sample Street, Example Town", shown(home, R.id.tv_Address));
        assertEquals("5550100", shown(home, R.id.tv_Contact));
        assertEquals("hello@example.com", shown(home, R.id.tv_Email));
        RecyclerView links = home.findViewById(R.id.recyclerView);
        // A layout pass makes the RecyclerView bind its rows; without it,
        // findViewHolderForAdapterPosition below can return null.
        HostSupport.layout(home.getWindow().getDecorView());
        // Position 1 is the second of the two links, the one named "Games".
        assertEquals(2, links.getAdapter().getItemCount());
        assertEquals("Games", text(links, 1, R.id.tv_webName));
        assertEquals("Games and how to play them", text(links, 1, R.id.tv_webDetails));

        HostSupport.browser(home, "https://games.example.com");
        links.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent carries the tapped link's URL as its data.
        assertEquals("https://games.example.com", HostSupport.started(home).getDataString());

        // Tapping the phone number must start ACTION_CALL with "tel:" put before the shown number,
        // so "5550100" gives "tel:5550100".
        tap(home, R.id.tv_Contact);
        Intent call = HostSupport.started(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void aboutShowsItsMessages() throws Exception {
        HomeActivity home = HostSupport.start();
        tap(home, R.id.linearAbout);
        waitFor("the about page", () -> !shown(home, R.id.tv_About1).isEmpty());
        assertEquals("About", home.getTitle().toString());
        assertEquals("Selrelia collects designs and games.", shown(home, R.id.tv_About1));
        assertEquals("Games suit parties, schools and camps.", shown(home, R.id.tv_About3));
        assertEquals("Thank you for using the app.", shown(home, R.id.tv_About5));
    }

    @Test
    public void errorAnswerReplacesContactAndAboutPages() throws Exception {
        HomeActivity home = HostSupport.start();
        // The contact page is checked after two different failed requests and the about page after
        // one, and each must leave the page GONE.
        HostSupport.errorAnswer(home, R.id.linearContact);
        assertEquals(View.GONE, home.findViewById(R.id.linearContactPage).getVisibility());
        HostSupport.errorStatus(home, R.id.linearContact);
        assertEquals(View.GONE, home.findViewById(R.id.linearContactPage).getVisibility());
        HostSupport.errorAnswer(home, R.id.linearAbout);
        assertEquals(View.GONE, home.findViewById(R.id.linearAboutPage).getVisibility());
    }
}
