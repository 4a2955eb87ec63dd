/*
 * Feeds ViewPager2 one page per fragment from the list passed in. The add, insert, set, remove and
 * clear methods change that list in place, and each is followed by the matching notify call.
 */
package com.jallenia.calendar.ui.weather.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per city. Pages are identified by their fragment, so inserting, removing or replacing
 * cities keeps every other page's state.
 */
class HomeFragmentPageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val fragments: MutableList<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance instead of building a new one.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Item ids come from each fragment's hashCode, and containsItem checks the same ids against
     * the current list. This lets FragmentStateAdapter tell a moved page from a new one and drop
     * the state of fragments no longer listed.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { it.hashCode().toLong() == itemId }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    fun insertFragment(fragment: Fragment, index: Int) {
        fragments.add(index, fragment)
        notifyItemInserted(index)
    }

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    fun removeFragments(list: List<Fragment>) {
        fragments.removeAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        fragments.clear()
        notifyDataSetChanged()
    }
}
