package unnamed

import android.view.View
import android.widget.TextView

/**
 * Flavour switches of the app, answered for this build: the main version (phone, default flavour,
 * four tabs). Every other product line, theme or review/debug mode is off.
 */
object BuildFlags {
    @JvmStatic fun canCopyQq(): Boolean = false
    @JvmStatic fun isAdVersion(): Boolean = false
    @JvmStatic fun isAgreeAllowed(): Boolean = false
    @JvmStatic fun isAgreementDialogAccepted(): Boolean = false
    @JvmStatic fun isAgreementDialogEnabled(): Boolean = false
    @JvmStatic fun isAgreementRequired(): Boolean = false
    @JvmStatic fun isAltVersion(): Boolean = false
    @JvmStatic fun isBlueTheme(): Boolean = false
    @JvmStatic fun isCardStyle(): Boolean = false
    @JvmStatic fun isCompactLayout(): Boolean = false
    @JvmStatic fun isCopyQqMode(): Boolean = false
    @JvmStatic fun isCountdownVersion(): Boolean = false
    @JvmStatic fun isCounterStyle(): Boolean = false
    @JvmStatic fun isDarkMode(): Boolean = false
    @JvmStatic fun isDarkStatusBar(): Boolean = false
    @JvmStatic fun isDarkTheme(): Boolean = false
    @JvmStatic fun isDebugMode(): Boolean = false
    @JvmStatic fun isDefaultFlavor(): Boolean = true
    @JvmStatic fun isDotDateStyle(): Boolean = false
    @JvmStatic fun isFlavorA(): Boolean = false
    @JvmStatic fun isFlavorB(): Boolean = false
    @JvmStatic fun isFlavorC(): Boolean = false
    @JvmStatic fun isFlavorD(): Boolean = false
    @JvmStatic fun isFlavorE(): Boolean = false
    @JvmStatic fun isFlavorF(): Boolean = false
    @JvmStatic fun isFreeVersion(): Boolean = false
    @JvmStatic fun isGoldTheme(): Boolean = false
    @JvmStatic fun isGridDividerEnabled(): Boolean = false
    @JvmStatic fun isHideAd(): Boolean = false
    @JvmStatic fun isLightTheme(): Boolean = false
    @JvmStatic fun isLiteVersion(): Boolean = false
    @JvmStatic fun isMainVersion(): Boolean = true
    @JvmStatic fun isMockWeather(): Boolean = false
    @JvmStatic fun isNewIcon(): Boolean = false
    @JvmStatic fun isNewStyle(): Boolean = false
    @JvmStatic fun isNightMode(): Boolean = false
    @JvmStatic fun isPad(): Boolean = false
    @JvmStatic fun isPhone(): Boolean = true
    @JvmStatic fun isPlainTheme(): Boolean = false
    @JvmStatic fun isPrivacyAccepted(): Boolean = false
    @JvmStatic fun isPrivacyVariant(): Boolean = false
    @JvmStatic fun isPrivacyVersion(): Boolean = false
    @JvmStatic fun isReviewMode(): Boolean = false
    @JvmStatic fun isShortDateStyle(): Boolean = false
    @JvmStatic fun isShowDate(): Boolean = false
    @JvmStatic fun isSimpleMode(): Boolean = false
    @JvmStatic fun isSpecialVersion(): Boolean = false
    @JvmStatic fun isTablet(): Boolean = false
    @JvmStatic fun isToolsVersion(): Boolean = false
    @JvmStatic fun isUnlocked(): Boolean = false
    @JvmStatic fun isUserAgreementAccepted(): Boolean = false
    @JvmStatic fun isVariantA(): Boolean = false
    @JvmStatic fun isVariantB(): Boolean = false
    @JvmStatic fun isVariantC(): Boolean = false
    @JvmStatic fun isVideoUnlockEnabled(): Boolean = true
    @JvmStatic fun isVipMode(): Boolean = false
    @JvmStatic fun isWeatherPage(): Boolean = false
    @JvmStatic fun openWeatherAsHome(): Boolean = false
    @JvmStatic fun shouldSkip(): Boolean = false
    @JvmStatic fun skipContactDialog(): Boolean = false
    @JvmStatic fun useBgDrawable(): Boolean = false
    @JvmStatic fun useBgResource(): Boolean = false
    @JvmStatic fun useDefaultDividerStyle(): Boolean = false
    @JvmStatic fun useFirstDividerStyle(): Boolean = false
    @JvmStatic fun useInAppDialog(): Boolean = false
    @JvmStatic fun usePairingHighlightColor(): Boolean = false
    @JvmStatic fun useSecondDividerStyle(): Boolean = false

    // Wording of the login and membership agreement lines (AppVariants).
    @JvmStatic fun isPromptStyle(): Boolean = false
    @JvmStatic fun isConfirmStyle(): Boolean = false
    @JvmStatic fun isMemberConfirmStyle(): Boolean = false

    /** The month tab's plan flags and menu: on, the main version's tab 0 is ZyCalendarFragment. */
    @JvmStatic val isFeatureEnabled: Boolean = true

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic fun isValidPhone(phone: String?): Boolean = phone != null && Regex("^1\\d{10}$").matches(phone)

    /** A verification code: 4 to 6 digits. */
    @JvmStatic fun isValidCode(code: String?): Boolean = code != null && Regex("^\\d{4,6}$").matches(code)

    /** Views shown only in debug builds. */
    @JvmStatic fun applyDebugVisibility(view: View) {
        view.visibility = if (isDebugMode()) View.VISIBLE else View.GONE
    }

    @JvmStatic fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /** The main version keeps these views as their layouts draw them. */
    @JvmStatic fun setupShareView(view: TextView) = Unit
    @JvmStatic fun setupWxLoginView(view: View) = Unit
    @JvmStatic fun setupOneClickLoginView(view: View) = Unit
    @JvmStatic fun applyTextStyle(view: TextView) = Unit
}

/** The same switches under the name the agreement lines use. */
typealias AppVariants = BuildFlags
