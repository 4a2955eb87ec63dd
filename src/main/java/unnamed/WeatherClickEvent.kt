package unnamed

/** The calendar feed's weather card was tapped: the weather tab is asked for. */
class WeatherClickEvent
