/*
 * Searches as the user types, lists the matches and opens the matching screen for a tapped entry.
 * Each text change interrupts the previous SearchThread and starts a new one. That thread runs
 * Common.startSearch off the main thread for queries of two or more characters and posts the
 * results back, and they are applied only if that thread is still the one held in searchThread.
 * homeObjects is refilled in place, so the adapter built on the first non-empty result keeps
 * seeing it. onCreate also sets up the toolbar, the banner and the settings intent.
 */
package com.telrilix.easyenglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrain;
import com.telrilix.adapters.ListAdapter;
import com.telrilix.objects.HomeObject;
import com.telrilix.utils.Common;
import com.telrilix.utils.Constants;
import com.common.inapp_purchase.utils.Logger;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

	private EditText editText;
	private Button btnClearText;

	private Context context;
	private String searchString;
	private ListAdapter adp;
	private ArrayList<HomeObject> homeObjects;
	private ListView listView;
	private Handler mHandler;
	/**
	 * Holds the most recent search; a posted result compares itself with it so results from older
	 * threads are dropped.
	 */
	private SearchThread searchThread;
	private Intent settingsIntent;
	private static final String TAG = SearchActivity.class.getSimpleName();
	private Toolbar toolbar;
	private Boolean isFavorites = false;
	private AdListAdapter adAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		context = this;

		mHandler = new Handler();
		homeObjects = new ArrayList<HomeObject>();
		toolbar = findViewById(R.id.toolbar);
		toolbar.setBackgroundColor(AppInit.primaryColor1);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(Common.getBackDrawable());
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		getSupportActionBar().setDisplayShowTitleEnabled(false);
		Common.changeStatusBarColor(context, AppInit.primaryColor1);
		Common.setFontForActionBarTitle(context, false, mHandler);
		Common.getInstance().setPageTitle(context, "Search");
		listView = findViewById(R.id.listView);
		editText = findViewById(R.id.searchEdt);
		btnClearText = findViewById(R.id.clearText);
		Common.setFont(this, new View[]{editText}, mHandler, 16);
		editText.setTextColor(AppInit.primaryColor1);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Interrupting only signals the old thread. The identity check in the posted
					// result is what keeps its results off the list.
					killSearchThread();
					searchThread = new SearchThread();
					searchThread.start();
				} catch (Exception e) {
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent,
					View view,
					int position,
					long id) {
				try {
					int pos = position;
					// With ads shown, the row position includes ad rows and is mapped back through
					// adAdapter before indexing homeObjects.
					if (!Common.ifRemoveAdsPurchased(SearchActivity.this)) {
						pos = adAdapter.getItemPosition(position);
					}
					Bundle args = new Bundle();
					HomeObject obj = homeObjects.get(pos);
					if (isFavorites == true) {
						String directory = obj.getDirectory();
						args.putString(getString(R.string.param_folder_name), directory);
						Common.getInstance().goToNextPage(context, args, ShowData.class, view);
					} else {
						// Unlike the home tab, the entry's directory alone is used as the path,
						// with no file name appended.
						String directory = obj.getDirectory();
						args.putString(getString(R.string.param_folder_name), directory);
						// Rewarded practice returns right after choosing PracticeChoice or
						// UnlockPracticeActivity from the stored status, so no test-mode flag is
						// set for it.
						if (directory.contains("Rewarded Practice")) {
							String status = Common.getFromPref(context, directory).trim();
							if (status.contentEquals("video_completed")) {
								Common.getInstance().goToNextPage(context, args, PracticeChoice.class,view);
							} else {
								Common.getInstance().goToNextPage(context, args, UnlockPracticeActivity.class,view);
							}
							return;
						} else if (directory.contains("Practice")) {
							args.putBoolean(getString(R.string.param_test_mode), false);
						}
						// A directory containing both Practice and Test ends with test mode true,
						// because this check runs second and overwrites the key.
						if (directory.contains("Test")) {
							args.putBoolean(getString(R.string.param_test_mode), true);
						}
						if (Common.isDir(context, directory)) {
							Common.getInstance().goToNextPage(context, args, SubList.class,view);
						} else {
							// Practice or test files whose directory contains Fill Up open
							// PracticeFillUp, and other practice or test files open
							// PracticeChoice. When Common.isNotEducationalApp is true, all files
							// open ShowData.
							if (!Common.isNotEducationalApp()) {
								if (directory.contains("Practice") || directory.contains("Test")) {
									if (directory.contains("Fill Up")) {
										Common.getInstance().goToNextPage(context, args, PracticeFillUp.class,view);
									} else {
										Common.getInstance().goToNextPage(context, args, PracticeChoice.class,view);
									}
								} else {
									Common.getInstance().goToNextPage(context, args, ShowData.class,view);
								}
							} else {
								Common.getInstance().goToNextPage(context, args, ShowData.class,view);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Common.addBanner(this, findViewById(R.id.rel_adView),
										 !Constants.HIDE_BANNER_AD, !Constants
														.PREFER_APPBRAIN_BANNER_AD, new Handler());
		btnClearText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text fires afterTextChanged, which starts a search thread. A blank
				// query posts nothing, so the list keeps its last results.
				editText.setText(null);
			}
		});

		// Built once and reused each time the settings menu item is picked.
		settingsIntent = new Intent(this, SettingsPage.class);
		settingsIntent.putExtra("shouldHideFontSize", false);
		settingsIntent.putExtra("vibHide", false);
	}

	/**
	 * searchThread is set to null even if the old thread is still finishing, so any result it
	 * posts later fails the identity check and is dropped.
	 */
	private void killSearchThread() {
		if (searchThread != null && searchThread.isAlive()) {
			searchThread.interrupt();
		}
		searchThread = null;
	}

	/**
	 * The adapter is built once, on the first non-empty result, over homeObjects itself. Later
	 * results refill that same list and only notify.
	 */
	public void setListAdapter() {
		if (adp != null) {
			adp.notifyDataSetChanged();
		} else if (homeObjects != null && !homeObjects.isEmpty()) {
			adp = new ListAdapter(context, homeObjects);
			if (!Common.ifRemoveAdsPurchased(SearchActivity.this)) {
				adAdapter = AppBrain.getAds().wrapListAdapter(SearchActivity.this, adp);
				listView.setAdapter(adAdapter);
			} else {
				listView.setAdapter(adp);
			}
		}
	}

	class SearchThread extends Thread {

		public void run() {
			// The query is trimmed before the length check, so "  a " counts as one character and
			// no search runs.
			searchString = editText.getText().toString().trim();
			if (searchString != null && !TextUtils.isEmpty(searchString) &&
							searchString.length() >= 2) {
				final ArrayList<HomeObject> results = Common.startSearch(SearchActivity.this,
								searchString);
				Logger.logInfo(TAG, "Search File Size : " + results.size());
				// The list and its adapter change on the main thread only, since the list view
				// reads them from it, and only for the latest search.
				mHandler.post(new Runnable() {
					public void run() {
						if (searchThread != SearchThread.this) {
							return;
						}
						if (homeObjects != null) {
							homeObjects.clear();
							homeObjects.addAll(results);
						}
						setListAdapter();
					}
				});
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupts a running search. Setting searchThread to null also makes any result already
		// posted return without changing the list.
		killSearchThread();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// This item only calls showFullScreenAd and reports the item as handled.
			case R.id.action_download:
				Common.getInstance().showFullScreenAd(SearchActivity.this, false);
				return true;

			case R.id.action_settings:
				startActivity(settingsIntent);
				return true;

			// The toolbar's navigation listener already finishes the activity, so the home item is
			// consumed here with no further action.
			case android.R.id.home:
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
