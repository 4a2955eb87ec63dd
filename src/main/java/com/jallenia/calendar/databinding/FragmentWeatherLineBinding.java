package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cshzm.hchinesecalendar.R;

/** The two includes are plain layouts, so they get view-binding classes. */
public abstract class FragmentWeatherLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IncludeWeatherLifeInfoBinding lifeInfo;

  @NonNull
  public final LinearLayout llFuture;

  @NonNull
  public final RecyclerView recycleDate;

  @NonNull
  public final RecyclerView recycleLineWeather;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvVisibility;

  @NonNull
  public final TextView tvWet;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindLevel;

  @NonNull
  public final IncludeWeatherFortyBinding weatherForty;

  protected FragmentWeatherLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      IncludeWeatherLifeInfoBinding lifeInfo,
      LinearLayout llFuture,
      RecyclerView recycleDate,
      RecyclerView recycleLineWeather,
      NestedScrollView scrollView,
      TextView tvAir,
      TextView tvLight,
      TextView tvPosition,
      TextView tvPressure,
      TextView tvStatus,
      TextView tvSun,
      TextView tvTemperature,
      TextView tvVisibility,
      TextView tvWet,
      TextView tvWind,
      TextView tvWindLevel,
      IncludeWeatherFortyBinding weatherForty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.lifeInfo = lifeInfo;
    this.llFuture = llFuture;
    this.recycleDate = recycleDate;
    this.recycleLineWeather = recycleLineWeather;
    this.scrollView = scrollView;
    this.tvAir = tvAir;
    this.tvLight = tvLight;
    this.tvPosition = tvPosition;
    this.tvPressure = tvPressure;
    this.tvStatus = tvStatus;
    this.tvSun = tvSun;
    this.tvTemperature = tvTemperature;
    this.tvVisibility = tvVisibility;
    this.tvWet = tvWet;
    this.tvWind = tvWind;
    this.tvWindLevel = tvWindLevel;
    this.weatherForty = weatherForty;
  }

  @NonNull
  public static FragmentWeatherLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWeatherLineBinding>inflateInternal(inflater, R.layout.fragment_weather_line, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
