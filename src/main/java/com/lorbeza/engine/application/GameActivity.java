/*
 * Is the game's activity: on creation it stores itself in ActivityManager and hides the system
 * bars, then forwards each lifecycle callback to every listener registered there. Listeners hear
 * start, restart and resume after the framework has handled them, and pause, stop and destroy
 * before it does, so they run while the activity is still in its earlier state. The library is
 * loaded when the class is first used, so its native methods can be resolved.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The game screen. The engine draws into it, so it has no layout of its own.
 */
public class GameActivity extends Activity
{
  private static final long HIDE_SYSTEM_BARS_DELAY_MS = 500;

  static
  {
    // The C++ engine, which implements the native methods of NativeKeyboard and AdColonyManager.
    System.loadLibrary("engine");
  }

  @Override
  protected void onCreate(Bundle savedInstanceData)
  {
    super.onCreate(savedInstanceData);
    // Set before any listener runs, so listeners and later calls of ActivityManager.getActivity
    // see this new instance; on recreation it replaces the old one.
    ActivityManager.setActivity(this);
    SplashScreenActivity.hideSystemBars(this);

    // Saved state means this activity replaces an earlier one, as on a configuration change.
    if (savedInstanceData != null)
    {
      for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
        listener.onRecreate();
    }
  }

  public void hideSystemBarsWithDelay()
  {
    // Posted on the main looper so the bars are hidden on the UI thread, whichever thread calls
    // this; each call posts its own runnable.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        SplashScreenActivity.hideSystemBars(GameActivity.this);
      }
    }, HIDE_SYSTEM_BARS_DELAY_MS);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
      listener.onStart();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
      listener.onRestart();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
      listener.onResume();
  }

  @Override
  protected void onPause()
  {
    for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
      listener.onPause();
    super.onPause();
  }

  @Override
  protected void onStop()
  {
    for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
      listener.onStop();
    super.onStop();
  }

  @Override
  protected void onDestroy()
  {
    for (IActivityStateListener listener : ActivityManager.getActivityStateListeners())
      listener.onDestroy();
    super.onDestroy();
  }
}
