package com.norradex.thaiknowledge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the detail screen's list menu; the rows, in the order of its menu entries, do what
 * MainCategory's list-menu rows do.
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
		new AlertDialog.Builder(activity).setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				if (item == 0) {
					activity.startActivity(new Intent(activity, Preferences.class));
				} else if (item == 1) {
					activity.startActivity(new Intent(activity, HelpActivity.class));
				} else if (item == 2) {
					showDialog(R.layout.dialog_share, R.string.menu_share);
				} else if (item == 3) {
					openMarket("market://details?id=com.norradex.thaiknowledge");
				} else if (item == 4) {
					openMarket("market://search?q=pub:DemoApps");
				} else if (item == 5) {
					showDialog(R.layout.dialog_about, R.string.menu_about);
				}
			}
		}).show();
	}

	private void showDialog(int layout, int title) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(layout);
		dialog.setTitle(title);
		dialog.show();
	}

	private void openMarket(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		activity.startActivity(intent);
	}
}
