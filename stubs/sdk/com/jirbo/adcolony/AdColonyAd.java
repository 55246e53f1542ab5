package com.jirbo.adcolony;

/**
 * Stand-in for an AdColony ad: played at once on an available zone and watched to the end, else
 * no fill.
 */
public class AdColonyAd
{
  private final String m_zoneId;
  AdColonyAdListener m_listener;
  private boolean m_shown;
  private boolean m_noFill;

  AdColonyAd(String zoneId)
  {
    m_zoneId = zoneId != null ? zoneId : AdColony.defaultZone();
  }

  public void show()
  {
    m_shown = AdColony.isZoneAvailable(m_zoneId);
    m_noFill = !m_shown;
    if (m_shown)
    {
      m_listener.onAdColonyAdStarted(this);
      onWatched();
    }
    m_listener.onAdColonyAdAttemptFinished(this);
  }

  void onWatched() { }

  public boolean shown() { return m_shown; }
  public boolean noFill() { return m_noFill; }
  public boolean canceled() { return false; }
  public boolean skipped() { return false; }
}
