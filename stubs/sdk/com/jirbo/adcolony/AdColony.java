package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the AdColony SDK 2.x, an ad network that no registry serves. No server is behind
 * it: with an app id every configured zone has an ad, and without one no zone has.
 */
public class AdColony
{
  private static String s_appId = "";
  private static List<String> s_zoneIds = new ArrayList<String>();
  private static final List<AdColonyAdAvailabilityListener> s_availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
  private static final List<AdColonyV4VCListener> s_v4vcListeners = new ArrayList<AdColonyV4VCListener>();

  public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds)
  {
    s_appId = appId;
    s_zoneIds = Arrays.asList(zoneIds);
    for (String zoneId : zoneIds)
      for (AdColonyAdAvailabilityListener listener : s_availabilityListeners)
        listener.onAdColonyAdAvailabilityChange(isZoneAvailable(zoneId), zoneId);
  }

  public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener)
  {
    s_availabilityListeners.add(listener);
  }

  public static void addV4VCListener(AdColonyV4VCListener listener)
  {
    s_v4vcListeners.add(listener);
  }

  /** Ads play at once and no server is told, so the custom id, pause and resume change nothing */
  public static void setCustomID(String customId) { }

  public static void pause() { }

  public static void resume(Activity activity) { }

  static boolean isZoneAvailable(String zoneId)
  {
    return !s_appId.isEmpty() && s_zoneIds.contains(zoneId);
  }

  /** The zone of an ad made without one: the first zone configured */
  static String defaultZone()
  {
    return s_zoneIds.isEmpty() ? null : s_zoneIds.get(0);
  }

  static void reward(AdColonyV4VCReward reward)
  {
    for (AdColonyV4VCListener listener : s_v4vcListeners)
      listener.onAdColonyV4VCReward(reward);
  }
}
