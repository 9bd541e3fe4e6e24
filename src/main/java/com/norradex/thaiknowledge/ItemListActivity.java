/*
 * Shows the knowledge entries of one category as a styled list with a banner ad, and opens a
 * detail screen when an entry is tapped. onCreate reads display preferences into fields, takes the
 * category index from SelectedParam, loads that category's entries from DataSourceKnowledge and
 * hands them to KnowledgeAdapter. For each row, the adapter's getView reads those same fields and
 * mainCategory. A row tap stores the entry's kb_id through SelectedParam.setSelected_item before
 * starting ItemDetailActivity. The data source and the ad view follow the activity lifecycle:
 * reopened or resumed in onResume, closed or paused in onPause, and the ad destroyed in onDestroy.
 */
package com.norradex.thaiknowledge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class ItemListActivity extends Activity {

    public ListView listView;

    private DataSourceKnowledge datasource;
    /**
     * Category index taken from SelectedParam in onCreate; it selects the header title, the
     * per-category bullet image and whether rows show their entry image.
     */
    int mainCategory;

    /**
     * Parsed once in onCreate but read by the adapter on every getView, so a changed preference
     * takes effect only when the activity is created again.
     */
    public int ipref_fontsize, ipref_fonttype, ipref_bullet;
    public int ipref_listline;

    /**
     * Header titles indexed by mainCategory; the 28 entries cover indexes 0 to 27, the same range
     * as the b_cat bullet branches, and any other index makes the header lookup in onCreate throw
     * ArrayIndexOutOfBoundsException.
     */
    static String[] sCategory = {"เรื่องที่ชอบ", "ทดสอบความรู้", "ค้นหาความรู้รอบตัว", "สุ่มความรู้รอบตัว",
            "ประเทศของเรา", "พระพุทธศาสนา", "อาเซียน", "โลกของเรา", "อวกาศ-จักรวาล", "ร่างกายของเรา",
            "ประวัติศาสตร์ไทย", "บุคคลสำคัญ", "เมืองหลวง", "คำขวัญประจำจังหวัด", "มรดกโลกทางธรรมชาติ", "มรดกโลกทางวัฒนธรรม",
            "ดอกไม้ประจำจังหวัด", "ดอกไม้ประจำประเทศ", "ภาษาอาเซียน", "ประวัติศาสตร์โลก", "สุภาษิต สำนวนไทย",
            "เทคโนโลยี", "วันสำคัญ", "กีฬา", "ธงชาติ", "ป้ายจราจร", "ฟุตบอลโลก", "พันธุ์สุนัข"};

    boolean isAskexit;
    boolean isListeffect;
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(this.getString(R.string.ad_test_device1))
                .addTestDevice(this.getString(R.string.ad_test_device2))
                .addTestDevice(this.getString(R.string.ad_test_device3))
                .addTestDevice(this.getString(R.string.ad_test_device4))
                .addTestDevice(this.getString(R.string.ad_test_device5))
                .build();
        mAdView.loadAd(adRequest);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Preferences are stored as strings and parsed here, so a non-numeric stored value throws
        // NumberFormatException and stops onCreate. Defaults: size 20, font type 1 (matches no
        // typeface branch, so the layout font stays), bullet 0 (per-category image), divider 2.
        ipref_fontsize = Integer.parseInt(settings.getString("FontSize", "20"));
        ipref_fonttype = Integer.parseInt(settings.getString("FontType", "1"));
        ipref_bullet = Integer.parseInt(settings.getString("TypeBullet", "0"));
        ipref_listline = Integer.parseInt(settings.getString("ListLine", "2"));

        // Writing back the current value, or true when the key is absent, makes the first launch
        // persist true, so once this commit has run the false default on the next line is never
        // used; listeffect below works the same way.
        settings.edit().putBoolean("askexit", settings.getBoolean("askexit", true)).commit();
        isAskexit = settings.getBoolean("askexit", false);

        settings.edit().putBoolean("listeffect", settings.getBoolean("listeffect", true)).commit();
        isListeffect = settings.getBoolean("listeffect", false);

        SelectedParam sp;
        sp = new SelectedParam();
        mainCategory = sp.getSelected_category();
        listView = (ListView) findViewById(R.id.item_list);
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader2);
        tvHeader.setText(sCategory[mainCategory]);
        datasource = new DataSourceKnowledge(this);
        datasource.open();
        // Final because the click listener reads the same list the adapter shows, so a click
        // position indexes the entry drawn in that row.
        final List<Knowledge> values = datasource.getAllQuestions(mainCategory);
        KnowledgeAdapter kvAdapter = new KnowledgeAdapter(this, R.id.tv_list_item, values);
        listView.setAdapter(kvAdapter);

        // Values 1 to 8 pick a divider drawable; any other value leaves the ListView's own divider
        // unchanged.
        if (ipref_listline == 1)
            listView.setDivider(getResources().getDrawable(R.drawable.line1));
        else if (ipref_listline == 2)
            listView.setDivider(getResources().getDrawable(R.drawable.line2));
        else if (ipref_listline == 3)
            listView.setDivider(getResources().getDrawable(R.drawable.line3));
        else if (ipref_listline == 4)
            listView.setDivider(getResources().getDrawable(R.drawable.line4));
        else if (ipref_listline == 5)
            listView.setDivider(getResources().getDrawable(R.drawable.line5));
        else if (ipref_listline == 6)
            listView.setDivider(getResources().getDrawable(R.drawable.line6));
        else if (ipref_listline == 7)
            listView.setDivider(getResources().getDrawable(R.drawable.line7));
        else if (ipref_listline == 8)
            listView.setDivider(getResources().getDrawable(R.drawable.line8));

        if (isListeffect) {
            // This defines your animation as a collection of multiple animations
            AnimationSet set = new AnimationSet(true);

            // The controller delays each row by half the animation duration,
            // so the rows slide in one after the other.

            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            // The fade takes 50 ms while the slide below takes 100 ms, so each row is fully opaque
            // halfway through its slide.
            animation.setDuration(50);
            set.addAnimation(animation);

            // Moves the row from one of its own heights above its final place (Y from -1.0 to 0.0
            // relative to self) with no horizontal movement.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            animation.setDuration(100);
            set.addAnimation(animation);

            // The set lasts as long as its longest child, 100 ms, so a 0.5 delay starts row n at n
            // × 50 ms: the fourth row (n = 3) begins at 150 ms.
            LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
            listView.setLayoutAnimation(controller);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The long kb_id is cast to int, so ids beyond int range would wrap.
                int id_position = (int) (values.get(position)).getKb_id();
                SelectedParam.setSelected_item(id_position);

                // The selected id is handed over through SelectedParam rather than the Intent, so
                // it has to be set before this call.
                startActivity(new Intent(ItemListActivity.this, ItemDetailActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // Pairs with close in onPause so the data source is open while the screen is visible;
        // onCreate also opens it because the list is loaded there, before the first onResume.
        datasource.open();
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        datasource.close();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds each row by hand instead of using ArrayAdapter's default text view, adding font,
     * bullet and entry image; kvalues is the same list passed to super, so a position indexes both
     * alike.
     */
    private class KnowledgeAdapter extends ArrayAdapter<Knowledge> {
        List<Knowledge> kvalues;

        public KnowledgeAdapter(Context context, int textViewResourceId,
                                List<Knowledge> objects) {
            super(context, textViewResourceId, objects);
            kvalues = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Knowledge k = kvalues.get(position);

            // Get layout inflater service
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and convertView is not used, so each row
            // starts from the layout's defaults before the settings below apply.
            View row = inflater.inflate(R.layout.item_in_list, parent, false);

            // Find TextView resource to set its text label
            TextView label = (TextView) row.findViewById(R.id.tv_list_item);

            // Find ImageView to render an image in the given position
            ImageView flag = (ImageView) row.findViewById(R.id.iv_flag);

            // The one-argument setTextSize uses scaled pixels, so a stored 20 means 20 sp.
            label.setTextSize(ipref_fontsize);
            // Font type 1 or any value outside 2 to 4 keeps the layout's typeface; the other three
            // load a font from the app's assets for each row.
            if (ipref_fonttype == 2)
                label.setTypeface(Typeface.createFromAsset(getAssets(),
                        "fonts/4711_ATNOON_BIGHEAD.TTF"));
            else if (ipref_fonttype == 3)
                label.setTypeface(Typeface.createFromAsset(getAssets(),
                        "fonts/4804_KWANGMD_PUKLUK.TTF"));
            else if (ipref_fonttype == 4)
                label.setTypeface(Typeface.createFromAsset(getAssets(),
                        "fonts/LayijiMahaniyom-Bao-1.2.ttf"));

            // Bullet image, chosen by preference or by category
            ImageView image = (ImageView) row.findViewById(R.id.iv_bullet);

            // Bullet 0 shows the image matching the category, e.g. category 5 gets b_cat5; values
            // 1 to 6 show one fixed image for every category, and any other value keeps the
            // layout's image.
            if (ipref_bullet == 0) {
                if (mainCategory == 0) image.setImageResource(R.drawable.b_cat0);
                if (mainCategory == 1) image.setImageResource(R.drawable.b_cat1);
                if (mainCategory == 2) image.setImageResource(R.drawable.b_cat2);
                if (mainCategory == 3) image.setImageResource(R.drawable.b_cat3);
                if (mainCategory == 4) image.setImageResource(R.drawable.b_cat4);
                if (mainCategory == 5) image.setImageResource(R.drawable.b_cat5);
                if (mainCategory == 6) image.setImageResource(R.drawable.b_cat6);
                if (mainCategory == 7) image.setImageResource(R.drawable.b_cat7);
                if (mainCategory == 8) image.setImageResource(R.drawable.b_cat8);
                if (mainCategory == 9) image.setImageResource(R.drawable.b_cat9);
                if (mainCategory == 10) image.setImageResource(R.drawable.b_cat10);
                if (mainCategory == 11) image.setImageResource(R.drawable.b_cat11);
                if (mainCategory == 12) image.setImageResource(R.drawable.b_cat12);
                if (mainCategory == 13) image.setImageResource(R.drawable.b_cat13);
                if (mainCategory == 14) image.setImageResource(R.drawable.b_cat14);
                if (mainCategory == 15) image.setImageResource(R.drawable.b_cat15);
                if (mainCategory == 16) image.setImageResource(R.drawable.b_cat16);
                if (mainCategory == 17) image.setImageResource(R.drawable.b_cat17);
                if (mainCategory == 18) image.setImageResource(R.drawable.b_cat18);
                if (mainCategory == 19) image.setImageResource(R.drawable.b_cat19);
                if (mainCategory == 20) image.setImageResource(R.drawable.b_cat20);
                if (mainCategory == 21) image.setImageResource(R.drawable.b_cat21);
                if (mainCategory == 22) image.setImageResource(R.drawable.b_cat22);
                if (mainCategory == 23) image.setImageResource(R.drawable.b_cat23);
                if (mainCategory == 24) image.setImageResource(R.drawable.b_cat24);
                if (mainCategory == 25) image.setImageResource(R.drawable.b_cat25);
                if (mainCategory == 26) image.setImageResource(R.drawable.b_cat26);
                if (mainCategory == 27) image.setImageResource(R.drawable.b_cat27);
            }
            else if (ipref_bullet == 1)
                image.setImageResource(R.drawable.b_star_g);
            else if (ipref_bullet == 2)
                image.setImageResource(R.drawable.b_car);
            else if (ipref_bullet == 3)
                image.setImageResource(R.drawable.b_cat);
            else if (ipref_bullet == 4)
                image.setImageResource(R.drawable.b_dog);
            else if (ipref_bullet == 5)
                image.setImageResource(R.drawable.b_dot_blue);
            else if (ipref_bullet == 6)
                image.setImageResource(R.drawable.b_red);

            // The stored question text gets a "?" appended; a null question would show as "null?".
            label.setText(k.getKb_question() + "?");

            // Only categories 24, 25 and 27 show the entry's kb_image_id as a drawable resource;
            // for all others the image view is set to GONE and takes no space in the row.
            if(mainCategory == 24 || mainCategory == 25 || mainCategory == 27)
                flag.setImageResource(k.getKb_image_id());
            else
                flag.setVisibility(View.GONE);

            return row;
        }
    }
}
