package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface QuickAdapterFactory {
    /**
     * Each call wraps the given adapter in a new AdapterHolder.
     */
    fun createHolder(baseQuickAdapter: BaseQuickAdapter<*, *>): AdapterHolder {
        return AdapterHolder(baseQuickAdapter)
    }
}
