package unnamed

import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * The drag helper that QuickAdapterFactory hands out: BRVAH's draggable module.
 */
typealias AdapterHolder = BaseDraggableModule
