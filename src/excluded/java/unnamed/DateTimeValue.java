/*
 * Serializable date-time value that passes its instant, zone or field values straight to
 * BaseDateTime and satisfies ReadableDateTime by returning itself from toDateTime.
 */
package unnamed;

import java.io.Serializable;

public final class DateTimeValue extends BaseDateTime implements ReadableDateTime, Serializable {
    private static final long serialVersionUID = -5171125899451703815L;

    public DateTimeValue() {
    }

    public DateTimeValue(long instant, DateTimeZone zone) {
        super(instant, zone);
    }

    public DateTimeValue(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond, Chronology chronology) {
        super(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond, chronology);
    }

    /**
     * Returns this same instance instead of building a new one.
     */
    @Override
    public DateTimeValue toDateTime() {
        return this;
    }
}
