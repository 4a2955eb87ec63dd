/*
 * Shows the currently bound phone number and leads to the rebinding screen. loadData calls
 * doGetPhone, and the view model's phone LiveData pushes the result into tvPhone. Next opens
 * BindPhoneActivity and finishes this screen, so going back from the bind screen skips it.
 */
package com.jallenia.calendar.ui.my.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityChangePhoneBinding
import com.jallenia.calendar.ui.my.viewmodel.ChangePhoneViewModel

@SuppressLint("SetTextI18n")
class ChangePhoneActivity  : AdBaseActivity<ChangePhoneViewModel, ActivityChangePhoneBinding>(){

    override fun getLayoutId() = R.layout.activity_change_phone

    override fun shouldShowCreateAd(): Boolean = true

    override fun loadData() {
        // The superclass load runs first, then the phone fetch whose result arrives through the
        // observer.
        super.loadData()
        mViewModel.doGetPhone()
    }

    override fun initDataObserver() {

        mViewModel.phone.observe(this) {
            mDataBinding.tvPhone.text = it
        }

    }

    override fun initView() {
        mDataBinding.run {
            ivBack.setOnClickListener { onBackPressed() }
            // 下一步 到换绑界面
            btnNext.setOnClickListener {
              startActivity(Intent(this@ChangePhoneActivity, BindPhoneActivity::class.java))
              // Finishing here removes this screen from the back stack once rebinding starts.
              finish()
            }
        }
    }
    override fun getTitleBar(): View = mDataBinding.vStatusBar

}
