/*
 * Exposes the views of a second screen layout as public final fields. The protected constructor
 * fills them once from views a subclass has already located. Unlike FragmentMyBinding, it declares
 * no bindable variable, so the binding carries views only.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * The layout's root view is not one of these fields; only the subclass keeps a reference to it.
 */
public abstract class FragmentMyZyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mustAdFl;

  @NonNull
  public final ImageView mustCountdownAddAny;

  @NonNull
  public final TextView mustCountdownEmptyAny;

  @NonNull
  public final RecyclerView mustCountdownRv;

  @NonNull
  public final TextView mustDescTv;

  @NonNull
  public final ImageFilterView mustHeadIv;

  @NonNull
  public final ShapeTextView mustLoginAny;

  @NonNull
  public final TextView mustNameTv;

  @NonNull
  public final TextView mustNoOrEverVipTv;

  @NonNull
  public final LinearLayout mustNotEverVipAny;

  @NonNull
  public final TextView mustNotEverVipTv;

  @NonNull
  public final ImageView mustSetAny;

  @NonNull
  public final TextView mustTool1Any;

  @NonNull
  public final TextView mustTool2Any;

  @NonNull
  public final TextView mustTool3Any;

  @NonNull
  public final TextView mustTool4Any;

  @NonNull
  public final TextView mustTool5Any;

  @NonNull
  public final TextView mustTool6Any;

  @NonNull
  public final LinearLayout mustUserAny;

  @NonNull
  public final ShapeFrameLayout mustVipAny;

  /**
   * title is a FrameLayout, not a TextView. Text must be set on its child views, not on it.
   */
  @NonNull
  public final FrameLayout title;

  /**
   * Arguments are stored by name in the declared order. mustTool1Any through mustTool6Any are all
   * TextView, so the compiler cannot catch two of them being swapped.
   */
  protected FragmentMyZyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mustAdFl, ImageView mustCountdownAddAny, TextView mustCountdownEmptyAny,
      RecyclerView mustCountdownRv, TextView mustDescTv, ImageFilterView mustHeadIv,
      ShapeTextView mustLoginAny, TextView mustNameTv, TextView mustNoOrEverVipTv,
      LinearLayout mustNotEverVipAny, TextView mustNotEverVipTv, ImageView mustSetAny,
      TextView mustTool1Any, TextView mustTool2Any, TextView mustTool3Any, TextView mustTool4Any,
      TextView mustTool5Any, TextView mustTool6Any, LinearLayout mustUserAny,
      ShapeFrameLayout mustVipAny, FrameLayout title) {
    // _localFieldCount is passed on unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mustAdFl = mustAdFl;
    this.mustCountdownAddAny = mustCountdownAddAny;
    this.mustCountdownEmptyAny = mustCountdownEmptyAny;
    this.mustCountdownRv = mustCountdownRv;
    this.mustDescTv = mustDescTv;
    this.mustHeadIv = mustHeadIv;
    this.mustLoginAny = mustLoginAny;
    this.mustNameTv = mustNameTv;
    this.mustNoOrEverVipTv = mustNoOrEverVipTv;
    this.mustNotEverVipAny = mustNotEverVipAny;
    this.mustNotEverVipTv = mustNotEverVipTv;
    this.mustSetAny = mustSetAny;
    this.mustTool1Any = mustTool1Any;
    this.mustTool2Any = mustTool2Any;
    this.mustTool3Any = mustTool3Any;
    this.mustTool4Any = mustTool4Any;
    this.mustTool5Any = mustTool5Any;
    this.mustTool6Any = mustTool6Any;
    this.mustUserAny = mustUserAny;
    this.mustVipAny = mustVipAny;
    this.title = title;
  }
}
