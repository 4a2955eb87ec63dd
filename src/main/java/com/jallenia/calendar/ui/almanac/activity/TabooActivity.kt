/*
 * Shows a two-tab screen of almanac activity names grouped under six headings, and each tab is a
 * RecyclerView fed by its own TabooGroupAdapter. initView first builds both adapters from the
 * title and item arrays, which line up by index, and then wires the click listeners. The tab
 * handlers only swap text colours, dividers and which list is visible, so both lists stay built
 * for the life of the screen. Sharing captures the root view and then opens ShareActivity.
 * onResume records today's date unless a re-splash is in progress.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ExpandGroupData
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityTabooBinding
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.almanac.adapter.TabooGroupAdapter
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.ScreenshotUtil
import unnamed.BuildFlags
import unnamed.DisplayUtil

class TabooActivity : AdBaseActivity<BaseViewModel<*>, ActivityTabooBinding>() {
    /**
     * Group headings. Position i here must match position i in itemsByGroup and a branch of the
     * when in setupAdapters, because the three are joined by index alone.
     */
    private val groupTitles = arrayOf("热门", "婚姻", "生活", "工商", "建筑", "祭祀")
    /**
     * Entries shown under each heading. Some names appear in more than one group (出行 is in groups
     * 0 and 2, for example), and each group keeps its own copy.
     */
    private val itemsByGroup = arrayOf(
        arrayOf("结婚", "入宅", "会亲友", "开市", "出行", "订盟", "置产", "盖屋", "祈福"),
        arrayOf("嫁娶", "纳采", "纳婿", "安床", "问名", "合账"),
        arrayOf("会亲友", "出行", "扫舍", "入学", "理发", "习艺", "伐木", "栽种", "求医", "探病", "针灸", "移徙"),
        arrayOf("开市", "开仓", "出货财", "赴任", "订盟", "纳财", "立券", "交易", "置产"),
        arrayOf("入宅", "盖屋", "开渠", "动土", "作灶", "造仓", "作梁", "上梁", "掘井"),
        arrayOf("祭祀", "求嗣", "开光", "祈福", "入殓", "安葬", "安香", "修坟", "行丧")
    )

    /**
     * Closes the screen directly with finish instead of going through back handling; the view
     * argument is not used.
     */
    private fun onBackClicked(activity: TabooActivity, it: View?) {
        activity.finish()
    }

    /**
     * Shows the first list and hides the second with GONE, while the hidden tab's divider uses
     * INVISIBLE so the tab row keeps its layout. selectSecondTab is the exact mirror of this
     * method, so any change here must be made in both.
     */
    private fun selectPrimaryTab(activity: TabooActivity, it: View?) {
        activity.mDataBinding.tvTabooShould.setTextColor(Color.parseColor("#FFFCFC"))
        activity.mDataBinding.tvTabooFear.setTextColor(Color.parseColor("#B3FFFFFF"))
        activity.mDataBinding.flTabooShouldDivider.setVisibility(View.VISIBLE)
        activity.mDataBinding.flTabooFearDivider.setVisibility(View.INVISIBLE)
        activity.mDataBinding.ryTabooShouldView.setVisibility(View.VISIBLE)
        activity.mDataBinding.ryTabooFearView.setVisibility(View.GONE)
    }

    override fun getLayoutId(): Int = R.layout.activity_taboo

    override fun initView() {
        this.setupAdapters()
        this.initListener()
    }

    override fun isStatusBarDarkFont(): Boolean = false

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
    }

    override fun shouldShowCreateAd(): Boolean = true

    /** -----------------------------------------------------------------
     * 初始化适配器
     ----------------------------------------------------------------- */
    fun setupAdapters() {
        // desc icon 图片
        val tabooImages = java.util.ArrayList<ExpandGroupData>()
        val tabooImages2 = java.util.ArrayList<ExpandGroupData>()
        // Builds two header lists from the same titles that differ only in icon: the plain icon
        // for the first tab and the _red variant for the second. An index above 5 matches no
        // branch and adds nothing, so a seventh title would leave the header lists one entry
        // shorter than tabooLists.
        groupTitles.forEachIndexed { index, _ ->
            when (index) {
                0 -> {
                    tabooImages.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_hot))
                    tabooImages2.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_hot_red))
                }

                1 -> {
                    tabooImages.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_heart))
                    tabooImages2.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_heart_red))
                }

                2 -> {
                    tabooImages.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_life))
                    tabooImages2.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_life_red))
                }

                3 -> {
                    tabooImages.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_business))
                    tabooImages2.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_business_red))
                }

                4 -> {
                    tabooImages.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_architecture))
                    tabooImages2.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_architecture_red))
                }

                5 -> {
                    tabooImages.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_burner))
                    tabooImages2.add(ExpandGroupData(groupTitles[index], R.drawable.icon_taboo_burner_red))
                }
            }
        }
        // Copies each item array into a List so the adapters receive List<String>. Both adapters
        // are given this same list object.
        val tabooLists = java.util.ArrayList<List<String>>()
        itemsByGroup.forEachIndexed { index, _ ->
            val list = ArrayList<String>()
            for (i in itemsByGroup[index]) {
                list.add(i)
            }
            tabooLists.add(list)
        }
        mDataBinding.ryTabooShouldView.layoutManager = LinearLayoutManager(getSelf())
        // The third argument is this tab's header list. The second argument, 0 here and 1 for the
        // fear-tab adapter, is the only other thing that tells the two adapters apart.
        val mGroupAdapter1 = TabooGroupAdapter(R.layout.item_taboo_group_view,0,tabooImages, tabooLists)
        mDataBinding.ryTabooShouldView.adapter = mGroupAdapter1
        // A 30dp spacer added as the adapter header, so the first group starts below a tinted
        // band. Its colour differs slightly from the spacer on the second tab.
        val empty1 = FrameLayout(getSelf())
        empty1.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(30)
        )
        empty1.setBackgroundColor(Color.parseColor("#FFFDF6"))
        mGroupAdapter1.addHeaderView(empty1)

        mDataBinding.ryTabooFearView.layoutManager = LinearLayoutManager(getSelf())
        val mGroupAdapter2 = TabooGroupAdapter(R.layout.item_taboo_group_view,1,tabooImages2, tabooLists)
        mDataBinding.ryTabooFearView.adapter = mGroupAdapter2
        val empty2 = FrameLayout(getSelf())
        empty2.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(30)
        )
        empty2.setBackgroundColor(Color.parseColor("#FFFBFB"))
        mGroupAdapter2.addHeaderView(empty2)
    }

    private fun initListener() {
        // Visibility of the share icon is handed to BuildFlags.applyDebugVisibility before any
        // listener is attached.
        BuildFlags.applyDebugVisibility(mDataBinding.ivShare)

        mDataBinding.ivBack.setOnClickListener {
            onBackClicked(this, it)
        }

        mDataBinding.llTabooShould.setOnClickListener {
            selectPrimaryTab(this, it)
        }

        mDataBinding.llTabooFear.setOnClickListener {
            selectSecondTab(this, it)
        }

        mDataBinding.ivShare.setOnClickListener {
            shareScreen(this, it)
        }
    }

    private fun selectSecondTab(activity: TabooActivity, it: View?) {
        activity.mDataBinding.tvTabooShould.setTextColor(Color.parseColor("#B3FFFFFF"))
        activity.mDataBinding.tvTabooFear.setTextColor(Color.parseColor("#FFFCFC"))
        activity.mDataBinding.flTabooShouldDivider.setVisibility(View.INVISIBLE)
        activity.mDataBinding.flTabooFearDivider.setVisibility(View.VISIBLE)
        activity.mDataBinding.ryTabooShouldView.setVisibility(View.GONE)
        activity.mDataBinding.ryTabooFearView.setVisibility(View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        //非重开屏场景需要更新下当前页面展示日期
        if (ReSplashHelper.isReSplash()) {
            return
        }
        // Stored only when this resume is not a re-splash; during a re-splash the earlier value of
        // lastResumeDate is kept.
        lastResumeDate = DateUtils.getToday()
    }

    private fun shareScreen(activity: TabooActivity, it: View?) {
        val view1 = activity.mDataBinding.root
        // The capture runs before ShareActivity is started, while this view is still in front. The
        // Intent carries no extras.
        ScreenshotUtil.captureView(view1)
        activity.startActivity(Intent(activity.getSelf(), ShareActivity::class.java))
    }
}
