/*
 * Lets the user pick a city through a searchable list. On open, all provinces load into the
 * adapter through the cities LiveData; typed text switches to a keyword search, and clearing the
 * text reloads the provinces. A selected place with level "1" opens NormalCityActivity, and one
 * with level "3" posts a ChooseCityEvent and leaves. Any other level, including null, is ignored.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.Place
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityChooseCityBinding
import com.jallenia.calendar.ui.my.adapter.ChooseCityAdapter
import com.jallenia.calendar.ui.my.viewmodel.CityViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus
import unnamed.DisplayUtil

/**
 * 类注解：城市页
 */
class ChooseCityActivity : AdBaseActivity<CityViewModel, ActivityChooseCityBinding>(),OnPlaceSelectedListener
{


    // Created on first access, so the observer and initView share one adapter instance.
    private val cityAdapter: ChooseCityAdapter by lazy {
        ChooseCityAdapter(this)
    }
    override fun onPlaceSelected(place: Place) {
       LogUtil.d(place.toString())
        // A null level becomes "", which matches neither branch, so the tap does nothing.
        when (place.level?:"") {
            "1" -> {
                startActivity(Intent(this, NormalCityActivity::class.java).apply {
                    // This copies all of this activity's extras, including Type, so the next
                    // screen receives the same request context.
                    putExtras(intent)
                    putExtra("Place", place)
                })
            }

            "3" -> {
                // Type defaults to 0 when the caller supplied none. It goes into the event so
                // receivers can tell which selection it answers.
                val type = intent.getIntExtra("Type", 0)
                EventBus.getDefault().post(ChooseCityEvent(type, place))
                onBackPressed()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_choose_city

    override fun shouldShowCreateAd(): Boolean = true

    override fun loadData() {
        super.loadData()
        mViewModel.doGetAllProvince()
    }

    override fun initDataObserver() {

        // Each emission replaces the whole adapter list, whether it came from the province load or
        // a search.
        mViewModel.cities.observe(this) {
            cityAdapter.setList(it)
        }

    }

    override fun initView() {
        with(mDataBinding){
            ivBack.setOnClickListener { onBackPressed()}

            etContent.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val keyword = s?.toString()?:""
                    // Clearing the field restores the full province list instead of searching for
                    // an empty keyword.
                    if (keyword.isEmpty()){
                        mViewModel.doGetAllProvince()
                    }else{
                        mViewModel.doSearchCity(keyword)
                    }
                }

            })

            rvCities.layoutManager =LinearLayoutManager(self())
            // Color 0 is fully transparent, so the divider only adds 27dp of spacing between rows.
            rvCities.addItemDecoration(
                HorizontalDividerItemDecoration
                    .Builder(self())
                    .size(DisplayUtil.dpToPx(27))
                    .color(0)
                    .build()
            )
            rvCities.adapter = cityAdapter
        }


    }

    override fun getTitleBar(): View = mDataBinding.vStatusBar

}
