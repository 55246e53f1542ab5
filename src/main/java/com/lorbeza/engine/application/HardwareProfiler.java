package com.lorbeza.engine.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Most queries go through ActivityManager.getActivity(), so it must return an activity when they
 * are called.
 */
public class HardwareProfiler
{
  private AsyncTask<Void, Void, String> m_advertisingIdGetter;
  private String m_advertisingId;
  
  private static final int NETWORK_ID_MOBILE = ConnectivityManager.TYPE_MOBILE;
  private static final int NETWORK_ID_WIFI = ConnectivityManager.TYPE_WIFI;
  
  public HardwareProfiler()
  {
    Application.trace("Initializing HardwareProfiler");
    
    // fetch the advertising id asynchronously
    m_advertisingIdGetter = new AsyncTask<Void, Void, String>() 
    {
        @Override
        protected String doInBackground(Void... params) 
        {
          // Stays empty if the lookup throws, so a failed lookup yields "" rather than null.
          String token = "";
          try {
              AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ActivityManager.getActivity());
              token = adInfo.getId();
            } catch (Exception e) {
              e.printStackTrace();
            }

            return token;
          }
          
          @Override
          protected void onPostExecute(String token)
          {
              m_advertisingId = token;
          }
      };
      // Starts the lookup at construction; getAdvertisingId() waits for its result.
      m_advertisingIdGetter.execute();
    }
  
  
  /** Get the Android Device ID
   */
  public final String getDeviceId() 
  {
    return Settings.Secure.getString(ActivityManager.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
  }
  
  /** Creates an UUID identifier
   */
  public final String createUUID() 
  {
    return UUID.randomUUID().toString();
  }
  
  
  /** Get the advertising id, waiting for the background lookup to finish
   */
  public final String getAdvertisingId() 
  {
    // make sure we are up to date
    try
    {
      // get() blocks until the background lookup ends. If get() throws, the earlier value is
      // returned, which is null if no result has arrived yet.
      m_advertisingId = m_advertisingIdGetter.get();
    }
    catch (Exception e) {}
      
    return m_advertisingId;
  }
  
  /** Get the Android Device model
   */
  public final String getDeviceModel() 
  {
    return Build.MODEL;
  }
  
  /** Get the Android total memory in bytes
 * @return total memory (byte)
 */
  public final long getTotalMem()
  {
    // MemoryInfo.totalMem is in bytes.
    android.app.ActivityManager.MemoryInfo memInfo    = new android.app.ActivityManager.MemoryInfo();
    android.app.ActivityManager actManager = (android.app.ActivityManager) ActivityManager.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
    actManager.getMemoryInfo(memInfo);
    
    return  memInfo.totalMem;
  }
  
  /** Get the total size, in bytes, of internal storage 
 * @return storage size (byte)
 */
  public final long getInternalStorageSize() 
  {
    long totalBlocks, blockSize;
    StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
    // Both values are widened to long before multiplying, so the product cannot overflow int. For
    // example, 4096-byte blocks times 8,000,000 blocks gives 32,768,000,000 bytes, which is beyond
    // int range.
    blockSize = stats.getBlockSize();
    totalBlocks = stats.getBlockCount() ;
    return totalBlocks * blockSize;
  }
  
  /** Get the total size, in bytes, of external storage
   * @return storage size (byte) 
 */
  public final long getExternalStorageSize()
  {
    long totalBlocks, blockSize;
    StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
    blockSize = stats.getBlockSize();
    totalBlocks =  stats.getBlockCount() ;
    return  totalBlocks * blockSize;
  }
  
  /** Get the Android OS API level
   * @return OS Api Level 
 */
  public final int getVersionCode()
  {
    return Build.VERSION.SDK_INT;
  }
  
  /** Get the Android OS Model Version
   * @return OS Model Version 
 */
  public final String getVersionTag()
  {
    return Build.VERSION.RELEASE;
  }
  
  /** Get the Android Brand Name
   * @return BrandName 
 */
  public final String getBrandName()
  {
    return  Build.BRAND;
  }
  
  /** Get the Android Model Name
 */
  public final String getModelName()
  {
    return Build.MODEL;
  }
  
  
  /** Get the android CPU Freq
   * @return Cpu Freq
 */
  public final String getCpuFreq()
  {
    // With no matching cpuN entries the loop never runs and "" is returned.
    File[] cpus = getCPUs();
    
    String returnVal = "";
    int maxFreq = 0;
    
    for( int i = 0; i < cpus.length; ++i )
    {
      String pathMaxFreq = cpus[i].getAbsolutePath() + "/cpufreq/cpuinfo_max_freq";
      // All whitespace is removed so parseInt gets bare digits, e.g. "1804800\n" becomes
      // "1804800". A core whose file can't be read ("error" or no output) is skipped.
      String freq = cmdCat(pathMaxFreq).replaceAll("\\s+", "").replaceAll("(\\r|\\n)", "");
      
      int cpuFreq;
      try { cpuFreq = Integer.parseInt(freq); } catch (NumberFormatException e) { continue; }
      
      // Cores can report different limits, so the highest one is kept.
      if( cpuFreq > maxFreq ) 
      {
        returnVal = freq;
        maxFreq = cpuFreq;
      }
    }
    
    return returnVal;
  }
   
  /**
   * Reads the command's stdout one byte at a time and casts each byte to char, so only ASCII
   * output comes back intact. Any exception yields the string "error".
   */
  private final String cmdCat(String f)
  {
    String[] command = { "cat" , f};
    StringBuilder cmdReturn = new StringBuilder();
    
    try
    {
      ProcessBuilder processBuilder = new ProcessBuilder(command);
      Process process = processBuilder.start();
      
      InputStream inputStream = process.getInputStream();
      
      int c = 0;
      while (( c = inputStream.read()) != -1)
      {
        cmdReturn.append((char)c);
      }
      inputStream.close();
      process.waitFor();
      
      return cmdReturn.toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "error";
    }
  }
  
  private final File[] getCPUs()
  {
    File dir = new File("/sys/devices/system/cpu/");
    class CpuFilter implements FileFilter
    {
      @Override
      public boolean accept(File pathname)
      {
        // Pattern.matches needs the whole name to match, so "cpu0" passes while "cpufreq" and
        // "cpuidle" do not.
        if (Pattern.matches("cpu[0-9]+", pathname.getName()) == true)
        {
          return true;
        }
        return false;
      }
    }
    return dir.listFiles(new CpuFilter());
  }
  
  
  /** Get the android supported CPU ABIS
   * @return String Array PABIS
 */
  public final String[] getSupportedABIs()
  {
    return Build.SUPPORTED_ABIS;
  }
  
  
  /** Get the Current Connection type 
   * @return String Connection Type
 */
  public final String getNetworkType()
  {
    ConnectivityManager conMan = (ConnectivityManager) ActivityManager.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Wi-Fi is checked first, so a device connected to both networks reports WIFI.
    if (conMan != null) 
    {
      //wifi
      if (conMan.getNetworkInfo(NETWORK_ID_WIFI) != null && conMan.getNetworkInfo(NETWORK_ID_WIFI).getState() == NetworkInfo.State.CONNECTED)
      {
        return "WIFI";
      }
      //mobile
      else if (conMan.getNetworkInfo(NETWORK_ID_MOBILE) != null && conMan.getNetworkInfo(NETWORK_ID_MOBILE).getState() == NetworkInfo.State.CONNECTED)
      {
        return "MOBILE";
      }
    }
    return "NONE";
  }
}
