package com.norradex.thaiknowledge;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Every list value is stored as a string, which the screens parse with
 * Integer.parseInt.
 */
public class Preferences extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys in R.xml.preferences must match the ones ItemDetailActivity reads, such as
		// FontSize, FontType and ShareMessage.
		addPreferencesFromResource(R.xml.preferences);
	}
}
