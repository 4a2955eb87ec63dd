/*
 * Shows the compatibility result for two zodiac signs. initVar reads names, head-image URLs and
 * sign indices from the Intent, and initView fills each side from ConstellationData2 and sets up
 * the progress bars and list. loadData asks the view model to compute the match for the index
 * pair, and the matchingData observer writes four scores and the detail list. initView and
 * loadData read the fields that initVar sets, so initVar has to run first for them to see the
 * extras.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityConstellationMatchingBinding
import com.jallenia.calendar.ui.calendar.adapter.ConstellationMatchingAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.ConstellationMatchingViewModel
import com.jallenia.calendar.util.ConstellationData2
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.DisplayUtil

class ConstellationMatchingActivity : AdBaseActivity<ConstellationMatchingViewModel, ActivityConstellationMatchingBinding>() {

    companion object

    /**
     * Missing extras leave both indices at 0. The indices select the sign data shown and are
     * passed to loadMatch.
     */
    private var girlConstellationIndex: Int =0
    private var boyConstellationIndex: Int =0
    /**
     * orEmpty in initVar turns a missing string extra into "".
     */
    private var boyName = ""
    private var girlName = ""
    private var boyHead = ""
    private var girlHead = ""
    /**
     * Lazy creation means initView attaches the same adapter instance that the observer later
     * fills.
     */
    private val adapter by lazy {
        ConstellationMatchingAdapter()
    }

    override fun getTitleBar(): View {
        // vStatusBar is handed to the base class as the title bar view, together with a non-dark
        // status bar font.
        return mDataBinding.vStatusBar
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun getLayoutId() = R.layout.activity_constellation_matching

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }

        mDataBinding .tvGirlName.text=girlName
        mDataBinding .tvBoyName.text=boyName
        val girl=ConstellationData2.getConstellation(girlConstellationIndex)
        val boy=ConstellationData2.getConstellation(boyConstellationIndex)
        // Each head image is loaded with a circular crop. If the load fails, the placeholder of
        // that side's sign is shown.
        Glide.with(self()).load(girlHead).optionalCircleCrop().error(girl.placeholder).into(mDataBinding.ivGirlHead)
        Glide.with(self()).load(boyHead).optionalCircleCrop().error(boy.placeholder).into(mDataBinding.ivBoyHead)
        mDataBinding.tvGirlSign.text=girl.name
        mDataBinding.tvBoySign.text=boy.name
        mDataBinding.tvGirlDesc.text=girl.summary
        mDataBinding.tvBoyDesc.text=boy.summary

        // Each of the four bars labels itself with the raw progress value only, with no maximum or
        // percent sign.
        mDataBinding.pbLove.setQMUIProgressBarTextGenerator(QMUIProgressBar.QMUIProgressBarTextGenerator { yProgressBar, value, maxValue ->
            value.toString()
        })
        mDataBinding.pbFriend.setQMUIProgressBarTextGenerator(QMUIProgressBar.QMUIProgressBarTextGenerator { yProgressBar, value, maxValue ->
            value.toString()
        })
        mDataBinding.pbMarriage.setQMUIProgressBarTextGenerator(QMUIProgressBar.QMUIProgressBarTextGenerator { yProgressBar, value, maxValue ->
            value.toString()
        })
        mDataBinding.pbAffection.setQMUIProgressBarTextGenerator(QMUIProgressBar.QMUIProgressBarTextGenerator { yProgressBar, value, maxValue ->
            value.toString()
        })

        mDataBinding.rvList.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(self())
            // The divider uses color 0 and a 15 dp size, so it works as a transparent gap between
            // items, including after the last one.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(self())
                    .size(DisplayUtil.dpToPx(15))
                    .color(0)
                    .showLastDivider()
                    .build()
            )
            // The qualified this is needed because inside run, adapter resolves to the
            // RecyclerView's own property.
            adapter = this@ConstellationMatchingActivity.adapter
        }
    }

    override fun initVar() {
        boyName = intent.getStringExtra("BoyName").orEmpty()
        boyHead = intent.getStringExtra("BoyHead").orEmpty()
        girlName = intent.getStringExtra("GirlName").orEmpty()
        girlHead = intent.getStringExtra("GirlHEAD").orEmpty()

        boyConstellationIndex = intent.getIntExtra("BoyConstellationIndex",0)
        girlConstellationIndex = intent.getIntExtra("GirlConstellationIndex",0)
    }

    override fun initDataObserver() {
        mViewModel.matchingData().observe(this) {
            // Every emission overwrites all four bars and replaces the adapter's whole list.
            mDataBinding.pbLove.progress = it.loveProgress
            mDataBinding.pbFriend.progress = it.friendProgress
            mDataBinding.pbMarriage.progress = it.marriageProgress
            mDataBinding.pbAffection.progress = it.affectionProgress
            adapter.setList(it.list)
        }
    }

    override fun loadData() {
        super.loadData()
        // The girl's index is passed first and the boy's second.
        mViewModel.loadMatch(girlConstellationIndex,boyConstellationIndex)
    }

}
