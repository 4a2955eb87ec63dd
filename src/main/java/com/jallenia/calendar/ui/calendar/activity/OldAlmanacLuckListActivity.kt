/*
 * Shows five fixed groups of almanac activity names, each in its own three-column grid backed by a
 * lazily created adapter. All five adapters share one click handler. initView wires the back
 * button and the 宜/忌 toggles, fills every grid, then selects 宜. The toggle state is kept as the
 * `selected` flag on each adapter. A tap reads that flag and sends it, with the tapped name, to
 * OldAlmanacFilterActivity.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.view.divider.DividerOrientation
import com.jallenia.base.view.divider.divider
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityOldAlmanacLuckListBinding
import com.jallenia.calendar.ui.calendar.adapter.OldAlmanacLuckListAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.OldAlmanacViewModel
import unnamed.setThrottledClickListener

/**
 * 吉凶事项列表：热门 / 生活 / 商业 / 建造 / 祭祀五组，点击条目进入筛选页。
 */
class OldAlmanacLuckListActivity : AdBaseActivity<OldAlmanacViewModel, ActivityOldAlmanacLuckListBinding>() {

    /**
     * A name may appear in more than one group, for example 动土 in the hot and building lists. Each
     * group has its own adapter, so the name is simply shown twice, and either tile sends the same
     * name.
     */
    private val hotItems = listOf("结婚", "搬新房", "安床", "合婚订婚", "理发", "开业", "出行", "动土", "搬家")

    /**
     * The click handler is attached when the adapter is first accessed, so every adapter reaches
     * its grid already wired for taps.
     */
    private val hotAdapter by lazy { OldAlmanacLuckListAdapter().also { bindItemClick(it) } }

    private val worshipItems = listOf("沐浴", "祈福", "安葬", "祭祀", "成人礼", "迁坟", "求子")

    private val worshipAdapter by lazy { OldAlmanacLuckListAdapter().also { bindItemClick(it) } }

    private val buildingItems = listOf("装修", "动土", "破屋", "修造", "造仓", "补垣", "掘井", "铺路", "破土", "塞穴", "上梁", "筑堤")

    private val buildingAdapter by lazy { OldAlmanacLuckListAdapter().also { bindItemClick(it) } }

    private val businessItems = listOf("签订合同", "交易", "纳财", "赴任", "出货财", "开仓")

    private val businessAdapter by lazy { OldAlmanacLuckListAdapter().also { bindItemClick(it) } }

    private val lifeItems = listOf(
        "买房", "会亲友", "房屋清洁", "打扫", "求医", "美甲浴足", "求职入学", "收养子女",
        "买车", "习艺", "雇庸", "买衣服", "搬新房", "诉讼", "栽种", "乘船", "纳畜", "牧养",
        "打鱼", "安装器具", "除虫", "伐木", "针灸", "打猎"
    )

    private val lifeAdapter by lazy { OldAlmanacLuckListAdapter().also { bindItemClick(it) } }

    private fun bindItemClick(adapter: OldAlmanacLuckListAdapter) {
        // The position indexes adapter.data, which is the list passed to setList for this group.
        adapter.setOnItemClickListener { _, _, position ->
            val name = adapter.data[position]
            startActivity(
                Intent(this, OldAlmanacFilterActivity::class.java).apply {
                    putExtra("key_luck", name)
                    // `selected` is read at tap time, so the extra follows the latest toggle: true
                    // after tapping 宜, false after tapping 忌.
                    putExtra("key_is_yi", adapter.selected)
                }
            )
        }
    }

    private fun initHotRecycler() {
        mDataBinding.rvHot.apply {
            isNestedScrollingEnabled = false
            // Items fill three per row. The 9 hot items make 3 full rows, and the 7 worship items
            // make 3 rows with one tile on the last row.
            layoutManager = GridLayoutManager(this@OldAlmanacLuckListActivity, 3)
            divider {
                setDivider(12, true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = hotAdapter
        }
        // setList runs after the adapter is attached, so the grid shows the items as soon as the
        // list is set.
        hotAdapter.setList(hotItems)
    }

    private fun initWorshipRecycler() {
        mDataBinding.rvWorship.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@OldAlmanacLuckListActivity, 3)
            divider {
                setDivider(12, true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = worshipAdapter
        }
        worshipAdapter.setList(worshipItems)
    }

    private fun initLifeRecycler() {
        mDataBinding.rvLife.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@OldAlmanacLuckListActivity, 3)
            divider {
                setDivider(12, true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = lifeAdapter
        }
        lifeAdapter.setList(lifeItems)
    }

    private fun initBuildingRecycler() {
        mDataBinding.rvBuilding.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@OldAlmanacLuckListActivity, 3)
            divider {
                setDivider(12, true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = buildingAdapter
        }
        buildingAdapter.setList(buildingItems)
    }

    private fun initBusinessRecycler() {
        mDataBinding.rvBusiness.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@OldAlmanacLuckListActivity, 3)
            divider {
                setDivider(12, true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = businessAdapter
        }
        businessAdapter.setList(businessItems)
    }

    /**
     * Each whole list is refreshed because the `selected` flag is shared by every item in the
     * adapter, so each visible tile has to be rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun applyYiJiState(isYi: Boolean) {
        // The two toggles are always set to opposite states, so exactly one of them shows as
        // selected.
        mDataBinding.tvYi.isSelected = isYi
        mDataBinding.tvJi.isSelected = !isYi
        // All five adapters get the same flag, so a tap in any group passes the same 宜/忌 choice.
        hotAdapter.selected = isYi
        hotAdapter.notifyDataSetChanged()
        lifeAdapter.selected = isYi
        lifeAdapter.notifyDataSetChanged()
        businessAdapter.selected = isYi
        businessAdapter.notifyDataSetChanged()
        buildingAdapter.selected = isYi
        buildingAdapter.notifyDataSetChanged()
        worshipAdapter.selected = isYi
        worshipAdapter.notifyDataSetChanged()
    }

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont() = false

    override fun getLayoutId() = R.layout.activity_old_almanac_luck_list

    override fun initView() {
        mDataBinding.ivBack.setThrottledClickListener { finish() }
        // The throttled listeners keep rapid repeat taps from firing the same action several
        // times.
        mDataBinding.tvYi.setThrottledClickListener { applyYiJiState(true) }
        mDataBinding.tvJi.setThrottledClickListener { applyYiJiState(false) }

        initHotRecycler()
        initLifeRecycler()
        initBusinessRecycler()
        initBuildingRecycler()
        initWorshipRecycler()
        // This runs after every grid is filled, so the screen opens with 宜 selected and the
        // refresh covers items that are already loaded.
        applyYiJiState(true)
    }

    /**
     * Nothing is observed because every list is a fixed constant held by this activity.
     */
    override fun initDataObserver() {}
}
