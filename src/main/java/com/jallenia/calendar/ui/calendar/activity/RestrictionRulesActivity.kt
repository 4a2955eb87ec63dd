/*
 * Shows a city's traffic restriction days. initVar reads the serialized result from the launching
 * intent, and initView, which needs that value, builds the title and a two-line list from it. Each
 * row gives the date, then either 不限行 or the barred plate tails.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityRestrictionRulesBinding

/**
 * The traffic card's detail: every day of the city's restriction with the plate tails barred.
 */
class RestrictionRulesActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityRestrictionRulesBinding>() {

    private var result: TrafficRestrictionResult? = null

    override fun getLayoutId() = com.jallenia.base.R.layout.activity_restriction_rules

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont() = false

    override fun initVar() {
        // as? gives null when the extra is absent or of another type, and initView then uses a
        // default result.
        result = intent.getSerializableExtra("trafficRestriction_data") as? TrafficRestrictionResult
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        // The fallback is a TrafficRestrictionResult built with its defaults, whose city and
        // limits come from that class.
        val data = result ?: TrafficRestrictionResult()
        mDataBinding.tvTitle.text = "${data.city}限行规则"
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = object :
            BaseQuickAdapter<TrafficRestrictionResult.Limit, BaseViewHolder>(android.R.layout.simple_list_item_2, data.limits) {
            override fun convert(holder: BaseViewHolder, item: TrafficRestrictionResult.Limit) {
                holder.setText(android.R.id.text1, item.date)
                // With no plates the row reads 不限行. Tails 1 and 6 read "限行尾号 1,6".
                holder.setText(
                    android.R.id.text2,
                    if (item.plates.isEmpty()) "不限行" else "限行尾号 " + item.plates.joinToString(",")
                )
            }
        }
    }

    /**
     * Nothing is observed; the page is built once from the intent.
     */
    override fun initDataObserver() {}
}
