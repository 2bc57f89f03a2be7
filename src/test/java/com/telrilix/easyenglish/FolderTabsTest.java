/*
 * Exercises the home screen's folder tabs. A lesson row routes to ShowData for a file, to SubList
 * for a nested folder, and to the unlock screen for a rewarded practice until a preference marks
 * its video as watched. A file tap drops HomePage.exitCount from 1 to 0 and logs an interstitial
 * request, while opening the watched practice leaves the count at 1 and logs none. The tests also
 * check the search bar across pager pages and the results button's Index extra. They check that a
 * recorded ad-removal purchase builds the list with the plain ListAdapter, not the AdListAdapter
 * wrapper.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.appbrain.AdListAdapter;
import com.telrilix.adapters.ListAdapter;
import com.telrilix.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FolderTabsTest {

    @Test
    public void fileOpensShowDataWithItsText() {
        HomePage home = Screens.startHome();
        ListView list = Screens.lessons(home, 0);
        assertTrue(list.getAdapter() instanceof AdListAdapter);
        // Set to 1 so that the 0 asserted below can only come from the tap.
        HomePage.exitCount = 1;

        Intent next = Screens.tap(list, "Nouns");
        assertEquals(ShowData.class.getName(), next.getComponent().getClassName());
        assertEquals("data/Grammar/Nouns", Screens.folderOf(next));
        assertEquals(0, HomePage.exitCount);
        // adAsked reads the "AppBrain" log tag, so this holds only if the tap asked for a
        // full-screen ad.
        assertTrue(Screens.adAsked("interstitial requested"));
        assertNotNull(Screens.shownText(Screens.open(ShowData.class, next), "A noun names a person"));
    }

    @Test
    public void nestedFolderOpensSubListThatRoutesTheSame() {
        Intent next = Screens.tap(Screens.lessons(Screens.startHome(), 0), "Tenses");
        assertEquals(SubList.class.getName(), next.getComponent().getClassName());

        // The tap's own intent is handed on, so SubList receives the folder_name that the home
        // screen chose.
        ActivityController<SubList> subList = Robolectric.buildActivity(SubList.class, next).setup();
        Screens.idle();
        ListView list = Screens.lessons(subList.get(), 0);
        assertEquals(Arrays.asList("Future Tense", "Past Tense"), Screens.rows(list));
        assertEquals("data/Grammar/Tenses/Past Tense", Screens.folderOf(Screens.tap(list, "Past Tense")));

        // Turned, it lists the same.
        subList.recreate();
        Screens.idle();
        assertEquals(Arrays.asList("Future Tense", "Past Tense"), Screens.rows(Screens.lessons(subList.get(), 0)));
    }

    @Test
    public void rewardedPracticeOpensOnlyOnceItsVideoIsWatched() {
        HomePage home = Screens.startHome();
        ListView list = Screens.lessons(home, 0);
        // Set to 1 so the check after the second tap shows that opening the practice left the
        // count untouched.
        HomePage.exitCount = 1;
        assertEquals(UnlockPracticeActivity.class.getName(),
                Screens.tap(list, "Rewarded Practice").getComponent().getClassName());

        // The key is the lesson's folder path. commit writes synchronously, so the second tap
        // already sees video_completed.
        PreferenceManager.getDefaultSharedPreferences(home).edit()
                .putString("data/Grammar/Rewarded Practice", "video_completed").commit();
        assertEquals(PracticeChoice.class.getName(),
                Screens.tap(list, "Rewarded Practice").getComponent().getClassName());
        assertEquals(1, HomePage.exitCount);
        assertFalse(Screens.adAsked("interstitial requested"));
    }

    @Test
    public void practiceResultsButtonSendsTheFolderIndex() {
        HomePage home = Screens.startHome();
        // The button sits on tab 1, and the Index extra asserted below is expected to match that
        // position.
        Screens.tab(home, 1).findViewById(R.id.btnPracticeResults).performClick();

        Intent next = Screens.nextScreen();
        assertEquals(PracticeResults.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Index", -1));
    }

    @Test
    public void searchBarShowsOnFolderTabsAndOpensSearch() {
        HomePage home = Screens.startHome();
        ViewPager pager = home.findViewById(R.id.pager);
        View searchBar = home.findViewById(R.id.searchBar);
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        // Moving to page 3 hides the bar and returning to page 1 shows it, so visibility follows
        // the selected page.
        pager.setCurrentItem(3);
        assertEquals(View.GONE, searchBar.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, searchBar.getVisibility());

        searchBar.performClick();
        assertEquals(SearchActivity.class.getName(), Screens.nextScreen().getComponent().getClassName());
    }

    @Test
    public void purchaseSetsListsWithoutTheAdWrapperOrAds() {
        // Written before startHome so the home screen's lists are made with the purchase already
        // recorded.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Constants.REMOVE_ADS_PURCHASED, true).commit();
        ListView list = Screens.lessons(Screens.startHome(), 0);
        assertTrue(list.getAdapter() instanceof ListAdapter);
        assertEquals("data/Grammar/Verbs", Screens.folderOf(Screens.tap(list, "Verbs")));
        assertFalse(Screens.adAsked("interstitial requested"));

        SearchActivity search = Screens.open(SearchActivity.class, null);
        // With the purchase recorded, the banner holder stays empty; SearchActivityTest expects
        // one child when there is none.
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.rel_adView)).getChildCount());
    }
}
