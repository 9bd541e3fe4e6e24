package com.norradex.thaiknowledge;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tells how to use the app; shows only its layout.
 */
public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Nothing is read from the intent and no state is saved.
		setContentView(R.layout.activity_help);
	}
}
