/*
 * Fills a text view with a consent sentence whose agreement titles are clickable links. Each
 * method builds the text through buildElement. It picks the lead-in wording from AppVariants style
 * checks, then appends span elements that use the caller's colour and pass a URL to
 * onAgreementClick. Finally it installs LinkMovementMethod and clears the tap highlight.
 */
package unnamed

import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import com.jallenia.base.config.AppInfo
import com.jallenia.base.extension.getStringColor

object AgreementText {
    private val linkColor = getStringColor("#ED2415")

    /**
     * linkColor goes unchanged to textColor for both links and may be null.
     */
    fun setAgreementText(
        appCompatTextView: AppCompatTextView,
        linkColor: Int?,
        onAgreementClick: (String) -> Unit
    ) {
        appCompatTextView.text =
            buildElement {
                // The style checks run in order, so a variant that matches both the prompt and
                // confirm styles gets the prompt wording; any other variant gets the default
                // lead-in.
                if (AppVariants.isPromptStyle())
                    appendTextElement("请阅读并同意")
                else if (AppVariants.isConfirmStyle())
                    appendTextElement("我已阅读并同意")
                else
                    appendTextElement("登录前请您先阅读并同意")
                appendSpanElement("《用户协议》") {
                    textColor(linkColor)
                    onClick {
                        // appId is the literal text APP_ID; only aliasCode varies, taken from
                        // AppInfo.channel.
                        onAgreementClick.invoke("http://agreement.example/service?appId=APP_ID&aliasCode=${AppInfo.channel}")
                    }
                }
                appendTextElement("和")
                appendSpanElement("《隐私政策》") {
                    textColor(linkColor)
                    onClick {
                        onAgreementClick.invoke("http://agreement.example/policy?appId=APP_ID&aliasCode=${AppInfo.channel}")
                    }
                }
            }.toText()
        // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
        appCompatTextView.movementMethod = LinkMovementMethod.getInstance()
        //去掉点击时的背景高亮
        appCompatTextView.highlightColor = 0
    }

    /**
     * Follows the same steps for the membership agreement, with one link and a two-way wording
     * choice from AppVariants.isMemberConfirmStyle.
     */
    fun setMemberAgreementText(
        appCompatTextView: AppCompatTextView,
        linkColor: Int?,
        onAgreementClick: (String) -> Unit
    ) {
        appCompatTextView.text =
            buildElement {
                if (AppVariants.isMemberConfirmStyle())
                    appendTextElement("已阅读并同意")
                else
                    appendTextElement("开通前请同意")

                appendSpanElement("《会员服务协议》") {
                    textColor(linkColor)
                    onClick {
                        onAgreementClick.invoke("http://agreement.example/member?appId=APP_ID&aliasCode=${AppInfo.channel}")
                    }
                }
            }.toText()
        appCompatTextView.movementMethod = LinkMovementMethod.getInstance()
        //去掉点击时的背景高亮
        appCompatTextView.highlightColor = 0
    }
}
