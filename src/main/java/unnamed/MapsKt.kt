/*
 * Converts a map's entries into a list of key-value Pairs in iteration order. An empty map returns
 * emptyList, and a single entry returns listOf.
 */
package unnamed

import kotlin.Pair

/** 将 Map 的每个条目转换为 Pair 列表 */
public fun <K, V> Map<out K, V>.toPairs(): List<Pair<K, V>> {
    if (this.size == 0) {
        return emptyList()
    }
    val iterator = this.entries.iterator()
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val first = iterator.next()
    if (!iterator.hasNext()) {
        return listOf(Pair(first.key, first.value))
    }
    // Presized to the map's size, so adding all the pairs never grows the list.
    val result = ArrayList<Pair<K, V>>(this.size)
    result.add(Pair(first.key, first.value))
    do {
        val entry = iterator.next()
        result.add(Pair(entry.key, entry.value))
    } while (iterator.hasNext())
    return result
}
