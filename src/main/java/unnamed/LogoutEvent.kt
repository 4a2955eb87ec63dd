package unnamed

/**
 *
 * @param  [showAd - 是否显示广告开关] true显示广告
 */

data class LogoutEvent(
    val showAd: Boolean,
) {

    /**
     * The text says isShowAd even though the property is named showAd.
     */
    override fun toString(): String {
        return "LogoutEvent(isShowAd=$showAd)"
    }

}
