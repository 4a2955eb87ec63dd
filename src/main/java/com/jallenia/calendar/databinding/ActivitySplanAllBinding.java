/*
 * Exposes the views of a seven-row plan screen as final fields, plus a back icon and a top bar.
 * Each row has a date TextView, an add ImageView and a RecyclerView; the first row is unsuffixed
 * and the rest are numbered 1 to 6. ActivitySplanAllBindingImpl finds all 23 views and passes them
 * to the protected constructor, which stores each once.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySplanAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAddPlan;

  @NonNull
  public final ImageView imgAddPlan1;

  @NonNull
  public final ImageView imgAddPlan2;

  @NonNull
  public final ImageView imgAddPlan3;

  @NonNull
  public final ImageView imgAddPlan4;

  @NonNull
  public final ImageView imgAddPlan5;

  @NonNull
  public final ImageView imgAddPlan6;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemDate1;

  @NonNull
  public final TextView itemDate2;

  @NonNull
  public final TextView itemDate3;

  @NonNull
  public final TextView itemDate4;

  @NonNull
  public final TextView itemDate5;

  @NonNull
  public final TextView itemDate6;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final RecyclerView rvPlan1;

  @NonNull
  public final RecyclerView rvPlan2;

  @NonNull
  public final RecyclerView rvPlan3;

  @NonNull
  public final RecyclerView rvPlan4;

  @NonNull
  public final RecyclerView rvPlan5;

  @NonNull
  public final RecyclerView rvPlan6;

  /**
   * Parameters are grouped by name in alphabetical order: seven imgAddPlan images, seven itemDate
   * texts, ivBack, rlTop, then seven rvPlan lists. A row's three views therefore sit far apart in
   * the argument list, and only the shared suffix within each group lines up date, image and list
   * for the same row.
   */
  protected ActivitySplanAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAddPlan, ImageView imgAddPlan1, ImageView imgAddPlan2, ImageView imgAddPlan3,
      ImageView imgAddPlan4, ImageView imgAddPlan5, ImageView imgAddPlan6, TextView itemDate,
      TextView itemDate1, TextView itemDate2, TextView itemDate3, TextView itemDate4,
      TextView itemDate5, TextView itemDate6, ImageView ivBack, RelativeLayout rlTop,
      RecyclerView rvPlan, RecyclerView rvPlan1, RecyclerView rvPlan2, RecyclerView rvPlan3,
      RecyclerView rvPlan4, RecyclerView rvPlan5, RecyclerView rvPlan6) {
    // ViewDataBinding takes the first three arguments unchanged before any of the 23 view fields
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddPlan = imgAddPlan;
    this.imgAddPlan1 = imgAddPlan1;
    this.imgAddPlan2 = imgAddPlan2;
    this.imgAddPlan3 = imgAddPlan3;
    this.imgAddPlan4 = imgAddPlan4;
    this.imgAddPlan5 = imgAddPlan5;
    this.imgAddPlan6 = imgAddPlan6;
    this.itemDate = itemDate;
    this.itemDate1 = itemDate1;
    this.itemDate2 = itemDate2;
    this.itemDate3 = itemDate3;
    this.itemDate4 = itemDate4;
    this.itemDate5 = itemDate5;
    this.itemDate6 = itemDate6;
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.rvPlan = rvPlan;
    this.rvPlan1 = rvPlan1;
    this.rvPlan2 = rvPlan2;
    this.rvPlan3 = rvPlan3;
    this.rvPlan4 = rvPlan4;
    this.rvPlan5 = rvPlan5;
    this.rvPlan6 = rvPlan6;
  }
}
