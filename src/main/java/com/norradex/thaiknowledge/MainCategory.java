/*
 * Runs the app's home screen: a grid of category images that each open an activity, a share
 * button, a menu dialog and a banner ad. It also manages leaving the app through an optional
 * confirm dialog and an IronSource interstitial ad. onCreate wires all of this, reads display and
 * exit preferences, resets an ad counter and opens DataSourceKnowledge; if its info count is zero,
 * a dialog stays up until OK calls setInfoCount. The interstitial is set up asynchronously: the
 * advertiser id is fetched in the background, then the SDK is initialised with this activity as
 * listener and an ad is loaded. On back press the activity shows that ad if one is ready and
 * finishes when it closes or fails to show, otherwise it finishes at once.
 */
package com.norradex.thaiknowledge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.sdk.SSAFactory;

/**
 * Registered as the IronSource interstitial listener in initIronSource, so the callbacks at the
 * end of the class decide when the activity finishes after a back press.
 */
public class MainCategory extends Activity implements InterstitialListener {
	private DataSourceKnowledge datasource;
	/**
	 * Parsed from string-valued preferences in onCreate; a stored value that is not a whole number
	 * makes Integer.parseInt throw and onCreate fail.
	 */
	public int ipref_fontsize, ipref_fonttype, ipref_bullet, ipref_listline;
	/**
	 * Menu row model: toString returns the label so ArrayAdapter's default view shows it, and icon
	 * is a drawable resource id drawn beside it.
	 */
	public static class Item {
		public final String text;
		public final int icon;
		public Item(String text, Integer icon) {
			this.text = text;
			this.icon = icon;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	private FirebaseAnalytics mFirebaseAnalytics;
	private AdView mAdView;
	/**
	 * When true, a back press first asks for confirmation; when false, the exit path runs at once.
	 */
	boolean isAskexit;
	boolean isListeffect;
	private Activity mActivity;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_category);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		MobileAds.initialize(this, getString(R.string.admob_app_id));
		// Gets the ad view defined in the layout.
		mAdView = (AdView) findViewById(R.id.adView);
		// Create an ad request; the listed test devices receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice(getString(R.string.ad_test_device1))
				.addTestDevice(getString(R.string.ad_test_device2))
				.addTestDevice(getString(R.string.ad_test_device3))
				.addTestDevice(getString(R.string.ad_test_device4))
				.addTestDevice(getString(R.string.ad_test_device5))
				.build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);


		// The setup finishes later, so a back press soon after launch may find no interstitial
		// ready and finish directly.
		startIronSourceInitTask();


		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Restoring the preferences
		ipref_fontsize = Integer.parseInt(prefs
				.getString("FontSize", "20"));
		ipref_fonttype = Integer.parseInt(prefs
				.getString("FontType", "1"));
		ipref_bullet = Integer.parseInt(prefs
				.getString("TypeBullet", "0"));
		ipref_listline = Integer.parseInt(prefs
				.getString("ListLine", "2"));
		// Writing back the current value with default true stores true on first launch, so the
		// read below with default false yields true unless the user has already turned it off.
		prefs.edit()
				.putBoolean("askexit", prefs.getBoolean("askexit", true))
				.commit();
		isAskexit = prefs.getBoolean("askexit", false);
		prefs.edit()
				.putBoolean("listeffect", prefs.getBoolean("listeffect", true))
				.commit();
		isListeffect = prefs.getBoolean("listeffect", false);

		prefs.getInt("AdsCounter", 0);
		// Reset the counter
		SharedPreferences.Editor edit = prefs.edit();
		// The counter goes back to zero every time this screen is created.
		edit.putInt("AdsCounter", 0);
		edit.commit();

		// Event Click Share button
		ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"สามารถดาวน์โหลดแอพฯ \"ความรู้รอบตัว\" (ฟรี!) ได้แล้ววันนี้ ที่ Google Play https://share.example/app");
				startActivity(Intent.createChooser(intent,
						"ร่วมส่งแอพฯ ความรู้รอบตัว"));
			}
		});

		// Click List Item Menu
		ImageView ivListMenu = (ImageView) findViewById(R.id.ivlistmenu);
		// Order matters: the dialog handler below maps tapped index 0 to 5 onto these entries in
		// this order, so reordering one means changing the other.
		final Item[] items = { new Item("กำหนดค่า", android.R.drawable.ic_menu_preferences),
				new Item("วิธีใช้งาน", android.R.drawable.ic_menu_help),
				new Item("ส่งความรู้รอบตัว", android.R.drawable.ic_menu_upload),
				new Item("เวอร์ชั่นล่าสุด", R.mipmap.ic_launcher),
				new Item("แอพฯ ExamplePublisher", android.R.drawable.ic_menu_info_details),
				new Item("เกี่ยวกับ", android.R.drawable.ic_menu_info_details),
		};

		// Overrides getView to keep the default text row and add the item's icon on its left.
		ListAdapter adapter = new ArrayAdapter<Item>(this,
				android.R.layout.select_dialog_item, android.R.id.text1, items) {
			public View getView(int position, View convertView, ViewGroup parent) {
				// User super class to create the View
				View v = super.getView(position, convertView, parent);
				TextView tv = (TextView) v.findViewById(android.R.id.text1);

				// Put the image on the TextView
				tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);
				// Add margin between image and text (support various screen
				// densities)
				int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
				tv.setCompoundDrawablePadding(dp5);
				return v;
			}
		};

		ivListMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new dialog is built on each tap, and the index it passes is the position in
				// items.
				new AlertDialog.Builder(MainCategory.this)
						.setAdapter(adapter,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {
										if (item == 0) {
											Intent i = new Intent(
													MainCategory.this,
													Preferences.class);
											startActivity(i);
										} else if (item == 1) {
											Intent i = new Intent(
													MainCategory.this,
													HelpActivity.class);
											startActivity(i);
										} else if (item == 2) {
											final Dialog dialog_share = new Dialog(
													MainCategory.this);
											dialog_share
													.setContentView(R.layout.dialog_share);
											dialog_share
													.setTitle(R.string.menu_share);
											dialog_share.show();
										} else if (item == 3) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											// Opens the store listing for this app's package
											// through a market URI; if no app handles it,
											// startActivity throws ActivityNotFoundException.
											intent.setData(Uri.parse("market://details?id=com.norradex.thaiknowledge"));
											startActivity(intent);
										} else if (item == 4) {
											Intent intent = new Intent(
													Intent.ACTION_VIEW);
											intent.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
											startActivity(intent);
										} else if (item == 5) {
											final Dialog dialog_about = new Dialog(
													MainCategory.this);
											dialog_about
													.setContentView(R.layout.dialog_about);
											dialog_about
													.setTitle(R.string.menu_about);
											dialog_about.show();
										}

									}
								}).show();
			}
		});

		// The data source is opened before the info count is read; onPause closes it and onResume
		// opens it again.
		datasource = new DataSourceKnowledge(this);
		datasource.open();
		int iInfoCount = datasource.getInfoCount();

		// Shared with the grid listener, which records each tapped position through it before
		// starting an activity.
		final SelectedParam lp = new SelectedParam();

		// Adapter for Category List View
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new MainCategoryImageAdapter(MainCategory.this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {
				// The grid position is the category id: positions 0 to 3 open four distinct
				// activities and every higher position opens ItemListActivity. For example,
				// position 7 records category 7 and opens ItemListActivity.
				int iCatId = position;
				lp.setSelected_category(iCatId);
				if(iCatId==0)
					startActivity(new Intent(MainCategory.this,MyItemListActivity.class));
				else if(iCatId==1)
					startActivity(new Intent(MainCategory.this,TestKnowledgeActivity.class));
				else if(iCatId==2)
					startActivity(new Intent(MainCategory.this,SearchActivity.class));
				else if(iCatId==3)
					startActivity(new Intent(MainCategory.this,ItemDetailActivity.class));
				else
					startActivity(new Intent(MainCategory.this,ItemListActivity.class));
			}
		});

		// With an info count of zero, a dialog appears that back presses and outside taps cannot
		// dismiss; only its OK button closes it, after calling setInfoCount.
		if (iInfoCount == 0) {
			final Dialog dialog_update_version = new Dialog(this,
					R.style.ConfirmDialog);
			dialog_update_version.setContentView(R.layout.dialog_update_version);

			dialog_update_version.setCancelable(false);

			Button btUpdateVersionOK = (Button) dialog_update_version
					.findViewById(R.id.bt_update_version_ok);
			btUpdateVersionOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					datasource.setInfoCount();
					dialog_update_version.dismiss();
				}
			});
			dialog_update_version.show();
		}
	}
	
	public void onBackPressed() {
		// Both branches end the same way: show the interstitial if one is loaded and leave finish
		// to onInterstitialAdClosed or onInterstitialAdShowFailed, or else finish at once.
		if (isAskexit) {
			// The negative button has no listener, so it only dismisses the dialog and the
			// activity stays open.
			new AlertDialog.Builder(this)
					.setMessage("คุณต้องการออกจาก แอพพลิเคชั่น \"ความรู้รอบตัว\"?")
					.setCancelable(false)
					.setTitle("ออกจาก \"ความรู้รอบตัว\"?")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("ออก",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialogInterface, int i) {
									if (IronSource.isInterstitialReady()) {
										IronSource.showInterstitial();
									}else {
										finish();
									}
								}

							})
					.setNegativeButton("ใช้งานต่อ", null)
					.show();

		} else {
			if (IronSource.isInterstitialReady()) {
				IronSource.showInterstitial();
			}else {
				finish();
			}
		}
	}
	
	protected void onResume() {
		// Reopens the data source closed in onPause; the ad view and IronSource get the matching
		// resume calls.
		datasource.open();
		if (mAdView != null) {
			mAdView.resume();
		}
		IronSource.onResume(this);
		super.onResume();
	}

	protected void onPause() {
		datasource.close();
		if (mAdView != null) {
			mAdView.pause();
		}
		IronSource.onPause(this);
		super.onPause();
	}

	protected void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	private void startIronSourceInitTask() {
		// doInBackground runs the advertiser id lookup off the UI thread, then onPostExecute runs
		// on the UI thread, where the SDK is initialised with that id.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... voids) {
				//Get Advertiser Id
				return IronSource.getAdvertiserId(MainCategory.this);
			}
			@Override
			protected void onPostExecute(String advertiserId) {
				//Initiate IronSource sdk with the Advertiser Id
				initIronSource(getString(R.string.ironsource_appkey), advertiserId);
			}
		}.execute();
	}

	private void initIronSource(String appKey, String advertiserId) {
		SSAFactory.getAdvertiserInstance().reportAppStarted(this);

		//Set the InterstitialListener to get the Interstitial callbacks.
		IronSource.setInterstitialListener(this);
		// The advertiser id becomes the IronSource user id. The listener is set before init and
		// load so the ready, close and failure callbacks reach this activity.
		IronSource.setUserId(advertiserId);
		//Initialize the sdk with the appKey
		IronSource.init(this,appKey);
		// Begins loading the interstitial that onBackPressed checks with isInterstitialReady.
		IronSource.loadInterstitial();
	}

	@Override
	public void onInterstitialAdReady() {
		// Shows a short toast once an interstitial has loaded.
		Toast.makeText(this,getString(R.string.ironsource_msg_text),Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onInterstitialAdLoadFailed(IronSourceError error) {}

	@Override
	public void onInterstitialAdOpened() {}

	@Override
	public void onInterstitialAdClosed() {
		// Ends the exit flow that began when onBackPressed showed the ad.
		finish();
	}

	@Override
	public void onInterstitialAdShowSucceeded() {}

	/**
	 * A failed show still ends the exit flow, as closing the ad would.
	 */
	@Override
	public void onInterstitialAdShowFailed(IronSourceError error) {
		finish();
	}

	@Override
	public void onInterstitialAdClicked() {}
}
