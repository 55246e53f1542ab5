/*
 * Checks AdColonyManager's reports to the engine, as recorded in NativeEngine.calls, against an
 * AdColony SDK that plays ads at once. It covers configuring zones, an interstitial and a rewarded
 * video, a zone that was never configured, and availability reported again after the game activity
 * is recreated. Each test builds a fresh GameActivity and clears the recorded calls, while the
 * manager is made only once.
 */
package com.lorbeza.framework.adcolony;

import static org.junit.Assert.assertEquals;

import com.lorbeza.engine.NativeEngine;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.HconfHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdColonyManagerTest
{
  /**
   * The six flags are available, started, watched, canceled, no fill and skipped, in the order the
   * engine's callback takes them.
   */
  private static final String AVAILABLE = "onAdColonyCallback(true, false, false, false, false, false)";
  private static final String STARTED = "onAdColonyCallback(false, true, false, false, false, false)";
  private static final String WATCHED = "onAdColonyCallback(false, false, true, false, false, false)";

  // AdColony and the activity listeners are static and outlive a test, so one manager serves all.
  private static AdColonyManager s_ads;
  private ActivityController<GameActivity> m_game;

  @Before
  public void startGame()
  {
    m_game = Robolectric.buildActivity(GameActivity.class).setup();
    if (s_ads == null)
      s_ads = new AdColonyManager();
    NativeEngine.calls.clear();
  }

  @Test
  public void configuresShowsAdsAndReportsRewardsToTheEngine()
  {
    s_ads.configure("version:1.0,store:google", new String[] { "zone1", "zone2" });
    // One availability report for each configured zone.
    assertEquals(Arrays.asList(AVAILABLE, AVAILABLE), NativeEngine.calls);
    s_ads.setCustomId("player-7");

    NativeEngine.calls.clear();
    s_ads.showInterstitialVideo("zone2");
    assertEquals(Arrays.asList(STARTED, WATCHED), NativeEngine.calls);

    NativeEngine.calls.clear();
    s_ads.showVideoForVirtualCurrency("", true, true);
    // The reward is reported between started and watched, because the ad grants it while it is
    // watched, before the attempt finishes.
    assertEquals(Arrays.asList(STARTED, "onAdColonyV4VCRewardCallback(true, Credits, 10)", WATCHED), NativeEngine.calls);
    assertEquals("Credits", s_ads.getRewardName());
    assertEquals(10, s_ads.getRewardAmount());

    NativeEngine.calls.clear();
    m_game.recreate();
    // Recreating the activity reports both zones available again.
    assertEquals(Arrays.asList(AVAILABLE, AVAILABLE), NativeEngine.calls);
  }

  @Test
  public void aZoneThatIsNotConfiguredEndsInNoFill()
  {
    s_ads.configure("", new String[] { "zone1" });
    NativeEngine.calls.clear();
    s_ads.showInterstitialVideo("zone9");
    // zone9 was never configured, so the only report is no fill, with nothing started.
    assertEquals(Arrays.asList("onAdColonyCallback(false, false, false, false, true, false)"), NativeEngine.calls);
  }

  @Test
  public void readNetworkGivesEmptyForAMissingKey()
  {
    // A missing key gives an empty string rather than an exception.
    assertEquals("", HconfHelper.readNetwork("no such key"));
  }
}
