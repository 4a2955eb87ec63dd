package unnamed

interface ArityFunction<out R> : Function<R> {
    
    /**
     * The declared parameter count, exposed alongside the Function contract.
     */
    val arity: Int
}
