/*
 * Shows one tab of folder entries in a list, or the saved favorites when the folder is
 * "data/Favorites", and opens the matching screen when an entry is tapped. init must run first to
 * set parentFolder, context and dbHelper. onCreateView then inflates the layout and posts setData,
 * which fills homeObjects from Common.getFiles or from the favorites table and shows it through
 * setListAdapter. homeObjects is the one list read by the adapter and the click handler, so the
 * favorites path clears and refills it in place. The floating button opens PracticeResults with an
 * index derived from parentFolder.
 */
package com.telrilix.easyenglish;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrain;
import com.telrilix.adapters.ListAdapter;
import com.telrilix.objects.HomeObject;
import com.telrilix.utils.Common;
import com.telrilix.utils.DBHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class PlaceholderFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ListView listView;
    private TextView tvStatus;
    /**
     * Stays null until init runs; setData then loads nothing, and updateFavoritesList treats null
     * as the empty state.
     */
    private String parentFolder = null;
    private String path;
    private DBHelper dbHelper;
    /**
     * Set only in setData for the favorites folder; it decides whether a tap opens the stored
     * directory directly or first builds a path from it.
     */
    private boolean isFavorites = false;
    private Context context;
    private ListAdapter adp;
    /**
     * False from init and true once setData has run with a folder; setUserVisibleHint passes it on
     * to the home page's search bar.
     */
    private boolean isSearchableTab;
    private HomePage homePage;
    /**
     * One bundle is reused for every tap, so the folder-name key is overwritten on each click.
     */
    private Bundle args;
    /**
     * Assigned only when ads are shown, and the click handler reads it only in that same case.
     */
    private AdListAdapter adAdapter;
    private FloatingActionButton btnPracticeResults;
    private Intent practiceIntent;
    private Handler handler;
    /**
     * A tapped position, after any ad mapping, indexes straight into this list.
     */
    private ArrayList<HomeObject> homeObjects = new ArrayList<>();

    public PlaceholderFragment() {

    }

    /**
     * Sets the folder and context this tab shows. Call it before the view is created,
     * because setData reads parentFolder and the adapter uses context. homePage is set here only
     * if the fragment is already attached, and onCreateView sets it again.
     */
    public void init(final Context context, String parentFolder) {
        this.context = context;
        this.parentFolder = parentFolder;
        dbHelper = new DBHelper(context);
        if (getActivity() instanceof HomePage) {
            homePage = (HomePage) getActivity();
        }
        isSearchableTab = false;
        args = new Bundle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // While homePage is still null, before the fragment is attached, the search bar is left as
        // it is.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (homePage != null) {
                homePage.showSearchBar(isSearchableTab);
            }
        }
    }

    /**
     * Reads listView and rootView through showList or showEmptyFavs, so it must run after
     * onCreateView. A null or empty favorites result, or any other folder, shows the empty state.
     */
    public void updateFavoritesList() {
        if (parentFolder != null &&
                parentFolder.contentEquals("data/Favorites")) {
            ArrayList<HomeObject> favs = dbHelper.getAllFavorites(getActivity());
            if (favs != null && favs.size() > 0) {
                homeObjects.clear();
                homeObjects.addAll(favs);
                showList();
            } else {
                showEmptyFavs();
            }
        } else {
            showEmptyFavs();
        }
    }

    /**
     * The list is emptied and its adapter notified before the view is hidden, so the adapter holds
     * no old rows.
     */
    private void showEmptyFavs() {
        if (homeObjects != null) {
            homeObjects.clear();
            if (adp != null)
                adp.notifyDataSetChanged();
        }
        listView.setVisibility(View.GONE);
        rootView.setBackgroundColor(Color.WHITE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("");
    }

    /**
     * Attaches or refreshes the adapter, then swaps the status text for the list on a grey
     * background.
     */
    private void showList() {
        setListAdapter();
        listView.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.GONE);
        rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.lit_grey));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Retaining the instance keeps parentFolder and context across configuration changes,
        // since they come from init and not from fragment arguments.
        setRetainInstance(true);
        rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        listView = rootView.findViewById(R.id.gridView1);
        // A retained instance gets a new list view here, so its adapter is built again.
        adp = null;
        tvStatus = rootView.findViewById(R.id.tv_status);
        btnPracticeResults = rootView.findViewById(R.id.btnPracticeResults);
        btnPracticeResults.setOnClickListener(this);
        homePage = (HomePage) getActivity();
        handler = new Handler();
        // The posted task runs on the main thread after onCreateView has returned and rootView is
        // in place.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setData();
            }
        });
        practiceIntent = new Intent(getActivity(), PracticeResults.class);
        return rootView;
    }

    /**
     * With no folder from init, nothing is loaded and no click listener is set. The results button
     * is hidden for every folder tab.
     */
    private void setData() {
        if (parentFolder != null) {
            btnPracticeResults.hide();
            isSearchableTab = true;
            if (parentFolder.contentEquals("data/Favorites")) {
                isFavorites = true;
                updateFavoritesList();
            } else {
                // Replaces the list. adp was reset to null in onCreateView, so setListAdapter
                // builds a new adapter over this new list.
                homeObjects = Common.getFiles(getActivity(), parentFolder);
                showList();
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(
                        AdapterView<?> parent,
                        View view,
                        int position,
                        long id) {

                    try {
                        int pos = position;
                        // When ads are shown, the list rows include ad rows, so the row position
                        // is mapped back through adAdapter to an index in homeObjects.
                        if (!Common.ifRemoveAdsPurchased(getActivity())) {
                            pos = adAdapter.getItemPosition(position);
                        }
                        HomeObject obj = homeObjects.get(pos);
                        if (isFavorites == true) {
                            args.putString(getString(R.string.param_folder_name), obj.getDirectory());
                            Common.getInstance().goToNextPage(getActivity(), args, ShowData.class, view);
                        } else {
                            // Directory and file name are joined. For example, directory A and
                            // name B.txt give A/B.txt where the separator is '/'.
                            path = obj.getDirectory() + File.separator + obj.getOriginalFileName();
                            args.putString(getString(R.string.param_folder_name), path);
                            // Rewarded practice skips the folder check. A stored value of
                            // video_completed opens PracticeChoice and anything else opens
                            // UnlockPracticeActivity. The return also skips the exit-count reset
                            // and the full-screen ad call below.
                            if (path.contains("Rewarded Practice")) {
                                String status = Common.getFromPref(getActivity(), path).trim();
                                if (status.contentEquals("video_completed")) {
                                    Common.getInstance().goToNextPage(context, args, PracticeChoice.class, view);
                                } else {
                                    Common.getInstance().goToNextPage(getActivity(), args, UnlockPracticeActivity.class, view);
                                }
                                return;
                            }
                            // Directories open SubList. Files whose path contains Practice or Test
                            // open PracticeChoice unless Common.isNotEducationalApp is true, and
                            // all other files open ShowData.
                            if (Common.isDir(getActivity(), path)) {
                                Common.getInstance().goToNextPage(getActivity(), args, SubList.class, view);
                            } else {
                                if (!Common.isNotEducationalApp()) {
                                    if (path.contains("Practice") || path.contains("Test")) {
                                        Common.getInstance().goToNextPage(getActivity(), args, PracticeChoice.class, view);
                                    } else {
                                        Common.getInstance().goToNextPage(getActivity(), args, ShowData.class, view);
                                    }
                                } else {
                                    Common.getInstance().goToNextPage(getActivity(), args, ShowData.class, view);
                                }
                            }
                        }
                        // Reached only after a navigation that is not rewarded practice: the home
                        // page's exit counter is reset and showFullScreenAd is called.
                        HomePage.exitCount = 0;
                        Common.getInstance().showFullScreenAd(getActivity(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the adapter once for each view, and only when there is at least one entry. Later
     * calls just notify it. With an empty list, no adapter is attached.
     */
    public void setListAdapter() {
        if (adp != null) {
            adp.notifyDataSetChanged();
        } else if (homeObjects != null && homeObjects.size() > 0) {
            adp = new ListAdapter(context, homeObjects);
            if (!Common.ifRemoveAdsPurchased(getActivity())) {
                adAdapter = AppBrain.getAds().wrapListAdapter(getActivity(), adp);
                listView.setAdapter(adAdapter);
            } else {
                listView.setAdapter(adp);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnPracticeResults) {
            // The same intent object is reused, so the Index extra is overwritten with the value
            // computed from this tab's folder on each click.
            practiceIntent.putExtra("Index", Common.getIndexForPractice(parentFolder));
            // Only on API 21 and above does the launch scale up from the button's bounds; below
            // that the activity starts without the animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptions options = ActivityOptions.
                        makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                startActivity(practiceIntent, options.toBundle());
            } else {
                startActivity(practiceIntent);
            }
        }
    }
}
