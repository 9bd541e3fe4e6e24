/*
 * Shows the user's saved list of My entries from DataSourceKnowledge in a styled ListView, with a
 * banner ad above it. onCreate reads display preferences into fields that the inner MyAdapter
 * reads for every row, loads the entries once, and wires two handlers: a tap opens
 * ItemDetailActivity through the static SelectedParam.selected_item, and a long press deletes the
 * entry after confirmation. The data source is opened in onCreate, reopened in onResume and closed
 * in onPause. A delete restarts the activity with its own intent, and that restart reloads the
 * list.
 */
package com.norradex.thaiknowledge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class MyItemListActivity extends Activity{
	/**
	 * Opened in onCreate and onResume and closed in onPause; the delete handler calls it from a
	 * dialog, which can only be answered while the activity is in the foreground and the source is
	 * open.
	 */
	private DataSourceKnowledge datasource;
	ListView listView;
	/**
	 * Read from preferences in onCreate; isListeffect decides whether the row entry animation is
	 * installed.
	 */
	boolean isAskexit, isListeffect;
	private AdView mAdView;	
	/**
	 * Parsed once in onCreate and read by MyAdapter.getView for every row, so a preference change
	 * shows only after the activity is recreated.
	 */
	public int ipref_fontsize, ipref_fonttype, ipref_bullet,ipref_listline;
    private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_item_list);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

	    mAdView = (AdView) findViewById(R.id.adView);
	    // The request registers test devices so those devices receive test ads; it is built once
	    // and loaded into the banner.
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
	    .addTestDevice(getString(R.string.ad_test_device1))
	    .addTestDevice(getString(R.string.ad_test_device2))
	    .addTestDevice(getString(R.string.ad_test_device3))
	    .addTestDevice(getString(R.string.ad_test_device4))
	    .addTestDevice(getString(R.string.ad_test_device5))	    
	    .build();
		mAdView.loadAd(adRequest);
		
	    // These preferences are stored as strings, so each is parsed with Integer.parseInt, and a
	    // non-numeric stored value throws NumberFormatException here. The defaults are size 20,
	    // font type 1, bullet 0 and line style 2.
	    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
	    //get font size from preference page
	    ipref_fontsize = Integer.parseInt(sharedPref.getString("FontSize", "20"));
	    //get font type from preference page
	    ipref_fonttype = Integer.parseInt(sharedPref.getString("FontType", "1"));
	    //get  bullet type from preference page
	    ipref_bullet = Integer.parseInt(sharedPref.getString("TypeBullet", "0"));
	    ipref_listline = Integer.parseInt(sharedPref.getString("ListLine", "2"));
		// Writes back the stored value, or true if the key is absent, so the key always exists
		// with a default of true; the next read's false default is then never used.
		sharedPref.edit().putBoolean("askexit",sharedPref.getBoolean("askexit", true)).commit();
		isAskexit=sharedPref.getBoolean("askexit",false);
		sharedPref.edit().putBoolean("listeffect",sharedPref.getBoolean("listeffect", true)).commit();
		isListeffect=sharedPref.getBoolean("listeffect",false);
		
		// A single builder is reused by every long press, and each press sets the title, message
		// and both buttons again before show.
		final AlertDialog.Builder confirm_dialog = new AlertDialog.Builder(this);
		
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader2);
		tvHeader.setText("เรื่องที่ชอบ");

        listView = (ListView) findViewById(R.id.item_list);

		datasource = new DataSourceKnowledge(this);
		datasource.open();


        // Final so the listeners can index into it; positions from the list view match this list
        // because the adapter is built on the same object.
        final List<My> values = datasource.getAllMyQuestions();
        // An empty list still gets an adapter below, so the screen shows no rows after this
        // centered toast.
        if(values.isEmpty()) {
            Toast toast = Toast.makeText(this,
                    "\u0e17\u0e48\u0e32\u0e19\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e04\u0e27\u0e32\u0e21\u0e23\u0e39\u0e49\u0e23\u0e2d\u0e1a\u0e15\u0e31\u0e27 \u0e40\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e0a\u0e2d\u0e1a",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.show();
        }

	    // MyAdapter inflates item_in_list itself in getView, so the resource id passed here does
	    // not choose the row layout.
	    ArrayAdapter<My> adapter = new MyAdapter(this, R.id.tv_list_item, values);

        listView.setAdapter(adapter);

        // ListLine values 1 to 8 each pick a divider drawable; any other value keeps the divider
        // from the layout.
        if (ipref_listline==1)
        	listView.setDivider(getResources().getDrawable(R.drawable.line1));
        else if (ipref_listline==2)
        	listView.setDivider(getResources().getDrawable(R.drawable.line2));  
        else if (ipref_listline==3)
        	listView.setDivider(getResources().getDrawable(R.drawable.line3));  
        else if (ipref_listline==4)
        	listView.setDivider(getResources().getDrawable(R.drawable.line4));  
        else if (ipref_listline==5)
        	listView.setDivider(getResources().getDrawable(R.drawable.line5));
        else if (ipref_listline==6)
        	listView.setDivider(getResources().getDrawable(R.drawable.line6));  
        else if (ipref_listline==7)
        	listView.setDivider(getResources().getDrawable(R.drawable.line7));
        else if (ipref_listline==8)
        	listView.setDivider(getResources().getDrawable(R.drawable.line8));
               
		// Each row fades in over 50 ms while sliding down from one row height above its place over
		// 100 ms. The controller's 0.5 delay is a fraction of the set's 100 ms duration, so each
		// row starts 50 ms after the one before; the third row starts at 100 ms.
		if (isListeffect){
		        AnimationSet set = new AnimationSet(true);
		
		        Animation animation = new AlphaAnimation(0.0f, 1.0f);
		        animation.setDuration(50);
		        set.addAnimation(animation);
		
		        animation = new TranslateAnimation(
		            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
		        );
		        animation.setDuration(100);
		        set.addAnimation(animation);
		
		        LayoutAnimationController controller =
		            new LayoutAnimationController(set, 0.5f);
		       listView.setLayoutAnimation(controller);
		}
        
		//listener

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The id is cast to int and handed over through the static SelectedParam, because
				// the intent carries no extras.
				SelectedParam.setSelected_item((int) values.get(position).getMy_id());
				startActivity(new Intent(MyItemListActivity.this, ItemDetailActivity.class));
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			// Returning true consumes the long press, so the ordinary click handler does not also
			// fire.
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				final My entry = values.get(position);
				confirm_dialog.setTitle("\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e25\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e23\u0e39\u0e49\u0e23\u0e2d\u0e1a\u0e15\u0e31\u0e27\u0e19\u0e35\u0e49");
				confirm_dialog.setIcon(android.R.drawable.ic_dialog_alert);
				confirm_dialog.setMessage("\u0e17\u0e48\u0e32\u0e19\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e25\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e23\u0e39\u0e49\u0e19\u0e35\u0e49\u0e2d\u0e2d\u0e01\u0e08\u0e32\u0e01 \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e0a\u0e2d\u0e1a\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48?");
				confirm_dialog.setNegativeButton("ยกเลิก", null);
				confirm_dialog.setPositiveButton("ลบ", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Deletes by the entry's id, then finishes and restarts with the same
						// intent so onCreate rebuilds values and the adapter from the database;
						// the in-memory list is never edited.
						datasource.deleteMyItem((int) entry.getMy_id());
						Intent intent = getIntent();
						finish();
						startActivity(intent);
					}

				});
				confirm_dialog.show();
				return true;
			}
		});


    }

    @Override
    protected void onResume() {
      // Reopens the source closed in onPause; on first launch this call follows the open already
      // made in onCreate.
      datasource.open();

	  if (mAdView != null) {
		  mAdView.resume();
	  }
      super.onResume();
    }

    @Override
    protected void onPause() {
      // Releases the database while the activity is off screen; onResume opens it again before the
      // user can interact.
      datasource.close();

	  if (mAdView != null) {
		  mAdView.pause();
	  }
      super.onPause();
    }

	@Override
	protected void onDestroy() {
		// The ad view is released before the activity is torn down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

    /**
     * Binds each row from myvalues in its own getView instead of ArrayAdapter's default text
     * binding, so the row contents depend only on this class and the preference fields.
     */
    private class MyAdapter extends ArrayAdapter<My> {
    	List<My>myvalues;
		public MyAdapter(Context context,int resource, List<My> values) {
			super(context,resource, values);
			myvalues=values;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			My kb = myvalues.get(position);   
			// A new row is inflated on every call and convertView is not reused, so every row gets
			// its styling applied from scratch.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.item_in_list, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.tv_list_item);
			
			ImageView imageView = (ImageView) rowView.findViewById(R.id.iv_flag);
			
			// The int is taken as scaled pixels. Font types 2 to 4 load a font file from assets on
			// each call; type 1 or any other value keeps the layout's typeface.
			textView.setTextSize(ipref_fontsize);
			if (ipref_fonttype==2)
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/4711_ATNOON_BIGHEAD.TTF"));
			else if (ipref_fonttype==3)
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/4804_KWANGMD_PUKLUK.TTF"));
			else if (ipref_fonttype==4)
			textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/LayijiMahaniyom-Bao-1.2.ttf"));
			
			ImageView ibullet = (ImageView) rowView.findViewById(R.id.iv_bullet);
			// Bullet values 0 to 6 each pick a drawable; any other value leaves the image set in
			// the layout.
			if (ipref_bullet==0)
				ibullet.setImageResource(R.drawable.b_cat0);
			else if (ipref_bullet==1)
				ibullet.setImageResource(R.drawable.b_star_g);
			else if (ipref_bullet==2)
				ibullet.setImageResource(R.drawable.b_car);
			else if (ipref_bullet==3)
				ibullet.setImageResource(R.drawable.b_cat);
			else if (ipref_bullet==4)
				ibullet.setImageResource(R.drawable.b_dog);
			else if (ipref_bullet==5)
				ibullet.setImageResource(R.drawable.b_dot_blue);
			else if (ipref_bullet==6)
				ibullet.setImageResource(R.drawable.b_red);
			
			// The stored question is shown with a question mark appended.
			textView.setText(kb.getMy_kb_question()+"?");

			// Only entries in categories 24, 25 or 27 show a picture, using the entry's image id
			// as a drawable resource. For all other entries the picture view is set to GONE, so it
			// takes no space in the row.
			if ((kb.getMy_kb_cat_id()==24) || (kb.getMy_kb_cat_id()==25) || (kb.getMy_kb_cat_id()==27)) {
				imageView.setImageResource(kb.getMy_kb_image_id());
			}
			else {
				imageView.setVisibility(View.GONE); //hide
			}
			return rowView;
		}
    }
}
