package com.norradex.thaiknowledge;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.Facebook;

/**
 * Listener of the detail screen's Facebook sign-in: on completion it saves the session and posts
 * the pending message.
 */
public class LoginListener implements Facebook.DialogListener {
	private ItemDetailActivity detail;

	public LoginListener(ItemDetailActivity detail) {
		this.detail = detail;
	}

	@Override
	public void onComplete(Bundle values) {
		// The session is saved before posting, so a later tap restores it and skips login even if
		// the post fails.
		detail.saveFacebookSession(detail.facebookSession);
		detail.postToWall(detail.facebookMessage);
	}

	@Override
	public void onError(Exception error) {
		// Only a toast is shown; facebookMessage is kept until the next facebook tap replaces it.
		Toast.makeText(detail, "Facebook login failed!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(detail, "Facebook login cancelled.", Toast.LENGTH_SHORT).show();
	}
}
