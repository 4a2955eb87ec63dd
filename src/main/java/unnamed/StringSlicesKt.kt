package unnamed

/**
 * Returns a string with the first [n] characters removed, or an empty string if
 * this string is shorter.
 */
fun String.drop(n: Int): String {

    require(n >= 0) { "Requested character count $n is less than zero." }
    // Clamping to length makes an oversized n give an empty string instead of throwing, e.g.
    // "abc".drop(5) is "".
    return substring(n.coerceAtMost(length))
}

/**
 * Returns a string containing first [n] characters from this string, or the entire string if
 * this string is shorter.
 */
fun String.take(n: Int): String {

    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(0, n.coerceAtMost(length))
}

/**
 * Appends all characters to the given [destination] collection.
 */
fun <C : MutableCollection<in Char>> CharSequence.toCollection(destination: C): C {

    for (index in 0 until length) {
        destination.add(get(index))
    }
    return destination
}

/**
 * Returns a [List] containing all characters.
 */
public fun CharSequence.toCharList(): List<Char> {
    when (length) {
        0 -> return emptyList()
        // A single character gets an immutable one-element list, with no ArrayList allocated.
        1 -> return listOf(get(0))
        else -> return toCharArrayList()
    }
}

/**
 * Presized to length, so adding every character never grows the backing array.
 */
fun CharSequence.toCharArrayList(): List<Char> = toCollection(ArrayList<Char>(length))
