/*
 * Lets the user search knowledge entries by keyword and lists the matches with the same
 * preference-driven row styling. onCreate sets up the banner ad, reads display preferences, opens
 * DataSourceKnowledge, and attaches the divider, the entry animation and a click handler to the
 * list that ListActivity manages. The list stays empty until a search succeeds. onClick strips the
 * keyword of punctuation, queries the data source and, on a nonempty result, replaces values and
 * installs a new KnowledgeAdapter over it. The click handler reads values by position and passes
 * the chosen id to ItemDetailActivity through SelectedParam.
 */
package com.norradex.thaiknowledge;

import android.app.ListActivity;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class SearchActivity extends ListActivity implements View.OnClickListener{
	boolean isAskexit, isListeffect;
	/**
	 * Holds the current search result shown in the list. It is replaced only when a search returns
	 * rows, so an empty result leaves the rows on screen and the click mapping unchanged.
	 */
	List<Knowledge> values;
	/**
	 * The last keyword after stripping, which the no-result toast also shows.
	 */
	String kb_keyword="";
	private AdView mAdView;
	/**
	 * Parsed once in onCreate and read by KnowledgeAdapter.getView for every row.
	 */
	public int ipref_fontsize, ipref_fonttype, ipref_bullet,ipref_listline;
	private DataSourceKnowledge datasource;
	
	EditText tKeyword;
	Button bSearch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
	    mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
	    .addTestDevice(getString(R.string.ad_test_device1))
	    .addTestDevice(getString(R.string.ad_test_device2))
	    .addTestDevice(getString(R.string.ad_test_device3))
	    .addTestDevice(getString(R.string.ad_test_device4))
	    .addTestDevice(getString(R.string.ad_test_device5))	    
	    .build();	    
	    mAdView.loadAd(adRequest);
		
	    // Stored as strings and parsed with Integer.parseInt, so a non-numeric value throws here;
	    // the defaults match those of the favourites list.
	    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
	    //get font size from preference page
	    ipref_fontsize = Integer.parseInt(sharedPref.getString("FontSize", "20"));
	    //get font type from preference page
	    ipref_fonttype = Integer.parseInt(sharedPref.getString("FontType", "1"));
	    //get  bullet type from preference page
	    ipref_bullet = Integer.parseInt(sharedPref.getString("TypeBullet", "0"));
	    ipref_listline = Integer.parseInt(sharedPref.getString("ListLine", "2"));
		// Writes back the stored value or true, so the key always exists with true as its default
		// before it is read.
		sharedPref.edit().putBoolean("askexit",sharedPref.getBoolean("askexit", true)).commit();
		isAskexit=sharedPref.getBoolean("askexit",false);
		sharedPref.edit().putBoolean("listeffect",sharedPref.getBoolean("listeffect", true)).commit();
		isListeffect=sharedPref.getBoolean("listeffect",false);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader2);
		tvHeader.setText("\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e04\u0e27\u0e32\u0e21\u0e23\u0e39\u0e49\u0e23\u0e2d\u0e1a\u0e15\u0e31\u0e27");
		
		datasource = new DataSourceKnowledge(this);
		datasource.open();
		
		tKeyword=(EditText)findViewById(R.id.tKeyword);
		bSearch=(Button)findViewById(R.id.bSearch);
		bSearch.setOnClickListener(this);
		
		 // android.R.id.list is the list ListActivity manages, and setListAdapter in onClick fills
		 // it later.
		 ListView listView = (ListView) findViewById(android.R.id.list);

		 // ListLine values 1 to 8 pick a divider drawable; any other value keeps the layout's
		 // divider.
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
		 
         // Same entry animation as the favourites list: a 50 ms fade and a 100 ms slide down from
         // one row height above, with each row starting 50 ms after the previous one.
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
		
		// Rows exist only after values has been set from a nonempty result, so every clicked
		// position indexes into the list the adapter shows.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				SelectedParam.setSelected_item((int) values.get(position).getKb_id());
				startActivity(new Intent(SearchActivity.this, ItemDetailActivity.class));
			}
		});
	}

	/**
	 * Handles only the search button; clicks from any other view are ignored.
	 */
	public void onClick(View v) {
		if (v.getId()==R.id.bSearch){
			// Removes quotes, question marks, asterisks, parentheses, plus, minus, equals, slash,
			// ampersand, percent and dollar signs before the query is run.
			kb_keyword=tKeyword.getText().toString();
			kb_keyword=kb_keyword.replace("\"", "");
			kb_keyword=kb_keyword.replace("\'", "");
			kb_keyword=kb_keyword.replace("?", "");
			kb_keyword=kb_keyword.replace("*", "");
			kb_keyword=kb_keyword.replace(")", "");
			kb_keyword=kb_keyword.replace("(", "");
			kb_keyword=kb_keyword.replace("+", "");
			kb_keyword=kb_keyword.replace("-", "");
			kb_keyword=kb_keyword.replace("=", "");
			kb_keyword=kb_keyword.replace("/", "");
			kb_keyword=kb_keyword.replace("&", "");
			kb_keyword=kb_keyword.replace("%", "");
			kb_keyword=kb_keyword.replace("$", "");
			// The length is checked after stripping, so "a?" becomes "a", has length 1, and gets
			// the too-short toast instead of a query.
			if (kb_keyword.length()>= 2){
				List<Knowledge> result = datasource.getSearchItem(kb_keyword);
				if (result.size()>0){
					// keep values in step with the list that is shown
					values = result;
					// A fresh adapter is built on every successful search; its getView inflates
					// item_in_list itself, so the layout passed here does not shape the rows.
					KnowledgeAdapter adapter= new KnowledgeAdapter(this,android.R.layout.simple_list_item_1,R.id.tv_list_item,values);
					setListAdapter(adapter);
				}
				else{
					// The toast echoes the stripped keyword, so the user sees exactly what was
					// searched.
					Toast toast = Toast.makeText(this, "\u0e44\u0e21\u0e48\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e17\u0e48\u0e32\u0e19\u0e04\u0e49\u0e19\u0e2b\u0e32 ("+kb_keyword+")", Toast.LENGTH_LONG);       
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
			else{
				// Shown when fewer than two characters remain after stripping, including an empty
				// field.
				Toast toast = Toast.makeText(this, "\u0e42\u0e1b\u0e23\u0e14\u0e23\u0e30\u0e1a\u0e38\u0e04\u0e33\u0e04\u0e49\u0e19\u0e2b\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e19\u0e49\u0e2d\u0e22 2 \u0e15\u0e31\u0e27\u0e2d\u0e31\u0e01\u0e29\u0e23", Toast.LENGTH_LONG);       
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
	
	
	
	@Override
    protected void onResume() {
    	// Reopens the source closed in onPause; on first launch this follows the open in onCreate.
    	datasource.open();

		if (mAdView != null) {
			mAdView.resume();
		}
    	super.onResume();
    }

    @Override
    protected void onPause() {
    	// Releases the database while the activity is off screen; a search can only be started
    	// after onResume has opened it again.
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
	 * Builds rows like MyAdapter in the favourites list but never shows a picture, and for bullet
	 * 0 it uses a different drawable.
	 */
	private class KnowledgeAdapter extends ArrayAdapter<Knowledge> {
		List<Knowledge>kvalues;
		public KnowledgeAdapter(Context context,int resource, int textViewResourceId, List<Knowledge> values) {
			super(context, resource, textViewResourceId, values);
			kvalues=values;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			Knowledge kb = kvalues.get(position);   
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.item_in_list, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.tv_list_item);
			// Font types 2 to 4 load a font file from assets on each call; type 1 or any other
			// value keeps the layout's typeface.
			textView.setTextSize(ipref_fontsize);
			if (ipref_fonttype==2)
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/4711_ATNOON_BIGHEAD.TTF"));
			else if (ipref_fonttype==3)
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/4804_KWANGMD_PUKLUK.TTF"));
			else if (ipref_fonttype==4)
			textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/LayijiMahaniyom-Bao-1.2.ttf"));
			
			ImageView ibullet = (ImageView) rowView.findViewById(R.id.iv_bullet);
			// Bullet values 0 to 6 each pick a drawable; any other value leaves the layout's
			// image.
			if (ipref_bullet==0)
				ibullet.setImageResource(R.drawable.b_cat2);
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
			
			textView.setText(kb.getKb_question()+"?");
			return rowView;
		}
	}
}
