/*
 * Shows the test knowledge layout and adds nothing beyond the base Activity setup.
 */
package com.norradex.thaiknowledge;

import android.app.Activity;
import android.os.Bundle;

public class TestKnowledgeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_knowledge);
		
	}

}
