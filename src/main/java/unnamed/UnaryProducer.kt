package unnamed

/**
 * One-argument function type; out R lets a producer of a subtype stand in.
 */
public interface UnaryProducer<P1, out R> : Function<R> {
    fun invoke(p1: P1): R
}
