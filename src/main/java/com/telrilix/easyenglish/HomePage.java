package com.telrilix.easyenglish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrilix.dialogs.RatingDialog;
import com.telrilix.objects.HomeObject;
import com.telrilix.utils.Common;

import java.io.File;
import java.util.ArrayList;

/**
 * The start: a tab for each lesson folder, then Favorites, Our Apps and Free Apps, under a search
 * bar that the lesson tabs show.
 */
public class HomePage extends AppCompatActivity {

    /** Back presses since the last tap on a list entry: the first asks for a rating. */
    public static int exitCount = 0;

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private PlaceholderFragment favoritesFragment;
    private View searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Common.getInstance().setPageTitle(this, getString(R.string.app_name));
        Common.setFontForActionBarTitle(this, false, new Handler());
        searchBar = findViewById(R.id.searchBar);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePage.this, SearchActivity.class));
            }
        });

        addTabs();
        final ViewPager pager = findViewById(R.id.pager);
        // Every tab keeps its view: the fragments fill their lists once, when the view is made.
        pager.setOffscreenPageLimit(fragments.size());
        // The views are made in the pager's first layout, where Free Apps hides the search bar:
        // it shows again, for the first tab is a lesson folder or Favorites.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showSearchBar(true);
            }
        });
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setTabTextColors(AppInit.tabUnselectedTextColor, AppInit.whiteColor);
        tabs.setSelectedTabIndicatorColor(AppInit.whiteColor);
        tabs.setupWithViewPager(pager);
    }

    protected void addTabs() {
        if (BuildConfig.IS_MULTI_FOLDER) {
            for (HomeObject entry : Common.getFiles(this, BuildConfig.PARENT_FOLDER)) {
                String folder = entry.getDirectory() + File.separator + entry.getOriginalFileName();
                if (Common.isDir(this, folder)) {
                    addFolderTab(entry.getOriginalFileName(), folder);
                }
            }
        } else {
            addFolderTab(getString(R.string.app_name), BuildConfig.PARENT_FOLDER);
        }
        favoritesFragment = addFolderTab("Favorites", BuildConfig.PARENT_FOLDER + "/Favorites");
        addTab(new AllAppsFragment(), "Our Apps");
        if (BuildConfig.ENABLE_MENU_MORE_FREE_APPS) {
            addTab(new FreeAppsFragment(BuildConfig.IS_ADMOB_ENABLED), "Free Apps");
        }
        if (BuildConfig.ENABLE_PRACTICE_SUMMARY) {
            addTab(new PracticeProgressFragment(), "Progress");
        }
    }

    protected PlaceholderFragment addFolderTab(String title, String folder) {
        // After a restart the pager shows the tab that it kept, under its own tag, and not a new one.
        PlaceholderFragment fragment = (PlaceholderFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + fragments.size());
        if (fragment == null) {
            fragment = new PlaceholderFragment();
        }
        fragment.init(this, folder);
        addTab(fragment, title);
        return fragment;
    }

    private void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void showSearchBar(boolean show) {
        searchBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A favorite added on another screen shows on return. Until its view is made, the tab
        // has not loaded the favorites yet, and does so itself.
        if (favoritesFragment != null && favoritesFragment.getView() != null) {
            favoritesFragment.updateFavoritesList();
        }
    }

    @Override
    public void onBackPressed() {
        if (exitCount++ == 0) {
            new RatingDialog().show(getSupportFragmentManager(), "rating");
        } else {
            super.onBackPressed();
        }
    }
}
