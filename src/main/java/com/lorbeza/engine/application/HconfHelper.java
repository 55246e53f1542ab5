package com.lorbeza.engine.application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the engine's configuration, the asset hconf.json, from the current activity.
 */
public class HconfHelper
{
  private static final String HCONF_ASSET = "hconf.json";

  /** Get the value of key in the "network" section, or "" when it is not there
   */
  public static String readNetwork(String key)
  {
    try (InputStream input = ActivityManager.getActivity().getAssets().open(HCONF_ASSET))
    {
      JSONObject hconf = new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8));
      return hconf.getJSONObject("network").optString(key, "");
    }
    catch (IOException | JSONException e)
    {
      Application.trace("Cannot read %s: %s", HCONF_ASSET, e.getMessage());
      return "";
    }
  }
}
