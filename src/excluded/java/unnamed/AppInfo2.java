/*
 * Reports facts about the running app and its process from Android's PackageManager and
 * ActivityManager. Each lookup catches its own exceptions and returns a fallback instead of
 * throwing: 0 for the target SDK, "" for the package name and null for the process name.
 * isMainProcess combines the last two, and it answers true whenever either name cannot be found.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInfo2 {
  /**
   * 获取目标 SDK 版本，获取失败时返回 0
   */
  public static int getTargetSdkVersion(Context context) {
    int api = 0;
    try {
      // Flags 0 is enough here because only applicationInfo.targetSdkVersion is read from the
      // result.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      api = packageInfo.applicationInfo.targetSdkVersion;
    } catch (Exception e) {
      LogUtils.error("", e);
    }
    return api;
  }


  /**
   * 获取包名
   */
  public static String getPackageName(Context context) {
    PackageInfo packageInfo = getPackageInfo2(context);
    // An empty string rather than null is returned on failure, so callers can use
    // TextUtils.isEmpty to test for failure.
    return packageInfo == null ? "" : packageInfo.packageName;
  }

  private static PackageInfo getPackageInfo2(Context context){
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(),
          PackageManager.GET_CONFIGURATIONS);
    } catch (Exception e) {
      LogUtils.error("", e);
    }
    return null;
  }

  public static String getProcessName(Context context) {
      try {
          int pid = android.os.Process.myPid();
          ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
          // Finds this process by matching its pid; if no entry matches, or the call throws (for
          // example because the list is null), the method falls through to null.
          for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
              if (appProcess.pid == pid) {
                  return appProcess.processName;
              }
          }
      } catch (Exception e) {
          // ignore
      }
      return null;
  }

  public static boolean isMainProcess(Context context) {
      // Defaults to true, so a failed lookup of either name counts as the main process; otherwise
      // the process name must equal the package name exactly.
      boolean isMainProcess = true;
      String processName = getProcessName(context);
      String packageName = getPackageName(context);
      if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(packageName)) {
          isMainProcess = processName.equals(packageName);
      }
      return isMainProcess;
  }
}
