/*
 * Holds eight views of one layout as public final fields, set once by the protected constructor
 * from views a subclass supplies. It declares no bindable variable.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;

public abstract class FragmentSplanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgTemp;

  @NonNull
  public final FrameLayout mustAdFl;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final ShapeConstraintLayout sclFlag;

  @NonNull
  public final ShapeConstraintLayout sclWeek;

  @NonNull
  public final ShapeTextView tvCreatePlan;

  @NonNull
  public final TextView tvTemp;

  /**
   * The two ImageView parameters and the two ShapeConstraintLayout parameters share types. Passing
   * them in the wrong order still compiles but swaps imgFlag with imgTemp, or sclFlag with
   * sclWeek.
   */
  protected FragmentSplanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFlag, ImageView imgTemp, FrameLayout mustAdFl, RecyclerView rvPlan,
      ShapeConstraintLayout sclFlag, ShapeConstraintLayout sclWeek, ShapeTextView tvCreatePlan,
      TextView tvTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFlag = imgFlag;
    this.imgTemp = imgTemp;
    this.mustAdFl = mustAdFl;
    this.rvPlan = rvPlan;
    this.sclFlag = sclFlag;
    this.sclWeek = sclWeek;
    this.tvCreatePlan = tvCreatePlan;
    this.tvTemp = tvTemp;
  }
}
