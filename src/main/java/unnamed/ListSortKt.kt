/*
 * Sorts mutable lists in place through Collections.sort, skipping lists with zero or one element.
 */
package unnamed

import java.util.Collections

public fun <T : Comparable<T>> MutableList<T>.sortList(){
    if (this.size > 1) {
        Collections.sort(this)
    }
}


fun <T> MutableList<T>.sortListWith(comparator: Comparator<in T>){
    if (this.size > 1) {
        Collections.sort(this, comparator)
    }
}
