package com.norradex.thaiknowledge;

import android.view.View;

/**
 * The detail screen's share button: shows the share panel when it is hidden and hides it when it
 * is shown.
 */
public class ShareClickListener implements View.OnClickListener {
	private ItemDetailActivity detail;

	public ShareClickListener(ItemDetailActivity detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		View panel = detail.findViewById(R.id.linearLayoutShare);
		// Passes true when the panel is INVISIBLE or GONE, and false when it is VISIBLE.
		detail.toggleSharePanel(panel.getVisibility() != View.VISIBLE);
	}
}
