/*
 * Shows the profile editing screen: the view model's item list fills the adapter, and tapping a
 * row opens another screen, a date or gender picker, or city selection, depending on the row's
 * type. Birthday and gender choices go straight to the view model. City choices come back as
 * ChooseCityEvent objects to onEventCity, which forwards them to updateResidence or
 * updateBirthplace. Picking an avatar only replaces the image shown in the view. Rows are
 * requested in loadData, and the sync time text follows its own LiveData.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityEditProfileBinding
import com.jallenia.calendar.ui.my.adapter.EditProfileAdapter
import com.jallenia.calendar.ui.my.adapter.EditProfileModel
import com.jallenia.calendar.ui.my.viewmodel.EditProfileViewModel
import com.jallenia.calendar.util.ImageEngineHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import unnamed.ColorUtil
import unnamed.DisplayUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class EditProfileActivity: AdBaseActivity<EditProfileViewModel, ActivityEditProfileBinding>() {
    /**
     * Formats the picked birthday as year-month-day before it reaches updateBirthday, so 5 March
     * 1990 becomes 1990-03-05.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Created on first use; initView attaches this one instance to the list and initDataObserver
     * fills it.
     */
    private val adapter by lazy{ EditProfileAdapter() }

    override fun shouldShowCreateAd() = true

    override fun regEvent(): Boolean = true

    override fun isStatusBarDarkFont(): Boolean = false

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun initDataObserver() {
        // Each emitted list replaces the adapter's whole data set.
        mViewModel.items.observe(this) {
            adapter.setList(it)
        }
        mViewModel.syncTime.observe(this) {
            mDataBinding.syncTimeText.text = it
        }
    }

    override fun initView() {
        mDataBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.avatarImage.setOnClickListener {
            PictureSelector
                .create(self())
                .openGallery(SelectMimeType.ofImage())
                .isGif(false)
                .setMaxSelectNum(1)
                .setImageEngine(ImageEngineHelper.createImageEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia>{
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // A null or empty result leaves the current avatar as it is; with at most
                        // one selection, only the first entry matters.
                        if(result?.isNotEmpty() == true) {
                            val path = result.first().availablePath
                            // Loads the picked image into the avatar view, cropped to a circle;
                            // nothing is passed to the view model here.
                            Glide.with(self()).load(path).optionalCircleCrop().into(mDataBinding.avatarImage)
                        }
                    }

                    override fun onCancel() {

                    }
                })

            // Fades the transition into the gallery screen that forResult just opened.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        mDataBinding.recyclerView.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(self())
            // Color 0 is fully transparent, so dividers are empty gaps: positions outside the
            // listed set, such as 6 and 8 onward, get 5 dp of space, while position 7 gets none.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(self())
                    .sizeProvider { position, _ ->
                        // Rows at these positions get no divider
                        if (!listOf(0, 1, 2, 3, 4, 5, 7).contains(position)) DisplayUtil.dp2px(5) else 0
                    }
                    .color(0)
                    .build()
            )
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the
            // activity's lazy adapter has to be named explicitly.
            adapter = this@EditProfileActivity.adapter
        }

        // A position with no item in the adapter's data is dropped by getOrNull before any
        // routing.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            // A row whose type matches none of these branches does nothing when tapped.
            when (item.type) {
                EditProfileModel.TYPE_NICKNAME -> {
                    startActivity(Intent(self(), NicknameActivity::class.java))
                }
                EditProfileModel.TYPE_REALNAME -> {
                    startActivity(Intent(self(), RealNameActivity::class.java))
                }
                EditProfileModel.TYPE_BIRTHDAY -> {
                    // The allowed range runs from today's month and day in 1900 up to now, the
                    // picker opens on today, and only the year, month and day columns are shown.
                    val startCalendar = Calendar.getInstance()
                    startCalendar.set(Calendar.YEAR, 1900)
                    val endCalendar = Calendar.getInstance()
                    // 弹出时间选择器
                    TimePickerBuilder(self()) { date, _ ->
                            mViewModel.updateBirthday(dateFormat.format(date))
                        }.setType(booleanArrayOf(true, true, true, false, false, false))
                        .setTitleText("选择生日")
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleSize(16)
                        .setSubCalSize(14)
                        .setContentTextSize(14)
                        .setBgColor(ColorUtil.parseColor("#FFFFFF"))
                        .setRangDate(startCalendar, endCalendar)
                        .setLabel("年","月","日","时","分","秒")
                        .setDate(endCalendar)
                        .setDecorView(mDataBinding.pickerContainer)
                        .build()
                        .show()
                }
                EditProfileModel.TYPE_SEX -> {
                    // Option index 0 maps to 女 and index 1 to 男; an index outside the list sends
                    // an empty string to updateGender.
                    val items = listOf("女", "男")
                    val pvOptions = OptionsPickerBuilder(self()) { options1, _, _, _ ->
                            mViewModel.updateGender(items.getOrNull(options1) ?: "")
                        }
                        .setTitleText("选择性别")
                        .setBgColor(ColorUtil.parseColor("#FFFFFF"))
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleSize(14)
                        .setSubCalSize(14)
                        .setContentTextSize(14)
                        .setDecorView(mDataBinding.pickerContainer)
                        .build<String>()
                    // The options are set on the built picker before show, so it has rows to
                    // display.
                    pvOptions.setPicker(items)
                    pvOptions.show()
                }
                EditProfileModel.TYPE_PLACE_OF_RESIDENCE -> {
                    // A returned event updates residence.
                    startActivity(Intent(self(), ChooseCityActivity::class.java).apply {
                        // TYPE_RESIDENCE is 0, so the event that comes back should carry type 0
                        // and reach the residence branch of onEventCity.
                        putExtra("Type", ChooseCityEvent.TYPE_RESIDENCE)
                    })
                }
                EditProfileModel.TYPE_PLACE_OF_BIRTH -> {
                    // A returned event updates birthplace.
                    startActivity(Intent(self(), ChooseCityActivity::class.java).apply {
                        // TYPE_BIRTH is 1, which matches the birthplace branch of onEventCity.
                        putExtra("Type", ChooseCityEvent.TYPE_BIRTH)
                    })
                }
                EditProfileModel.TYPE_INDIVIDUALITY -> {
                    startActivity(Intent(self(), IndividualityActivity::class.java))
                }
                EditProfileModel.TYPE_PHONE_NUMBER -> {
                    startActivity(Intent(self(), ChangePhoneActivity::class.java))
                }
                EditProfileModel.TYPE_PASSWORD -> {
                    startActivity(Intent(self(), LoginPasswordActivity::class.java))
                }
            }
        }

        mDataBinding.syncButton.setOnClickListener {
            ToastUtil.showShort("立即同步")
        }
    }

    override fun loadData() {
        super.loadData()
        // Requests the rows; they arrive through the items observer set up in initDataObserver.
        mViewModel.doGetItemList(this)
    }

    @Subscribe
    fun onEventCity(event: ChooseCityEvent) {
        // Events without a place are ignored, and a type that equals neither constant matches no
        // branch, so nothing is updated.
        val place = event.place ?: return
        when (event.type) {
            ChooseCityEvent.TYPE_RESIDENCE -> {
                mViewModel.updateResidence(place)
            }
            ChooseCityEvent.TYPE_BIRTH -> {
                mViewModel.updateBirthplace(place)
            }
        }
    }

}
