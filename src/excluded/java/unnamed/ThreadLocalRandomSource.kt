/*
 * Sends every call to the calling thread's ThreadLocalRandom, so instances share no state across
 * threads.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : JavaRandomBase() {
    /**
     * The lower bound is inclusive and the upper bound exclusive; ThreadLocalRandom throws
     * IllegalArgumentException unless from is less than until.
     */
    override fun nextInt2(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong2(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun javaRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
