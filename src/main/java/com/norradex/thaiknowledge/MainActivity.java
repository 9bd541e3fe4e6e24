/*
 * Splash screen that shows one of twelve intro logos chosen at random, then after two seconds
 * finishes itself and opens MainCategory. The delay is a Timer scheduled in onResume and cancelled
 * in onPause and onDestroy, so leaving and returning restarts the full two-second wait, and the
 * back button is ignored meanwhile.
 */
package com.norradex.thaiknowledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Random random = new Random();
        // nextInt(12) yields 0 to 11, so r_image is 1 to 12 and exactly one branch below always
        // sets a logo.
        int r_image = random.nextInt(12) + 1;
        ImageView iv = (ImageView) findViewById(R.id.ivIntroLogo);
        if (r_image == 1) iv.setImageResource(R.drawable.intro_logo1);
        else if (r_image == 2) iv.setImageResource(R.drawable.intro_logo2);
        else if (r_image == 3) iv.setImageResource(R.drawable.intro_logo3);
        else if (r_image == 4) iv.setImageResource(R.drawable.intro_logo4);
        else if (r_image == 5) iv.setImageResource(R.drawable.intro_logo5);
        else if (r_image == 6) iv.setImageResource(R.drawable.intro_logo6);
        else if (r_image == 7) iv.setImageResource(R.drawable.intro_logo7);
        else if (r_image == 8) iv.setImageResource(R.drawable.intro_logo8);
        else if (r_image == 9) iv.setImageResource(R.drawable.intro_logo9);
        else if (r_image == 10) iv.setImageResource(R.drawable.intro_logo10);
        else if (r_image == 11) iv.setImageResource(R.drawable.intro_logo11);
        else if (r_image == 12) iv.setImageResource(R.drawable.intro_logo12);
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not on the UI thread.
                Intent intent = new Intent(MainActivity.this, MainCategory.class);
                // Calling finish before startActivity takes the splash off the back stack, so
                // going back from MainCategory does not return here.
                finish();
                startActivity(intent);
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        // Cancelling on pause stops the delayed jump if the user leaves the splash within the two
        // seconds; onResume schedules it again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Left empty so the back button cannot close the splash during the wait.
     */
    @Override
    public void onBackPressed() {
    }
}
