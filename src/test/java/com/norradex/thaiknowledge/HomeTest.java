package com.norradex.thaiknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashIgnoresBackAndOpensHomeAfterTwoSeconds() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        int logo = shadowOf(((ImageView) splash.findViewById(R.id.ivIntroLogo)).getDrawable()).getCreatedFromResId();
        assertTrue(java.util.Arrays.asList(R.drawable.intro_logo1, R.drawable.intro_logo2, R.drawable.intro_logo3,
                R.drawable.intro_logo4, R.drawable.intro_logo5, R.drawable.intro_logo6, R.drawable.intro_logo7,
                R.drawable.intro_logo8, R.drawable.intro_logo9, R.drawable.intro_logo10, R.drawable.intro_logo11,
                R.drawable.intro_logo12).contains(logo));
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainCategory.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
