/*
 * Walks down the place tree one level per tap, starting from the Place extra. showChildren records
 * the parent's name and asks CityViewModel for its children, and the places observer shows them as
 * one group titled with that name. A place at level "3" ends the walk: it posts ChooseCityEvent
 * with the Type extra, 0 when that extra is absent, and returns to EditProfileActivity.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityNormalCityBinding
import com.jallenia.calendar.ui.my.adapter.ChooseCityAdapter
import com.jallenia.calendar.ui.my.adapter.ChooseCityModel
import com.jallenia.calendar.ui.my.viewmodel.CityViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The places under the province passed as "Place" (one level per tap). A district (level "3")
 * ends the choice: ChooseCityEvent(type "Type", place) goes out and the profile screen comes back.
 */
class NormalCityActivity : AdBaseActivity<CityViewModel, ActivityNormalCityBinding>(), OnPlaceSelectedListener {

    private val cityAdapter by lazy { ChooseCityAdapter(this) }
    /**
     * This is the title the observer gives the group. It is set before each request, so the list
     * that arrives next is labelled with its parent.
     */
    private var parentName = ""

    override fun getLayoutId(): Int = R.layout.activity_normal_city

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.rvCities.layoutManager = LinearLayoutManager(self())
        mDataBinding.rvCities.adapter = cityAdapter
    }

    override fun initDataObserver() {
        mViewModel.places.observe(this) { cityAdapter.setList(listOf(ChooseCityModel(parentName, it))) }
    }

    override fun loadData() {
        // Without the Place extra nothing is requested and the list stays empty.
        intent.getParcelableExtra<Place>("Place")?.let { showChildren(it) }
    }

    private fun showChildren(place: Place) {
        parentName = place.name
        mViewModel.doSelectCity(place.id.toString())
    }

    override fun onPlaceSelected(place: Place) {
        if (place.level == "3") {
            EventBus.getDefault().post(ChooseCityEvent(intent.getIntExtra("Type", 0), place))
            // When EditProfileActivity is already in the task, CLEAR_TOP with SINGLE_TOP finishes
            // the chooser screens above it and reuses it instead of stacking a new one.
            startActivity(Intent(self(), EditProfileActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        } else {
            showChildren(place)
        }
    }
}
