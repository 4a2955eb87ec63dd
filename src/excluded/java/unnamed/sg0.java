/*
 * Stateless final class of static forwarders that pass their arguments unchanged to static methods
 * of xg0, vg0 or tg0 and return the result as is. It adds no logic of its own, so any behaviour,
 * including exceptions, comes from the target method.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class sg0 extends xg0 {

    public static <T, R> pg0<R> break__2(
        pg0<? extends T> sequence,
        md0<? super T, ? extends R> transform) {
        return xg0.break__2(sequence, transform);
    }

    public static <T> pg0<T> case__2(pg0<? extends T> sequence, int count) {
        return xg0.case__2(sequence, count);
    }

    public static <T> List<T> catch__2(pg0<? extends T> sequence) {
        return xg0.catch__2(sequence);
    }

    /**
     * Unlike the xg0 forwarders, this one delegates to vg0, wrapping the given iterator.
     */
    public static <T> pg0<T> for__3(Iterator<? extends T> iterator) {
        return vg0.for__3(iterator);
    }

    /**
     * Delegates to tg0, passing the block through without invoking it here.
     */
    public static <T> pg0<T> if__3(
        qd0<? super rg0<? super T>, ? super fb0<? super s80>, ? extends Object> block) {
        return tg0.if__3(block);
    }

    /**
     * All nine arguments reach xg0.this__2 in the same order; the mask and defaultsMarker values
     * are not inspected here.
     */
    public static String this__2(
        pg0 sequence,
        CharSequence separator,
        CharSequence prefix,
        CharSequence postfix,
        int limit,
        CharSequence truncated,
        md0 transform,
        int mask,
        Object defaultsMarker
    ) throws IOException {
        return xg0.this__2(sequence, separator, prefix, postfix, limit, truncated, transform, mask, defaultsMarker);
    }

    public static <T> Iterable<T> try__2(pg0<? extends T> sequence) {
        return xg0.try__2(sequence);
    }
}
