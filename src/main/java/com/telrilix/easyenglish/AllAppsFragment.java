/*
 * Lists apps in random order and opens an app's URL when its row is tapped. Utils.getOurApps is
 * handed a Handler on this fragment, and handleMessage takes the app list from the message object,
 * shuffles it, and sets either the plain adapter or, unless ad removal was bought, an AppBrain
 * wrapper around it. onItemClick has to undo that wrapping to find the app, so it repeats the same
 * purchase check.
 */
package com.telrilix.easyenglish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrain;
import com.telrilix.adapters.AllAppsListAdapter;
import com.telrilix.objects.App;
import com.telrilix.utils.Common;
import com.telrilix.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

public class AllAppsFragment extends Fragment implements View.OnClickListener, Handler.Callback, AdapterView.OnItemClickListener {


    private Handler handler;


    private ListView listApps;

    private ArrayList<App> allMyApps;
    private AllAppsListAdapter listAdapter;

    private FloatingActionButton fabDownloadApps;

    private AdListAdapter adAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hides the activity's search bar whenever this tab becomes visible, as long as the host
        // is HomePage.
        if (isVisibleToUser) {
            if (getActivity() instanceof HomePage)
                ((HomePage) getActivity()).showSearchBar(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.all_apps_fragment, container, false);

        listApps = rootView.findViewById(R.id.listApps);

        fabDownloadApps = rootView.findViewById(R.id.fabDownloadApps);
        fabDownloadApps.setOnClickListener(this);

        // The floating button starts hidden, though its click handler stays set.
        fabDownloadApps.hide();

        // The Handler gets no Looper here, so it delivers to the looper of the thread running
        // onCreateView, the main thread.
        handler = new Handler(this);
        listApps.setOnItemClickListener(this);
        Utils.getOurApps(getActivity(), handler);

        return rootView;
    }


    public void refreshAdapter() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {


        if (view == fabDownloadApps) {
            Common.getInstance().showFullScreenAd(getActivity(), true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // A null or empty list leaves the ListView without any adapter, though the field is still
        // overwritten.
        this.allMyApps = (ArrayList<App>) msg.obj;

         if (allMyApps != null && !allMyApps.isEmpty()) {
            // The order changes on each delivery, and row positions then index this shuffled list.
            Collections.shuffle(allMyApps);

            listAdapter = new AllAppsListAdapter(getActivity(),allMyApps);

             // The wrapper's rows do not line up with listAdapter's, which is why onItemClick maps
             // positions back through adAdapter.
             if(!Common.ifRemoveAdsPurchased(getActivity())) {
                 adAdapter = AppBrain.getAds().wrapListAdapter(getActivity(), listAdapter);
                 listApps.setAdapter(adAdapter);
             }
             else{
                 listApps.setAdapter(listAdapter);
             }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        int position =  i;
        // Without the purchase, i counts rows of the ad wrapper, and getItemPosition turns it into
        // an index of allMyApps. With the purchase, i already is that index.
        if(!Common.ifRemoveAdsPurchased(getActivity())) {
            position = adAdapter.getItemPosition(i);
        }

        Common.openUrl(getActivity(), allMyApps.get(position).getAppUrl());
    }
}
