/*
 * Shows the saved weather cities for picking, deleting, reordering and toggling push, with a
 * header row that stands for the current location. initView builds the adapter and header,
 * initListener wires the taps, and initDataObserver redraws the header and list from the view
 * model's LiveData (selected city, city list, edit mode, empty event). Picking an entry goes
 * through saveLocationAndFinish, which stores the area id, reports pending deletions and a refresh
 * over EventBus, then closes the screen. A header tap with area id 0 runs a GPS and permission
 * chain through requestLocationPermission, checkLocationPermission and showPermissionDialog, which
 * ends in a location fix or a dialog offering a remedy.
 */
package com.jallenia.calendar.ui.city.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityEditCityBinding
import com.jallenia.calendar.ui.city.adapter.SelectWeatherAdapter
import com.jallenia.calendar.ui.city.viewmodel.EditCityViewModel
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.WeatherTextUtil
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import unnamed.BuildFlags
import unnamed.LocationCache
import unnamed.PermissionTipsPopup
import unnamed.RefreshStatus
import unnamed.WeatherDataRefreshEvent

class EditCityActivity : AdBaseActivity<EditCityViewModel, ActivityEditCityBinding>() {

    /**
     * Lazy, so the bridge is only created when initView starts the feed in the ad build.
     */
    private val adBridge by lazy { SQAdBridge(this) }

    /**
     * These four are assigned in initView, and the listeners and observers read them; touching one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rightTextView: TextView
    private lateinit var footerView: TextView
    private lateinit var headerView: View
    private lateinit var placeAdapter: SelectWeatherAdapter
    /**
     * Keeps the one location dialog on screen, so a new one can replace it and onDestroy can
     * dismiss it.
     */
    private var locationDialog: Dialog? = null

    /**
     * 显示定位相关弹窗
     * @param code 1-打开gps开关；2-打开应用权限设置；3-重新申请权限
     */
    private fun showPermissionDialog(code: Int) {
        // The old dialog is dismissed first, so repeated failures don't stack dialogs.
        locationDialog?.dismiss()
        locationDialog = AppDialogs.showLocationPermissionDialog(this, PermissionDialogListener(code, this))
    }

    /** 定位弹窗回调，根据 code 执行不同的补救操作 */
    private class PermissionDialogListener(
        private val code: Int,
        private val activity: EditCityActivity
    ) : AppDialogs.DialogClickListener {
        /**
         * The left button picks the remedy by code: 1 opens GPS settings, 2 opens this app's
         * settings page, and any other value (such as 3) asks for the permission again.
         */
        override fun onLeftClick() {
            when (code) {
                1 -> LocationUtil.openGpsSettings(activity)
                2 -> AppUtil.toSelfSettingActivity(activity)
                else -> activity.requestLocationPermission()
            }
        }

        /**
         * The right button only tells the user to choose a city by hand.
         */
        override fun onRightClick() {
            ToastUtil.showShort("请手动选择城市")
        }
    }

    /** 保存选中城市，通知刷新天气后关闭页面 */
    private fun saveLocationAndFinish(areaId: Int, location: AMapLocation?) {
        // Area id 0 means the current location, as passed by requestLocation; the choice is stored
        // before the refresh event is posted.
        LocationCache.instance.setSelectPlace(areaId)
        // Cities deleted before the tap leave the weather tab too.
        postDeletions()
        // The location is non-null only on the fresh-fix path; header and list taps that reuse a
        // saved city pass null.
        EventBus.getDefault().post(
            WeatherDataRefreshEvent(aMapLocation = location, status = RefreshStatus.REFRESH)
        )
        finish()
    }

    private fun requestLocation() {
        // On failure the callback closes this dialog itself; on success the activity finishes and
        // onStop closes it.
        LoadingUtils.showLoadingDialog(this,"定位中")
        LocationCache.instance.startLocation(applicationContext) { location ->
            if (location.errorCode != AMapLocation.LOCATION_SUCCESS) {
                // Any error code, not only GPS being off, is answered with the code 1 (GPS
                // settings) dialog.
                LoadingUtils.closeDialog()
                showPermissionDialog(1)
                return@startLocation
            }
            // Resets LocationCache's deleted-place flag before saving area id 0 as the selection.
            LocationCache.instance.setDelPlace(false)
            saveLocationAndFinish(0, location)
        }
    }

    /** 申请定位权限，同时显示权限用途说明 */
    private fun requestLocationPermission() {
        // If location services are off, nothing happens and no dialog is shown, including when
        // PermissionDialogListener calls this for code 3.
        if (LocationUtil.isLocationEnabled()) {
            // The rationale popup sits over the system prompt and is dismissed in the result
            // callback, whatever the result.
            val tipDialog = PermissionTipsPopup(this).withPermission("android.permission-group.LOCATION")
            tipDialog.showPopup()
            PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request { allGranted, _, _ ->
                    tipDialog.dismiss()
                    // allGranted needs both fine and coarse location, so a coarse-only grant also
                    // goes to checkLocationPermission.
                    if (allGranted) {
                        requestLocation()
                    } else {
                        checkLocationPermission()
                    }
                }
        }
    }

    /**
     * Picks the dialog code after a failed request: 1 if GPS is off, nothing if fine location is
     * granted, otherwise 2 or 3.
     */
    private fun checkLocationPermission() {
        if (!LocationUtil.isLocationEnabled()) {
            showPermissionDialog(1)
            return
        }
        if (PermissionX.isGranted(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 已有权限
            return
        }
        // A false rationale after a denial means the system will no longer prompt, so only app
        // settings can grant it (code 2); true means a new request can still prompt (code 3).
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 已永久拒绝，引导用户手动在系统设置中开启
            showPermissionDialog(2)
        } else {
            // 曾拒绝过，引导重新申请
            showPermissionDialog(3)
        }
    }

    override fun getLayoutId() = R.layout.activity_edit_city

    override fun initDataObserver() {
        mViewModel.emptyEvent.observe(this, Observer {
            // Only a true emission counts; false is ignored.
            if (!it) return@Observer
            val data = mViewModel.cityList.value
            val selectData = mViewModel.selectedCity.value
            // Only when the list is null or empty and there is no real selected city (null or
            // areaId 0) does it open AddCityActivity with an empty list and a blank position bean,
            // then finish.
            if (data == null || data.size == 0) {
                if (selectData == null || selectData.areaId == 0) {
                    val intent = Intent(this, AddCityActivity::class.java)
                    intent.putExtra("listBean", ArrayList<MyAddressBean.ItemAddressBean>())
                    intent.putExtra("positionBean", MyAddressBean.ItemAddressBean())
                    startActivity(intent)
                    finish()
                }
            }
        })
        mViewModel.selectedCity.observe(this, Observer {
            // The first selectedCity emission closes the loading dialog opened in initView.
            LoadingUtils.closeDialog()
            refreshCityHeader()
        })
        mViewModel.cityList.observe(this, Observer {
            // 城市超过8个时不显示底部"添加城市"按钮
            if (it.size > 8) {
                // A size of 9 or more hides the footer; 8 still shows it.
                footerView.visibility = View.GONE
            } else {
                footerView.visibility = View.VISIBLE
            }
            // setList replaces the adapter's data, which the delete, click and drag handlers later
            // index into.
            placeAdapter.setList(it)
        })

        mViewModel.editMode.observe(this, Observer {
            if (it) {
                rightTextView.text = "完成"
                rightTextView.setTextColor(this.resources.getColor(R.color.color_59D46F))
            } else {
                rightTextView.text = "编辑"
                rightTextView.setTextColor(this.resources.getColor(com.jallenia.base.R.color.color_333333))
            }

            placeAdapter.editMode = it
            // A full rebind is needed because every row's delete button and layout depend on edit
            // mode.
            placeAdapter.notifyDataSetChanged()
            refreshCityHeader()
        })
    }

    override fun initView() {
        // The ad build loads a feed into must_ad_fl and skips title-bar padding; the other build
        // pads clTitleBar under the status bar.
        if (BuildFlags.isAdVersion()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
            // 在信息流容器中加载广告
            val container = mDataBinding.root.findViewById<FrameLayout>(com.jallenia.base.R.id.must_ad_fl)
            container?.let {
                adBridge.startFeed(this, it)
            }
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(findViewById<View>(com.jallenia.base.R.id.clTitleBar))
                .init()
        }

        // Closed by the first selectedCity emission, by a failed fix, or in onStop.
        LoadingUtils.showLoadingDialog(this)

        rightTextView = findViewById(com.jallenia.base.R.id.tvRight)
        footerView = findViewById(R.id.tvRightAdd)
        rightTextView.text = "编辑"
        rightTextView.setTextColor(this.resources.getColor(com.jallenia.base.R.color.color_333333))
        ViewUtil.show(rightTextView)
        ViewUtil.show(footerView)
        // Starts empty and is filled by the cityList observer.
        placeAdapter = SelectWeatherAdapter(mutableListOf())
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // 头部视图：当前位置条目
        headerView = LayoutInflater.from(this).inflate(R.layout.item_edit_weather, null)
        placeAdapter.addHeaderView(headerView)
        if (!BuildFlags.isAdVersion()) {
            // Dragging, like the long press that enters edit mode, is enabled only outside the ad
            // build.
            placeAdapter.draggableModule.isDragEnabled = true
        }
        mDataBinding.recyclerView.adapter = placeAdapter

        initListener()
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    private fun initListener() {
        findViewById<ImageView>(com.jallenia.base.R.id.ivBack).setOnClickListener { onBackPressed() }
        rightTextView.setOnClickListener {
            // Only an explicit false switches edit mode on; true or a still-null value sets it to
            // false.
            if (mViewModel.editMode.value == false) {
                mViewModel.setEditMode(true)
            } else {
                mViewModel.setEditMode(false)
            }
        }
        footerView.setOnClickListener { openAddCity() }

        // 当前位置点击监听
        headerView.setOnClickListener {
            // Header taps are ignored in edit mode, where the row shows a delete button instead.
            if (mViewModel.editMode.value == true) return@setOnClickListener
            if (!LocationUtil.isLocationEnabled()) {
                showPermissionDialog(1)
                return@setOnClickListener
            }
            if (PermissionX.isGranted(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // A missing selection or area id 0 means the header is the placeholder, so a fresh
                // fix is requested; any other id is reused with a null location.
                val cityId = mViewModel.selectedCity.value?.areaId ?: 0
                if (cityId == 0) {
                    requestLocation()
                } else {
                    saveLocationAndFinish(cityId, null)
                }
            } else {
                requestLocationPermission()
            }
        }

        // 当前位置长按
        headerView.setOnLongClickListener {
            if (!BuildFlags.isAdVersion()) {
                mViewModel.setEditMode(true)
            }
            // Returning true consumes the long press, so the click handler doesn't also fire.
            true
        }

        // 当前位置删除按钮
        headerView.findViewById<View>(R.id.iv_del_city).setOnClickListener {
            // Deleting the header goes through the view model; refreshCityHeader then redraws it
            // from selectedCity.
            mViewModel.deleteSelected()
        }

        // 城市列表条目点击监听
        placeAdapter.setOnItemClickListener { _, _, position ->
            if (mViewModel.editMode.value == true) return@setOnItemClickListener
            // Same as position < size: with 3 items, position 3 is ignored.
            if (placeAdapter.data.size >= (1 + position)) {
                val areaId = placeAdapter.data[position].areaId
                saveLocationAndFinish(areaId, null)
            }
        }
        // 城市列表条目删除 / 开关消息推送
        placeAdapter.addChildClickViewIds(R.id.iv_del_city, R.id.tv_notice)
        placeAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_del_city -> {
                    if (placeAdapter.data.size >= (1 + position)) {
                        val delBean = placeAdapter.data[position]
                        // The row is removed from the adapter first, so updateCityList receives
                        // the list without it, and deleteCity then gets the removed bean.
                        placeAdapter.removeAt(position)
                        mViewModel.updateCityList(placeAdapter.data)
                        mViewModel.deleteCity(delBean)
                    }
                }

                R.id.tv_notice -> {
                    // The view model resolves the position itself; no size check is made here.
                    mViewModel.togglePush(position)
                }
            }
        }

        // 列表拖拽监听
        placeAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // A drag that starts outside edit mode turns edit mode on.
                if (mViewModel.editMode.value != true) {
                    mViewModel.setEditMode(true)
                }
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder, from: Int,
                target: RecyclerView.ViewHolder, to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // By now the drag module has already reordered the adapter's data, so that order
                // is pushed to the view model and saved.
                val cityList = placeAdapter.data
                mViewModel.updateCityList(cityList)
                mViewModel.saveOrder()
            }
        })

    }

    private fun refreshCityHeader() {
        val headerView = headerView
        val delImageView = headerView.findViewById<View>(R.id.iv_del_city)
        val positionImageView = headerView.findViewById<ImageView>(R.id.iv_current_position)
        val locationTextView = headerView.findViewById<TextView>(R.id.tv_city)
        val temperatureTextView = headerView.findViewById<TextView>(R.id.tv_temperature)
        val temperatureLayout = headerView.findViewById<LinearLayout>(R.id.ll_temperature)
        val clEditBg = headerView.findViewById<View>(R.id.cl_edit_bg)
        val statusImageView = headerView.findViewById<ImageView>(R.id.iv_status)
        val notificationTextView = headerView.findViewById<TextView>(R.id.tv_push)

        // Reads both values at call time, so it gives the same result whether the selectedCity or
        // the editMode observer triggers it.
        val cityBean = mViewModel.selectedCity.value
        val isEditMode = mViewModel.editMode.value ?: false
        // 当前位置图标始终显示
        positionImageView.visibility = View.VISIBLE
        // With no selected city, only the position icon is set; the rest keeps its last or
        // inflated state.
        if (cityBean == null) return

        if (cityBean.defaultPush == 0) {
            notificationTextView.visibility = View.GONE
        } else {
            notificationTextView.visibility = View.VISIBLE
        }

        val cityId = cityBean.areaId
        // An id above 0 is a real city; 0 or below shows the "立即定位" placeholder.
        if (cityId > 0) {
            locationTextView.text = cityBean.areaName
            if (BuildFlags.isAdVersion()) {
                // 广告版显示最高温度和天气状况
                temperatureTextView.text = "${cityBean.maxTemp}℃"
                headerView.findViewById<TextView>(R.id.tv_status)?.text =
                    WeatherTextUtil.getSkyconText(cityBean.skycon)
            } else {
                temperatureTextView.text = "${cityBean.minTemp}°~${cityBean.maxTemp}°"
                // The highlighted background marks whether this city is the selected one.
                if (cityBean.isSelect) {
                    clEditBg.setBackgroundResource(R.drawable.edit_city_selected_item_shape)
                } else {
                    clEditBg.setBackgroundResource(R.drawable.edit_city_default_item_shape)
                }
            }
            WeatherTextUtil.setSkyIcon(statusImageView, cityBean.skycon)

            if (isEditMode) {
                delImageView.visibility = View.VISIBLE
                temperatureLayout.visibility = View.GONE
            } else {
                delImageView.visibility = View.GONE
                temperatureLayout.visibility = View.VISIBLE
            }
        } else {
            locationTextView.text = "立即定位"
            delImageView.visibility = View.GONE
            temperatureLayout.visibility = View.GONE
            if (isEditMode) {
                // The placeholder row is hidden in edit mode, because it has nothing to delete.
                headerView.visibility = View.GONE
            } else {
                headerView.visibility = View.VISIBLE
            }

            if (!BuildFlags.isAdVersion()) {
                clEditBg.setBackgroundResource(R.drawable.edit_city_default_item_shape)
            }
        }
    }

    private fun openAddCity() {
        val intent = Intent(this, AddCityActivity::class.java)
        val cityList = mViewModel.cityList.value
        val cityBean = mViewModel.selectedCity.value
        intent.putExtra("positionBean", cityBean)
        intent.putExtra("listBean", ArrayList(cityList))
        // Passes the pending deleted ids, which may be null, so AddCityActivity gets them along
        // with the list and the position bean.
        intent.putExtra("deleteIdList", mViewModel.deleteIdList)
        // isEditCity tells AddCityActivity it was opened from this screen, not from the empty-list
        // redirect.
        intent.putExtra("isEditCity", true)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // postDeletions runs after super, which starts finishing; the events still post because
        // the code below keeps running.
        super.onBackPressed()
        postDeletions()
    }

    private fun postDeletions() {
        // A new order rebuilds every page from the saved cities, which no longer hold the deleted
        // ones.
        if (mViewModel.orderChanged) {
            // A reorder event replaces the delete event, so no DELETE is posted when both
            // happened.
            EventBus.getDefault().post(WeatherDataRefreshEvent(status = RefreshStatus.DELETE_AND_ADD))
            return
        }
        // Null and empty lists both skip posting.
        if (mViewModel.deleteIdList.isNullOrEmpty()) return
        val deleteList = mViewModel.deleteIdList ?: return
        EventBus.getDefault().post(
            WeatherDataRefreshEvent(status = RefreshStatus.DELETE, idList = deleteList)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a location dialog that may still be showing while the activity is destroyed.
        locationDialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Closes the loading dialog whenever the screen stops, e.g. when leaving for system
        // settings or AddCityActivity.
        LoadingUtils.closeDialog()
    }
}
