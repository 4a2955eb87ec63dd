/*
 * Holds two values and compares them by content. Equality requires the other object to be exactly
 * a Pair. Components are compared null-safely, and hashCode combines their hashes in the same
 * order, so equal pairs hash alike. Only the first value can be read back.
 */
package unnamed;

final class Pair<A, B> {

    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<A, B>(a, b);
    }

    public A getFirst() {
        return first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a null or any non-Pair object is never equal.
        if (o == null || Pair.class != o.getClass()) return false;
        @SuppressWarnings("rawtypes")
        Pair pair = (Pair) o;
        // Two null components count as equal. A null on one side only makes the pairs unequal.
        if (this.first == null) {
            if (pair.first != null) return false;
        } else if (!first.equals(pair.first)) return false;
        if (this.second == null) {
            if (pair.second != null) return false;
        } else if (!second.equals(pair.second)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null component contributes 0. For example, a null first and a second with hash 5 give
        // 31*1+0 = 31, then 31*31+5 = 966.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }
}
