/*
 * Immutable holder that pairs a name string with a signal string.
 */
package unnamed

class NameSignalPair(
    val name: String,
    val signal: String
){}
