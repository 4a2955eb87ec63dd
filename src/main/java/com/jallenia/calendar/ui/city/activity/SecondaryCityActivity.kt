/*
 * Lists the child places of the place passed in through the intent in a four-column grid, and lets
 * the user either open a deeper level or add a place to the saved list. initVar reads the extras,
 * and loadData needs those fields to hand the saved list and the place to the view model. The
 * observers then react to its LiveData: places fills the grid, placeSelected opens another
 * instance of this screen, and addResult either posts a refresh event and goes to MainActivity or
 * shows a toast. Each open instance finishes on CloseEvent, so the whole chain of stacked screens
 * closes together.
 */
package com.jallenia.calendar.ui.city.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivitySecondaryCityBinding
import com.jallenia.calendar.ui.city.adapter.SelectHotPlaceAdapter
import com.jallenia.calendar.ui.city.viewmodel.SecondaryCityViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RefreshStatus
import unnamed.CloseEvent
import unnamed.WeatherDataRefreshEvent

//二级城市选择，选择区
class SecondaryCityActivity : AdBaseActivity<SecondaryCityViewModel, ActivitySecondaryCityBinding>() {
    companion object

    private lateinit var mPlaceAdapter: SelectHotPlaceAdapter
    /**
     * Passed on unchanged to each nested instance opened from placeSelected.
     */
    private var addressList: ArrayList<MyAddressBean.ItemAddressBean>? = null
    private var place: Place? = null
    private var deleteIdList: ArrayList<Int>? = null  // 需要删除的已添加的城市区域

    override fun getLayoutId() = R.layout.activity_secondary_city

    override fun regEvent() = true

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(findViewById<View>(com.jallenia.base.R.id.clTitleBar))
            .init()
        findViewById<TextView>(com.jallenia.base.R.id.tvTitle).text = "添加"
        mPlaceAdapter = SelectHotPlaceAdapter(ArrayList())
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        val offset = resources.getDimensionPixelSize(com.jallenia.base.R.dimen.dp12)
        // The span count given to the decoration must match the layout manager's 4 columns; the
        // gap comes from the dp12 dimension.
        mDataBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, offset))
        mDataBinding.recyclerView.adapter = mPlaceAdapter

        findViewById<ImageView>(com.jallenia.base.R.id.ivBack).setOnClickListener {
            finish()
        }

        // Names in MUNICIPALITY_ARR, items with level "3", and any item when the incoming place is
        // 香港 or 台湾省 go to selectPlace; every other item goes to addPlace.
        mPlaceAdapter.setOnItemClickListener { _, _, position ->
            val place = mPlaceAdapter.data[position]
            if (Constants.MUNICIPALITY_ARR.contains(place.name)) {  //四个直辖市不需要选择区
                mViewModel.selectPlace(position)
            } else {
                val currSelectPlace = intent.getParcelableExtra<Place>("place")!!   //用上一页传入的市判断，placeAdapter.data[position] 是区 不是选择的市
                if (place.level == "3" || currSelectPlace.name == "香港" || currSelectPlace.name == "台湾省") {
                    mViewModel.selectPlace(position)
                } else {
                    mViewModel.addPlace(position)
                }
            }
        }
    }

    private fun submitCities() {
        // For example, a deleteIdList of [3] gives DELETE_AND_ADD, while a null or empty list
        // gives ADD.
        val action = if (!deleteIdList.isNullOrEmpty()) RefreshStatus.DELETE_AND_ADD else RefreshStatus.ADD
        EventBus.getDefault().post(WeatherDataRefreshEvent(status = action))
        // 延迟200ms跳转主页
        val runnable = Runnable { navigateToMain() }
        // Posting on decorView runs navigateToMain on the main thread after the delay, once the
        // refresh event has been posted.
        window.decorView.postDelayed(runnable, 200)
    }

    private fun navigateToMain() {
        // This closes the dialog that the loadingState observer opened. That observer also
        // closes it when loading ends.
        LoadingUtils.closeDialog()
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // 完成添加, 关闭所有和城市选择相关的页面
        EventBus.getDefault().post(CloseEvent())
    }

    override fun loadData() {
        // 传入已添加的城市列表
        if (addressList != null) {
            mViewModel.setInitialAddresses(addressList!!)
        }
        // 根据上一个页面传来的城市加载数据
        if (place != null) {
            mDataBinding.tvSelectedPlace.text = place!!.name
            mViewModel.loadPlaceWeather(place!!)
        }
    }

    override fun initVar() {
        deleteIdList = intent.getSerializableExtra("deleteIdList") as ArrayList<Int>?
        addressList = intent.getSerializableExtra("listBean") as? ArrayList<MyAddressBean.ItemAddressBean>
        place = intent.getParcelableExtra("place")
        // loadData also checks place for null, so it loads nothing in that case.
        if (place == null) {
            finish()
        }
    }
    override fun initDataObserver() {
        mViewModel.loadingState.observe(this) {
            if(it){
                LoadingUtils.showLoadingDialog(this,"加载中")
            } else {
                LoadingUtils.closeDialog()
            }
        }

        // Only true ends the flow through submitCities; false leaves the screen open and shows a
        // toast.
        mViewModel.addResult.observe(this) { needCloseAll ->
            if (needCloseAll) {
                submitCities()
            }else{
                ToastUtil.showShort("无法重复添加")
            }
        }
        // Each selection opens a new instance of this screen carrying the place and the address
        // list. deleteIdList is passed along as well.
        mViewModel.placeSelected.observe(this) { place ->
            val intent = Intent(this, SecondaryCityActivity::class.java)
            intent.putExtra("place", place)
            intent.putExtra("listBean", addressList)
            intent.putExtra("deleteIdList", deleteIdList)
            startActivity(intent)
        }
        // setNewInstance replaces the adapter's whole list with each emission.
        mViewModel.places.observe(this) { places ->
            mPlaceAdapter.setNewInstance(places)
        }
    }

    /**
     * Finishing on CloseEvent closes every stacked instance of this screen once navigateToMain
     * posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseEvent) {
        finish()
    }

}
