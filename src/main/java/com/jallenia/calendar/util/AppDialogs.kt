package com.jallenia.calendar.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.util.adapter.AgreementAdapter
import com.jallenia.calendar.util.adapter.AgreementModel
import java.util.Timer
import unnamed.IntBox
import unnamed.SpanBuilder
import unnamed.appendTextElement
import unnamed.appendTextElementWithDefault

/** Every dialog the screens show. Each returns the dialog it put up. */
object AppDialogs {

    /** Two-button choice of the location and permission dialogs. */
    interface DialogClickListener {
        fun onLeftClick()
        fun onRightClick()
    }

    private val CONSTELLATIONS = arrayOf(
        "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
        "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
    )

    private fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /** A text view; with [links] its clickable spans work and show no highlight. */
    private fun text(context: Context, content: CharSequence, links: Boolean = false): TextView =
        TextView(context).apply {
            text = content
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            setPadding(context.dp(20), context.dp(12), context.dp(20), context.dp(4))
            if (links) {
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }

    private fun spans(build: SpanBuilder.() -> Unit): CharSequence = SpanBuilder(build).build()

    /**
     * A dialog with [title], [body] and up to two buttons. The buttons run their action and close
     * the dialog, unless the action takes the dialog (then it decides).
     */
    private fun show(
        context: Context,
        title: String?,
        body: View?,
        positive: String? = null,
        onPositive: ((Dialog) -> Unit)? = null,
        negative: String? = null,
        onNegative: ((Dialog) -> Unit)? = null,
        cancelable: Boolean = true
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setCancelable(cancelable)
        title?.let { builder.setTitle(it) }
        body?.let { builder.setView(it) }
        positive?.let { builder.setPositiveButton(it, null) }
        negative?.let { builder.setNegativeButton(it, null) }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                onPositive?.invoke(dialog) ?: dialog.dismiss()
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
                onNegative?.invoke(dialog) ?: dialog.dismiss()
            }
        }
        dialog.show()
        return dialog
    }

    /** Runs [action], then closes the dialog. */
    private fun closing(action: () -> Unit): (Dialog) -> Unit = { DismissAfterAction(action, it).invoke() }

    // region agreement

    /**
     * The privacy agreement: the sentence about the agreements and the links to their full
     * versions. Agree runs [onAgreeClick]; disagree asks once more ([showYinsiConfirmDialog]).
     */
    fun showYinsiNewDialog(
        activity: AdBaseActivity<*, *>,
        exitOnDisagree: Boolean,
        onAgreeClick: () -> Unit
    ): Dialog {
        val body = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(text(activity, spans(AgreementMessage(activity)), links = true))
            addView(text(activity, spans(ConditionalAgreementMessage(activity)), links = true))
        }
        return show(
            activity, "用户协议与隐私政策", body,
            "同意", closing(onAgreeClick),
            "不同意", { dialog ->
                dialog.dismiss()
                showYinsiConfirmDialog(activity, exitOnDisagree, onAgreeClick)
            },
            cancelable = false
        )
    }

    /** Second ask after a disagree: agree goes on; disagree again leaves ([exitOnDisagree]) or shows the agreement again. */
    private fun showYinsiConfirmDialog(
        activity: AdBaseActivity<*, *>,
        exitOnDisagree: Boolean,
        onAgreeClick: () -> Unit
    ): Dialog = show(
        activity, "温馨提示", text(activity, spans(AgreementSpansStub), links = true),
        "同意并继续", closing(onAgreeClick),
        "不同意并退出", { dialog ->
            dialog.dismiss()
            if (exitOnDisagree) activity.finish() else showYinsiNewDialog(activity, false, onAgreeClick)
        },
        cancelable = false
    )

    /**
     * The strict agreement: what the app uses each permission for, and an agree button that
     * unlocks after a five-second countdown.
     */
    fun showAgreementStrictDialog(
        activity: AdBaseActivity<*, *>,
        exitOnDisagree: Boolean,
        onAgreeClick: () -> Unit
    ): Dialog {
        val rows = AgreementAdapter().apply {
            setList(
                listOf(
                    AgreementModel(R.mipmap.ic_launcher, "位置信息：用于获取您所在城市的天气"),
                    AgreementModel(R.mipmap.ic_launcher, "存储权限：用于保存图片和语音播报文件"),
                    AgreementModel(R.mipmap.ic_launcher, "设备信息：用于账号安全和统计分析")
                )
            )
        }
        val countdown = TextView(activity).apply { gravity = Gravity.CENTER }
        val icon = ImageView(activity).apply {
            setImageResource(R.mipmap.ic_launcher)
            visibility = View.GONE
        }
        val agree = Button(activity).apply {
            text = "同意"
            isEnabled = false
        }
        val disagree = Button(activity).apply { text = "不同意" }
        val body = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(text(activity, spans(AgreementSpansNoop), links = true))
            addView(RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = rows
            })
            addView(LinearLayout(activity).apply {
                gravity = Gravity.CENTER
                addView(countdown)
                addView(icon)
                addView(disagree)
                addView(agree)
            })
        }
        val dialog = show(activity, "用户协议与隐私政策", body, cancelable = false)
        val timer = Timer()
        timer.schedule(CountdownTask(activity, IntBox().apply { value = 5 }, countdown, agree, icon, timer), 0L, 1000L)
        agree.setOnClickListener { DismissAfterAction(onAgreeClick, dialog).invoke() }
        disagree.setOnClickListener {
            timer.cancel()
            dialog.dismiss()
            if (exitOnDisagree) activity.finish() else showAgreementStrictDialog(activity, false, onAgreeClick)
        }
        dialog.setOnDismissListener { timer.cancel() }
        return dialog
    }

    /** Asks to tick the agreement box; agree runs [onAgree]. */
    fun showPleaseReadDialog(activity: AdBaseActivity<*, *>, onAgree: () -> Unit): Dialog {
        val content = spans {
            appendTextElementWithDefault("请阅读并同意")
            appendTextElement("《服务协议》", ConditionalServiceAgreementSpan(activity))
            appendTextElementWithDefault("和")
            appendTextElement("《隐私政策》", ConditionalPrivacyPolicySpan(activity))
        }
        return show(activity, "温馨提示", text(activity, content, links = true), "同意", closing(onAgree), "取消")
    }

    /** The membership agreement before a purchase; agree runs [onAgree]. */
    fun showPayXieyiDialog(activity: Activity, onAgree: () -> Unit): Dialog {
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_agreement, null)
        root.findViewById<TextView>(R.id.must_content_tv).text = "开通会员前，请阅读并同意《会员服务协议》"
        val dialog = show(activity, null, root)
        root.findViewById<View>(R.id.must_agree_tv).setOnClickListener { DismissAfterAction(onAgree, dialog).invoke() }
        root.findViewById<View>(R.id.must_disagree_tv).setOnClickListener { dialog.dismiss() }
        return dialog
    }

    // endregion

    // region start-up

    /** The tourist login failed: retry runs [onRetry]; quit closes the screen. */
    fun showSplashLoginFailDialog(activity: Activity, onRetry: () -> Unit): Dialog = show(
        activity, "登录失败", text(activity, "当前网络环境欠佳，请检查网络后重试"),
        "重试", closing(onRetry),
        "退出", { dialog ->
            dialog.dismiss()
            activity.finish()
        },
        cancelable = false
    )

    // endregion

    // region contact and permissions

    /** Customer service's QR code; save runs [onSave]. */
    fun showContactServiceDialog(activity: Activity, onSave: () -> Unit): Dialog = show(
        activity, "联系客服",
        text(activity, "保存客服二维码，用微信扫一扫添加客服，工作时间内为您解答。"),
        "保存二维码", closing(onSave), "取消"
    )

    /** Why storage is asked for; shown while the system asks, closed by the caller. */
    fun showStoragePermissionDialog(activity: Activity): Dialog = show(
        activity, "存储权限使用说明", text(activity, "用于将客服二维码图片保存到您的相册。")
    )

    /** Location is off or not allowed: left opens the settings, right chooses a city by hand. */
    fun showLocationPermissionDialog(activity: Activity, listener: DialogClickListener): Dialog = show(
        activity, "开启定位",
        text(activity, "开启定位权限，为您提供所在城市的天气。"),
        "去开启", closing { listener.onLeftClick() },
        "手动选择", closing { listener.onRightClick() }
    )

    /** Notifications are off: open runs [onOpen]. */
    fun showOpenNotificationDialog(activity: Activity, onOpen: () -> Unit): Dialog = show(
        activity, "开启通知", text(activity, "开启通知权限，及时收到天气预警和计划提醒。"),
        "去开启", closing(onOpen), "取消"
    )

    // endregion

    // region plans and calendar

    /** A plan's check-in: done runs [onFinish], not done [onFail]. */
    fun showSplanFinishDialog(context: Context, onFinish: () -> Unit, onFail: () -> Unit): Dialog = show(
        context, "计划打卡", text(context, "这个计划完成了吗？"),
        "已完成", closing(onFinish), "未完成", closing(onFail)
    )

    /**
     * Sets a day's flag: the text starts as [initial]; save hands the trimmed text to [onDone]
     * (empty means the flag is cleared).
     */
    fun showEditFlagDialog(context: Context, initial: String, onDone: (String) -> Unit): Dialog {
        val input = EditText(context).apply {
            setText(initial)
            hint = "写下这一天的flag"
            setPadding(context.dp(20), context.dp(12), context.dp(20), context.dp(12))
        }
        return show(context, "立个flag", input, "保存", closing { onDone(input.text.toString().trim()) }, "取消")
    }

    /** The flag set on a day; closing runs [onClose]. */
    fun showShowFlagDialog(context: Context, label: String, onClose: () -> Unit): Dialog = show(
        context, "我的flag", text(context, label), "知道了", closing(onClose)
    )

    /** Picks one of the twelve constellations; [onSelect] gets its index. */
    fun showConstellationDialog(activity: Activity, selectedIndex: Int, onSelect: (Int) -> Unit): Dialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle("选择星座")
            .setSingleChoiceItems(CONSTELLATIONS, selectedIndex.coerceIn(-1, CONSTELLATIONS.size - 1)) { d, which ->
                d.dismiss()
                onSelect(which)
            }
            .create()
        dialog.show()
        return dialog
    }

    /** What the lucky-direction compass shows. */
    fun showLuckyCompassDialog(activity: Activity): Dialog = show(
        activity, "吉神方位说明",
        text(activity, "喜神、财神、福神、阳贵神、阴贵神为当日五位吉神所在的方位，出行、办事可朝向吉神方位。"),
        "知道了"
    )

    // endregion

    // region membership

    /** A combo's notice text. */
    fun showNoticeDialog(activity: Activity, notice: String?): Dialog =
        show(activity, "温馨提示", text(activity, notice.orEmpty()), "知道了")

    /** The purchase of [title] went through. */
    fun showPaySuccessDialog(activity: Activity, title: String): Dialog =
        show(activity, "开通成功", text(activity, "您已成功开通$title"), "知道了")

    /**
     * The members' privilege offer: claim gives [onClaim] the dialog (it closes it once claimed);
     * skip runs [onSkip].
     */
    fun showVipPrivilegeDialog(activity: Activity, onClaim: (Dialog) -> Unit, onSkip: () -> Unit): Dialog = show(
        activity, "会员特权", text(activity, "看一段视频，免费领取会员特权。"),
        "立即领取", onClaim, "跳过", closing(onSkip), cancelable = false
    )

    /** The coins just received; the button gives [onClick] the dialog. */
    fun showConfirmDialog(activity: Activity, data: ReceiveGoldData, buttonText: String, onClick: (Dialog) -> Unit): Dialog = show(
        activity, "恭喜获得${data.gold}金币", text(activity, "当前共有${data.totalGold}金币"),
        buttonText, onClick, "关闭"
    )

    // endregion

    // region account

    /** Log out after confirming. */
    fun showLogoutConfirmDialog(activity: Activity, onConfirm: () -> Unit): Dialog = show(
        activity, "退出登录", text(activity, "确定要退出当前账号吗？"), "退出", closing(onConfirm), "取消"
    )

    /** Cancel the account after confirming. */
    fun showCancelAccountConfirmDialog(activity: Activity, onConfirm: () -> Unit): Dialog = show(
        activity, "注销账号", text(activity, "注销后账号的会员和数据将无法恢复，确定要注销吗？"),
        "确定注销", closing(onConfirm), "取消"
    )

    // endregion
}
