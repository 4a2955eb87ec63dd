// Stands in for AMap location SDK's AMapLocationClient: reports Android's own last known location, named after the nearest district of the app's place list.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Delivers one result on the main thread (every interval until stopped, unless once-location). */
    public void startLocation() {
        started = true;
        handler.post(this::deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started) return;
        AMapLocationListener l = listener;
        if (l != null) l.onLocationChanged(locate());
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(this::deliver, option.getInterval());
        }
    }

    private AMapLocation locate() {
        boolean granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (lm != null) {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        }
        if (best == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败");
        }
        AMapLocation result = new AMapLocation(best);
        if (option.isNeedAddress()) name(result);
        return result;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation result = new AMapLocation("lbs");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        return result;
    }

    /** Nearest district of assets/places.txt ("id pid level name lon lat" a line). */
    private void name(AMapLocation loc) {
        Map<String, String[]> rows = new HashMap<>();
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        double cos = Math.cos(Math.toRadians(loc.getLatitude()));
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                context.getAssets().open("places.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                String[] f = line.trim().split("\\s+");
                if (f.length < 6 || line.startsWith("#")) continue;
                rows.put(f[0], f);
                if (!"3".equals(f[2])) continue;
                double dx = (Double.parseDouble(f[4]) - loc.getLongitude()) * cos;
                double dy = Double.parseDouble(f[5]) - loc.getLatitude();
                double d = dx * dx + dy * dy;
                if (d < best) {
                    best = d;
                    nearest = f;
                }
            }
        } catch (Exception e) {
            return;
        }
        if (nearest == null) return;
        String[] city = rows.get(nearest[1]);
        String[] province = city == null ? null : rows.get(city[1]);
        loc.setAdCode(nearest[0]);
        loc.setDistrict(nearest[3]);
        loc.setAoiName(nearest[3]);
        loc.setCity(city == null ? "" : city[3]);
        loc.setProvince(province == null ? "" : province[3]);
    }
}
