/*
 * Exposes the views of one screen layout as public final fields, plus one bindable MyViewModel
 * variable. A concrete subclass finds each view and passes them all to the protected constructor
 * in a fixed parameter order. After that, callers read the fields directly and never look a view
 * up again. The view model sits in a protected field. Only the subclass's setViewModel writes it,
 * and getViewModel reads it back.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;
import com.jallenia.calendar.ui.my.viewmodel.MyViewModel;
import com.hncj.android.extrainfo.ExtraInfoLayout;

/**
 * Every view field is final, so an instance stays tied to the one view tree it was built from.
 * Showing a different tree needs a new binding instance.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final CardView adContent;

  @NonNull
  public final ShapeTextView btnLogout;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ExtraInfoLayout extraInfoLayout;

  /**
   * rootLayout is the top view of the layout, not a child found by id. The subclass fills it from
   * slot 0 of its array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMember;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView safetyMyAboutAny;

  @NonNull
  public final ShapeTextView safetyMyContactService;

  @NonNull
  public final TextView safetyMyJrjqAny;

  @NonNull
  public final TextView safetyMyJyfkAny;

  @NonNull
  public final TextView safetyMyLogOff;

  @NonNull
  public final TextView safetyMyLuckyCompass;

  @NonNull
  public final TextView safetyMyQwphbAny;

  @NonNull
  public final TextView safetyMySrjdAny;

  @NonNull
  public final TextView safetyMySzAny;

  @NonNull
  public final TextView safetyMyYhxyAny;

  @NonNull
  public final TextView safetyMyYstkAny;

  @NonNull
  public final TextView tvMemberExpire;

  @NonNull
  public final TextView tvOverDate;

  @NonNull
  public final ShapeTextView tvProfile;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ShapeTextView tvTopay;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final AppCompatTextView tvVip;

  @NonNull
  public final AppCompatTextView tvVipDesc;

  /**
   * phone gets the view the subclass maps from the v_status_bar id, so the field name does not
   * match that id. Check the subclass's slot table before relying on what it holds.
   */
  @NonNull
  public final View phone;

  @Bindable
  protected MyViewModel viewModel;

  /**
   * Arguments are assigned by name in exactly this order. Many share a type, such as the ten
   * TextView parameters, so swapping two of them still compiles but wires the wrong view to a
   * field. _localFieldCount tells the base class how many observable local fields it must track.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adContent, ShapeTextView btnLogout, ConstraintLayout clUserInfo,
      ConstraintLayout clVip, LinearLayout contentLayout, ExtraInfoLayout extraInfoLayout,
      ConstraintLayout rootLayout, ImageView imgRight, ImageFilterView ivAvatar,
      AppCompatImageView ivMember, AppCompatImageView ivSetting, AppCompatImageView ivTopBg,
      AppCompatImageView ivVip, LinearLayout llToolbar, NestedScrollView nestedScrollView,
      RecyclerView recycleView, TextView safetyMyAboutAny, ShapeTextView safetyMyContactService,
      TextView safetyMyJrjqAny, TextView safetyMyJyfkAny, TextView safetyMyLogOff,
      TextView safetyMyLuckyCompass, TextView safetyMyQwphbAny, TextView safetyMySrjdAny,
      TextView safetyMySzAny, TextView safetyMyYhxyAny, TextView safetyMyYstkAny,
      TextView tvMemberExpire, TextView tvOverDate, ShapeTextView tvProfile,
      AppCompatTextView tvTitle, ShapeTextView tvTopay, AppCompatTextView tvUsername,
      AppCompatTextView tvVip, AppCompatTextView tvVipDesc, View phone) {
    // Java requires this call first. The base class records the root view and the binding
    // component before any field below is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContent = adContent;
    this.btnLogout = btnLogout;
    this.clUserInfo = clUserInfo;
    this.clVip = clVip;
    this.contentLayout = contentLayout;
    this.extraInfoLayout = extraInfoLayout;
    this.rootLayout = rootLayout;
    this.imgRight = imgRight;
    this.ivAvatar = ivAvatar;
    this.ivMember = ivMember;
    this.ivSetting = ivSetting;
    this.ivTopBg = ivTopBg;
    this.ivVip = ivVip;
    this.llToolbar = llToolbar;
    this.nestedScrollView = nestedScrollView;
    this.recycleView = recycleView;
    this.safetyMyAboutAny = safetyMyAboutAny;
    this.safetyMyContactService = safetyMyContactService;
    this.safetyMyJrjqAny = safetyMyJrjqAny;
    this.safetyMyJyfkAny = safetyMyJyfkAny;
    this.safetyMyLogOff = safetyMyLogOff;
    this.safetyMyLuckyCompass = safetyMyLuckyCompass;
    this.safetyMyQwphbAny = safetyMyQwphbAny;
    this.safetyMySrjdAny = safetyMySrjdAny;
    this.safetyMySzAny = safetyMySzAny;
    this.safetyMyYhxyAny = safetyMyYhxyAny;
    this.safetyMyYstkAny = safetyMyYstkAny;
    this.tvMemberExpire = tvMemberExpire;
    this.tvOverDate = tvOverDate;
    this.tvProfile = tvProfile;
    this.tvTitle = tvTitle;
    this.tvTopay = tvTopay;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
    this.tvVipDesc = tvVipDesc;
    this.phone = phone;
  }

  /**
   * Abstract so the subclass decides what else happens when a model is assigned. Passing null
   * clears the current model.
   */
  public abstract void setViewModel(@Nullable MyViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a non-null model, and null again after it is
   * cleared.
   */
  @Nullable
  public MyViewModel getViewModel() {
    return viewModel;
  }
}
