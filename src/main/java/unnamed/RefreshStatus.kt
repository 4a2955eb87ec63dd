package unnamed

/**
 * What a [WeatherDataRefreshEvent] asks the weather tab to do with its city pages.
 */
enum class RefreshStatus {
    REFRESH,
    ADD,
    DELETE_AND_ADD,
    DELETE
}
