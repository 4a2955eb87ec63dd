/*
 * Provides one shared ErrorListener, created on first request using double-checked locking on the
 * class object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorHandler2 implements ErrorListener {

    private volatile boolean initialized = false;

    /**
     * Volatile, so a thread that reads a non-null instance also sees the fully constructed object,
     * and the outer null check can skip locking after the first creation.
     */
    private static volatile ErrorHandler2 instance;

    private ErrorHandler2() {
    }

    public static ErrorHandler2 getInstance() {
        if (instance == null) {
            synchronized (ErrorHandler2.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new ErrorHandler2();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCrash(@NonNull CrashType crashType, @Nullable String message,
                        @Nullable Thread crashedThread) {
        crashType.equals(CrashType.NATIVE);
    }

    public void onEvent(CrashType crashType, long j, String str) {
    }


    public void reset() {
    }

}
