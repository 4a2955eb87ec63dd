/*
 * Supplies the ad config's user id from UserInfoManager and ignores the passed context.
 */
package unnamed

import android.content.Context
import com.jallenia.ad.config.AdCfgInject
import com.jallenia.base.manager.UserInfoManager

internal class AdUserIdProvider : AdCfgInject {

    override fun getUserId(ctx: Context): String {
        return UserInfoManager.getId()
    }
}
