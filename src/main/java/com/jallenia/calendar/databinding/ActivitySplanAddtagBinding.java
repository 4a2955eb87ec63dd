/*
 * Gives typed access to the four views of a tag entry screen: the adContent card, the tag edit
 * text, a back icon and the top bar. ActivitySplanAddtagBindingImpl supplies them through the
 * protected constructor, which stores each in a final field after ViewDataBinding is set up.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplanAddtagBinding extends ViewDataBinding {
  @NonNull
  public final CardView adContent;

  @NonNull
  public final AppCompatEditText etTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  protected ActivitySplanAddtagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adContent, AppCompatEditText etTag, ImageView ivBack, RelativeLayout rlTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContent = adContent;
    this.etTag = etTag;
    this.ivBack = ivBack;
    this.rlTop = rlTop;
  }
}
