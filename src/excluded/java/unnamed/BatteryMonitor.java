/*
 * Keeps the device's battery charge as a percentage. The constructor posts receiver registration
 * to a background executor. After that, each battery-changed broadcast rescales the reported level
 * into batteryLevel, which getBatteryLevel returns. The value stays 0 until a broadcast arrives,
 * or if registration throws and the error is reported instead.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * 电量监听
 */
class BatteryMonitor {
    /**
     * Last computed percentage, written on the receiver callback and 0 before the first broadcast.
     */
    private int batteryLevel;

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int level;
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // Float math keeps the fraction before the cast; for example, level 45 on
                    // scale 50 gives 45 * 100 / 50 = 90.
                    batteryLevel = (int) (level * 100.0f / scale);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    BatteryMonitor(final Context context) {
        // Registration runs off the calling thread, so the constructor returns before the receiver
        // exists.
        BackgroundExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    registerReceiver(context);
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report("NPTH_CATCH", e);
                }
            }
        });
    }

    private void registerReceiver(Context context) {
        BatteryReceiver batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
}
