/*
 * Takes a keyword, strips a fixed set of punctuation from it, and when at least two characters
 * remain, queries DataSourceKnowledge and shows the matches in the activity's list through
 * SearchResultAdapter. onCreate reads display settings from default shared preferences, which
 * choose the list divider and whether rows animate in. It also loads a banner ad and builds a
 * popup menu whose positions map to settings, help, share, market and about actions, which the
 * options menu offers again by item id. The data source opened in onCreate is closed in onPause
 * and reopened in onResume, and taps on result rows go to ResultItemClickListener.
 */
package com.norradex.thaiknowledge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Search screen: filters the keyword, queries DataSourceKnowledge and lists matches; the settings
 * read in onCreate shape the list's dividers and entry animation.
 */
public class Search extends ListActivity implements OnClickListener {

	/**
	 * Display settings parsed from string preferences in onCreate; within this class only listLine
	 * is used, to pick one of eight divider drawables.
	 */
	public int fontSize, fontType, typeBullet, listLine;
	/**
	 * Both flags are written back to preferences with a default of true before being read, so on
	 * first launch each comes out true.
	 */
	boolean askExit, listEffect;
	String keyword = "";
	/**
	 * Replaced on every search long enough to run, but the adapter changes only when it is
	 * non-empty, so a search with no matches leaves the earlier matches on screen.
	 */
	List results;
	EditText keywordInput;
	Button searchButton;

	private AdView adView;

	private DataSourceKnowledge database;

	@Override
	public void onClick(View v) {
		// Only the search button is handled; any other view passed here is ignored.
		if (v.getId() == R.id.bSearch) {
			keyword = keywordInput.getText().toString();
			// The thirteen characters removed by these replace calls are dropped wherever they
			// occur, so an input of (ab) becomes ab before the length check.
			keyword = keyword.replace("\"", "");
			keyword = keyword.replace("'", "");
			keyword = keyword.replace("?", "");
			keyword = keyword.replace("*", "");
			keyword = keyword.replace(")", "");
			keyword = keyword.replace("(", "");
			keyword = keyword.replace("+", "");
			keyword = keyword.replace("-", "");
			keyword = keyword.replace("=", "");
			keyword = keyword.replace("/", "");
			keyword = keyword.replace("&", "");
			keyword = keyword.replace("%", "");
			keyword = keyword.replace("$", "");
			// Length is measured after stripping: an input of a* becomes a, one character, and
			// gets the centered too-short toast instead of a query.
			if (keyword.length() >= 2) {
				results = database
						.getSearchItem(keyword);
				// With no matches the old adapter stays, and a centered long toast quotes the
				// cleaned keyword.
				if (results.size() > 0) {
					setListAdapter(new SearchResultAdapter(this, this,
							android.R.layout.simple_list_item_1,
							R.id.tv_list_item, results));
				} else {
					Toast t = Toast
							.makeText(
									Search.this,
									"ไม่่พบข้อมูลที่ท่านค้นหา (" + keyword + ")",
									Toast.LENGTH_LONG);
					t.setGravity(Gravity.CENTER, 0, 0);
					t.show();
				}
			} else {
				Toast t = Toast.makeText(Search.this,
						"โปรดระบุคำค้นหาอย่างน้อย 2 ตัวอักษร", Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		// The banner is loaded once here with a default request; its pause, resume and destroy
		// calls follow the activity lifecycle below.
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Settings are stored as strings and parsed, so a non-numeric stored value throws
		// NumberFormatException here; absent keys fall back to 20, 1, 0 and 2.
		fontSize = Integer.parseInt(prefs.getString("FontSize", "20"));
		fontType = Integer.parseInt(prefs.getString("FontType", "1"));
		typeBullet = Integer.parseInt(prefs.getString("TypeBullet", "0"));
		listLine = Integer.parseInt(prefs.getString("ListLine", "2"));
		// Writing the current value back with a default of true makes the key exist, so the read
		// that follows, with a default of false, returns true on first launch and the stored
		// choice afterwards.
		prefs.edit().putBoolean("askexit", prefs.getBoolean("askexit", true))
				.commit();
		askExit = prefs.getBoolean("askexit", false);
		prefs.edit()
				.putBoolean("listeffect", prefs.getBoolean("listeffect", true))
				.commit();
		listEffect = prefs.getBoolean("listeffect", false);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader2);
		tvHeader.setText("ค้นหาความรู้รอบตัว");

		// ส่วนของ Menu
		final ImageView listmenu = (ImageView) findViewById(R.id.ivlistmenu);
		// The order of these six entries is the order of positions 0 to 5 in the dialog switch
		// below, so adding or reordering entries needs the same change there.
		final MainCategory.Item[] menuEntries = new MainCategory.Item[] {
				new MainCategory.Item("กำหนดค่า",
						android.R.drawable.ic_menu_preferences),
				new MainCategory.Item("วิธีใช้งาน",
						android.R.drawable.ic_menu_help),
				new MainCategory.Item("ส่งความรู้รอบตัว",
						android.R.drawable.ic_menu_upload),
				new MainCategory.Item("เวอร์ชั่นล่าสุด", R.mipmap.ic_launcher),
				new MainCategory.Item("แอพฯ Sunbeam Studio", R.drawable.icon_play72x72),
				new MainCategory.Item("เกี่ยวกับ",
						android.R.drawable.ic_menu_info_details) };
		final MenuAdapter menuAdapter = new MenuAdapter(this, this,
				android.R.layout.select_dialog_item, android.R.id.text1,
				menuEntries, menuEntries);
		listmenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(Search.this);
				alert.setAdapter(menuAdapter,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int i) {
								// Positions follow menuEntries: 0 settings, 1 help, 2 share
								// dialog, 3 market details page for this app, 4 market publisher
								// search, 5 about dialog; any other position does nothing.
								switch (i) {
								case 0:
									startActivity(new Intent(Search.this,
											Preferences.class));
									break;
								case 1:
									startActivity(new Intent(Search.this,
											HelpActivity.class));
									break;
								case 2:
									Dialog sD = new Dialog(Search.this);
									sD.setContentView(R.layout.dialog_share);
									sD.setTitle("ส่งความรู้รอบตัว");
									sD.show();
									break;
								case 3:
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setData(Uri
											.parse("market://details?id=com.norradex.thaiknowledge"));
									startActivity(intent);
									break;
								case 4:
									Intent intentm = new Intent(
											Intent.ACTION_VIEW);
									intentm.setData(Uri
											.parse("market://search?q=pub:Norradex"));
									startActivity(intentm);
									break;
								case 5:
									Dialog d = new Dialog(Search.this);
									d.setContentView(R.layout.dialog_about);
									d.setTitle("เกี่ยวกับ");
									d.show();
									break;
								}
							}
						});
				alert.show();
			}
		});
		// ส่วนของ Menu จบ

		database = new DataSourceKnowledge(this);
		// Opened here and again in each onResume, and closed in each onPause, so searches from
		// onClick run while the data source is open in the foreground.
		database.open();

		keywordInput = (EditText) findViewById(R.id.tKeyword);
		searchButton = (Button) findViewById(R.id.bSearch);

		searchButton.setOnClickListener(this);

		ListView lv = (ListView) findViewById(android.R.id.list);

		// Values 1 to 8 select the matching divider drawable; any other value keeps the ListView's
		// default divider, and the default setting of 2 picks line2.
		if (listLine == 1) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line1));
		} else if (listLine == 2) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line2));
		} else if (listLine == 3) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line3));
		} else if (listLine == 4) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line4));
		} else if (listLine == 5) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line5));
		} else if (listLine == 6) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line6));
		} else if (listLine == 7) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line7));
		} else if (listLine == 8) {
			lv.setDivider(this.getResources().getDrawable(R.drawable.line8));
		}

		// Each row fades in over 50 ms while sliding down from one row height above its place over
		// 100 ms; the 0.5 delay starts each row half the animation's duration after the previous
		// one.
		if (listEffect) {
			AnimationSet set = new AnimationSet(true);

			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(50);
			set.addAnimation(animation);

			animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(100);
			set.addAnimation(animation);

			LayoutAnimationController controller = new LayoutAnimationController(
					set, 0.5f);
			lv.setLayoutAnimation(controller);
		}
		// Taps on result rows are handled by ResultItemClickListener, which is given this
		// activity.
		lv.setOnItemClickListener(new ResultItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.maincategory, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// The banner is released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The checks are independent ifs on the item id that repeat the popup menu's actions, and
		// super's result is returned for every item.
		if (item.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(this, Preferences.class));
		}
		if (item.getItemId() == R.id.menu_share) {
			Dialog sD = new Dialog(this);
			sD.setContentView(R.layout.dialog_share);
			sD.setTitle(R.string.menu_share);
			sD.show();
		}
		if (item.getItemId() == R.id.menu_help) {
			startActivity(new Intent(this, HelpActivity.class));
		}
		if (item.getItemId() == R.id.menu_version) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.norradex.thaiknowledge"));
			startActivity(intent);
		}
		if (item.getItemId() == R.id.menu_apps) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:Norradex"));
			startActivity(intent);
		}
		if (item.getItemId() == R.id.menu_about) {
			Dialog about = new Dialog(this);
			about.setContentView(R.layout.dialog_about);
			about.setTitle(R.string.menu_about);
			about.show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Closing here pairs with the open in onResume, so the data source is not held while the
		// activity is in the background.
		database.close();
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		database.open();
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registers this activity with the EasyTracker on start, and unregisters it in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
