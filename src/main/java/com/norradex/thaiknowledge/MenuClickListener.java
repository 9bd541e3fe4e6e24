package com.norradex.thaiknowledge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Opens the detail screen's list menu; its rows stand in the order of R.menu.maincategory, so a
 * tapped row is handed to the activity's own options-menu handler.
 */
public class MenuClickListener implements View.OnClickListener {
	private Activity activity;
	private MenuAdapter adapter;

	public MenuClickListener(Activity activity, MenuAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The PopupMenu is built only to get a Menu to inflate into; it is never shown.
		final Menu menu = new PopupMenu(activity, v).getMenu();
		activity.getMenuInflater().inflate(R.menu.maincategory, menu);
		new AlertDialog.Builder(activity).setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				// menu.getItem(item) needs the menu to have at least as many items as the adapter
				// has rows.
				activity.onOptionsItemSelected(menu.getItem(item));
			}
		}).show();
	}
}
