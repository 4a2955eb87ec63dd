/*
 * A TaskDispatcher whose value is always 0 and whose reset does nothing.
 */
package unnamed

object EmptyTaskHandler : TaskDispatcher {
    private val defaultValue = 0

    override val value: Int
        get() = defaultValue

    override fun reset() {
    }
}
