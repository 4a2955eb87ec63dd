/*
 * Lets the user pick a city for weather in one of three ways: from a hot-place grid, from search
 * results for the text typed into the field, or from the device location. The view model's
 * LiveData fills the three grids and reports outcomes, such as a duplicate check, a place to
 * refine on SecondaryCityActivity, or a finished request. Each outcome that ends here goes through
 * openNextPage, which posts a WeatherDataRefreshEvent, starts the home screen and finishes.
 * Locating runs a chain of checks: location services, then the runtime permission through
 * PermissionX, then LocationCache. Every failure branch ends in showLocationTipDialog, and
 * pendingLocationCheck carries state across a trip to system settings until onResume uses it.
 */
package com.jallenia.calendar.ui.city.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.location.AMapLocation
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.extension.toColor
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityAddCityBinding
import com.jallenia.calendar.ui.city.adapter.SelectHotPlaceAdapter
import com.jallenia.calendar.ui.city.viewmodel.AddCityViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.weather.activity.WeatherActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.EventLogger
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BuildFlags
import unnamed.CloseEvent
import unnamed.LocationCache
import unnamed.PermissionTipsPopup
import unnamed.RefreshStatus
import unnamed.WeatherDataRefreshEvent
import unnamed.dp

class AddCityActivity:
    AdBaseActivity<AddCityViewModel, ActivityAddCityBinding>() {

    /**
     * All three adapters have the same type: hot places, search results, and the place list shown
     * under the hot grid.
     */
    private lateinit var hotPlaceAdapter: SelectHotPlaceAdapter
    private lateinit var searchPlaceAdapter: SelectHotPlaceAdapter
    private lateinit var placeAdapter: SelectHotPlaceAdapter


    /**
     * This is set only when the listBean extra is present. It is passed to initAddressList when
     * non-empty and handed on unchanged to SecondaryCityActivity.
     */
    private var addressList: ArrayList<MyAddressBean.ItemAddressBean>? = null
    /**
     * A bean with areaId > 0 counts as an already chosen position: its name fills tvCity, the view
     * model selects it, and the locate button then does nothing.
     */
    private var positionBean: MyAddressBean.ItemAddressBean? = null
    private var isEditCity: Boolean = false

    // 权限相关
    private var pendingLocationCheck = false
    /**
     * The dialog is kept so each new tip dialog can dismiss the one before it, and so onDestroy
     * can dismiss it.
     */
    private var locationDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_city
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initView() {
        // 设置沉浸式状态栏
        if (BuildFlags.isDarkTheme()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(findViewById<View?>(com.jallenia.base.R.id.clTitleBar))
                .init()
        }

        findViewById<TextView>(com.jallenia.base.R.id.tvTitle).text = "添加城市"

        positionBean?.let {
            if (it.areaId > 0) {
                mDataBinding.tvCity.text = it.areaName
            }
        }

        initAdapters()
        initRecyclerViews()
        initListeners()
    }

    override fun initDataObserver() {
        // Only showing is handled here. The dialog is closed when finishRequest fires, when a
        // location fix fails, or in onDestroy.
        mViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                LoadingUtils.showLoadingDialog(this)
            }
        }

        // true sends the user on with no location, so the refresh event carries a null location.
        mViewModel.duplicateResult.observe(this) { canAdd ->
            if (canAdd) {
                openNextPage(null)
            } else {
                ToastUtil.showShort("无法重复添加")
            }
        }

        // The address list and deleteIdList are forwarded unchanged, so the next screen starts
        // from the same state this one received.
        mViewModel.selectedPlace.observe(this) { place ->
            val intent = Intent(this, SecondaryCityActivity::class.java)
            intent.putExtra("place", place)
            intent.putExtra("listBean", addressList as Serializable?)
            intent.putExtra("deleteIdList", deleteIdList as Serializable?)
            startActivity(intent)
        }

        mViewModel.hotPlaces.observe(this) { places ->
            hotPlaceAdapter.setNewInstance(places)
        }

        mViewModel.searchPlaces.observe(this) { places ->
            searchPlaceAdapter.setNewInstance(places)
        }

        mViewModel.places.observe(this) { places ->
            placeAdapter.setNewInstance(places)
        }

        // The emitted value is ignored; any emission closes the loading dialog and leaves the
        // screen.
        mViewModel.finishRequest.observe(this) { finished ->
            LoadingUtils.closeDialog()
            openNextPage(null)
        }
    }

    override fun initVar() {
        // This is null when the extra is absent. That null later selects RefreshStatus.ADD.
        deleteIdList =
            intent.getSerializableExtra("deleteIdList") as ArrayList<Int>?
        LogUtil.d("dev", "deleteIdList:${deleteIdList?.size}")
        val serializable = intent.getSerializableExtra("listBean")
        if (serializable != null) {
            addressList =
                serializable as ArrayList<MyAddressBean.ItemAddressBean>
        }

        val serializablePosition = intent.getSerializableExtra("positionBean")
        if (serializablePosition != null) {
            positionBean = serializablePosition as MyAddressBean.ItemAddressBean
        }

        isEditCity = intent.getBooleanExtra("isEditCity", false)
    }

    override fun loadData() {
        // A null or empty list leaves the view model's list untouched.
        val currentList = addressList
        if (currentList != null && currentList.isNotEmpty()) {
            mViewModel.initAddressList(currentList)
        }

        positionBean?.let {
            if (it.areaId > 0) {
                mViewModel.selectPosition(it)
            }
        }

        // Hot places load in every case, even when a position is preset.
        mViewModel.loadHotPlaces()
    }

    private fun initAdapters() {
        hotPlaceAdapter = SelectHotPlaceAdapter(ArrayList())
        searchPlaceAdapter = SelectHotPlaceAdapter(ArrayList())
        placeAdapter = SelectHotPlaceAdapter(ArrayList())
    }

    private fun initRecyclerViews() {
        // The dark theme lays out the two upper grids in 3 columns with 1 dp translucent white
        // dividers. The light theme uses 4 columns with dp12 spacing, matching the span count 4
        // passed to GridSpacingItemDecoration. rvPlace is always 4 columns with spacing.
        mDataBinding.rvHotPlace.layoutManager = GridLayoutManager(this, if (BuildFlags.isDarkTheme()) 3 else 4)
        mDataBinding.rvSearchPlace.layoutManager = GridLayoutManager(this, if (!BuildFlags.isDarkTheme()) 4 else 3)
        mDataBinding.rvPlace.layoutManager = GridLayoutManager(this, 4)

        val margin: Int = resources.getDimensionPixelSize(com.jallenia.base.R.dimen.dp12)

        if (BuildFlags.isDarkTheme()) {
            // 使用GridDividerItemDecoration
             mDataBinding.rvHotPlace.addItemDecoration(GridDividerItemDecoration(
                 dp(1),
                 dp(1),
                 "#33FFFFFF".toColor()
             ))
             mDataBinding.rvSearchPlace.addItemDecoration(GridDividerItemDecoration(
                 dp(1),
                 dp(1),
                 "#33FFFFFF".toColor()
             ))
        } else {
            // 使用GridSpacingItemDecoration
            mDataBinding.rvHotPlace.addItemDecoration(GridSpacingItemDecoration(4, margin))
            mDataBinding.rvSearchPlace.addItemDecoration(GridSpacingItemDecoration(4, margin))
        }
        mDataBinding.rvPlace.addItemDecoration(GridSpacingItemDecoration(4, margin))

        mDataBinding.rvHotPlace.adapter = hotPlaceAdapter
        mDataBinding.rvSearchPlace.adapter = searchPlaceAdapter
        mDataBinding.rvPlace.adapter = placeAdapter
    }

    private fun initListeners() {
        // 返回按钮
        findViewById<ImageView>(com.jallenia.base.R.id.ivBack).setOnClickListener {
            finish()
        }

        // 定位按钮
        mDataBinding.btnLocate.setOnClickListener {
            // A preset position disables locating. For example, areaId 12 returns here, while
            // areaId 0 or a null bean lets the tap go on.
            if (positionBean != null && positionBean!!.areaId > 0) {
                return@setOnClickListener
            }

            // Disabled location services are checked first; request code 1 makes the dialog open
            // the GPS settings.
            if (!LocationUtil.isLocationEnabled()) {
                showLocationTipDialog(1)
                return@setOnClickListener
            }
            EventLogger.logEvent("permission_manual_choose_location")

            // Only the fine permission is checked, so a user who granted only coarse location goes
            // through the request path again.
            if (PermissionX.isGranted(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                startLocation()
            } else {
                requestLocationPermission()
            }
        }

        // 城市搜索
        mDataBinding.etPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty field restores the hot section and the lower place list and hides the
                // search views. Any other text, even a single space, triggers searchCity and swaps
                // the two sections.
                val text = s.toString()
                if (text.isEmpty()) {
                    mViewModel.loadHotPlaces()
                    mDataBinding.llHotTitle.visibility = View.VISIBLE
                    mDataBinding.tvHotTitle.visibility = View.VISIBLE
                    mDataBinding.rvPlace.visibility = View.VISIBLE
                    mDataBinding.rvHotPlace.visibility = View.VISIBLE
                    mDataBinding.llSearchEmpty.visibility = View.GONE
                    mDataBinding.rvSearchPlace.visibility = View.GONE
                }else{
                    mViewModel.searchCity(text)
                    mDataBinding.llHotTitle.visibility = View.GONE
                    mDataBinding.tvHotTitle.visibility = View.GONE
                    mDataBinding.rvPlace.visibility = View.GONE
                    mDataBinding.rvHotPlace.visibility = View.GONE
                    mDataBinding.llSearchEmpty.visibility = View.VISIBLE
                    mDataBinding.rvSearchPlace.visibility = View.VISIBLE
                }

            }
        })

        // choose_city is logged before the id check, so a tap on the location entry logs both
        // choose_city and choose_location.
        hotPlaceAdapter.setOnItemClickListener { adapter, view, position ->
            EventLogger.logEvent("permission_manual_choose_city")

            val place = hotPlaceAdapter.data[position]
            // id 为 -1 的条目是定位入口
            if (place.id == -1) {
                if (!LocationUtil.isLocationEnabled()) {
                    showLocationTipDialog(1)
                    return@setOnItemClickListener
                }
                EventLogger.logEvent("permission_manual_choose_location")

                if (PermissionX.isGranted(
                        applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    startLocation()
                } else {
                    requestLocationPermission()
                }
            } else {
                // The position is passed rather than the item, so the view model must index the
                // same list this adapter shows.
                mViewModel.selectHotPlace(position)
            }
        }

        searchPlaceAdapter.setOnItemClickListener { adapter, view, position ->
            EventLogger.logEvent("permission_manual_choose_city")
            mViewModel.selectSearchPlace(position)
        }

        placeAdapter.setOnItemClickListener { adapter, view, position ->
            EventLogger.logEvent("permission_manual_choose_city")
            // Taps on the lower grid pass the tapped position to removePlace.
            mViewModel.removePlace(position)
        }
    }

    private var deleteIdList: java.util.ArrayList<Int>? = null

    private fun requestLocationPermission() {
        // The tip popup stays up while the system dialog is open and is dismissed in the callback,
        // whatever the result.
        val loadingTip: PermissionTipsPopup = PermissionTipsPopup(this)
            .withPermission(Manifest.permission_group.LOCATION)
        loadingTip.showPopup()

        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request { allGranted, grantedList, deniedList ->

                loadingTip.dismiss()
                // allGranted needs both fine and coarse. Granting only approximate location falls
                // to checkLocationPermission, which sees fine missing and shows dialog 2 or 3.
                if (allGranted) {
                    LogUtil.d("dev", "requestAMapLocation1")

                    startLocation()
                } else {
                    checkLocationPermission()
                }
            }
    }

    private fun startLocation() {
        EventLogger.logEvent("permission_location_agree")

        LoadingUtils.showLoadingDialog(this, "定位中")
        // On success the loading dialog stays open; openNextPage finishes the screen and onDestroy
        // closes the dialog. On failure it is closed here and the GPS dialog is shown.
        LocationCache.startLocation(applicationContext) { location: AMapLocation? ->
            if (location!!.errorCode == AMapLocation.LOCATION_SUCCESS) {
                LocationCache.setDelPlace(false)
                openNextPage(location)
            } else {
                LoadingUtils.closeDialog()
                showLocationTipDialog(1)
            }
        }
    }

    /**
     * The request code picks the left button's action: 1 opens GPS settings, 2 opens this app's
     * settings page, and any other code, in practice 3, requests the permission again. The right
     * button only shows a toast.
     */
    private fun showLocationTipDialog(requestCode: Int) {
        EventLogger.logEvent("show_location_feed")
        if (locationDialog != null) {
            locationDialog!!.dismiss()
        }
        locationDialog = AppDialogs
            .showLocationPermissionDialog(this,
                object : AppDialogs.DialogClickListener {
                    override fun onLeftClick() {
                        when (requestCode) {
                            1 -> {
                                // The flag is set before leaving, so onResume rechecks once the
                                // user comes back from settings.
                                pendingLocationCheck = true
                                LocationUtil.openGpsSettings(this@AddCityActivity)
                            }

                            2 -> {
                                pendingLocationCheck = true
                                AppUtil.toSelfSettingActivity(this@AddCityActivity)
                            }

                            else -> requestLocationPermission()
                        }
                    }

                    override fun onRightClick() {
                        ToastUtil.showShort("请手动选择城市")
                    }
                })
    }

    /**
     * If location services are on and the permission is granted, nothing is shown. If the system
     * would not show a rationale, as after a denial with "don't ask again", code 2 sends the user
     * to app settings; otherwise code 3 asks again.
     */
    private fun checkLocationPermission() {
        if (!LocationUtil.isLocationEnabled()) {
            showLocationTipDialog(1)
        } else if (!PermissionX.isGranted(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                showLocationTipDialog(2)
            } else {
                showLocationTipDialog(3)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so while location services are off the GPS dialog reappears
        // each time and replaces the earlier one. The early return keeps pendingLocationCheck set
        // until services are turned on.
        if (!LocationUtil.isLocationEnabled()) {
            showLocationTipDialog(1)
            return
        }
        // The flag is used once. If granted, locating starts; if not granted but a rationale is
        // allowed, the request repeats; otherwise nothing happens. The flag is cleared in every
        // case.
        if (pendingLocationCheck) {
            if (PermissionX.isGranted(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                LogUtil.d("dev", "requestAMapLocation3")

                startLocation()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                requestLocationPermission()
            }
            pendingLocationCheck = false
        }
    }

    private fun openNextPage(location: AMapLocation?) {
        // The main screen by its manifest name: it holds the weather tab that opens this screen.
        var nextActivityClass: Class<*> = if (BuildFlags.openWeatherAsHome()) {
            WeatherActivity::class.java
        } else {
            MainActivity::class.java
        }

        // The fix travels as the amap_location extra only when present; a manual pick starts the
        // home screen without it.
        val intent = Intent(this, nextActivityClass).apply {
            if (location != null) {
                putExtra("amap_location", location)
            }
        }

        // For example, deleteIdList [5, 8] gives DELETE_AND_ADD, while a null or empty list gives
        // ADD.
        var refreshType = RefreshStatus.DELETE_AND_ADD
        if (deleteIdList == null || deleteIdList!!.isEmpty()) {
            refreshType = RefreshStatus.ADD
        }

        LogUtil.d("dev", "deleteIdList:${deleteIdList?.size}")

        // This is a plain post, not a sticky one: only subscribers registered at this moment
        // receive it. The activity started next gets the location through the intent extra
        // instead.
        EventBus.getDefault().post(
            WeatherDataRefreshEvent(
                location,
                0,
                refreshType
            )
        )

        startActivity(intent)
        LogUtil.d("dev", "finish3")
        finish()
    }

    /**
     * This matches the back icon: it calls finish without super, so no other back handling runs.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This closes whatever is still shown, including the loading dialog that a successful
        // location fix leaves open.
        locationDialog?.dismiss()
        LoadingUtils.closeDialog()
    }

    /**
     * Any CloseEvent on the bus closes this screen, and it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseEvent) {
        LogUtil.d("dev", "finish4")
        finish()
    }
}
