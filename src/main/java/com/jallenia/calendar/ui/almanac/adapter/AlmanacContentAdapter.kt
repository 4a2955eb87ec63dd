/*
 * Shows a list of AlmanacMultiContentModel rows. Each row's own type value picks which of the four
 * registered providers inflates and binds it, so this adapter binds nothing itself.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.jallenia.calendar.ui.almanac.adapter.provider.Template0Provider
import com.jallenia.calendar.ui.almanac.adapter.provider.Template1Provider
import com.jallenia.calendar.ui.almanac.adapter.provider.Template2Provider
import com.jallenia.calendar.ui.almanac.adapter.provider.Template3Provider
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel

class AlmanacContentAdapter : BaseProviderMultiAdapter<AlmanacMultiContentModel>() {
    companion object {}

    init {
        addItemProvider(Template0Provider())
        addItemProvider(Template1Provider())
        addItemProvider(Template2Provider())
        addItemProvider(Template3Provider())
    }

    /**
     * Reads the type straight from the model at that position, so each model's type must equal the
     * item type of one of the providers added in init.
     */
    override fun getItemType(data: List<AlmanacMultiContentModel>, position: Int): Int {
        return data[position].type;
    }

}
