/*
 * Supplies the category grid on the home screen: one cell per drawable in mThumbIds, each a
 * cat_item layout whose ImageView shows the drawable at that position. The constructor also reads
 * the same display and exit preferences as MainCategory and writes back defaults for askexit and
 * listeffect. Grid positions are indices into mThumbIds, and MainCategory uses those same
 * positions as category ids when a cell is tapped.
 */
package com.norradex.thaiknowledge;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

public class MainCategoryImageAdapter extends BaseAdapter implements ListAdapter {
    private Context mContext;

    // references to our images
    private Integer[] mThumbIds = {
            R.drawable.n2_category0, R.drawable.n2_category1,
            R.drawable.n2_category2, R.drawable.n2_category3,
            R.drawable.n2_category4, R.drawable.n2_category5,
            R.drawable.n2_category6, R.drawable.n2_category7,
            R.drawable.n2_category8, R.drawable.n2_category9,
            R.drawable.n2_category10, R.drawable.n2_category11,
            R.drawable.n2_category12, R.drawable.n2_category13,
            R.drawable.n2_category14, R.drawable.n2_category15,
            R.drawable.n2_category16, R.drawable.n2_category17,
            R.drawable.n2_category18, R.drawable.n2_category19,
            R.drawable.n2_category20, R.drawable.n2_category21,
            R.drawable.n2_category22, R.drawable.n2_category23,
            R.drawable.n2_category24, R.drawable.n2_category25,
            R.drawable.n2_category26, R.drawable.n2_category27,
    };

    public int ipref_fontsize, ipref_fonttype, ipref_bullet, ipref_listline;
    boolean isAskexit;
    boolean isListeffect;

    public MainCategoryImageAdapter(Context c) {
        mContext = c;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(c);
        // Restoring the preferences
        ipref_fontsize = Integer
                .parseInt(prefs.getString("FontSize", "20"));
        ipref_fonttype = Integer.parseInt(prefs.getString("FontType", "1"));
        ipref_bullet = Integer.parseInt(prefs
                .getString("TypeBullet", "0"));
        ipref_listline = Integer.parseInt(prefs
                .getString("ListLine", "2"));
        // Writing back each flag with default true stores true on first run, so the reads below
        // with default false yield true unless the flag is already off.
        prefs.edit()
                .putBoolean("askexit", prefs.getBoolean("askexit", true))
                .commit();
        isAskexit = prefs.getBoolean("askexit", false);
        prefs.edit()
                .putBoolean("listeffect", prefs.getBoolean("listeffect", true))
                .commit();
        isListeffect = prefs.getBoolean("listeffect", false);

    }

    /**
     * Returns the length of mThumbIds, 28 drawables, so the grid has cells at positions 0 to 27;
     * in MainCategory, positions 4 to 27 all open ItemListActivity.
     */
    public int getCount() {
        return mThumbIds.length;
    }

    /**
     * Returns null here, and getItemId returns 0, for every position; the click handler in
     * MainCategory works from the position alone.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View cat_item;
        LayoutInflater mInflater;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses a recycled cell when the grid supplies one and inflates cat_item only when
        // convertView is null.
        if (convertView == null) {
            cat_item = mInflater.inflate(R.layout.cat_item, null);
        } else {
            cat_item = convertView;
        }

        ImageView ivCatItem=(ImageView) cat_item.findViewById(R.id.ivCatItem);
        // The image is set on every call because a recycled cell still shows its previous
        // drawable; position must stay below 28 or the array access throws.
        ivCatItem.setImageResource(mThumbIds[position]);

        return cat_item;
    }

}
