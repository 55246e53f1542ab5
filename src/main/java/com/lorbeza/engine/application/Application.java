package com.lorbeza.engine.application;

import android.util.Log;

/**
 * The engine's trace: formats as String.format does and writes to the Android log.
 */
public class Application
{
  private static final String TAG = "GameEngine";

  public static void trace(String format, Object... args)
  {
    Log.i(TAG, String.format(format, args));
  }
}
