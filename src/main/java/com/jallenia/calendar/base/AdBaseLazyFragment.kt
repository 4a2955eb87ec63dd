package com.jallenia.calendar.base

import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BaseViewModel

/** An ad fragment whose first data load waits until it is first shown ([lazyLoadData]). */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseFragment<VM, DB>()
