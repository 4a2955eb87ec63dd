/*
 * Shows a full-screen popup of explanatory text over an activity, with its content placed below
 * the status bar. The binding is inflated and the popup built once during construction.
 * withPermission then fills the title and body, and showPopup attaches the popup to the window's
 * decor view. Tapping blank space or calling dismiss closes it.
 */
package unnamed

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.PermissionTipsBinding
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

class PermissionTipsPopup(val activity: AdBaseActivity<*, *>) {

    private var binding: PermissionTipsBinding = PermissionTipsBinding.inflate(activity.layoutInflater)
    private var popup: QMUIFullScreenPopup? = null


    init {
        // The top margin equals the status bar height, so the content starts below the bar rather
        // than under it.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
        val topMarginLayoutParams = binding.container.layoutParams as FrameLayout.LayoutParams
        topMarginLayoutParams.topMargin = statusBarHeight
        binding.container.layoutParams = topMarginLayoutParams

        val constraintParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // binding.root fills the popup and is pinned to the parent's left, right and top; a click
        // on a blank area dismisses the popup that received it.
        popup = QMUIPopups.fullScreenPopup(activity.self)
                .addView(binding.root, constraintParams)
                .skinManager(QMUISkinManager.defaultInstance(activity.self)).onBlankClick {
                    dismissPopup(it)
                }
    }

    private fun dismissPopup(targetPopup: QMUIFullScreenPopup) {
        targetPopup.dismiss()
    }

    fun dismiss() {
        popup?.dismiss()
    }

    /**
     * Only the location permission group gets text; any other value blanks both views. Returns
     * this so showPopup can be chained.
     */
    fun withPermission(permission: String): PermissionTipsPopup {
        if (permission == android.Manifest.permission_group.LOCATION) {
            binding.titleView.text = "定位权限使用说明"
            binding.contentView.text = "为了为用户提供实时天气查询服务。本应用需要获取您的位置权限，我们会请求您授权位置权限"
        } else {
            binding.titleView.text = ""
            binding.contentView.text = ""
        }
        return this
    }

    fun showPopup() {
        popup?.show(activity.window.decorView)
    }

}
