/*
 * Checks HardwareProfiler's device queries against values planted through Robolectric shadows: the
 * Android id, total memory, storage block counts and the state of each network type. Each test
 * first builds and starts a GameActivity, whose content resolver and system services hold the
 * planted values. The network test changes connectivity after the profiler is made and expects
 * different answers, so the profiler has to read connectivity on each call rather than once.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HardwareProfilerTest
{
  private GameActivity m_game;

  @Before
  public void startGame()
  {
    m_game = Robolectric.buildActivity(GameActivity.class).setup().get();
  }

  @Test
  public void answersTheEnginesDeviceQueries() throws Exception
  {
    // Planted before the profiler is made; the profiler must return it unchanged.
    Settings.Secure.putString(m_game.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    android.app.ActivityManager.MemoryInfo memInfo = new android.app.ActivityManager.MemoryInfo();
    // 3 shifted left by 30 is 3,221,225,472 bytes, already beyond int range, so the value only
    // survives as a long.
    memInfo.totalMem = 3L << 30;
    shadowOf((android.app.ActivityManager) m_game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memInfo);
    // Block counts whose products with the 4096-byte block size lie beyond int range.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000000, 0, 0);
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8000000, 0, 0);

    HardwareProfiler profiler = new HardwareProfiler();

    assertEquals("0123456789abcdef", profiler.getDeviceId());
    // The advertising-id client in use makes its id once per process, so asking it again here
    // gives the same id the profiler got.
    assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(m_game).getId(), profiler.getAdvertisingId());
    assertEquals(Build.MODEL, profiler.getDeviceModel());
    assertEquals(Build.BRAND, profiler.getBrandName());
    assertEquals(Build.VERSION.SDK_INT, profiler.getVersionCode());
    assertEquals(Build.VERSION.RELEASE, profiler.getVersionTag());
    assertEquals(3L << 30, profiler.getTotalMem());
    // 2,000,000 blocks of 4096 bytes give 8,192,000,000 bytes; the long literal keeps the test's
    // own product from wrapping.
    assertEquals(2000000L * 4096, profiler.getInternalStorageSize());
    assertEquals(8000000L * 4096, profiler.getExternalStorageSize());
    assertArrayEquals(Build.SUPPORTED_ABIS, profiler.getSupportedABIs());
    // Read from the host's /sys; cores whose frequency file can't be read are left out.
    assertTrue(profiler.getCpuFreq().matches("[0-9]*"));
  }

  @Test
  public void networkTypeChecksWifiFirstThenMobile()
  {
    ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) m_game.getSystemService(Context.CONNECTIVITY_SERVICE));
    connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
    connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
    HardwareProfiler profiler = new HardwareProfiler();
    // With both networks connected, wifi is reported.
    assertEquals("WIFI", profiler.getNetworkType());

    // The same profiler, with only mobile still connected, now has to report mobile.
    connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
    assertEquals("MOBILE", profiler.getNetworkType());

    connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
    // No connected network gives NONE.
    assertEquals("NONE", profiler.getNetworkType());
  }

  private static NetworkInfo network(int type, boolean connected)
  {
    // The detailed and plain states are set to agree, so a check of either one sees the same
    // connection.
    return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
        type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
  }
}
