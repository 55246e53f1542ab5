/*
 * Expects that registration with GCM has already happened at app start, with no call from the
 * test, and that its id was traced under the engine's log tag. The expected id is worked out again
 * by registering with the same sender id, which gives the same id as the registration made at
 * start.
 */
package com.lorbeza.framework.notification.remote;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.FutureTask;

import testapp.com.sessionm.R;

@RunWith(RobolectricTestRunner.class)
public class RemoteNotificationManagerTest
{
  @Test
  public void appStartRegistersTheDeviceAndTracesItsId() throws Exception
  {
    // AsyncTask runs its tasks one after another: once this one ran, the registration has ended.
    FutureTask<Void> afterRegistration = new FutureTask<Void>(() -> null);
    AsyncTask.SERIAL_EXECUTOR.execute(afterRegistration);
    // get blocks until the marker task has run.
    afterRegistration.get();

    Application app = RuntimeEnvironment.getApplication();
    // The GCM client in use derives the id from the package name and sender ids, so this second
    // registration repeats it.
    String registrationId = GoogleCloudMessaging.getInstance(app).register(app.getString(R.string.gcm_sender_id));
    boolean traced = false;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameEngine"))
      traced |= item.msg.equals("GCM registration id: " + registrationId);
    assertTrue(traced);
  }
}
