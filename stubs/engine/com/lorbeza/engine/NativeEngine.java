package com.lorbeza.engine;

import com.lorbeza.engine.application.NativeKeyboard;
import com.lorbeza.framework.adcolony.AdColonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the C++ engine: Robolectric shadows of the Java side's native methods. Each call
 * that reaches the engine is kept, in order, in calls.
 */
public final class NativeEngine
{
  public static final List<String> calls = new ArrayList<String>();

  @Implements(NativeKeyboard.class)
  public static class ShadowNativeKeyboard
  {
    @Implementation
    public void notifyKeyboardInput(boolean p_confirmed, String p_text)
    {
      calls.add("notifyKeyboardInput(" + p_confirmed + ", " + p_text + ")");
    }
  }

  @Implements(AdColonyManager.class)
  public static class ShadowAdColonyManager
  {
    @Implementation
    public void onAdColonyCallback(boolean isAvailable, boolean videoStarted, boolean videoWatched, boolean canceled, boolean noFill, boolean videoSkipped)
    {
      calls.add("onAdColonyCallback(" + isAvailable + ", " + videoStarted + ", " + videoWatched + ", " + canceled + ", " + noFill + ", " + videoSkipped + ")");
    }

    @Implementation
    public void onAdColonyV4VCRewardCallback(boolean success, String name, int amount)
    {
      calls.add("onAdColonyV4VCRewardCallback(" + success + ", " + name + ", " + amount + ")");
    }
  }
}
