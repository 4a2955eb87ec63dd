package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;
import com.cshzm.hchinesecalendar.R;

/**
 * Binding of activity_sms_login, in the constructor order that ActivitySmsLoginBindingImpl passes.
 * The login button (id bt_login) and the password-login link (id tv_phone_login) carry the names
 * that SmsLoginActivity reads.
 */
public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnLogin;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvLoginWx;

  @NonNull
  public final AppCompatTextView tvPasswordLogin;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final AppCompatTextView tvSendCode;

  @NonNull
  public final View vStatusBar;

  protected ActivitySmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnLogin, AppCompatEditText etCode, AppCompatEditText etPhone,
      AppCompatImageView ivBack, AppCompatTextView tvAgreement, AppCompatTextView tvLoginWx,
      AppCompatTextView tvPasswordLogin, AppCompatTextView tvRegister,
      AppCompatTextView tvSendCode, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvAgreement = tvAgreement;
    this.tvLoginWx = tvLoginWx;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvRegister = tvRegister;
    this.tvSendCode = tvSendCode;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySmsLoginBinding>inflateInternal(inflater,
        R.layout.activity_sms_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
