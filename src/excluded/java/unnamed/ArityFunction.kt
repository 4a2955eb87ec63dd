package unnamed

interface ArityFunction<out R> : Function02<R> {
    
    /**
     * The declared parameter count, exposed alongside the Function02 contract.
     */
    val arity: Int
}
