package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterProvider {

    /**
     * Returns the AdapterModule that adds load-more paging to the given adapter.
     */
    fun createLoadMoreModule(adapter: BaseQuickAdapter<*, *>): AdapterModule
}
