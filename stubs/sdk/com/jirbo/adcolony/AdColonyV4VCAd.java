package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's rewarded (virtual currency) video ad. Every zone gives the same reward
 * for each view. No dialog is drawn, so asking for one changes nothing.
 */
public class AdColonyV4VCAd extends AdColonyAd
{
  private static final String REWARD_NAME = "Credits";
  private static final int REWARD_AMOUNT = 10;
  private static final int VIEWS_PER_REWARD = 1;

  public AdColonyV4VCAd() { super(null); }
  public AdColonyV4VCAd(String zoneId) { super(zoneId); }

  public AdColonyV4VCAd withListener(AdColonyAdListener listener)
  {
    m_listener = listener;
    return this;
  }

  public AdColonyV4VCAd withConfirmationDialog()
  {
    return this;
  }

  public AdColonyV4VCAd withResultsDialog()
  {
    return this;
  }

  @Override
  void onWatched()
  {
    AdColony.reward(new AdColonyV4VCReward(true, REWARD_NAME, REWARD_AMOUNT));
  }

  public String getRewardName() { return REWARD_NAME; }
  public int getRewardAmount() { return REWARD_AMOUNT; }
  public int getViewsPerReward() { return VIEWS_PER_REWARD; }
  public int getRemainingViewsUntilReward() { return VIEWS_PER_REWARD; }
}
