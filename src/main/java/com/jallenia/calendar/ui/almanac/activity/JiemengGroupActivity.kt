package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityJiemengGroupBinding
import com.jallenia.calendar.ui.almanac.adapter.JiemengClassAdapter
import com.jallenia.calendar.ui.almanac.adapter.JiemengKeywordAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengGroupViewModel

/**
 * 解梦分组: the classes of one group ("jiemengGroupId", "jiemengGroupName") and the keywords of
 * the selected class; a keyword opens its detail.
 */
class JiemengGroupActivity : AdBaseActivity<JiemengGroupViewModel, ActivityJiemengGroupBinding>() {
    private var groupId = 0

    override fun getLayoutId() = R.layout.activity_jiemeng_group

    override fun initView() {
        groupId = intent.getIntExtra("jiemengGroupId", 0)
        mDataBinding.titleBar.titleText.text = intent.getStringExtra("jiemengGroupName") ?: ""
        mDataBinding.titleBar.backButton.setOnClickListener { finish() }
        mDataBinding.rvClass.layoutManager = GridLayoutManager(this, 4)
        mDataBinding.rvKeyword.layoutManager = GridLayoutManager(this, 3)
    }

    override fun loadData() {
        mViewModel.loadClasses(groupId)
    }

    override fun initDataObserver() {
        mViewModel.classList.observe(this) {
            val adapter = JiemengClassAdapter(it)
            adapter.setOnItemClickListener(object : JiemengClassAdapter.OnItemClickListener {
                override fun onItemClick(item: JiemengClass, position: Int) {
                    mViewModel.selectClass(item)
                }
            })
            mDataBinding.rvClass.adapter = adapter
        }
        mViewModel.keywordList.observe(this) {
            val adapter = JiemengKeywordAdapter(it)
            adapter.setOnKeywordClickListener(object : JiemengKeywordAdapter.OnKeywordClickListener {
                override fun onKeywordClick(item: JiemengKeyword) {
                    startActivity(Intent(this@JiemengGroupActivity, JiemengDetailActivity::class.java)
                        .putExtra("jiemengId", item.id))
                }
            })
            mDataBinding.rvKeyword.adapter = adapter
        }
    }
}
