package com.jallenia.calendar.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cshzm.hchinesecalendar.R;

/** View binding of res/layout/include_weather_forty.xml (an include of fragment_weather_line). */
public final class IncludeWeatherFortyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.LinearLayout forty40Container;

  @NonNull
  public final android.widget.TextView tvDropTemp;

  @NonNull
  public final android.widget.TextView tvRainDay;

  private IncludeWeatherFortyBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.forty40Container = rootView.findViewById(R.id.forty40_container);
    this.tvDropTemp = rootView.findViewById(R.id.tv_drop_temp);
    this.tvRainDay = rootView.findViewById(R.id.tv_rain_day);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWeatherFortyBinding bind(@NonNull View rootView) {
    return new IncludeWeatherFortyBinding(rootView);
  }
}
