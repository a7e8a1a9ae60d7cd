/*
 * Shows the splash layout, then after a fixed delay opens MainActivity with a slide animation and
 * closes itself.
 */
package com.zenlevik.dream11teamprediction;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds: 3000 keeps the splash on screen for three seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.splash);
        // The Handler is created on the main thread in onCreate, so the Runnable also runs there
        // and can start activities directly.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          Bundle bndlanimation = ActivityOptions
                                                  .makeCustomAnimation(
                                                          getApplicationContext(),
                                                          R.anim.left_to_right2,
                                                          R.anim.right_to_left2)
                                                  .toBundle();
                                          Intent i = new Intent(SplashActivity.this, MainActivity.class);
                                          startActivity(i, bndlanimation);
                                          // Finishing keeps the splash out of the back stack
                                          // beneath MainActivity.
                                          finish();

                                      }
                                  }, SPLASH_DISPLAY_LENGTH);
    }
}
