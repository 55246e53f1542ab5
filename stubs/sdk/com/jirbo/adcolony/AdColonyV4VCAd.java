package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's rewarded (virtual currency) video ad. Every zone gives the same reward
 * for each view. The dialogs are kept as asked for; none is drawn.
 */
public class AdColonyV4VCAd extends AdColonyAd
{
  private static final String REWARD_NAME = "Credits";
  private static final int REWARD_AMOUNT = 10;
  private static final int VIEWS_PER_REWARD = 1;

  private boolean m_confirmationDialog;
  private boolean m_resultsDialog;

  public AdColonyV4VCAd() { super(null); }
  public AdColonyV4VCAd(String zoneId) { super(zoneId); }

  public AdColonyV4VCAd withListener(AdColonyAdListener listener)
  {
    m_listener = listener;
    return this;
  }

  public AdColonyV4VCAd withConfirmationDialog()
  {
    m_confirmationDialog = true;
    return this;
  }

  public AdColonyV4VCAd withResultsDialog()
  {
    m_resultsDialog = true;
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
