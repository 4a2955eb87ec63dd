package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule

interface QuickAdapterFactory : DraggableModule {
    /**
     * Each call wraps the given adapter in a new AdapterHolder.
     */
    fun createHolder(baseQuickAdapter: BaseQuickAdapter<*, *>): AdapterHolder {
        return AdapterHolder(baseQuickAdapter)
    }
}
