package unnamed

/**
 * One-argument callback, so an instance can be passed wherever a `(P1) -> Unit` is expected.
 */
public interface UnaryProducer<P1> : (P1) -> Unit {
    override fun invoke(p1: P1)
}
