/*
 * Shows a single ListView created in code. refreshAdapter either notifies an existing adapter or
 * attaches one, wrapped by AppBrain for ads unless ad removal has been purchased.
 */
package com.telrilix.easyenglish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrain;
import com.telrilix.adapters.AllAppsListAdapter;
import com.telrilix.objects.App;
import com.telrilix.utils.Common;

import java.util.ArrayList;

public class PracticeProgressFragment extends Fragment {

    private ListView listView;
    private AllAppsListAdapter listAdapter;
    private ArrayList<App> allMyApps;
    private AdListAdapter adAdapter;

    public PracticeProgressFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list view is the fragment's whole layout.
        listView = new ListView(getActivity());
        return listView;
    }

    /**
     * Only notifies when listAdapter already exists. Otherwise it attaches an adapter only when
     * allMyApps holds at least one app, and does nothing for a null or empty list.
     */
    public void refreshAdapter() {
        if (listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        } else if (allMyApps != null && allMyApps.size() > 0) {
            if (!Common.ifRemoveAdsPurchased(getActivity())) {
                adAdapter = AppBrain.getAds().wrapListAdapter(getActivity(), this.listAdapter);
                listView.setAdapter(adAdapter);
            } else {
                listView.setAdapter(listAdapter);
            }

        }
    }
}
