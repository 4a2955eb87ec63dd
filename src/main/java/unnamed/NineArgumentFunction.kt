package unnamed

/**
 * A function that takes 9 arguments.
 *
 * @param P1 type of the parameter 1 of the function.
 * @param P2 type of the parameter 2 of the function.
 * @param P3 type of the parameter 3 of the function.
 * @param P4 type of the parameter 4 of the function.
 * @param P5 type of the parameter 5 of the function.
 * @param P6 type of the parameter 6 of the function.
 * @param P7 type of the parameter 7 of the function.
 * @param P8 type of the parameter 8 of the function.
 * @param P9 type of the parameter 9 of the function.
 * @param R return type of the function.
 */
public interface NineArgumentFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> : Function<R>
