package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's interstitial video ad.
 */
public class AdColonyVideoAd extends AdColonyAd
{
  public AdColonyVideoAd() { super(null); }
  public AdColonyVideoAd(String zoneId) { super(zoneId); }

  public AdColonyVideoAd withListener(AdColonyAdListener listener)
  {
    m_listener = listener;
    return this;
  }
}
