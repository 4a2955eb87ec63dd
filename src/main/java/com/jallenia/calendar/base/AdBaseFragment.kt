/*
 * Fragment base that implements AdHelper by passing each ad call to its own AdFlowController.
 * Before every call the controller is attached to the current activity, so the presenter is
 * initialised again each time. Because requireActivity throws when the fragment is detached, ad
 * calls work only while it is attached.
 */
package com.jallenia.calendar.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel

/** Fragment whose ads run in its activity through its own [AdFlowController]. */
abstract class AdBaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>(), AdHelper {
    private val adFlowController = AdFlowController()

    private fun controller(): AdFlowController = adFlowController.also { it.attach(requireActivity()) }

    /**
     * Open so a subclass can name a different host; by default it is the attached activity.
     */
    open fun getSelf(): FragmentActivity = requireActivity()

    override fun showInterstitialAd(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit) {
        controller().showInterstitialAd(onShow, onClose, onLoaded)
    }

    override fun showFeedAd(
        adContainer: ViewGroup?,
        listener: FeedAdListener?,
        from: String,
        preload: Boolean,
        refresh: Boolean
    ) {
        controller().showFeedAd(adContainer, listener, from, preload, refresh)
    }

    override fun showRewardAd(showLoading: Boolean, onReward: () -> Unit, inValid: () -> Unit, always: () -> Unit) {
        controller().showRewardAd(showLoading, onReward, inValid, always)
    }
}
