/*
 * Shows a horoscope for one constellation over five time-range tabs and lets the user switch tab
 * or constellation. initView wires each view and RecyclerView to its own adapter, and
 * initDataObserver binds each HoroscopeViewModel LiveData to one view or adapter. Every reload
 * calls mViewModel.loadHoroscope with constellationIndex and selectedTabIndex, so these two fields
 * are the screen's shared state. A tab click changes the tab index, the constellation dialog
 * changes the constellation index, and each then asks for data again. The click handlers set no
 * horoscope content themselves; it arrives only through the observers.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityHoroscopeBinding
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDesc2Adapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDescAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDetailsAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeFractionAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeTabAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeTabModel
import com.jallenia.calendar.ui.calendar.viewmodel.HoroscopeViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.ConstellationData2
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import unnamed.BuildFlags
import unnamed.DisplayUtil

class HoroscopeActivity : AdBaseActivity<HoroscopeViewModel, ActivityHoroscopeBinding>() {
    companion object

    /**
     * tabModels holds the five tab entries built in initVar; the adapter displays them and
     * onTabClicked rewrites their select flags.
     */
    private val tabAdapter by lazy { HoroscopeTabAdapter() }
    private val tabModels = mutableListOf<HoroscopeTabModel>()

    /**
     * The four fraction adapters each back one horizontal row: overall, love, fortune and career
     * stars, in that order, matching the four star LiveData observers.
     */
    private val fractionAdapter1 by lazy { HoroscopeFractionAdapter() }
    private val fractionAdapter2 by lazy { HoroscopeFractionAdapter() }
    private val fractionAdapter3 by lazy { HoroscopeFractionAdapter() }
    private val fractionAdapter4 by lazy { HoroscopeFractionAdapter() }

    private val descAdapter by lazy { HoroscopeDescAdapter() }
    private val desc2Adapter by lazy { HoroscopeDesc2Adapter() }

    private val detailsAdapter by lazy { HoroscopeDetailsAdapter() }


    /**
     * Starts from the "ConstellationIndex" intent extra and is replaced by whatever the
     * constellation dialog returns; every loadHoroscope call reads it.
     */
    private var constellationIndex = 0

    /**
     * Position of the selected tab. The initial 0 matches the first tab model, which is created
     * already selected.
     */
    private var selectedTabIndex = 0

    override fun initVar() {
        super.initVar()
        // Falls back to 0 when the extra is absent.
        constellationIndex = intent.getIntExtra("ConstellationIndex", 0)

        // Only this first tab is created selected, so the highlighted tab agrees with
        // selectedTabIndex = 0 before any click.
        tabModels.add(HoroscopeTabModel("今天", true))
        tabModels.add(HoroscopeTabModel("明天"))
        tabModels.add(HoroscopeTabModel("本周"))
        tabModels.add(HoroscopeTabModel("本月"))
        tabModels.add(HoroscopeTabModel("本年"))

    }

    override fun getLayoutId() = R.layout.activity_horoscope

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener(::onBackClicked)

        // Sets the icon once from the starting index; later icon changes come from the iconResLive
        // observer.
        val constellation2 = ConstellationData2.getConstellation(constellationIndex)
        mDataBinding.ivConstellation.setBackgroundResource(constellation2.iconRes)
        mDataBinding.ivConstellation.setOnClickListener(::onConstellationClicked)

        mDataBinding.recycleViewTab.also {
            it.isNestedScrollingEnabled = false
            // The span count is the number of tab models, so all five tabs share one row. This
            // relies on initVar having filled tabModels before initView runs.
            it.layoutManager = StaggeredGridLayoutManager(tabModels.size, StaggeredGridLayoutManager.VERTICAL)
            it.adapter = tabAdapter
        }

        tabAdapter.setOnItemClickListener(::onTabClicked)

        //运势详情
        mDataBinding.recycleViewFraction.also {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Color 0 makes the 2dp divider transparent, so it only adds spacing between the star
            // items.
            it.addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext()).color(0)
                    .size(DisplayUtil.dpToPx(2)).build()
            )
            it.adapter = fractionAdapter1
        }

        mDataBinding.recycleViewLove.also {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext()).color(0)
                    .size(DisplayUtil.dpToPx(2)).build()
            )
            it.adapter = fractionAdapter2
        }

        mDataBinding.recycleViewMoney.also {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext()).color(0)
                    .size(DisplayUtil.dpToPx(2)).build()
            )
            it.adapter = fractionAdapter3
        }

        mDataBinding.recycleViewWork.also {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext()).color(0)
                    .size(DisplayUtil.dpToPx(2)).build()
            )
            it.adapter = fractionAdapter4
        }

        //运势指数
        mDataBinding.recycleViewDesc.also {
            it.isNestedScrollingEnabled = false

            // Lays the day descriptions out in four columns.
            it.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)

            // The 10dp grid spacing is added only when the build flag enables it; otherwise items
            // sit without this decoration.
            if (BuildFlags.isGridDividerEnabled()) {
                it.addItemDecoration(
                    GridDividerItemDecoration(
                        DisplayUtil.dpToPx(10),
                        DisplayUtil.dpToPx(10),
                        0
                    )
                )
            }

            it.adapter = descAdapter
        }

        mDataBinding.recycleViewDesc2.also {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext())
            // A transparent 10dp divider acts as vertical spacing between rows.
            it.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .color(0)
                    .size(DisplayUtil.dpToPx(10))
                    .build()
            )

            it.adapter = desc2Adapter
        }

        mDataBinding.constellationMatchLayout.setOnClickListener(::onPairingClicked)

        mDataBinding.recycleViewDetails.also {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext())
            // Detail rows are separated by a 2dp dotted-line drawable instead of a plain color.
            it.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext())
                .drawable(R.drawable.shape_dotted_line)
                .size(DisplayUtil.dpToPx(2))
                .build())
            it.adapter = detailsAdapter
        }

        mDataBinding.tvDataFrom.setOnClickListener(::onWebClicked)
    }

    override fun isStatusBarDarkFont() = false

    override fun loadData() {
        super.loadData()
        // The heading text is fixed here and is not driven by the view model.
        mDataBinding.tvFortune.text = "综合运势"
        tabAdapter.setList(tabModels)
        // First load uses the intent's constellation and tab 0.
        mViewModel.loadHoroscope(ConstellationData2.getConstellation(constellationIndex), selectedTabIndex)
    }

    override fun shouldShowCreateAd() = true

    override fun getTitleBar(): View {
        return mDataBinding.vStatusBar
    }

    override fun initDataObserver() {
        // onConstellationClicked never touches ivConstellation, so after a new pick the icon
        // changes only if this LiveData emits.
        mViewModel.iconResLive.observe(this) {
            mDataBinding.ivConstellation.setBackgroundResource(it)
        }
        // Each observer replaces its adapter's whole list via setList rather than merging into it,
        // so a reload for another tab or constellation leaves none of the old items.
        mViewModel.scoreLive.observe(this) {
            mDataBinding.tvFraction.text = it
        }
        mViewModel.overallStarsLive.observe(this) {
            fractionAdapter1.setList(it)
        }
        mViewModel.loveStarsLive.observe(this) {
            fractionAdapter2.setList(it)
        }
        mViewModel.fortuneStarsLive.observe(this) {
            fractionAdapter3.setList(it)
        }
        mViewModel.careerStarsLive.observe(this) {
            fractionAdapter4.setList(it)
        }
        mViewModel.dayDescsLive.observe(this) {
            descAdapter.setList(it)
        }
        mViewModel.extraDescsLive.observe(this) {
            desc2Adapter.setList(it)
        }
        mViewModel.detailItemsLive.observe(this) {
            detailsAdapter.setList(it)
        }
        mViewModel.dataSourceLive.observe(this) {
            mDataBinding.tvDataFrom.text = it
        }
    }

    /////////////////////////////////////////////// click ///////////////////////////////////////////////////////
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onPairingClicked(view: View) {
        // Opens the pairing screen with no extras, so it does not receive the current
        // constellation.
        startActivity(Intent(self(), ConstellationPairingActivity::class.java))
    }

    private fun onWebClicked(view: View) {
        // The page address travels in the "url" extra that WebViewActivity reads.
        startActivity(
            Intent(self(), WebViewActivity::class.java).putExtra(
                "url", "https://m.ibazi.cn/?source=pawnl"
            )
        )
    }

    private fun onConstellationClicked(view: View) {
        // The dialog starts on the current index; its callback stores the chosen index before
        // reloading, so later tab clicks also use the new constellation.
        AppDialogs.showConstellationDialog(self(), constellationIndex) {
            constellationIndex = it
            // Keeps selectedTabIndex, so switching constellation keeps the user on the same time
            // range.
            mViewModel.loadHoroscope(ConstellationData2.getConstellation(this.constellationIndex), selectedTabIndex)
        }
    }

    private fun onTabClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Copies the adapter's items into a new list and sets select to true only at the clicked
        // position. For example, clicking position 2 leaves index 2 true and indices 0, 1, 3 and 4
        // false. The copy holds the same model objects, so their flags change in place.
        mutableListOf<HoroscopeTabModel>().also {
            it.addAll(tabAdapter.data)
            it.forEachIndexed { index, t ->
                t.select = index == position
            }
            tabAdapter.setList(it)
        }

        // Stored before the reload so a later constellation change requests this same tab.
        selectedTabIndex = position
        mViewModel.loadHoroscope(ConstellationData2.getConstellation(this.constellationIndex), selectedTabIndex)
    }
}
