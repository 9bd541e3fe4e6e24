package com.norradex.thaiknowledge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List-menu adapter of the detail and search screens: each row shows its entry's text with the
 * entry's icon, as MainCategory's list menu does.
 */
public class MenuAdapter extends ArrayAdapter<MainCategory.Item> {
	private Activity activity;
	private MainCategory.Item[] entries;

	public MenuAdapter(Activity activity, Context context, int resource, int textViewResourceId,
			MainCategory.Item[] objects, MainCategory.Item[] entries) {
		super(context, resource, textViewResourceId, objects);
		this.activity = activity;
		this.entries = entries;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv = (TextView) v.findViewById(android.R.id.text1);
		// entries is indexed by the same position as the adapter's objects, so both arrays must
		// share one order and length.
		tv.setCompoundDrawablesWithIntrinsicBounds(entries[position].icon, 0, 0, 0);
		// Converts 5 dp to whole pixels, rounded. Density 1.5 gives 7.5 + 0.5 = 8 px, and density
		// 2 gives 10 px.
		int dp5 = (int) (5 * activity.getResources().getDisplayMetrics().density + 0.5f);
		tv.setCompoundDrawablePadding(dp5);
		return v;
	}
}
