/*
 * Declares a private class with no members, visible only inside this file.
 */
package unnamed

private class EmptyHolder
