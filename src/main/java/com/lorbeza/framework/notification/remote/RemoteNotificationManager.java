/*
 * Registers the device with GCM through one static instance: createInstance builds it, and
 * initialize reads the sender id from the app's string resources and registers off the main
 * thread, tracing either the registration id or the failure.
 */
package com.lorbeza.framework.notification.remote;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lorbeza.engine.application.Application;

import java.io.IOException;

/**
 * Registers the device for remote notifications with GCM.
 */
public class RemoteNotificationManager
{
  private static RemoteNotificationManager s_instance = null;

  public static void createInstance(Context context)
  {
    // The context passed here is not kept.
    s_instance = new RemoteNotificationManager();
  }

  public static RemoteNotificationManager instance()
  {
    return s_instance;
  }

  /** Registers in the background, since GCM's register() blocks
   */
  public void initialize(final Context context)
  {
    // Looked up by name at run time; if no gcm_sender_id string exists, getIdentifier gives 0 and
    // getString throws.
    final String senderId = context.getString(context.getResources().getIdentifier("gcm_sender_id", "string", context.getPackageName()));

    new AsyncTask<Void, Void, Void>()
    {
      @Override
      protected Void doInBackground(Void... params)
      {
        try
        {
          String registrationId = GoogleCloudMessaging.getInstance(context).register(senderId);
          Application.trace("GCM registration id: %s", registrationId);
        }
        catch (IOException e)
        {
          Application.trace("GCM registration failed: %s", e.getMessage());
        }
        return null;
      }
    }.execute();
  }
}
