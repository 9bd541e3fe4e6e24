/*
 * Turns a tap on a Search result into a detail view: it stores the tapped result's kb_id as the
 * selected item in SelectedParam, then starts ItemDetailActivity from the Search screen.
 */
package com.norradex.thaiknowledge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen of the Search screen's tapped result.
 */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {
	private Search screen;

	public ResultItemClickListener(Search screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes screen.results, so that list must be the one the adapter draws, in
		// the same order; the long kb_id is narrowed to int for SelectedParam.
		SelectedParam.setSelected_item((int) ((Knowledge) screen.results.get(position)).getKb_id());
		screen.startActivity(new Intent(screen, ItemDetailActivity.class));
	}
}
