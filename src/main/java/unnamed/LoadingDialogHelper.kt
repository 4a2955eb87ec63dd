/*
 * Shows a full-screen loading dialog that cannot be cancelled, with a playing Lottie animation,
 * and closes it on request. One Dialog reference is kept as shared state. showLoading dismisses
 * any held dialog before it creates the next one, so at most one dialog is tracked at a time.
 * dismissLoading clears the reference, so later calls do nothing until the next show.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.tools.R

/**
 * 加载弹窗工具类
 */
object LoadingDialogHelper {

    private var loadingDialog: Dialog? = null

    /**
     * 显示加载弹窗
     *
     * @param context 上下文
     */
    fun showLoading(context: Context) {
        // 创建弹窗实例
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_loading3, null)
        (view.findViewById<View>(R.id.iv_turn) as LottieAnimationView).playAnimation()
        // Any dialog still held is dismissed before its reference is replaced.
        dismissLoading()
        loadingDialog = Dialog(context, R.style.MyLoadingDialogStyle)
        loadingDialog?.apply {
            // Neither a back press nor an outside touch closes the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(view)
            window?.let { window ->
                val layoutParams = window.attributes
                // The window is stretched to fill the screen, with the content centred.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                window.setGravity(Gravity.CENTER)
                window.attributes = layoutParams
            }
            show()
        }
    }

    /**
     * 关闭加载弹窗
     */
    fun dismissLoading() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        loadingDialog = null
    }
}
