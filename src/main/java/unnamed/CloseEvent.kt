package unnamed

/**
 * Closes every screen of the add-city flow once a city has been added.
 */
class CloseEvent
