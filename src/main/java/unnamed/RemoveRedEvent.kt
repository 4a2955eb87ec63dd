package unnamed

/**
 * Asks the weather page to redraw its top row after a red dot was cleared.
 */
class RemoveRedEvent
