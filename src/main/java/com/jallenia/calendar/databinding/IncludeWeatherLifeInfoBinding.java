package com.jallenia.calendar.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.cshzm.hchinesecalendar.R;

/** View binding of res/layout/include_weather_life_info.xml (an include of fragment_weather_line). */
public final class IncludeWeatherLifeInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.LinearLayout lunarDateView;

  @NonNull
  public final android.widget.LinearLayout lunarInfoView;

  @NonNull
  public final android.widget.LinearLayout rlFortune;

  @NonNull
  public final android.widget.TextView tvJi;

  @NonNull
  public final android.widget.TextView tvLunarDate;

  @NonNull
  public final android.widget.TextView tvSolarDate;

  @NonNull
  public final android.widget.TextView tvYi;

  private IncludeWeatherLifeInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.lunarDateView = rootView.findViewById(R.id.lunar_date_view);
    this.lunarInfoView = rootView.findViewById(R.id.lunar_info_view);
    this.rlFortune = rootView.findViewById(R.id.rl_fortune);
    this.tvJi = rootView.findViewById(R.id.tv_ji);
    this.tvLunarDate = rootView.findViewById(R.id.tv_lunar_date);
    this.tvSolarDate = rootView.findViewById(R.id.tv_solar_date);
    this.tvYi = rootView.findViewById(R.id.tv_yi);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWeatherLifeInfoBinding bind(@NonNull View rootView) {
    return new IncludeWeatherLifeInfoBinding(rootView);
  }
}
