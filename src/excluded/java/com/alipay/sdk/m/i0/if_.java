/*
 * Gets the current Application through reflection on ActivityThread.currentApplication and passes
 * it to the try_ singleton. The Method is cached in a static field after the first lookup. The
 * second method asks the same singleton for a string, passing it the caller's application context.
 */
package com.alipay.sdk.m.i0;

import android.content.Context;

import java.lang.reflect.Method;

public class if_ {

    public static Method do__3;

    public static final boolean do__3() {

        Context appContext = null;
        try {

            // 通过反射获取当前 Application
            if (do__3 == null) {

                do__3 = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                do__3.setAccessible(true);

            }
            appContext = (Context) do__3.invoke(null);

        } catch (Exception th) {

            String message = "ActivityThread:currentApplication --> " + th.toString();

        }

        // When reflection fails or returns null, false is returned and try_ is never called.
        if(appContext == null){
            return false;
        }

        return try_.if__3().else__2(appContext, false);

    }

    public static String if__3(Context context){
        try_ manager = try_.if__3();
        return manager.for__3(context.getApplicationContext(), manager.new__3);
    }

}
