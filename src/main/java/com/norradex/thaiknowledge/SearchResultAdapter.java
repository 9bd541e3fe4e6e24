/*
 * Builds each row of the Search screen's result list from one Knowledge entry, styled by the
 * screen's current fontSize, fontType and typeBullet fields. getView inflates a fresh row on every
 * call and never reuses convertView. It sets the text size, loads an asset typeface for font types
 * 2 to 4, picks a bullet from BULLETS, and writes the question followed by a question mark.
 */
package com.norradex.thaiknowledge;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the Search screen's results, drawn as SearchActivity draws them, with the screen's
 * font size, font type and bullet.
 */
public class SearchResultAdapter extends ArrayAdapter<Knowledge> {
	/** Bullet by TypeBullet 0 to 6; 0 is the search category's own. */
	private static final int[] BULLETS = { R.drawable.b_cat2, R.drawable.b_star_g, R.drawable.b_car, R.drawable.b_cat,
			R.drawable.b_dog, R.drawable.b_dot_blue, R.drawable.b_red };
	private Search screen;
	private List<Knowledge> results;

	public SearchResultAdapter(Search screen, Context context, int resource, int textViewResourceId,
			List<Knowledge> results) {
		super(context, resource, textViewResourceId, results);
		this.screen = screen;
		// The same list object the Search screen passed in; getView reads the Knowledge for each
		// position from it.
		this.results = results;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rowView = inflater.inflate(R.layout.item_in_list, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.tv_list_item);
		// fontSize is handed to setTextSize unconverted, so it is taken as scaled pixels.
		textView.setTextSize(screen.fontSize);
		// Any other font type, including 1, keeps the layout's default typeface. Each call loads
		// the asset typeface again.
		if (screen.fontType == 2)
			textView.setTypeface(Typeface.createFromAsset(screen.getAssets(), "fonts/4711_ATNOON_BIGHEAD.TTF"));
		else if (screen.fontType == 3)
			textView.setTypeface(Typeface.createFromAsset(screen.getAssets(), "fonts/4804_KWANGMD_PUKLUK.TTF"));
		else if (screen.fontType == 4)
			textView.setTypeface(Typeface.createFromAsset(screen.getAssets(), "fonts/LayijiMahaniyom-Bao-1.2.ttf"));

		// An out-of-range TypeBullet keeps the layout's own bullet image instead of throwing. For
		// example, 7 fails against the array length of 7.
		if (screen.typeBullet >= 0 && screen.typeBullet < BULLETS.length)
			((ImageView) rowView.findViewById(R.id.iv_bullet)).setImageResource(BULLETS[screen.typeBullet]);

		// The question mark is added here, so every row reads as a question.
		textView.setText(results.get(position).getKb_question() + "?");
		return rowView;
	}
}
