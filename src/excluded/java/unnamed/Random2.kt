/*
 * Abstract random source whose ranged draws are built from nextBits, nextInt and nextLong. A span
 * that is a power of two takes masked bits directly, other spans use rejection-sampled modulo, and
 * spans that overflow retry full draws. Default forwards every call to a platform random and
 * serializes as a token that resolves back to Default.
 */
package unnamed

import java.io.Serializable

public abstract class Random2 {
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextLong(): Long

    abstract fun nextInt(bound: Int): Int

    abstract fun nextInt(): Int

    open fun nextLong(from: Long, until: Long): Long {
        checkRange(from, until)

        val n = until - from
        if (n > 0) {
            val rnd: Long
            // n and -n keeps only the lowest set bit, so it equals n only for powers of two: n = 8
            // gives 8, but n = 6 gives 2.
            if (n and -n == n) { // n is a power of two
                val loBits = n.toInt()
                val hiBits = (n ushr 32).toInt()
                rnd = when {
                    // The mask widens the drawn Int to Long without sign extension, keeping rnd
                    // non-negative.
                    loBits != 0 -> nextBits(fastLog2(loBits)).toLong() and 0xFFFFFFFFL
                    // A span of exactly 2^32 is covered by one full 32-bit draw, masked to
                    // unsigned.
                    hiBits == 1 -> nextInt().toLong() and 0xFFFFFFFFL
                    else -> (nextBits(fastLog2(hiBits)).toLong() shl 32) + (nextInt().toLong() and 0xFFFFFFFFL)
                }
            } else {
                var bits: Long
                var value: Long
                do {
                    // ushr 1 leaves a non-negative 63-bit value. The loop condition overflows
                    // below zero only when bits lies in the last partial block of size n, and that
                    // draw is rejected so the remainder stays uniform.
                    bits = nextLong() ushr 1
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                rnd = value
            }
            return from + rnd
        }

        // range too wide to count: draw until a value falls inside it
        var result: Long
        do {
            result = nextLong()
        } while (result < from || result >= until)
        return result
    }

    open fun nextInt(from: Int, until: Int): Int {
        checkRange(from, until)

        val n = until - from
        // n == Int.MIN_VALUE is the span 2^31, which wraps negative but still passes the
        // power-of-two test below.
        if (n > 0 || n == Int.MIN_VALUE) {
            val rnd = if (n and -n == n) { // n is a power of two
                nextBits(fastLog2(n))
            } else {
                var bits: Int
                var value: Int
                do {
                    bits = nextInt() ushr 1
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                value
            }
            return from + rnd
        }

        // range too wide to count: draw until a value falls inside it
        var result: Int
        do {
            result = nextInt()
        } while (result < from || result >= until)
        return result
    }

    companion object Default : Random2(), Serializable {
        private val defaultRandom: Random2 = implementations.defaultPlatformRandom()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)
        override fun nextLong(): Long = defaultRandom.nextLong()
        override fun nextLong(from: Long, until: Long): Long = defaultRandom.nextLong(from, until)
        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextInt(bound: Int): Int = defaultRandom.nextInt(bound)
        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)

        /**
         * Serialization writes DefaultSerialized instead, whose readResolve returns Default, so
         * deserializing yields the same object.
         */
        private fun writeReplace(): Any = DefaultSerialized

        private object DefaultSerialized: Serializable {
            private const val serialVersionUID = 0L
            private fun readResolve(): Any = Default
        }
    }
}
