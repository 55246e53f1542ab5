/*
 * Connects the AdColony SDK to native code. It configures the SDK, shows interstitial and rewarded
 * (V4VC) videos, and forwards SDK events to two native methods. It registers with ActivityManager
 * on construction, so activity pause, resume and recreation pause, resume and reconfigure the SDK.
 * configure should come before a recreation, because onRecreate uses the options and zone ids that
 * configure stores. The most recent rewarded ad is kept so the reward getters can read it.
 */
package com.lorbeza.framework.adcolony;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.HconfHelper;
import com.lorbeza.engine.application.IActivityStateListener;

public class AdColonyManager implements IActivityStateListener, AdColonyAdListener, AdColonyV4VCListener, AdColonyAdAvailabilityListener {
	
	private String[] m_zoneIds;
	private String m_clientOptions;
	/**
	 * The last rewarded ad shown. The getters return "" or 0 until one exists.
	 */
	private AdColonyV4VCAd v4vc_ad ;
	
	public AdColonyManager() {
		Application.trace("AdColonyManager.<init>()");
		ActivityManager.addActivityStateListener(this);
	}

	/**
	 * Stores the options for later recreations, then delegates the actual SDK configuration to
	 * onRecreate.
	 */
	public void configure(String adOptions, String[] zoneIds)
	{	
		m_zoneIds = zoneIds;
		m_clientOptions = adOptions;
		
		// Add Ad Availability Listener
        AdColony.addAdAvailabilityListener(this);
        AdColony.addV4VCListener(this);
            
		onRecreate();
    }
	
	public void setCustomId(String customId)
	{
		Application.trace("AdColony setCustomId : " + customId); 
		AdColony.setCustomID(customId);
	}
	
	public void showInterstitialVideo(String zoneId)
	{
		AdColonyVideoAd ad = null;
		
		// An empty zone id uses the SDK's no-argument ad. zoneId must not be null, or isEmpty
		// throws.
		if (zoneId.isEmpty())
		{
			Application.trace("AdColony ShowInterstitialVideo");
			ad = new AdColonyVideoAd().withListener(this);
		}
		else
		{
			Application.trace("AdColony ShowInterstitialVideo, Zone Id : " + zoneId);
			ad = new AdColonyVideoAd(zoneId).withListener(this);
		}
		
		if (ad != null)
		{
			ad.show();
		}
	}
	
	/**
	 * Each call replaces v4vc_ad, so the reward getters describe the latest rewarded ad.
	 */
	public void showVideoForVirtualCurrency(String zoneId, boolean withConfirmationDialog, boolean withResultsDialog)
	{
		if (zoneId.isEmpty())
		{
			Application.trace("AdColony ShowVideoForVirtualCurrency");
			v4vc_ad = new AdColonyV4VCAd().withListener(this);
		}
		else
		{
			Application.trace("AdColony ShowVideoForVirtualCurrency, Zone Id : " + zoneId);
			v4vc_ad = new AdColonyV4VCAd(zoneId).withListener(this);
		}
		
		if(withConfirmationDialog)
		{
			Application.trace(", with Confirmation Dialog");
			v4vc_ad.withConfirmationDialog();
		}
		
		if (withResultsDialog)
		{
			Application.trace(", with Results Dialog");
			v4vc_ad.withResultsDialog();
		}
		
		v4vc_ad.show();
	}
	
	public String getRewardName()
	{
		return v4vc_ad != null ? v4vc_ad.getRewardName() : "";
	}
	
	public int getRewardAmount()
	{
		return v4vc_ad != null ? v4vc_ad.getRewardAmount() : 0;
	}
	
	public int getViewsPerReward()
	{
		return v4vc_ad != null ? v4vc_ad.getViewsPerReward() : 0;
	}
	
	public int getRemainingViewsUntilReward()
	{
		return v4vc_ad != null ? v4vc_ad.getRemainingViewsUntilReward() : 0;
	}
	
	/**
	 * A single native entry point serves every event. Each caller sets only the flags that belong
	 * to its event and leaves the rest false.
	 */
	public native void onAdColonyCallback(boolean isAvailable, boolean videoStarted, boolean videoWatched, boolean canceled, boolean noFill, boolean videoSkipped);
	public native void onAdColonyV4VCRewardCallback(boolean success, String name, int amount);
	
	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) 
	{
		Application.trace("AdColonyManager onAdColonyAdStarted");
		onAdColonyCallback(false, true, false, false, false, false);
	}
	
	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) 
	{
		Application.trace("AdColonyManager onAdColonyV4VCReward - Name : " + reward.name() + ", Amount : " + reward.amount() + ", Result : " + (reward.success() ? "Success" : "Failed"));
		onAdColonyV4VCRewardCallback(reward.success(), reward.name(), reward.amount());
	}
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) 
	{
		Application.trace("AdColonyManager onAdColonyAdAttemptFinished");
		// Reports the outcome flags of a finished attempt, with started left false.
		onAdColonyCallback(false, false, ad.shown(), ad.canceled(), ad.noFill(), ad.skipped());
	}
	
	@Override
    public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) 
	{
		Application.trace("AdColonyManager onAdColonyAdAvailabilityChange, Availability : " + available);
		// zone_id is not forwarded, so native code only learns whether some ad is available.
		onAdColonyCallback(available, false, false,  false, false, false);
    }
	
	@Override
	public void onPause() 
	{
	   AdColony.pause();
	}
	
	@Override
	public void onStop() { }
	
	@Override
	public void onDestroy() { }

	@Override
	public void onRecreate() 
	{
		 // Configures with the current activity, the stored options and zones, and the app id from
		 // HconfHelper.readNetwork.
		 AdColony.configure(ActivityManager.getActivity(), m_clientOptions, HconfHelper.readNetwork("adcolony app id"), m_zoneIds);
	}

	@Override
	public void onResume() 
	{
	        AdColony.resume(ActivityManager.getActivity());
	}
	
	@Override
	public void onStart() { }
	@Override
	public void onRestart() { }
}
