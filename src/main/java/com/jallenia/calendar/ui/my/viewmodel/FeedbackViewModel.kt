/*
 * Sends feedback text to the server and reports the outcome through a Boolean LiveData. The
 * request runs on the IO dispatcher via execute, and its Result is mapped in viewModelScope:
 * Success posts true, Failure posts false and toasts the server's message, and Error posts false,
 * logs the exception and toasts a fixed message.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel<BaseRepository<*>>() {
    private val resultLiveData = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = resultLiveData

    // 提交反馈
    fun doCommitContent(content: String) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                // The body carries one entry, content, holding the text as passed, empty or not.
                val params = HashMap<String, String>()
                params["content"] = content
                execute { getApi().doFeedBack(params) }
            }
            when (val awaitResult = result.await()) {
                is Result.Success -> {
                    // 成功返回
                    resultLiveData.value=true
                }
                is Result.Failure -> {
                    // 失败返回，提示错误信息
                    resultLiveData.value=false
                    ToastUtil.showShort(awaitResult.errorMsg)
                }
                is Result.Error -> {
                    resultLiveData.value=false
                    // 请求异常
                    LogUtil.d("Error", awaitResult.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")

                }
            }
        }
    }

}
