/*
 * Declares no members of its own; implementations only need to be comparable with any other Ranked
 * value.
 */
package unnamed;

public interface Ranked extends Comparable<Ranked> {}
