package unnamed

/**
 * 五个参数的类型
 * @param P1 参数1
 * @param P2 参数2
 * @param P3 参数3
 * @param P4 参数4
 * @param P5 参数5
 * @param R 返回值
 */
interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    /**
     * Call */
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
