/*
 * Shows native ads as a list of free apps, kept in lists on Globals so that later visits and new
 * instances of this fragment reuse them. initAd uses the cached AdMob ads first, then the cached
 * StartApp ads. Only when both lists are empty does it load up to five AdMob ads, falling back to
 * StartApp when that request fails and no StartApp ads are cached. StartApp results come in
 * through onReceiveAd or onFailedToReceiveAd. The failure case shows a tappable retry text that
 * restarts only the StartApp load. Throughout, a spinner, the status text and the list are
 * switched between as loading moves on.
 */
package com.telrilix.easyenglish;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrilix.adapters.AdmobNativeAdsAdapter;
import com.telrilix.adapters.FreeAppsListAdapter;
import com.telrilix.utils.Common;
import com.telrilix.utils.Globals;
import com.common.inapp_purchase.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ldoublem.loadingviewlib.LVCircularCD;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class FreeAppsFragment extends Fragment implements AdEventListener, View.OnClickListener {

    private static final String TAG = "FreeAppsFragment";
    private View rootView;
    private LVCircularCD lvCircularCD;
    private TextView tvStatus;
    private ListView listView;
    private Handler handler;

    /**
     * Read inside its own listener to tell whether more ads of the current batch are still on
     * their way.
     */
    private AdLoader adLoader;
    /**
     * Kept so that onReceiveAd reads the new ads from the same object that started the load.
     */
    private StartAppNativeAd startAppNativeAd;
    private FreeAppsListAdapter listAdapter;

    /**
     * How many StartApp ads to ask for. Fragment arguments replace it with "NumberOfAds", and
     * Bundle.getInt gives 0 when that key is absent.
     */
    private int numAds = 20;

    private FloatingActionButton fabDownloadApps;
    /**
     * Chooses the network only for the first load posted from onCreateView. Later visits through
     * setUserVisibleHint always go through initAd.
     */
    private boolean preferAdmobNativeAds;
    private AdmobNativeAdsAdapter admobNativeAdsAdapter;

    /**
     * Lets the creator choose whether the first load tries AdMob or StartApp.
     */
    public FreeAppsFragment(boolean preferAdmobNativeAds) {
        this.preferAdmobNativeAds = preferAdmobNativeAds;
    }

    /** Used by Android to restore the tab, as HomePage makes it. */
    public FreeAppsFragment() {
        this(BuildConfig.IS_ADMOB_ENABLED);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (getActivity() instanceof HomePage)
                ((HomePage) getActivity()).showSearchBar(false);
            // Runs on every visit to the tab once its view exists. A new load starts only when both
            // cached lists are empty.
            if (getView() != null)
                initAd();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof HomePage)
            ((HomePage) getActivity()).showSearchBar(false);
        rootView = inflater.inflate(R.layout.free_apps_fragment, container, false);
        lvCircularCD = rootView.findViewById(R.id.pbLoading);
        tvStatus = rootView.findViewById(R.id.tv_status);
        tvStatus.setOnClickListener(this);
        listView = rootView.findViewById(R.id.listApps);
        fabDownloadApps = rootView.findViewById(R.id.fabDownloadApps);
        fabDownloadApps.setOnClickListener(this);

        fabDownloadApps.hide();

        // Arguments are read before the posted load below runs, so a "NumberOfAds" value already
        // applies to the first StartApp request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            numAds = bundle.getInt("NumberOfAds");
        }

        // Posting puts the first load on a later pass of the main thread, after onCreateView has
        // returned the inflated views.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preferAdmobNativeAds) {
                    initAd();
                } else {
                    initStartAppNativeAds();
                }

            }
        });


        return rootView;
    }

    /**
     * Reuses whatever ads an earlier load left in Globals, so revisiting the tab does not fetch
     * again. When both caches are empty it shows the spinner and starts a fresh AdMob batch.
     */
    private void initAd() {
        if (!Globals.admobNativeAdsList.isEmpty()) {
            tvStatus.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            admobNativeAdsAdapter = new AdmobNativeAdsAdapter(getActivity(), Globals.admobNativeAdsList);
            listView.setAdapter(admobNativeAdsAdapter);
        } else if (!Globals.nativeAdsList.isEmpty()) {
            tvStatus.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listAdapter = new FreeAppsListAdapter(getActivity(), Globals.nativeAdsList);
            listView.setAdapter(listAdapter);
        } else {

            tvStatus.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            lvCircularCD.setVisibility(View.VISIBLE);
            // The spinner takes the colour AppInit read at startup.
            lvCircularCD.setViewColor(AppInit.primaryColor1);
            lvCircularCD.startAnim();

            Globals.admobNativeAdsList.clear();

            this.adLoader = new AdLoader.Builder(getActivity(), getString(R.string.admob_native_ad_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // A native ad loaded successfully, check if the ad loader has finished loading
                            // and if so, insert the ads into the list.

                            lvCircularCD.stopAnim();
                            lvCircularCD.setVisibility(View.GONE);
                            tvStatus.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            // Every ad is added to the shared list. The adapter is created on the
                            // first ad, while the loader is still busy later ads are added without
                            // a refresh, and notifyDataSetChanged runs once the last ad of the
                            // batch arrives.
                            if (adLoader.isLoading()) {
                                Logger.logInfo(TAG, "Ad loading");
                                Globals.admobNativeAdsList.add(unifiedNativeAd);
                                if (admobNativeAdsAdapter == null) {
                                    admobNativeAdsAdapter = new AdmobNativeAdsAdapter(getActivity(), Globals.admobNativeAdsList);
                                    listView.setAdapter(admobNativeAdsAdapter);
                                }
                            } else {
                                Logger.logInfo(TAG, "Ad loading completed");
                                Globals.admobNativeAdsList.add(unifiedNativeAd);
                                if (admobNativeAdsAdapter == null) {
                                    admobNativeAdsAdapter = new AdmobNativeAdsAdapter(getActivity(), Globals.admobNativeAdsList);
                                    listView.setAdapter(admobNativeAdsAdapter);
                                } else {
                                    admobNativeAdsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Fall back to StartApp native ads when none are cached.
                    if (Globals.nativeAdsList.isEmpty()) {
                        initStartAppNativeAds();
                    }
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder()
                    // Methods in the NativeAdOptions.Builder class can be
                    // used here to specify individual options settings.
                    .build()).build();

            // Asks for up to five ads in one request. Each arrives separately through
            // onUnifiedNativeAdLoaded above.
            adLoader.loadAds(new AdRequest.Builder().build(), 5);
        }
    }

    /**
     * Refreshes only the StartApp adapter. An AdMob list shown through admobNativeAdsAdapter is
     * not affected.
     */
    public void refreshAdapter() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * Starts nothing while a StartApp batch is cached or the fragment has no activity. So a tap on
     * the retry text does nothing while old StartApp ads remain.
     */
    public void initStartAppNativeAds() {
        if (Globals.nativeAdsList != null) {
            if (!Globals.nativeAdsList.isEmpty())
                return;
        }
        if (getActivity() != null) {
            NativeAdPreferences npf = new NativeAdPreferences();
            npf.setKeywords("English, Grammar, Letter, Writing, skills, study, email, learn, kids, brain, battery, tenses, quiz, master, science, maths, love, dating, games, puzzle, cleaner, booster, racing, android, files");

            npf.setAdsNumber(numAds);                    // Number of ads preferred
            npf.setAutoBitmapDownload(true);            // Retrieve images during the loading process of the ad
            npf.setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150); //Image size

            startAppNativeAd = new StartAppNativeAd(getActivity());
            startAppNativeAd.loadAd(npf, this);
        }
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // Exceptions anywhere in this update are swallowed, which leaves the views as they had
        // been set up to that point.
        try {
            // A reply that arrives after the fragment has left its activity is dropped without
            // touching the views or the cache.
            if (getActivity() == null) {
                startAppNativeAd = null;
                return;
            }

            lvCircularCD.stopAnim();
            lvCircularCD.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);

            // The previous StartApp list is emptied before the field is pointed at the new batch
            // from the loader.
            if (Globals.nativeAdsList != null && !Globals.nativeAdsList.isEmpty()) {
                Globals.nativeAdsList.clear();
            }

            Globals.nativeAdsList = startAppNativeAd.getNativeAds();

            // An empty batch shows the retry text, as a failed load does.
            if (!Globals.nativeAdsList.isEmpty()) {
                listAdapter = new FreeAppsListAdapter(getActivity(), Globals.nativeAdsList);
                listView.setAdapter(listAdapter);
                listView.setVisibility(View.VISIBLE);
            } else {
                onFailedToReceiveAd(ad);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Also reached from onReceiveAd when a batch is empty. The spinner and list are hidden,
     * leaving the status text as the retry control.
     */
    @Override
    public void onFailedToReceiveAd(Ad ad) {
        lvCircularCD.stopAnim();
        lvCircularCD.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("No Free Apps Available.\nTap to retry");
    }

    @Override
    public void onClick(View view) {

        if (view == fabDownloadApps) {
            // The floating button shows the AppBrain interstitial held by Common's shared
            // instance.
            Common.getInstance().getAppbrainInterstitial().show(getActivity());
        }

        // The retry text restarts only the StartApp load, never the AdMob one, whatever
        // preferAdmobNativeAds holds.
        if (view == tvStatus) {
            initStartAppNativeAds();
        }
    }
}
