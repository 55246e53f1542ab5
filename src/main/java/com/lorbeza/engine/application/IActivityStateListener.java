package com.lorbeza.engine.application;

/**
 * Hears the lifecycle of the game activity. onRecreate is called when a new GameActivity replaces
 * an earlier one, as on a configuration change.
 */
public interface IActivityStateListener
{
  void onStart();
  void onRestart();
  void onResume();
  void onPause();
  void onStop();
  void onDestroy();
  void onRecreate();
}
