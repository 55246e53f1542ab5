package com.jirbo.adcolony;

/** Stand-in for the AdColony SDK's listener of one ad. */
public interface AdColonyAdListener
{
  void onAdColonyAdStarted(AdColonyAd ad);
  void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
