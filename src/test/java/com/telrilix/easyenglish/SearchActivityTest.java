/*
 * Tests the search screen. Typing "TEN" lists a folder and two files whose titles match regardless
 * of case. The rows arrive from a worker thread and reach the list only when the main looper runs.
 * Tapped results route to SubList for the folder and to ShowData for a file. The second test
 * covers the toolbar title and its font, the single banner view, the download and settings menu
 * items, the clear button, and the toolbar's navigation button finishing the screen.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingListsMatchingEntriesAndTheyOpen() throws Exception {
        SearchActivity search = Screens.open(SearchActivity.class, null);
        EditText field = search.findViewById(R.id.searchEdt);
        ListView list = search.findViewById(R.id.listView);
        field.setText("TEN");
        // Polls instead of idling once, since the rows come from a worker thread and may not be
        // ready yet.
        Screens.idleUntilFilled(list);
        List<String> found = Arrays.asList("Tenses", "Future Tense", "Past Tense");
        assertEquals(found, Screens.rows(list));

        // A lone letter between spaces; after a wait and an idle the rows are still those found
        // for "TEN".
        field.setText(" n ");
        Thread.sleep(200);
        Screens.idle();
        assertEquals(found, Screens.rows(list));

        Intent next = Screens.tap(list, "Tenses");
        assertEquals(SubList.class.getName(), next.getComponent().getClassName());
        assertEquals("data/Grammar/Tenses", Screens.folderOf(next));
        next = Screens.tap(list, "Past Tense");
        assertEquals(ShowData.class.getName(), next.getComponent().getClassName());
        assertEquals("data/Grammar/Tenses/Past Tense", Screens.folderOf(next));

        // A search's results reach the shown list on the main thread only.
        field.setText("noun");
        Thread.sleep(200);
        assertEquals(found, Screens.rows(list));
        Screens.idle();
        assertEquals(Arrays.asList("Nouns"), Screens.rows(list));
    }

    @Test
    public void titleMenuBannerClearAndBack() {
        SearchActivity search = Screens.open(SearchActivity.class, null);
        TextView title = search.findViewById(R.id.toolbar_title);
        assertEquals("Search", title.getText().toString());
        assertNotNull(AppInit.blackPoolFont);
        assertSame(AppInit.blackPoolFont, title.getTypeface());
        // One banner view is present without a purchase; FolderTabsTest expects none once one is
        // recorded.
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.rel_adView)).getChildCount());

        // The download item is seen only through the interstitial request it writes to the log.
        shadowOf(search).clickMenuItem(R.id.action_download);
        assertTrue(Screens.adAsked("interstitial requested"));
        shadowOf(search).clickMenuItem(R.id.action_settings);
        Intent settings = Screens.nextScreen();
        assertEquals(SettingsPage.class.getName(), settings.getComponent().getClassName());
        // Both reads default to true, so false shows the screen put each extra in as false.
        assertFalse(settings.getBooleanExtra("shouldHideFontSize", true));
        assertFalse(settings.getBooleanExtra("vibHide", true));

        EditText field = search.findViewById(R.id.searchEdt);
        field.setText("ab");
        search.findViewById(R.id.clearText).performClick();
        assertEquals("", field.getText().toString());

        Toolbar toolbar = search.findViewById(R.id.toolbar);
        // The navigation button is the toolbar's ImageButton child, and clicking it is what
        // finishes the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(search.isFinishing());
    }
}
