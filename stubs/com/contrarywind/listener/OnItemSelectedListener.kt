// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind.listener): told the index a wheel stopped on.
package com.contrarywind.listener

fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
