/*
 * Gives fragments a data-bound layout, a view model scoped to the fragment, and EventBus
 * registration tied to the view. onCreateView sets mDataBinding and onViewCreated sets mViewModel
 * before any subclass hook runs, so neither lateinit field may be read earlier; onDestroyView
 * unregisters.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.ext.getClazz
import org.greenrobot.eventbus.EventBus

/**
 * Fragment with a data-bound layout and the view model named by its first type argument. Order:
 * initVar, initView, initDataObserver, loadData once the view exists; lazyLoadData on the first
 * resume (when the fragment is first shown).
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {
    protected lateinit var mViewModel: VM
    protected lateinit var mDataBinding: DB
    private var loaded = false

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected abstract fun initDataObserver()
    protected open fun initVar() {}
    protected open fun loadData() {}
    protected open fun lazyLoadData() {}
    open fun regEvent(): Boolean = false

    fun isViewModelInitialized(): Boolean = this::mViewModel.isInitialized

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Binds to the view's lifecycle, not the fragment's, so bound LiveData stops updating once
        // the view is destroyed.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(this.getClazz())
        // Reset for each new view, so a view recreated from the back stack runs lazyLoadData again
        // on its next resume.
        loaded = false
        initVar()
        initView()
        initDataObserver()
        loadData()
        // EventBus throws when one subscriber registers twice, hence the check.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        // Checks registration rather than regEvent, so nothing registered is left behind.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
