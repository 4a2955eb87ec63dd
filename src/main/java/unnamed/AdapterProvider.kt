/*
 * Supplies the load-more module for a given BaseQuickAdapter instance.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

interface AdapterProvider {

    fun createLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule
}
