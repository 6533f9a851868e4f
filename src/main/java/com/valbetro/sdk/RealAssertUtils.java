/*
 * Static helpers that read key=value settings from an app asset file, find the device's first
 * non-loopback IPv4 address, read the Wi-Fi MAC string, and look up style ids. The config and IP
 * helpers return an empty string instead of throwing.
 */
package com.valbetro.sdk;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class RealAssertUtils {

  /**
   * Returns an empty string when the asset cannot be opened or read.
   */
  public static String getParamCnfValuebyKey(Context context, String fileName, String key) {
    String value = "";
    try {
      value = readAssetFileWithKey(context, fileName, key);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * 读取assets文件夹下资源文件中 key 所在行等号后的值
   */
  public static String readAssetFileWithKey(Context context, String fileName, String key) throws IOException {
    // Matching is a substring test, so the first line that contains key anywhere wins. The value
    // is the untrimmed rest after the first '=': for "KEY = 1" the result is " 1". A matching line
    // without '=' returns the whole line, because indexOf gives -1 and the substring starts at 0.
    InputStream is = null;
    InputStreamReader isr = null;
    BufferedReader bufReader = null;
    String value = "";
    try {
      is = context.getAssets().open(fileName);
      isr = new InputStreamReader(is);
      bufReader = new BufferedReader(isr);
      String line;
      while ((line = bufReader.readLine()) != null) {
        if (line.contains(key)) {
          value = line.substring(line.indexOf("=") + 1, line.length());
          break;
        }
      }
    } finally {
      // Closing the buffered reader also closes the wrapped reader and the asset stream.
      if (bufReader != null) {
        bufReader.close();
      }
    }
    return value;
  }

  public static String getLocalMacAddress(Context context) {
    // Returns whatever MAC string WifiInfo reports for the current connection.
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifi.getConnectionInfo();
    return wifiInfo.getMacAddress(); // 当前设备的MAC地址
  }

  /**
   * 获取用户IP（第一个非回环的IPv4地址）
   */
  public static String getUserIp() {
    try {
      // Interfaces and their addresses are scanned in enumeration order. Any exception, or no
      // match at all, yields an empty string.
      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
           en.hasMoreElements(); ) {
        NetworkInterface networkInterface = en.nextElement();
        for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
             enumIpAddr.hasMoreElements(); ) {
          InetAddress inetAddress = enumIpAddr.nextElement();
          if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
            return inetAddress.getHostAddress();
          }
        }
      }
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * 通过R.style.xxx得到style id
   */
  static public int getStyleId(Context context, String name) {
    // Resources.getIdentifier returns 0 when no style with that name exists in this package.
    return context.getResources().getIdentifier(name, "style", context.getPackageName());
  }

}
