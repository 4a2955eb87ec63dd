/*
 * Wraps another matcher and inverts it: matches returns the opposite of the wrapped result, and
 * the description prefixes the wrapped one with "not ".
 */
package unnamed;

public class sm0<T> extends fm0<T> {
    private final im0<T> try__2;

    public sm0(im0<T> matcher) {
        this.try__2 = matcher;
    }

    public static <T> im0<T> do__3(im0<T> matcher) {
        return new sm0<>(matcher);
    }

    @Override
    public boolean matches(Object item) {
        return !try__2.matches(item);
    }

    @Override
    public void describeTo(gm0 description) {
        description.for__3("not ").if__3(try__2);
    }
}
