/*
 * Launcher activity that hides the status and navigation bars, immediately starts GameActivity and
 * finishes itself, so it does not stay on the back stack. The static bar-hiding helper accepts any
 * Activity, so other classes in this package can apply the same immersive flags to their own
 * windows.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class SplashScreenActivity extends Activity 
{
  public void hideSystemBars()
  {
    hideSystemBars(this);
  }

  static void hideSystemBars(Activity activity)
  {
    Application.trace("Attempting to hide system bars");
    // The immersive sticky flag exists only from API 19 (KitKat), so older devices keep their bars
    // visible.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      activity.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                                      | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceData) 
  {
      super.onCreate(savedInstanceData);
      
      // Remove title bar
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      hideSystemBars();
      
      Intent intent = new Intent(SplashScreenActivity.this, GameActivity.class);
      startActivity(intent);
      
      finish();
  }
  
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Re-applies the flags on each resume, since the bars may have been shown again while the
    // activity was paused.
    hideSystemBars();

  }
}
