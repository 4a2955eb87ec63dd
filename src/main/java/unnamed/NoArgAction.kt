package unnamed

/** A callback without arguments; lambdas and `object : NoArgAction` both fit. */
typealias NoArgAction = () -> Unit
