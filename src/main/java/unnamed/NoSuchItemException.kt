/*
 * A subtype of NoSuchElementException, so handlers for that type also catch it.
 */
package unnamed

class NoSuchItemException(message: String) : NoSuchElementException(message)
