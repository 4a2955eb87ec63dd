/*
 * Holds typed references to the fifteen views of a detail screen layout so code can reach each one
 * as a field instead of looking it up by id. ActivitySmartLotDetailsBindingImpl locates the views
 * and hands them to the protected constructor, which stores each one once. Every field is final,
 * so the views a binding points at never change after construction.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySmartLotDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final CardView llBottom;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvAgain;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvFree;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvQian;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWatchView;

  @NonNull
  public final View vStatusBar;

  /**
   * Parameters run in alphabetical order of the field names, from guideline first to vStatusBar
   * last. A caller must match arguments by that position, not by where the views sit in the
   * layout.
   */
  protected ActivitySmartLotDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView ivBack, AppCompatImageView ivMask, CardView llBottom,
      LinearLayout llToolbar, NestedScrollView nestedScrollView, RecyclerView recycleView,
      AppCompatTextView tvAgain, AppCompatTextView tvDate, AppCompatTextView tvFree,
      AppCompatTextView tvIndex, AppCompatTextView tvQian, AppCompatTextView tvTitle,
      AppCompatTextView tvWatchView, View vStatusBar) {
    // The binding component, root and local field count go to ViewDataBinding unchanged before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivMask = ivMask;
    this.llBottom = llBottom;
    this.llToolbar = llToolbar;
    this.nestedScrollView = nestedScrollView;
    this.recycleView = recycleView;
    this.tvAgain = tvAgain;
    this.tvDate = tvDate;
    this.tvFree = tvFree;
    this.tvIndex = tvIndex;
    this.tvQian = tvQian;
    this.tvTitle = tvTitle;
    this.tvWatchView = tvWatchView;
    this.vStatusBar = vStatusBar;
  }
}
