/*
 * Hosts any fragment named by the "clazz" extra and finishes when StubViewModel emits on its close
 * stream. start puts the class name and an optional caller-filled Bundle into the intent. On first
 * creation only, onCreate saves the extras in the view model, then adds the fragment with those
 * same extras as its arguments. The close observer is set up in initDataObserver, which the base
 * class calls.
 */
package com.jallenia.calendar.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityStubBinding
import com.cshzm.hchinesecalendar.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StubActivity : AdBaseActivity<BaseViewModel<*>, ActivityStubBinding>() {

    private val viewModel: StubViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_stub
    }

    override fun shouldBlockBack(): Boolean = true
    override fun initView() {}
    override fun shouldShowCreateAd(): Boolean = true

    // 收到事件时关闭页面
    override fun initDataObserver() {

        lifecycleScope.launch {
          // Any emitted string closes the page, whatever its value. The shared flow has no replay,
          // so only events emitted while this collector is active arrive.
          viewModel.argsShared.collectLatest {
              finish()
          }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val clazzName = intent.getStringExtra("clazz") ?: ""
        
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate. An empty or missing class name adds nothing and leaves the
        // container blank.
        if (savedInstanceState == null && clazzName.isNotEmpty()) {
            val extras = intent.extras
            
            // 通过 ViewModel 暂存初始参数
            viewModel.saveInitArgs(extras) 
            
            // allowStateLoss lets the commit go ahead even after the activity state has been
            // saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                val targetFragment = createFragment(clazzName)
                extras?.let {
                    targetFragment.arguments = it
                }
                // The tag is the class name, so findFragmentByTag can look the fragment up by that
                // name.
                replace(R.id.fragment_container, targetFragment, clazzName)
            }
        }
    }

    companion object {
        fun start(context: Context, clazzName: String, block: ((Bundle) -> Unit)?) {
            val intent = Intent(context, StubActivity::class.java).apply {
                putExtra("clazz", clazzName)
                // With a null block, the extras hold only "clazz". A block that puts "url" into
                // the bundle gives extras holding both keys, and the fragment receives "clazz" as
                // well.
                block?.let {
                    val bundle = Bundle()
                    it.invoke(bundle)
                    putExtras(bundle)
                }
            }
            context.startActivity(intent)
        }
    }
}
