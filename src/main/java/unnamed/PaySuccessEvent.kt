package unnamed

/** A purchase went through; [type] tells which kind. */
class PaySuccessEvent(val type: Int)
