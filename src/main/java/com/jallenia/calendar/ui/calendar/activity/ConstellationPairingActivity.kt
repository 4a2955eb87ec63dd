/*
 * Lets a user pick a constellation for a girl and a boy on two cyclic wheels, choose an avatar
 * image for each, and open ConstellationMatchingActivity with those choices. The wheels' selection
 * listeners write leftIndex (girl) and rightIndex (boy), and tvTitle's click handler reads both
 * together with the two name fields and the avatar paths. Avatar paths are read from shared
 * preferences in initView, replaced when a gallery pick returns, and written back so the next
 * visit shows them again. loadData asks the view model for pairings, the observer set up in
 * initDataObserver pushes each emitted list into the adapter, and tapping a row opens the same
 * matching screen with that row's names and indexes.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityConstellationPairingBinding
import com.jallenia.calendar.ui.calendar.adapter.PairingAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.ConstellationPairingViewModel
import com.jallenia.calendar.util.ConstellationData2
import com.jallenia.calendar.util.ImageEngineHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

class ConstellationPairingActivity : AdBaseActivity<ConstellationPairingViewModel, ActivityConstellationPairingBinding>() {

    /**
     * Created in initView; until then the safe calls on it skip the work.
     */
    private var adapter: PairingAdapter? = null
    //女生
    private var leftIndex = 6
    //男生
    private var rightIndex = 6

    /**
     * Read from preferences in initView (an empty string when nothing is stored), replaced by a
     * gallery result, and passed on as an extra by tvTitle's handler.
     */
    private var girlIconPath: String? = null
    private var boyIconPath: String? = null

    override fun initDataObserver() {
        mViewModel.pairings.observe(this) { pairingList ->
            adapter?.setList(pairingList)
        }
    }

    override fun initView() {
        mDataBinding.apply {

            // Tapping ivSwap leaves the screen through the back-press handling.
            ivSwap.setOnClickListener {
                onBackPressed()
            }

            wheelGirl.apply {
                setDividerColor(context.resources.getColor(R.color.color_41D4FF))
                setLineSpacingMultiplier(3f)
                setItemsVisibleCount(5)
                setTextColorCenter(context.resources.getColor(com.jallenia.ad.R.color.white))
                setCyclic(true)
                // Both wheels list the key of ConstellationData2 entries 0 to 11, so a wheel
                // position is the same number that is sent on as a ConstellationIndex extra.
                val constellations = (0..11).map { ConstellationData2[it].key }
                setAdapter(ArrayWheelAdapter(constellations))
                // Only this listener updates leftIndex, and the log line records each change.
                setOnItemSelectedListener { index ->
                    leftIndex = index
                    LogUtil.d("abc", "leftIndex：${leftIndex}")
                }
            }

            // Glide's error drawable covers any stored path that cannot be loaded, including an
            // empty one, by showing the default icon instead.
            girlIconPath = CacheUtil.getSharedPreferences("GIRL_ICON_PATH") ?: ""
            boyIconPath = CacheUtil.getSharedPreferences("BOY_ICON_PATH") ?: ""

            // optionalCircleCrop crops to a circle when the loaded resource type supports that
            // transformation.
            Glide.with(self())
                .load(girlIconPath)
                .optionalCircleCrop()
                .error(R.drawable.constellation_pairing_default_icon)
                .into(ivGirlAvatar)
            Glide.with(self())
                .load(boyIconPath)
                .optionalCircleCrop()
                .error(R.drawable.constellation_pairing_default_icon)
                .into(ivBoyAvatar)
            wheelBoy.apply {
                setDividerColor(context.resources.getColor(R.color.color_41D4FF))
                setLineSpacingMultiplier(3f)
                setItemsVisibleCount(5)
                setTextColorCenter(context.resources.getColor(com.jallenia.ad.R.color.white))
                setCyclic(true)
                val constellations1 = (0..11).map { ConstellationData2[it].key }
                setAdapter(ArrayWheelAdapter(constellations1))
                setOnItemSelectedListener { index ->
                    rightIndex = index
                }
            }

            // Starts empty; rows arrive later through setList in the pairings observer.
            adapter = PairingAdapter(R.layout.pairing_item_layout, mutableListOf())
            rvList.apply {
                layoutManager = LinearLayoutManager(self())
                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(self())
                        .drawable(context.resources.getDrawable(R.drawable.pairing_divider))
                        .showLastDivider()
                        .build()
                )
                // The qualified name is needed because a plain adapter inside rvList.apply would
                // mean the RecyclerView's own property, which is what this line assigns.
                adapter = this@ConstellationPairingActivity.adapter
            }

            // Row taps open the matching screen with the tapped pairing's names and indexes; no
            // avatar extras are put here.
            adapter?.setOnItemClickListener { _, _, position ->
                adapter?.data?.get(position)?.let { info ->
                    val intent = Intent(self(), ConstellationMatchingActivity::class.java).apply {
                        putExtra("BoyName", info.boyName)
                        putExtra("GirlName", info.girlName)
                        putExtra("BoyConstellationIndex", info.boyConstellationIndex)
                        putExtra("GirlConstellationIndex", info.girlConstellationIndex)
                    }
                    startActivity(intent)
                }
            }
            // The title view acts as the submit action: it sends the typed names, rightIndex as
            // the boy's index, leftIndex as the girl's, and both avatar paths; empty name fields
            // are sent as empty strings.
            tvTitle.setOnClickListener {
                val intent = Intent(self(), ConstellationMatchingActivity::class.java).apply {
                    putExtra("BoyName", etBoyName.text.toString())
                    putExtra("GirlName", etGirlName.text.toString())
                    putExtra("BoyConstellationIndex", rightIndex)
                    putExtra("GirlConstellationIndex", leftIndex)
                    putExtra("BoyHead", this@ConstellationPairingActivity.boyIconPath)
                    putExtra("GirlHEAD", this@ConstellationPairingActivity.girlIconPath)
                }
                startActivity(intent)
            }
            // Opens a gallery picker for one image with GIFs excluded; the result arrives later,
            // and the path, the avatar view and the stored preference change only when at least
            // one item comes back.
            ivGirlAvatar.setOnClickListener {
                PictureSelector.create(self())
                    .openGallery(SelectMimeType.ofImage())
                    .isGif(false)
                    .setMaxSelectNum(1)
                    .setImageEngine(ImageEngineHelper.engine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                girlIconPath = result.first().availablePath
                                Glide.with(self())
                                    .load(girlIconPath)
                                    .optionalCircleCrop()
                                    .into(ivGirlAvatar)
                                // Storing the path makes the next initView load this image again.
                                CacheUtil.updateSharedPreferences("GIRL_ICON_PATH", girlIconPath)
                            }
                        }

                        // Cancelling leaves the previous path and image as they were.
                        override fun onCancel() {

                        }
                    })
                // Sets fade animations for the pending transition, called right after the picker
                // is requested.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            // Same flow as the girl avatar, but it writes boyIconPath and the BOY_ICON_PATH
            // preference.
            ivBoyAvatar.setOnClickListener {
                PictureSelector.create(self())
                    .openGallery(SelectMimeType.ofImage())
                    .isGif(false)
                    .setMaxSelectNum(1)
                    .setImageEngine(ImageEngineHelper.engine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                val resultPath = result.first().availablePath
                                boyIconPath = resultPath
                                Glide.with(self())
                                    .load(boyIconPath)
                                    .optionalCircleCrop()
                                    .into(ivBoyAvatar)
                                CacheUtil.updateSharedPreferences("BOY_ICON_PATH", boyIconPath)
                            }
                        }

                        override fun onCancel() {

                        }
                    })
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Only triggers the request; the results reach the adapter through the pairings observer.
     */
    override fun loadData() {
        mViewModel.requestPairings()
    }

    override fun getTitleBar(): View {
        return mDataBinding.vStatusBar
    }

    /**
     * false asks the base class for light status-bar text over this screen.
     */
    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_constellation_pairing
    }

    companion object
}
