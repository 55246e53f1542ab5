/*
 * Application subclass that, at process start, creates the RemoteNotificationManager instance and
 * then initializes it with this application, in that order.
 */
package com.lorbeza.engine.application;

import android.support.multidex.MultiDexApplication;

import com.lorbeza.framework.notification.remote.RemoteNotificationManager;

public class GameEngineApplication  extends MultiDexApplication
{
  @Override
  public void onCreate()
  {
    super.onCreate();

    RemoteNotificationManager.createInstance(this);
    RemoteNotificationManager.instance().initialize(this);

  }

}
