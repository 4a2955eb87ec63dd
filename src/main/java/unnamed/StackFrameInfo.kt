package unnamed

/**
 * Stack frame interface: provides the caller frame and the stack trace element of this frame.
 */
interface StackFrameInfo {

    /**
     * Each frame points to its caller, so frames form a chain walked upward.
     */
    val callerFrame: StackFrameInfo
    val stackTraceElement: StackTraceElement
}
