package unnamed

/**
 * Asks the weather page to redraw its top row after a sign-in succeeded.
 */
class SignSuccessEvent
