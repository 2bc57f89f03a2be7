/*
 * Drives the Our Apps and Free Apps tabs of a started HomePage. It checks which rows they list,
 * what a tap opens, how the Free Apps tab falls back from AdMob to StartApp ads, and how its retry
 * text works. Ads are queued on the ad classes before the step that loads them.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.appbrain.AdListAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Our Apps and Free Apps tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppTabsTest {

    /**
     * addTabs puts the folder tabs first, then Favorites, Our Apps and Free Apps. With the two
     * folder tabs of AppStartTest, Our Apps is index 3 and Free Apps is 4.
     */
    private static final int OUR_APPS = 3;
    private static final int FREE_APPS = 4;

    @Test
    public void ourAppsListsTheDataFileAndOpensStoreLinks() throws Exception {
        HomePage home = Screens.startHome();
        ListView list = Screens.tab(home, OUR_APPS).findViewById(R.id.listApps);
        Screens.idleUntilFilled(list);
        // The list's adapter is AppBrain's AdListAdapter, so the rows read here come through it.
        assertTrue(list.getAdapter() instanceof AdListAdapter);
        List<String> rows = Screens.rows(list);
        // Sorting makes the check independent of the order in which rows come.
        Collections.sort(rows);
        assertEquals(Arrays.asList("Daily Idioms", "Spelling Quiz", "Word Builder"), rows);

        // Tapping a row returns the intent it started; a store link opens through ACTION_VIEW, as
        // Common.openUrl builds it.
        Intent store = Screens.tap(list, "Spelling Quiz");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.telrilix.spellingquiz", store.getDataString());
        // The download button must request an interstitial, which the test records as an ad
        // request.
        Screens.tab(home, OUR_APPS).findViewById(R.id.fabDownloadApps).performClick();
        assertTrue(Screens.adAsked("interstitial requested"));
    }

    @Test
    public void admobAdsShowAndStayForTheNextVisit() {
        // Queued before the start, these ads are listed when the Free Apps view is made in the
        // pager's first layout.
        AdLoader.queuedAds.add(new UnifiedNativeAd("Word Game", "Play with words"));
        AdLoader.queuedAds.add(new UnifiedNativeAd("Math Quiz", "Sums for kids"));
        HomePage home = Screens.startHome();
        ListView list = Screens.tab(home, FREE_APPS).findViewById(R.id.listApps);
        assertEquals(Arrays.asList("Word Game", "Math Quiz"), Screens.rows(list));

        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(FREE_APPS);
        // Returning to the tab must show the same kept ads, and there the search bar is hidden.
        Screens.idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("Word Game", "Math Quiz"), Screens.rows(list));
        assertEquals(View.GONE, home.findViewById(R.id.searchBar).getVisibility());
    }

    @Test
    public void whenAdmobFailsStartAppAdsShowAfterTheSpinner() {
        // The pager may mark the tab visible before its view is made.
        new FreeAppsFragment(true).setUserVisibleHint(true);
        HomePage home = Screens.startHome();
        // No AdMob ad is queued, so AdMob yields none and the StartApp ad queued here is what the
        // tab falls back to.
        StartAppNativeAd.queuedAds.add(new NativeAdDetails("Puzzle Fun", "Brain games"));
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(FREE_APPS);
        View tab = Screens.tab(home, FREE_APPS);
        // Right after switching tabs, before the idle step, the spinner must show.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.pbLoading).getVisibility());

        Screens.idle();
        assertEquals(View.GONE, tab.findViewById(R.id.pbLoading).getVisibility());
        ListView list = tab.findViewById(R.id.listApps);
        assertEquals(Collections.singletonList("Puzzle Fun"), Screens.rows(list));
        // A freshly built row shows the description as its subtitle.
        TextView description = list.getAdapter().getView(0, null, list).findViewById(R.id.subtitle);
        assertEquals("Brain games", description.getText().toString());
    }

    @Test
    public void withNoAdsTheRetryTextAsksStartAppAgain() {
        View tab = Screens.tab(Screens.startHome(), FREE_APPS);
        TextView status = tab.findViewById(R.id.tv_status);
        // With no ads queued, the status view shows the retry message.
        assertEquals("No Free Apps Available.\nTap to retry", status.getText().toString());

        StartAppNativeAd.queuedAds.add(new NativeAdDetails("Puzzle Fun", "Brain games"));
        // Tapping the status text asks StartApp again; after idling, the text hides and the new ad
        // is listed.
        status.performClick();
        Screens.idle();
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(Collections.singletonList("Puzzle Fun"), Screens.rows(tab.findViewById(R.id.listApps)));
    }
}
