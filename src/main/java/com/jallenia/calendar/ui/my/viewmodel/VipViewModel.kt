/*
 * Drives a membership purchase screen. It loads membership status and priced packages, builds the
 * list of payment methods, asks the server for an Alipay order string or a WeChat payment bean for
 * the chosen package, and rechecks membership after paying. Each private MutableLiveData is
 * published read-only through a matching getter. Network work runs in async(Dispatchers.IO) and is
 * awaited back in viewModelScope, so every .value write happens on the main thread. The usual
 * order is loadPayList and loadComboList, then startPay with the user's choices, then
 * checkPaySuccess once the payment app returns.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.VipPayWechatBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.extension.useAlipay
import com.jallenia.base.extension.useWxPay
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.my.adapter.VipComboModel
import com.jallenia.calendar.ui.my.adapter.VipPayModel
import com.jallenia.calendar.util.ChannelUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BuildFlags
import unnamed.TemporaryMemberManager

/**
 * Each underscored field is the writable backing for the LiveData beside it. Only this class
 * writes them, and observers reach them through the getters below.
 */
class VipViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _comboList = MutableLiveData<List<VipComboModel>>()
    private val comboList: LiveData<List<VipComboModel>> = _comboList

    private val _expireText = MutableLiveData<String>()
    private val expireText: LiveData<String> = _expireText

    private val _payList = MutableLiveData<List<VipPayModel>>()
    private val payList: LiveData<List<VipPayModel>> = _payList

    private val _wechatPay = MutableLiveData<VipPayWechatBean>()
    private val wechatPay: LiveData<VipPayWechatBean> = _wechatPay

    private val _payOrder = MutableLiveData<String>()
    private val payOrder: LiveData<String> = _payOrder

    private val _isMember = MutableLiveData<Boolean>()
    private val isMember: LiveData<Boolean> = _isMember

    private val _vipRightDetail = MutableLiveData<String>()
    private val vipRightDetail: LiveData<String> = _vipRightDetail


    /**
     * The branch is chosen by the payment model's type, which loadPayList sets to 0 for Alipay and
     * 1 for WeChat. Any other type launches nothing. The server gets the package's type as
     * memberType. That is 1 to 4 for server packages, or -1 for the locally added one-day entry.
     */
    fun startPay(vipComboModel: VipComboModel, vipPayModel: VipPayModel) {
        viewModelScope.launch(){
            when(vipPayModel.type) {
                0 -> {
                    async(Dispatchers.IO) {
                        val paramsMap = HashMap<String, String>()
                        paramsMap["memberType"] = "${vipComboModel.type}"
                        execute { getApi().doCalendarPurchaseMemberAlipay(paramsMap) }
                    }.await().run {
                        when(this) {
                            is Result.Success -> {
                                // A null order string becomes empty and is reported with a toast
                                // instead of being published, so observers of payOrder only ever
                                // receive non-empty strings.
                                val orderString = this.data.orderString ?: ""
                                if(orderString.isEmpty()) {
                                    ToastUtil.showShort("支付信息有误~")
                                } else {
                                    _payOrder.value = orderString
                                }
                            }
                            is Result.Failure -> {
                                ToastUtil.showShort(errorMsg)
                            }
                            is Result.Error -> {
                                LogUtil.d("Error",throwable.message ?:"")
                                ToastUtil.showShort("数据出现点问题")
                            }
                        }
                    }
                }
                1 -> {
                    async(Dispatchers.IO) {
                        val paramsMap = HashMap<String, String>()
                        paramsMap["memberType"] = "${vipComboModel.type}"
                        execute { getApi().doCalendarPurchaseMember(paramsMap) }
                    }.await().run {
                        when(this) {
                            is Result.Success -> {
                                // The whole response bean is handed on, and the observer uses its
                                // fields to start the WeChat payment.
                                _wechatPay.value = this.data
                            }
                            is Result.Failure -> {
                                ToastUtil.showShort(errorMsg)
                            }
                            is Result.Error -> {
                                LogUtil.d("Error",throwable.message ?:"")
                                ToastUtil.showShort("数据出现点问题")
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The loading dialog opens before the request. The 500 ms delay sits inside the IO block, so
     * the dialog stays visible at least that long.
     */
    fun checkPaySuccess(context: Context) {
        viewModelScope.launch {
            LoadingUtils.showLoadingDialog(context, "查询中...")
             async(Dispatchers.IO) {
                delay(500)
                val paramsMap = HashMap<String, String>()
                 execute {
                     // Both endpoints return the same result type, so the handling below does not
                     // depend on which one was called.
                     if (BuildFlags.isDebugMode()) {
                         getApi().doCalendarMemberInfoNew(paramsMap)
                     } else {
                         getApi().doCalendarMemberInfo(paramsMap)
                     }
                 }
            }.await().also {
                // The dialog is closed in also(), before the branch runs, so it is dismissed for
                // success, failure and error alike.
                LoadingUtils.closeDialog()
            }.run {
                when (this) {
                    is Result.Success -> {
                        UserInfoManager.updateMemberInfo(data)
                        // Membership is signalled by the integer 1. The expiry is a millisecond
                        // string. If it is null or not numeric it falls back to 0L, and the epoch
                        // start is formatted instead.
                        if (1 == data.isMember) {
                            _expireText.value =
                                CommonManager.SIMPLE_DATE_FORMAT_2
                                    .format(data.memberExceedTime?.toLongOrNull() ?: 0L) + "到期"
                        } else {
                            _expireText.value = ""
                        }
                        _isMember.value = 1 == data.isMember
                    }

                    is Result.Failure -> {
                        ToastUtil.showShort(errorMsg)
                    }

                    is Result.Error -> {
                        LogUtil.d("Error", throwable.message ?: "")
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            }
        }
    }
    fun getIsMember(): LiveData<Boolean> = isMember

    /**
     * This sets .value directly, so it must be called from the main thread. The expiry string is
     * passed in unchanged as the resource's format argument.
     */
    fun showVipRightDetail(context: Context, expireTime: String){
        val expireTimeStr = context.getString(R.string.vip_right_detail, expireTime)
        _vipRightDetail.value = expireTimeStr
    }

    fun getComboList(): LiveData<List<VipComboModel>> = comboList

    /**
     * This reuses the same membership endpoint as checkPaySuccess. It also stores the result in
     * UserInfoManager before building the list, and the one-day-card check further down depends on
     * that.
     */
    fun loadComboList() {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                val paramsMap = HashMap<String, String>()
                execute {
                    if (BuildFlags.isDebugMode()) {
                        getApi().doCalendarMemberInfoNew(paramsMap)
                    } else {
                        getApi().doCalendarMemberInfo(paramsMap)
                    }
                }
            }.await().run {
                when (this) {
                    is Result.Success -> {
                        UserInfoManager.updateMemberInfo(data)
                        // A temporary member has isMember other than 1 but still gets an expiry
                        // text. That text is derived from the stored start time, not from the
                        // server's memberExceedTime.
                        if (1 == data.isMember||TemporaryMemberManager.isTemporaryMemberToday()) {
                            // 临时会员的到期时间为开通时间加一天（毫秒）
                            _expireText.value =if ( 1 == data.isMember) ChannelUtil.formatDate(data.memberExceedTime) + "到期" else ChannelUtil.formatDate((TemporaryMemberManager.getTemporaryMemberTime()+ 86400000).toString()) + "到期"
                        } else {
                            _expireText.value = ""
                        }

                        val comboList = ArrayList<VipComboModel>()
                        data.priceList?.forEach {
                            // A null or non-numeric type becomes 0 and is dropped. Only types 1
                            // through 4 are kept. For example, "3" is added and "5" is skipped.
                            // Server order is preserved.
                            val itemType = it.type?.toIntOrNull() ?: 0
                            if (itemType > 0 && itemType <= 4) {
                                comboList.add(
                                    VipComboModel(
                                        it.desc ?: "",
                                        "¥" + (it.price ?: ""),
                                        itemType,
                                        it.notice ?: "",
                                        "限时优惠",
                                        it,
                                        false,
                                        data.isMember==1,
                                        data.memberExceedTime

                                    )
                                )
                            }
                        }

                        // 用户不是会员且今天没有临时会员时，在列表头部添加1日卡
                        if (BuildFlags.isDebugMode() && !UserInfoManager.isMember() && !TemporaryMemberManager.isTemporaryMemberToday()) {
                            // This prepends only in debug mode. The entry uses type -1, an empty
                            // price and a default-constructed package, so startPay would send
                            // memberType -1 for it. UserInfoManager.isMember() reads the state
                            // stored a few lines above.
                            comboList.add(0, VipComboModel("1日", "", -1, "", "", com.jallenia.base.data.bean.VipInfoBean.ItemVipPackage(), true))
                        }

                        // The list is replaced on every successful load, and it may be empty if no
                        // package passes the type filter.
                        _comboList.value = comboList
                    }

                    is Result.Failure -> {
                        ToastUtil.showShort(errorMsg)
                    }

                    is Result.Error -> {
                        LogUtil.d("Error",throwable.message ?:"")
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            }
        }
    }

    fun getPayOrder(): LiveData<String> = payOrder

    fun getExpireText(): LiveData<String> = expireText

    fun getPayList(): LiveData<List<VipPayModel>> = payList

    /**
     * Alipay, if enabled, is always added before WeChat. The type values 0 and 1 must match the
     * branches in startPay. If neither method is enabled, an empty list is published.
     */
    fun loadPayList() {
        viewModelScope.launch{
            async(Dispatchers.IO) {
                buildList {
                    if(useAlipay()) {
                        add(VipPayModel(R.drawable.icon_pay_zhifub, "支付宝支付", 0))
                    }
                    if(useWxPay()){
                        add(VipPayModel(R.drawable.icon_pay_weixin, "微信支付", 1))
                    }
                }
            }.await().run {
                // Inside run, this refers to the list built on the IO dispatcher. The write
                // happens after await, on the main thread.
                _payList.value = this
            }
        }
    }

    fun getVipRightDetail(): LiveData<String> = vipRightDetail

    fun getWechatPay(): LiveData<VipPayWechatBean> = wechatPay

}
