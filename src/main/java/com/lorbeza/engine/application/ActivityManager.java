/*
 * Shares the game activity and its lifecycle listeners through static state: GameActivity stores
 * itself on creation and walks the listener list on each lifecycle callback.
 */
package com.lorbeza.engine.application;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current game activity and the listeners of its lifecycle.
 */
public class ActivityManager
{
  private static GameActivity s_activity = null;
  private static final List<IActivityStateListener> s_listeners = new ArrayList<IActivityStateListener>();

  public static GameActivity getActivity()
  {
    return s_activity;
  }

  static void setActivity(GameActivity activity)
  {
    s_activity = activity;
  }

  public static void addActivityStateListener(IActivityStateListener listener)
  {
    s_listeners.add(listener);
  }

  /**
   * Returns the live list, not a copy.
   */
  static List<IActivityStateListener> getActivityStateListeners()
  {
    return s_listeners;
  }
}
