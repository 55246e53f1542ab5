package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising-id client, whose service needs Play services on
 * a device. The id is a random UUID, made the first time it is asked for and kept for the process.
 */
public class AdvertisingIdClient
{
  private static Info s_info = null;

  public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException
  {
    if (s_info == null)
      s_info = new Info(UUID.randomUUID().toString());
    return s_info;
  }

  public static final class Info
  {
    private final String m_id;

    Info(String id)
    {
      m_id = id;
    }

    public String getId()
    {
      return m_id;
    }
  }
}
