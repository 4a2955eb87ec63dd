/*
 * Loads one stored lot draw by id, finds its sign, and turns it into a details model published
 * through LiveData. loadSign reads the entity on the IO dispatcher, decides whether the full
 * interpretation may be shown, builds the content list on IO, then sets the visibility flag and
 * the model on the main thread. onRewardVideoAdOver calls the repository's unlock and then reloads
 * with rewardUnlocked set to true.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentModel
import com.jallenia.calendar.util.toNumberText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CalendarRepository
import unnamed.LunarDate2
import unnamed.SmartLotRepository

class SmartLotDetailsViewModel : BaseViewModel<CalendarRepository>() {
    private val mutableRewardUnlocked = MutableLiveData<Boolean>()
    val rewardUnlocked: LiveData<Boolean> = mutableRewardUnlocked

    private val mutableSmartLotDetails = MutableLiveData<SmartLotDetailsModel>()
    val smartLotDetails: LiveData<SmartLotDetailsModel> = mutableSmartLotDetails

    /**
     * When no entity matches the id, a toast is shown and neither LiveData changes, so observers
     * keep their previous values.
     */
    fun loadSign(id: Long, rewardUnlocked: Boolean) {
        viewModelScope.launch {
            val smartLotEntity = withContext(Dispatchers.IO) {
                SmartLotRepository.getSmartLotEntity(id)
            }
            if (smartLotEntity == null) {
                ToastUtil.showShort("未找到该记录")
                return@launch
            }
            // The full interpretation is shown to members or for lots that have been unlocked
            val canShow = rewardUnlocked && (!ProjectConfig.config.isNotMember() || smartLotEntity.isUnlocked())
            val smartLotDetailsModel = withContext(Dispatchers.IO) {
                // singleOrNull gives null for zero or several matches; the sign fields then fall
                // back to empty text and the number to 0.
                val sign = mRepository.querySignById(smartLotEntity.signId()).singleOrNull()
                // The date of the draw, not today's; the lunar day already reads 初一, 十五 ...
                val calendar = LunarDate2(Date(smartLotEntity.smartLotAddTime))
                val solarDate = calendar.solarDate()
                val dateStr = "${solarDate.year()}年${solarDate.month()}月${solarDate.day()}日 农历${calendar.lunarMonth()}月${calendar.lunarDay()}"
                val list = mutableListOf<SmartLotContentModel>()
                list.add(SmartLotContentModel("签题", sign?.biaoti ?: ""))
                val gson = Gson()
                // An empty string makes Gson return null, which becomes an empty list.
                val qianshiList: List<String> = gson.fromJson<List<String>>(sign?.qianshi ?: "", object : TypeToken<List<String?>?>() {}.type) ?: emptyList()
                val qianshi = StringBuilder()
                for (i in qianshiList.indices) {
                    qianshi.append(qianshiList[i])
                    // Even indices get spaces and odd ones a newline, except the last: four lines
                    // a, b, c, d give "a     b\nc     d".
                    if (i == 0 || i % 2 == 0) {
                        qianshi.append("     ")
                    } else {
                        if (i != qianshiList.size - 1) qianshi.append("\n")
                    }
                }
                list.add(SmartLotContentModel("签诗", qianshi.toString()))
                list.add(SmartLotContentModel("解签诗", sign?.jieqianshi ?: ""))
                if (canShow) {
                    list.add(SmartLotContentModel("仙机", sign?.xianji ?: ""))
                    val shiyiList: List<String> = Gson().fromJson<List<String>>(sign?.shiyi ?: "", object : TypeToken<List<String?>?>() {}.type) ?: emptyList()
                    for (shiyi in shiyiList) {
                        // Entries without a full-width colon are skipped; the split keeps only the
                        // first two parts, so "A：B：C" gives title A and body B.
                        if (shiyi.contains("：")) {
                            val split: List<String> = shiyi.split("：")
                            list.add(SmartLotContentModel(split.getOrNull(0) ?: "", split.getOrNull(1) ?: ""))
                        }
                    }
                    list.add(SmartLotContentModel("签题典故", sign?.jieshuo ?: ""))
                }
                return@withContext SmartLotDetailsModel(sign?.jixiong ?: "", "【第${(sign?.id ?: 0).toNumberText()}签】", dateStr, list)
            }

            // The flag is set before the model, and both are set on the main thread once the IO
            // work ends.
            mutableRewardUnlocked.value = canShow
            mutableSmartLotDetails.value = smartLotDetailsModel
        }
    }

    /**
     * Reloads with rewardUnlocked true, so members see the full interpretation, and so do
     * non-members once the entity reads as unlocked.
     */
    fun onRewardVideoAdOver(id: Long) {
        viewModelScope.launch {
            SmartLotRepository.unlockSmartLot(id, true)
            loadSign(id, true)
        }
    }
}
