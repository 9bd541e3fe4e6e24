/*
 * Shows one knowledge item (a question and its answer) from DataSourceKnowledge, styled by saved
 * preferences, with a banner ad, a preloaded interstitial ad, navigation to neighbouring or random
 * items, and sharing to messaging apps or a Facebook wall. onCreate reads the category and item id
 * from SelectedParam, or draws a random id in random mode, loads the Knowledge record and wires
 * every view. Previous, next and random all store state in SelectedParam and restart the activity
 * with its own intent, so every item shown passes through onCreate. The share text and footer are
 * built once in onCreate and are then read by shareViaApp and the Facebook path in onClick.
 */
package com.norradex.thaiknowledge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.image.SmartImageView;

import java.util.List;

public class ItemDetailActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Indexed both by the browsed category and by an item's own kb_cat_id, so both must lie in
	 * 0..27. The 28 entries match the per-category bullet images chosen in onCreate.
	 */
	static String[] categoryNames = { "เรื่องที่ชอบ", "ทดสอบความรู้", "ค้นหาความรู้รอบตัว", "สุ่มความรู้รอบตัว", "ประเทศของเรา", "พระพุทธศาสนา", "อาเซียน",
			"โลกของเรา", "อวกาศ-จักรวาล", "ร่างกายของเรา", "ประวัติศาสตร์ไทย", "บุคคลสำคัญ", "เมืองหลวง", "คำขวัญประจำจังหวัด",
			"มรดกโลกทางธรรมชาติ", "มรดกโลกทางวัฒนธรรม", "ดอกไม้ประจำจังหวัด", "ดอกไม้ประจำประเทศ",
			"ภาษาอาเซียน", "ประวัติศาสตร์โลก", "สุภาษิต สำนวนไทย", "เทคโนโลยี", "วันสำคัญ", "กีฬา", "ธงชาติ",
			"ป้ายจราจร", "ฟุตบอลโลก", "พันธุ์สุนัข"};
	
	
	private DataSourceKnowledge database;
	
	/**
	 * Id of the displayed item, set in onCreate and used by save, favourites lookup and
	 * previous/next navigation.
	 */
	public int questionId;
	private String question;
	private String answer;
	private String imageUrl1;
	private String imageUrl2;
	/**
	 * The item's own category from kb_cat_id; in random mode it differs from category and supplies
	 * the prefix and the picture choice.
	 */
	private int flagCode;
	/**
	 * Category being browsed, taken from SelectedParam; the value 2 and randomCategory hide the
	 * previous/next arrows.
	 */
	public int category;
	
	public int fontSize;
	public int fontType;
	
	public 	int bulletType;
	public int listLine;
	/**
	 * Mode 2 adds the answer and the first image URL to shareText; any other value shares only the
	 * question.
	 */
	public int shareMessageMode;
	
	public Button randomButton;
	public ImageView nextButton;
	public ImageView previousButton;
	
	private SmartImageView imageView1, imageView2;
	private AdView adView;
	private ImageView saveButton;
	private ImageView shareButton;
	
	boolean askExit;
	boolean listEffect;
	
	
	//------------ Share ---------------
	private LinearLayout sharePanel;
	private String shareText;
	private String shareFooter;
	/**
	 * Result of the last shareViaApp call; false makes onClick show the missing-app toast.
	 */
	private boolean appInstalled;
	
	private void showToast(String msg) {
		Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	//------------ Facebook ---------------
	private static final String[] permissions = new String[] { "publish_stream" };
	Facebook facebookSession;
	String facebookMessage;
	
	/**
	 * Runs synchronously from onClick: first a "me" request, then a POST of the message to
	 * "me/feed". A null, empty or "false" response counts as blank, and any exception is reported
	 * by toast and printed.
	 */
	public void postToWall(String str) {
		Bundle parameters = new Bundle();
		parameters.putString("message", str);
		parameters.putString("description", "topic share");
		
		try {
			facebookSession.request("me");
			
			String response = facebookSession.request("me/feed", parameters, "POST");
			if (response == null || response.equals("") || response.equals("false"))
				showToast("Blank response.");
			else 
				showToast("Message posted to your facebook wall!");
		} catch (Exception e) {
			showToast("Failed to post to wall!");
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call runs the matching slide animation from offset 0 and then sets visibility; hiding
	 * uses INVISIBLE, so the panel keeps its layout space.
	 */
	public void toggleSharePanel(boolean showPanel) {
		if (showPanel) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_share);
			animation.setStartOffset(0);
			sharePanel.startAnimation(animation);
			sharePanel.setVisibility(View.VISIBLE);
		} else 
		{
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_share);
			animation.setStartOffset(0);
			sharePanel.startAnimation(animation);
			sharePanel.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * True for an active network that is connected or still connecting; false when there is no
	 * active network at all. onCreate uses it to decide whether to fetch the URL images.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	
	/**
	 * Builds a plain-text ACTION_SEND intent and asks the package manager which activities accept
	 * it. The first activity whose class name contains appPackageName is targeted explicitly and
	 * started, and the method returns whether one matched. Twitter receives shareText alone; every
	 * other target also gets shareFooter.
	 */
	public boolean shareViaApp(View v, String appPackageName) {
		
	    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ความรู้รอบตัว");
        if (appPackageName.equals("com.twitter.android"))
        	shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        else
        	shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + shareFooter);

	    List<ResolveInfo> matches = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
	    // Because of the break, success ends at 0 or 1, so the return value means "some activity
	    // matched".
	    int success = 0;
	    for (final ResolveInfo info : matches) {
	        if (info.activityInfo.name.contains(appPackageName)) {
	    		success++;
	            final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName,
	                    info.activityInfo.name);
				// The explicit component, the launcher category and NEW_TASK flags make the chosen
				// app open as its own task instead of showing a chooser.
				shareIntent.addCategory("android.intent.category.LAUNCHER");
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	            shareIntent.setComponent(name);
	            v.getContext().startActivity(shareIntent);
	            break;
	        }
	    }
	    return success > 0;
	}
	
	
	/**
	 * Writes the token and expiry to the private "facebook-credentials" file (mode 0). commit
	 * writes synchronously and returns whether the write succeeded; restoreFacebookSession reads
	 * the same two keys back.
	 */
	public boolean saveFacebookSession(Facebook fb) 
	{
		SharedPreferences prefFile = getApplicationContext().getSharedPreferences("facebook-credentials",0);
		SharedPreferences.Editor editor = prefFile.edit();
		editor.putString("access_token",fb.getAccessToken());
		editor.putLong("expires_in",fb.getAccessExpires());
		return editor.commit();
	}
	
	public void loginFacebook()
	{
		// Login runs asynchronously; LoginListener receives the outcome with this activity, and
		// nothing is posted by this call itself.
		facebookSession.authorize(this, permissions, -1, new LoginListener(this) );
	}
	
	/**
	 * Reloads the token and expiry saved by saveFacebookSession; with nothing saved the token is
	 * null and expiry 0. The return value is whatever fb.isSessionValid() reports.
	 */
	public boolean restoreFacebookSession(Facebook fb) 
	{
		SharedPreferences prefFile = getApplicationContext().getSharedPreferences("facebook-credentials",0);	
		fb.setAccessToken(prefFile.getString("access_token", null));
		fb.setAccessExpires(prefFile.getLong("expires_in",0));
		return fb.isSessionValid();
	}
	//------------ Facebook ---------------
	
	
	
	@Override
	public void onClick(View v) {
		// Stores the item in favourites and disables the button so a second tap cannot save it
		// again while this item is shown.
		if (v.getId() == R.id.ivSave) {
			database.saveMyItem(questionId);
			Toast toast = Toast.makeText(this, 
					"ได้บันทึกความรู้เรื่องนี้\n" + "ไว้ในเรื่องที่ชอบของท่านแล้ว", 8000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			saveButton.setEnabled(false);
		}
		
		if (v.getId() == R.id.iv_button_previous) {
			int prevId;
			// A result of 0 or less means there is no earlier item in this category.
			prevId = database.getPreviousItem(questionId, category);
			if (prevId>0) {
				restartFlag = 1;
				// The new id goes to SelectedParam before the restart because onCreate reads the
				// question id from there, not from the intent extras.
				SelectedParam.setSelected_item(prevId);
				// The same intent is restarted after finish; the new instance runs onCreate and
				// picks up the id just stored.
				Intent i = getIntent();
				finish();
				startActivity(i);
			}
			else {
				// At the first item the arrow is disabled and a toast shown, so repeated taps no
				// longer query the database.
				previousButton.setEnabled(false);
				Toast toast = Toast.makeText(this, 
						"ท่านได้อ่านย้อนกลับถึงรายการแรกแล้ว", 8000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		
		if (v.getId() == R.id.iv_button_next) {
			int nextId;
			nextId = database.getNextItem(questionId, category);
			// Mirrors the previous-item path: a positive id restarts on that item, otherwise the
			// arrow is disabled at the last item.
			if (nextId>0) {
				restartFlag = 1;
				SelectedParam.setSelected_item(nextId);
				Intent i = getIntent();
				finish();
				startActivity(i);
			}
			else {
				nextButton.setEnabled(false);
				Toast toast = Toast.makeText(this, 
						"ท่านได้อ่านถึงรายการสุดท้ายของหมวดนี้แล้ว", 8000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		
		// Restarts without touching SelectedParam; since the random button only appears in random
		// mode, onCreate draws a fresh random id.
		if (v.getId() == R.id.bRandom) {
			Intent i = getIntent();
			finish();
			startActivity(i);
		}
		
		
		// Each share icon passes a package string to shareViaApp and shows a toast when no
		// matching activity exists.
		if (v.getId() == R.id.iv_gmail) {
			appInstalled = shareViaApp(v, "com.google.android.gm");
			if(!appInstalled){
				Toast toast = Toast.makeText(this, 
						"ไม่พบแอพฯ Gmail ในเครื่องของท่าน!\n"+"จึงไม่สามารถแชร์ความรู้รอบตัวนี้ได้", 8000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} 
		}
		
		
		if (v.getId() == R.id.iv_messenger) {
			appInstalled = shareViaApp(v, "com.facebook.orca");
			if(!appInstalled){
				Toast toast = Toast.makeText(this, 
						"ไม่พบแอพฯ Facebook Messenger ในเครื่องของท่าน!\n"+"จึงไม่สามารถแชร์ความรู้รอบตัวนี้ได้", 8000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} 
		}
		
		
		if (v.getId() == R.id.iv_line) {
			appInstalled = shareViaApp(v, "jp.naver.line");
			if(!appInstalled){
				Toast toast = Toast.makeText(this, 
						"ไม่พบแอพฯ LINE ในเครื่องของท่าน!\n"+"จึงไม่สามารถแชร์ความรู้รอบตัวนี้ได้", 8000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} 
		}
		
		
		if (v.getId() == R.id.iv_twitter) {
			appInstalled = shareViaApp(v, "com.twitter.android");
			if(!appInstalled){
				Toast toast = Toast.makeText(this, 
						"ไม่พบแอพฯ Twitter ในเครื่องของท่าน!\n"+"จึงไม่สามารถแชร์ความรู้รอบตัวนี้ได้", 8000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} 
		}
		
		
		if (v.getId() == R.id.iv_facebook) {
			// A new session object is built on each tap and filled from saved credentials; an
			// invalid session leads to login instead of posting, so the message is not posted on
			// this tap.
			facebookSession = new Facebook("YOUR_FACEBOOK_APP_ID");
			restoreFacebookSession(facebookSession);
			facebookMessage = shareText + shareFooter;
			if (!facebookSession.isSessionValid())
				loginFacebook();
			else
				postToWall(facebookMessage);
		}
		
	}
	
	/**
	 * Category index meaning random mode: a random item is drawn and navigation arrows are
	 * replaced by the random button.
	 */
	private int randomCategory = 3;
	int adShown = 0;
	int restartFlag = 0;
	
	/**
	 * Incremented and persisted on every onCreate, so it counts item displays across restarts; for
	 * example a stored 4 becomes 5.
	 */
	int adsCounter;
	
	SharedPreferences prefs;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.itemdetail);
		
		
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The interstitial is created and preloaded here with AdLoadListener bound to this
		// activity; the field is declared near the end of the class.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_interstitial));	
		interstitialAd.setAdListener(new AdLoadListener(this));
		AdRequest adRequest_interstitial = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest_interstitial);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Font type and size
		String strType = prefs.getString("FontSize", "20");
        fontSize = Integer.parseInt(strType);
		
        strType = prefs.getString("FontType", "1");
        fontType = Integer.parseInt(strType);
        
      	// Bullet type
        strType = prefs.getString("TypeBullet", "0");
        bulletType = Integer.parseInt(strType);        
        
        // List max lines
        strType = prefs.getString("ListLine", "2");
        listLine = Integer.parseInt(strType);  
  
        // Writes the stored value back, or true when the key is absent, so the key always exists
        // afterwards; the read then returns that stored value, e.g. true on first run.
        prefs.edit().putBoolean("askexit", prefs.getBoolean("askexit", true)).commit();
        askExit = prefs.getBoolean("askexit", false);
          
        // Same write-back pattern as askexit, defaulting to true.
        prefs.edit().putBoolean("listeffect", prefs.getBoolean("listeffect", true)).commit();
        listEffect = prefs.getBoolean("listeffect", false);

        strType = prefs.getString("ShareMessage", "2");
        shareMessageMode = Integer.parseInt(strType);
		

		adsCounter = prefs.getInt("AdsCounter", 0);
		adsCounter++;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("AdsCounter", adsCounter);
		editor.commit();
		
		
		ImageView listmenu= (ImageView) findViewById(R.id.ivlistmenu);

       	 // Entries for the overflow list icon; MenuAdapter receives the array twice and
       	 // MenuClickListener opens it when the icon is tapped.
       	 MainCategory.Item[] menuentries = {
       		        new MainCategory.Item("กำหนดค่า", android.R.drawable.ic_menu_preferences),
       		        new MainCategory.Item("วิธีใช้งาน", android.R.drawable.ic_menu_help),
       		        new MainCategory.Item("ส่งความรู้รอบตัว", android.R.drawable.ic_menu_upload),
       		        new MainCategory.Item("เวอร์ชั่นล่าสุด", R.mipmap.ic_launcher),
       		        new MainCategory.Item("แอพฯ DemoApps", R.drawable.icon_play72x72),
       		        new MainCategory.Item("เกี่ยวกับ", android.R.drawable.ic_menu_info_details)
       		 }; 
       		 
        MenuAdapter menuadapter = new MenuAdapter(this,this,android.R.layout.select_dialog_item,android.R.id.text1,
        		menuentries, menuentries);        
	      
        listmenu.setOnClickListener(new MenuClickListener(this,menuadapter));

		// Instantiate database
		this.database = new DataSourceKnowledge(this);
		this.database.open();

		this.category = new SelectedParam().getSelected_category();
		// In random mode the id comes from getRandomItem; otherwise it is the id stored by the
		// list screen or by previous/next.
		if (category == randomCategory)
			questionId = database.getRandomItem();
		else
			questionId = SelectedParam.getSelected_item();

		TextView headerTextView = (TextView) findViewById(R.id.tvHeader2);
		headerTextView.setText(categoryNames[category]);
		
		// No null check follows, so questionId must name an existing record.
		Knowledge q = this.database.getItem(questionId);
		
		this.question = q.getKb_question();
		this.answer =  q.getKb_answer();
		this.imageUrl1 = q.getKb_img_url1();
		this.imageUrl2 = q.getKb_img_url2();
		this.flagCode = (int) q.getKb_cat_id();
		// In random mode the question gets its own category name as prefix, e.g. an item with
		// kb_cat_id 24 shows "(" + categoryNames[24] + ") " before the text.
		if (category == randomCategory)
			this.question = "(" + categoryNames[flagCode] + ") " +this.question; 
		
		TextView questionTextView = (TextView) findViewById(R.id.tvQuestion);
		TextView answerTextView = (TextView) findViewById(R.id.tvAnswer);
		TextView answerTitleTextView = (TextView) findViewById(R.id.tvAnswerTitle);

		
		   // The question is drawn two units larger than the answer; with the default size 20 it
		   // is 22.
		   questionTextView.setTextSize(fontSize + 2);
		   answerTextView.setTextSize(fontSize);
		   answerTitleTextView.setTextSize(fontSize);
		   
		   // Font type 1, the default, and any value other than 2 to 4 keep the layout's typeface.
		   if (fontType == 2) {
				Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/4711_ATNOON_BIGHEAD.TTF");
			    questionTextView.setTypeface(font);
			    answerTextView.setTypeface(font);
			    answerTitleTextView.setTypeface(font);
			} else if (fontType == 3) {
				Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/4804_KWANGMD_PUKLUK.TTF");
			    questionTextView.setTypeface(font);
			    answerTextView.setTypeface(font);
			    answerTitleTextView.setTypeface(font);
			} else if (fontType == 4) {
				Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/LayijiMahaniyom-Bao-1.2.ttf");
			    questionTextView.setTypeface(font);
			    answerTextView.setTypeface(font);
			    answerTitleTextView.setTypeface(font);
			    
			}
		   
		questionTextView.setText(question + "?");
		answerTextView.setText(answer);
		
		ImageView flagImageView = (ImageView) findViewById(R.id.iv_flag);
		// Flag, traffic sign and dog breed categories show a picture
		if (flagCode == 24 || flagCode == 25 ||flagCode == 27) {
			flagImageView.setVisibility(View.VISIBLE);
			// The drawable is looked up by the record's kb_id through getImageID.
			flagImageView.setImageResource(database.getImageID((int) q.getKb_id()));
		}
		
			
		ImageView bulletImageView = (ImageView) findViewById(R.id.ivbullet);
		// Bullet type 0 picks the image for the browsed category, b_catN for category N; types 1
		// to 6 use fixed images, and other values keep the layout's image.
		if (bulletType == 0) {
			
			if (category == 0) 
				bulletImageView.setImageResource(R.drawable.b_cat0);
			if (category == 1) 
				bulletImageView.setImageResource(R.drawable.b_cat1);
			if (category == 2) 
				bulletImageView.setImageResource(R.drawable.b_cat2);
			if (category == 3) 
				bulletImageView.setImageResource(R.drawable.b_cat3);
			if (category == 4) 
				bulletImageView.setImageResource(R.drawable.b_cat4);
			if (category == 5) 
				bulletImageView.setImageResource(R.drawable.b_cat5);
			if (category == 6)
				bulletImageView.setImageResource(R.drawable.b_cat6);
			if (category == 7)
				bulletImageView.setImageResource(R.drawable.b_cat7);
			if (category == 8)
				bulletImageView.setImageResource(R.drawable.b_cat8);
			if (category == 9)
				bulletImageView.setImageResource(R.drawable.b_cat9);
			if (category == 10)
				bulletImageView.setImageResource(R.drawable.b_cat10);
			if (category == 11)
				bulletImageView.setImageResource(R.drawable.b_cat11);
			if (category == 12)
				bulletImageView.setImageResource(R.drawable.b_cat12);
			if (category == 13)
				bulletImageView.setImageResource(R.drawable.b_cat13);
			if (category == 14)
				bulletImageView.setImageResource(R.drawable.b_cat14);
			if (category == 15)
				bulletImageView.setImageResource(R.drawable.b_cat15);
			if (category == 16) 
				bulletImageView.setImageResource(R.drawable.b_cat16);
			if (category == 17) 
				bulletImageView.setImageResource(R.drawable.b_cat17);
			if (category == 18) 
				bulletImageView.setImageResource(R.drawable.b_cat18);
			if (category == 19) 
				bulletImageView.setImageResource(R.drawable.b_cat19);
			if (category == 20) 
				bulletImageView.setImageResource(R.drawable.b_cat20);
			if (category == 21) 
				bulletImageView.setImageResource(R.drawable.b_cat21);
			if (category == 22)
				bulletImageView.setImageResource(R.drawable.b_cat22);
			if (category == 23)
				bulletImageView.setImageResource(R.drawable.b_cat23);
			if (category == 24)
				bulletImageView.setImageResource(R.drawable.b_cat24);
			if (category == 25)
				bulletImageView.setImageResource(R.drawable.b_cat25);
			if (category == 26)
				bulletImageView.setImageResource(R.drawable.b_cat26);
			if (category == 27)
				bulletImageView.setImageResource(R.drawable.b_cat27);
		} else if (bulletType == 1) {
			bulletImageView.setImageResource(R.drawable.b_star_g);	
		} else if (bulletType == 2){
			bulletImageView.setImageResource(R.drawable.b_car);			
		} else if (bulletType == 3){
			bulletImageView.setImageResource(R.drawable.b_cat);					
		} else if (bulletType == 4){
			bulletImageView.setImageResource(R.drawable.b_dog);					
		} else if (bulletType == 5){
			bulletImageView.setImageResource(R.drawable.b_dot_blue);					
		} else if (bulletType == 6){
			bulletImageView.setImageResource(R.drawable.b_red);					
		} 
		 		
		// Images load only when the first URL is non-empty; the second URL is tried only in that
		// case and with a network. Errors from setImageUrl are swallowed, so the screen still
		// opens.
		if (imageUrl1.length()>0){
			if (isNetworkAvailable()) {
				   try {
					   imageView1 = (SmartImageView) findViewById(R.id.url_image1);
					   imageView1.setImageUrl(imageUrl1);
					   
				   } catch (OutOfMemoryError o) {
					   
				   } catch (Exception ex) {
					   
				   }
				   
				   if (imageUrl2.length()>0){
					   try {
						    imageView2 = (SmartImageView) findViewById(R.id.url_image2);
						    imageView2.setImageUrl(imageUrl2);
						    
					   } catch (OutOfMemoryError o) {
						    
					   } catch (Exception ex) {
						    
					   }
				   }
			}else {
				// Without a network a warning drawable replaces the first image.
				ImageView warningImageView = (ImageView) findViewById(R.id.iv_img_url1);
				warningImageView.setImageResource(R.drawable.warning_net);
			}
		}
		
		
		sharePanel = (LinearLayout) findViewById(R.id.linearLayoutShare);
		saveButton = (ImageView) findViewById(R.id.ivSave);
		shareButton = (ImageView) findViewById(R.id.ivShare);
		saveButton.setOnClickListener(this);
		// The share icon gets its own listener with this activity, while the five share targets
		// below are handled by onClick.
		shareButton.setOnClickListener(new ShareClickListener(this));

		ImageView gmail = (ImageView) findViewById(R.id.iv_gmail);
		ImageView messenger = (ImageView) findViewById(R.id.iv_messenger);
		ImageView line = (ImageView) findViewById(R.id.iv_line);
		ImageView facebook = (ImageView) findViewById(R.id.iv_facebook);
		ImageView twitter = (ImageView) findViewById(R.id.iv_twitter);
		gmail.setOnClickListener(this);
		messenger.setOnClickListener(this);
		line.setOnClickListener(this);
		facebook.setOnClickListener(this);
		twitter.setOnClickListener(this);
		
		// With mode 2 and an image URL the text is the prefixed question with "?", a blank line,
		// the prefixed answer, another blank line, then the URL.
		shareText = "ความรู้รอบตัว: " + question + "?";
		if (shareMessageMode == 2) {
			shareText = shareText + "\n\nตอบ: " + answer;
			if (imageUrl1.length()>0)
				shareText = shareText + "\n\n" + imageUrl1;
		}
		shareFooter = "\n\nโหลดแอพฯ ความรู้รอบตัว (Android)ฟรี! ได้ที่ http://goo.gl/a8Mrf";
		
		// An item already in favourites hides the save button, so saveMyItem is not offered twice
		// from this screen.
		if (database.isHasMyRecord(questionId)) {
			saveButton.setVisibility(View.GONE);
		}
		
		previousButton = (ImageView) findViewById(R.id.iv_button_previous);
		nextButton = (ImageView) findViewById(R.id.iv_button_next);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		randomButton = (Button) findViewById(R.id.bRandom);
		randomButton.setOnClickListener(this);
		
		// Category 2 and random mode have no item order, so both arrows are hidden.
		if (category == 2 || category == randomCategory) {
			previousButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		}	
		if (category == randomCategory)
			randomButton.setVisibility(View.VISIBLE);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.maincategory, menu);
		return true;
	}
	
	  @Override
	    protected void onDestroy() {
	       // Releases the banner and drops the image view references before the activity is
	       // destroyed.
	       if (adView != null) {
	            adView.destroy();
	        }
	       
	       imageView1 = null;
	       imageView2 = null;
	       super.onDestroy();
	    }
	 
	 
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
	    
		// Each matching id starts its screen or dialog, and every item still falls through to the
		// superclass result.
		if (item.getItemId() == R.id.menu_settings) {
			Intent i = new Intent(this, Preferences.class);
			startActivity(i);
		}
		
		if (item.getItemId() == R.id.menu_share) {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialog_share);
			dialog.setTitle(R.string.menu_share);
			dialog.show();
		}
		
		if (item.getItemId() == R.id.menu_help) {
			Intent i = new Intent(this, HelpActivity.class);
			startActivity(i);
		}
		
		   if (item.getItemId() == R.id.menu_version)     
		   {
			   Intent intent = new Intent(Intent.ACTION_VIEW);
			   // Opens this app's listing through a market: URI, which needs an installed app that
			   // handles that scheme.
			   intent.setData(Uri.parse("market://details?id=com.norradex.thaiknowledge"));
			   startActivity(intent);
		   }
		   
		   if (item.getItemId() == R.id.menu_apps)     
		   {
			   Intent intent = new Intent(Intent.ACTION_VIEW);
			   intent.setData(Uri.parse("market://search?q=pub:DemoApps"));
			   startActivity(intent);
		   }
		   
		   if (item.getItemId() == R.id.menu_about) {
				final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.dialog_about);
				dialog.setTitle(R.string.menu_about);
				dialog.show();
			}
		
		return super.onOptionsItemSelected(item);
	}
	
	 @Override
	 protected void onPause() {
	        // Every pause closes the database and the next onResume reopens it, so click handlers
	        // only run while it is open.
	        this.database.close();
	        if (adView != null) {
	            adView.pause();
	        }
	        super.onPause();
	    }
	
	 @Override
	    protected void onResume() {
	        this.database.open();
	        if (adView != null) {
	            adView.resume();
	        }
	        super.onResume();
	    }
	 
	 
	 //Interstitial Ads - Google Admob
	 InterstitialAd interstitialAd;

	   @Override
		public void onStart() {
			super.onStart();
			// The EasyTracker is started here and stopped in onStop, so the two calls must stay paired.
			EasyTracker.getInstance(this).activityStart(this);
		}

	    @Override
		public void onStop() {
			super.onStop();
			// Stops the tracker started in onStart; this runs after super.onStop, the same order
			// onStart uses.
			EasyTracker.getInstance(this).activityStop(this);
		}

	    
}
