package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Google Play services' GCM client and the push server behind it. A registration id
 * is derived from the app's package name and the sender ids; an empty sender id is refused.
 */
public class GoogleCloudMessaging
{
  private final String m_packageName;

  private GoogleCloudMessaging(String packageName)
  {
    m_packageName = packageName;
  }

  public static GoogleCloudMessaging getInstance(Context context)
  {
    return new GoogleCloudMessaging(context.getPackageName());
  }

  /** Blocks until the registration id is known */
  public String register(String... senderIds) throws IOException
  {
    for (String senderId : senderIds)
    {
      if (senderId == null || senderId.isEmpty())
        throw new IOException("INVALID_SENDER");
    }
    String registration = m_packageName + ":" + String.join(",", senderIds);
    return UUID.nameUUIDFromBytes(registration.getBytes(StandardCharsets.UTF_8)).toString();
  }
}
