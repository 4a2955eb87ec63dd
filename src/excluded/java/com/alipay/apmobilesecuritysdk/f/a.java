/*
 * Reads and writes encrypted string values in two stores: SharedPreferences through
 * PreferenceUtils, and a JSON object kept in a file named by the caller. Every value is encrypted
 * with CipherUtils under CipherUtils.getKey() before it is stored and decrypted with the same key
 * when read back. The two file methods lock on the class, so a file write's read-modify-write
 * cannot interleave with another file read or write in this process. Failures are swallowed:
 * readers return null and writers return without storing.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CipherUtils;
import unnamed.FileUtils;
import unnamed.PreferenceUtils;
import unnamed.StorageUtils;
import unnamed.StringUtils;

/**
 * 读取、存储加密后的配置值（SharedPreferences 与 JSON 文件）
 */
public class a {

    /**
     * Returns null for a null context, an empty prefs or key, a missing or empty stored value, or
     * any decryption failure.
     */
    public static String a(Context context, String prefs, String key){
        if (context == null || StringUtils.isEmpty(prefs) || StringUtils.isEmpty(key)) {
            return null;
        }

        try {
            String result = PreferenceUtils.getString(context, prefs, key, "");
            if (StringUtils.isEmpty(result)) {
                return null;
            }

            return CipherUtils.decrypt(CipherUtils.getKey(), result);
        } catch (Throwable th) {
        }
        return null;
    }

    public static String a(String fileName, String key){
        synchronized (a.class) {

            if (StringUtils.isEmpty(fileName) || StringUtils.isEmpty(key)) {
                return null;
            }

            try {
                String file = FileUtils.readFile(fileName);
                if (StringUtils.isEmpty(file)) {
                    return null;
                }

                JSONObject jsonObject = new JSONObject(file);
                // getString throws when the key is absent, and the catch below turns that into
                // null.
                String result = jsonObject.getString(key);
                if (StringUtils.isEmpty(result)){
                    return null;
                }

                return CipherUtils.decrypt(CipherUtils.getKey(), result);
            } catch (Throwable th) {
            }
            return null;
        }
    }

    public static void a(Context context, String prefs, String key, String value){
        if (StringUtils.isEmpty(prefs) || StringUtils.isEmpty(key)|| context == null) {
           return;
        }

        try{
            // A failure in encryption or in putAll is caught below, so nothing is stored and the
            // caller is not told.
            String realValue = CipherUtils.encrypt(CipherUtils.getKey(), value);
            Map<String, String> kv = new HashMap<>();
            kv.put(key,realValue);
            PreferenceUtils.putAll(context, prefs, kv);
        }catch (Throwable e){

        }
    }

    /**
     * Loads the existing JSON, sets this key and writes the whole object back, so other keys
     * already in the file are kept.
     */
    public static  void a(String fileName,String key,String value){
        synchronized (a.class){
            if (StringUtils.isEmpty(fileName) || StringUtils.isEmpty(key)) {
                return;
            }

            try {
                String orgValue = FileUtils.readFile(fileName);
                JSONObject obj = new JSONObject();
                if (StringUtils.isNotEmpty(orgValue)){
                    try{
                        obj = new JSONObject(orgValue);

                    }catch (Exception e){
                        // Content that cannot be parsed is dropped, so the new object holds only
                        // this key.
                        obj = new JSONObject();
                    }
                }
                obj.put(key, CipherUtils.encrypt(CipherUtils.getKey(), value));
                String json = obj.toString();
                try{
                    // A copy of the full JSON is also stored as a system property named by
                    // fileName.
                    System.setProperty(fileName, json);
                }catch(Throwable e){
                }

                // 将配置写入外部存储上的文件
                if (StorageUtils.isExternalStorageReady()) {
                    // For example, fileName "cfg" gives ".SystemConfig/cfg" under the external
                    // storage root.
                    String dirPath = ".SystemConfig" +File.separator + fileName;
                    try {
                        if (StorageUtils.isExternalStorageReady()) {
                            File save = new File(Environment.getExternalStorageDirectory(), dirPath);
                            // Only a regular file is written. A directory at that path is left
                            // alone.
                            if(!save.isDirectory()){
                                // mkdirs creates .SystemConfig and any folders inside fileName,
                                // and the false flag makes FileWriter replace the old content.
                                save.getParentFile().mkdirs();
                                FileWriter writer = new FileWriter(save, false);
                                try {
                                    writer.write(json);
                                } finally {
                                    // Closing in finally releases the file handle even when write
                                    // throws.
                                    writer.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }catch (Throwable th){

            }

        }
    }
}
