/*
 * Checks the favourites tab of the home screen. The first test presses "Add to Favorites" on the
 * ShowData screens of two lessons. It then pauses and resumes the home screen and reads the tab at
 * index 2, expecting both rows in the order they were added and expecting a tap to open ShowData
 * for that lesson's folder. The second test adds nothing and expects the list hidden and the
 * status text shown instead.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void favoritesAddedOnShowDataListOnReturnAndOpen() {
        // The home screen is turned first: its tabs come back as they were.
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup().recreate();
        // Runs the main-looper work posted by the recreated screen before the other screens open.
        Screens.idle();
        for (String path : new String[]{"data/Letters/Leave Letter", "data/Grammar/Tenses/Past Tense"}) {
            Intent show = new Intent().putExtra("folder_name", path);
            Screens.shownText(Screens.open(ShowData.class, show), "Add to Favorites").performClick();
        }
        // The adds happened on other screens, so the home screen goes through pause and resume
        // before its list is read.
        controller.pause().resume();

        ListView list = Screens.lessons(controller.get(), 2);
        assertEquals(Arrays.asList("Leave Letter", "Past Tense"), Screens.rows(list));
        // tap answers the intent that the row click started.
        Intent next = Screens.tap(list, "Past Tense");
        assertEquals(ShowData.class.getName(), next.getComponent().getClassName());
        assertEquals("data/Grammar/Tenses/Past Tense", Screens.folderOf(next));
    }

    @Test
    public void withNoFavoritesTheStatusShows() {
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
        Screens.idle();
        controller.pause().resume();

        View tab = Screens.tab(controller.get(), 2);
        assertEquals(View.GONE, tab.findViewById(R.id.gridView1).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_status).getVisibility());
    }
}
