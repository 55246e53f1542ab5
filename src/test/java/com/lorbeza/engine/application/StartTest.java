/*
 * Checks the start path and the lifecycle wiring. The launcher intent opens the splash screen,
 * which starts GameActivity and finishes; the game then becomes ActivityManager's current activity
 * with its bars hidden. The second test records every lifecycle call that a registered listener
 * hears, including those of a recreation. BARS_HIDDEN is shared with the other tests as the mask
 * of flags that mean the bars are hidden.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testapp.com.sessionm.BuildConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
  /**
   * Checks mask the visibility with these three flags, so other bits set on the decor view don't
   * affect them.
   */
  static final int BARS_HIDDEN = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

  @Test
  public void launcherOpensGameActivityWithBarsHidden()
  {
    // Confirms the application class named by the manifest is the one in use.
    assertTrue(RuntimeEnvironment.getApplication() instanceof GameEngineApplication);
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.PACKAGE_NAME);
    SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();

    Intent started = shadowOf(splash).getNextStartedActivity();
    assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
    assertSame(game, ActivityManager.getActivity());
    // Each of the three flags must be set; other bits are ignored.
    assertEquals(BARS_HIDDEN, game.getWindow().getDecorView().getSystemUiVisibility() & BARS_HIDDEN);
  }

  @Test
  public void listenersHearTheLifecycleAndRecreation()
  {
    final List<String> heard = new ArrayList<String>();
    // The listener stays registered after this test, since ActivityManager keeps it in a static
    // list that has no removal.
    ActivityManager.addActivityStateListener(new IActivityStateListener()
    {
      public void onStart() { heard.add("start"); }
      public void onRestart() { heard.add("restart"); }
      public void onResume() { heard.add("resume"); }
      public void onPause() { heard.add("pause"); }
      public void onStop() { heard.add("stop"); }
      public void onDestroy() { heard.add("destroy"); }
      public void onRecreate() { heard.add("recreate"); }
    });

    ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    controller.pause().stop().restart().resume();
    controller.recreate();

    // setup gives start and resume; the pause to resume chain adds pause, stop, restart, start and
    // resume; recreate gives pause, stop and destroy from the old activity, then recreate from the
    // new one's onCreate, ahead of its start and resume.
    assertEquals(Arrays.asList("start", "resume", "pause", "stop", "restart", "start", "resume",
        "pause", "stop", "destroy", "recreate", "start", "resume"), heard);
    // After recreation the new instance is current, because its onCreate replaced the destroyed
    // one.
    assertSame(controller.get(), ActivityManager.getActivity());
  }
}
