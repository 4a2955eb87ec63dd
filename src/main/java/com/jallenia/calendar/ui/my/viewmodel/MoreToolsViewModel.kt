/*
 * Builds the grouped item list for a tools screen and publishes it through itemList. doGetItemList
 * launches on viewModelScope, builds three MyItemListModel groups on the IO dispatcher, awaits
 * them and assigns the whole list on the main thread, so observers get all three groups in one
 * update. Each call builds fresh lists and replaces the earlier value, and overlapping calls each
 * launch their own coroutine.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MoreToolsViewModel: BaseViewModel<BaseRepository<*>>() {
    private  val  mutableItemList= MutableLiveData<List<MyItemListModel>>();
    val  itemList:LiveData<List<MyItemListModel>> = mutableItemList;

    fun doGetItemList()
    {
        viewModelScope.launch {
            val data = async(Dispatchers.IO) {
                val resultList = ArrayList<MyItemListModel>()

                val welfareList = ArrayList<MyItemModel>()
                val iconUrl = "https://static.runoob.com/images/demo/demo2.jpg"
                val jumpUrl = "https://www.baidu.com"
                // The range is inclusive, so 0..3 runs four times and the first group holds four
                // identical items.
                for (index in 0..3) {
                    val myItemModel = MyItemModel(iconUrl, "福利专区", jumpUrl)
                    welfareList.add(myItemModel)
                }
                val welfareItemListModel = MyItemListModel("福利专区",welfareList, false)
                resultList.add(welfareItemListModel)

                val lifeServiceList = ArrayList<MyItemModel>()
                val iconUrl01 = "https://static.runoob.com/images/demo/demo2.jpg"
                val jumpUrl01 = "https://www.baidu.com"
                // 0..7 runs eight times, giving the second group eight identical items.
                for (index in 0..7) {
                    val myItemModel = MyItemModel(iconUrl01, "生活服务", jumpUrl01)
                    lifeServiceList.add(myItemModel)
                }
                val lifeServiceItemListModel = MyItemListModel("生活服务", lifeServiceList, false)
                resultList.add(lifeServiceItemListModel)

                val commonToolsList = ArrayList<MyItemModel>()
                val iconUrl02 = "https://static.runoob.com/images/demo/demo2.jpg"
                val jumpUrl02 = "https://www.baidu.com"
                // 0..17 runs eighteen times, so the three groups hold 4, 8 and 18 entries in the
                // order they were added.
                for (index in 0..17) {
                    val myItemModel = MyItemModel(iconUrl02, "常用工具", jumpUrl02)
                    commonToolsList.add(myItemModel)
                }
                val commonToolsItemListModel = MyItemListModel("常用工具", commonToolsList, false)
                resultList.add(commonToolsItemListModel)
                // The last expression of the async block is its result, which is the list that
                // await returns.
                resultList
            }.await()
            mutableItemList.value = data
        }
    }
}
