/*
 * Creates a Fragment from a class name by reflection through its no-argument constructor, and
 * returns a plain empty Fragment on any failure.
 */
@file:JvmName("FragmentFactory")

package com.jallenia.calendar.ui.web

import androidx.fragment.app.Fragment

fun createFragment(clazzName: String): Fragment {
    return try {
        // 利用反射创建Fragment实例
        val clazz = Class.forName(clazzName)
        val constructor = clazz.getDeclaredConstructor()
        constructor.newInstance() as Fragment
    } catch (e: Exception) {
        // 创建失败时返回空Fragment
        Fragment()
    }
}
