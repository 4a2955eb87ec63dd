/*
 * Shows one dream keyword's interpretation behind a reward-ad lock. loadData builds a per-user,
 * per-keyword, per-day preference key and asks the view model for the detail and the lock state.
 * The currentKeyword observer seeds unlockedState from that key and requests the keyword's group.
 * The unlockedState observer switches between the locked and unlocked layouts, saving the unlock
 * and loading related keywords. Tapping a related keyword swaps keywordId and reruns loadData on
 * the same screen.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivityJiemengDetailBinding
import com.jallenia.calendar.ui.almanac.adapter.JiemengKeywordAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengDetailViewModel
import com.jallenia.calendar.util.DateUtils
import kotlinx.coroutines.launch

class JiemengDetailActivity : AdBaseActivity<JiemengDetailViewModel, ActivityJiemengDetailBinding>() {
    private var keywordId = 0
    private var keyword = ""
    private var groupName = ""
    /**
     * loadData rebuilds this from the prefix, user id, keyword id and today's date, so an unlock
     * holds only for that user, keyword and day; for keyword 12 the key contains ":12:" followed
     * by the date.
     */
    private var lockStatusKey = "jiemengLockStatus:"
    override fun getLayoutId(): Int = R.layout.activity_jiemeng_detail

    override fun initVar() {
        if (intent != null) {
            keywordId = intent.getIntExtra("jiemengId", 0)
        }
    }

    override fun initView() {
        initListener()
    }

    override fun loadData() {
        // An id of 0 means no jiemengId extra arrived, so nothing loads and the key keeps its bare
        // prefix.
        if (keywordId != 0) {
            lockStatusKey = "jiemengLockStatus:" + UserInfoManager.getId() + ":" + keywordId + ":" + DateUtils.getToday()
            mViewModel.loadDetail(keywordId)
            mViewModel.loadLockState(keywordId)
        }
    }

    override fun initDataObserver() {
        mViewModel.detail.observe(this) {
            mDataBinding.apply {
                // Titles over 30 characters keep only their first 30, so a 45-character text shows
                // characters 0 to 29.
                titleText.text = if (it.text.length > 30) it.text.substring(0, 30) else it.text
                contentText.text = it.text
            }
        }
        mViewModel.currentKeyword.observe(this) {
            keyword = "" + it.keyword
            mDataBinding.apply {
                keywordText.text = keyword
                dreamDescText.text = "梦见“${keyword}”意味着什么？会是不好的预兆吗？"
            }
            //此关键词是否已解锁
            val sharedPreferencesBoolean = CacheUtil.getSharedPreferencesBoolean(lockStatusKey, false)
            mViewModel.unlockedState.value = sharedPreferencesBoolean
            if (it.groupId != null) {
                val groupId: Int = it.groupId!!
                mViewModel.loadGroup(groupId)
            }
        }
        mViewModel.currentGroup.observe(this) {
            groupName = "" + it.name
        }
        mViewModel.unlockedState.observe(this) { unlocked ->
            if (unlocked) {
                // Both ad unlocks and values restored from the cache pass through here and write
                // true under the same key.
                CacheUtil.updateSharedPreferencesBoolean(lockStatusKey, true)
                mDataBinding.apply {
                    lockedLayout.visibility = View.GONE
                    unlockedLayout.visibility = View.VISIBLE
                    // Uses whatever name the currentGroup observer stored last; keywords in 梦的百科
                    // get no encyclopedia section.
                    if (groupName != "梦的百科") {
                        encyclopediaView.visibility = View.VISIBLE
                        loadAlikeKeywords()
                    }
                }
            } else {
                mDataBinding.apply {
                    lockedLayout.visibility = View.VISIBLE
                    unlockedLayout.visibility = View.GONE
                    encyclopediaView.visibility = View.GONE
                }
            }
        }
        mViewModel.alikeKeywords.observe(this) {
            if (it.size <= 0) return@observe
            val adapter = JiemengKeywordAdapter(it)
            // 梦境百科关键词点击
            adapter.setOnKeywordClickListener(object : JiemengKeywordAdapter.OnKeywordClickListener {
                override fun onKeywordClick(item: JiemengKeyword) {
                    // Reusing loadData rebuilds the lock key and reloads the detail and lock state
                    // for the new id.
                    keywordId = item.id
                    loadData()
                }
            })
            mDataBinding.apply {
                keywordRecycler.setLayoutManager(GridLayoutManager(this@JiemengDetailActivity, 2))
                keywordRecycler.adapter = adapter
            }
        }
    }

    private fun initListener() {
        mDataBinding.apply {
            likeButton.setOnClickListener {
                // Success posts true and close posts false; postValue lets these callbacks run off
                // the main thread.
                AdHelper.showRewardAd(
                    this@JiemengDetailActivity,
                    isVip = false,
                    adSuccess = {
                        mViewModel.unlockedState.postValue(true)
                    },
                    adClose = {
                        mViewModel.unlockedState.postValue(false)
                    })
            }
            backButton.setOnClickListener {
                finish()
            }
            closeButton.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * 相关梦境百科
     */
    private fun loadAlikeKeywords() {
        // Splitting on the empty string gives single characters plus blank ends, which the filter
        // drops, and distinct removes repeats, so 蛇蛇 becomes [蛇].
        val keywordList = keyword.split("").filter { it.isNotBlank() }.distinct()
        launch {
            mViewModel.fetchAlikeKeywords(keywordList)
        }
    }
}
