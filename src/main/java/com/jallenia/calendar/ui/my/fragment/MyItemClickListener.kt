/*
 * Callback for taps on a menu list entry or a single menu item; either argument may be null.
 */
package com.jallenia.calendar.ui.my.fragment

import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel

interface MyItemClickListener {
    //点击菜单列表中的单个item
    fun onItemListClicked(listModel: MyItemListModel?)

    //点击菜单item
    fun onItemClicked(itemModel: MyItemModel?)
}
