package unnamed;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeUtils;
import org.joda.time.IllegalFieldValueException;

class DateSymbols {

	/**
	 * Holds one instance per locale, shared across threads; getInstance fills it lazily, and
	 * nothing here removes entries.
	 */
	private static ConcurrentMap<Locale, DateSymbols> CACHE = new ConcurrentHashMap<Locale, DateSymbols>();

	private final String[] eras;
	private final String[] amPmStrings;
	private final String[] weekdays;
	private final String[] shortWeekdays;
	private final String[] months;
	private final String[] shortMonths;

	/**
	 * Each map uses String.CASE_INSENSITIVE_ORDER as its comparator. Weekdays and months map to
	 * 1-based indices, and eras map to their 0-based array position.
	 */
	private final TreeMap<String, Integer> eraIndices;
	private final TreeMap<String, Integer> monthIndices;
	private final TreeMap<String, Integer> weekdayIndices;

	/**
	 * Each holds the longest non-null name in its array, or 0 when the array has none.
	 */
	private final int maxEraLength;
	private final int maxWeekdayLength;
	private final int maxShortWeekdayLength;
	private final int maxMonthLength;
	private final int maxShortMonthLength;
	private final int maxAmPmLength;

	private DateSymbols(Locale locale) {

		DateFormatSymbols symbols = DateTimeUtils.getDateFormatSymbols(locale);

		eras = symbols.getEras();
		weekdays = shiftWeekdays(symbols.getWeekdays());
		shortWeekdays = shiftWeekdays(symbols.getShortWeekdays());
		months = shiftMonths(symbols.getMonths());
		shortMonths = shiftMonths(symbols.getShortMonths());
		amPmStrings = symbols.getAmPmStrings();

		// Boxed Integers 0..12 are shared by every map; 13 slots cover month index 12, the largest
		// value stored.
		Integer[] values = new Integer[13];

		for (int i = 0; i < 13; i++) {
			values[i] = Integer.valueOf(i);
		}

		eraIndices = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);

		putNames(eraIndices, eras, values);

		// English also accepts BCE and CE as aliases for era indices 0 and 1.
		if ("en".equals(locale.getLanguage())) {
			eraIndices.put("BCE", values[0]);
			eraIndices.put("CE", values[1]);
		}

		weekdayIndices = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);

		// Full names go in first and short names second; a short name equal to a full name (case
		// ignored) overwrites that key.
		putNames(weekdayIndices, weekdays, values);
		putNames(weekdayIndices, shortWeekdays, values);

		// The digits 1 to 7 also parse and map to themselves, so "1" gives Monday's index after
		// the shift.
		putNumericKeys(weekdayIndices, 1, 7, values);

		monthIndices = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);

		putNames(monthIndices, months, values);
		putNames(monthIndices, shortMonths, values);

		// The digits 1 to 12 parse to the matching month index, so "12" gives December.
		putNumericKeys(monthIndices, 1, 12, values);

		maxEraLength = maxLength(eras);
		maxWeekdayLength = maxLength(weekdays);
		maxShortWeekdayLength = maxLength(shortWeekdays);
		maxMonthLength = maxLength(months);
		maxShortMonthLength = maxLength(shortMonths);
		maxAmPmLength = maxLength(amPmStrings);

	}

	private static void putNumericKeys(
		TreeMap<String, Integer> indices,
		int min,
		int max,
		Integer[] values
	) {
		for (int i = min; i <= max; i++) {
			// values[i] only works when max is at most 12.
			indices.put(String.valueOf(i).intern(), values[i]);
		}
	}

	static DateSymbols getInstance(Locale source) {

		// A null locale falls back to the JVM default.
		Locale locale = (source == null) ? Locale.getDefault() : source;

		DateSymbols symbols = CACHE.get(locale);

		// Two threads may both build an instance; putIfAbsent keeps whichever was stored first,
		// and the other thread adopts it, so every caller gets one object per locale.
		if (symbols == null) {
			symbols = new DateSymbols(locale);
			DateSymbols created = CACHE.putIfAbsent(locale, symbols);
			if (created != null) {
				symbols = created;
			}
		}

		return symbols;

	}

	private static void putNames(
		TreeMap<String, Integer> indices,
		String[] names,
		Integer[] values
	) {
		// Iterating from the end means that when two entries are equal (case ignored), the lowest
		// index is put last and wins. Null slots, such as index 0 after shifting, are skipped.
		for (int i = names.length - 1; i >= 0; i--) {
			String name = names[i];
			if (name != null) {
				indices.put(name, values[i]);
			}
		}
	}

	// Reorders the weekday names so that index 1 is Monday and index 7 is Sunday.
	private static String[] shiftWeekdays(String[] source) {
		String[] result = new String[8];
		for (int i = 1; i < 8; i++) {
			// The source follows Calendar numbering, 1 = Sunday to 7 = Saturday; result[1] takes
			// source[2] (Monday) and result[7] takes source[1] (Sunday). Index 0 stays null.
			result[i] = source[i < 7 ? i + 1 : 1];
		}
		return result;
	}

	// Moves the month names to 1-based indices.
	private static String[] shiftMonths(String[] source) {
		String[] result = new String[13];
		for (int i = 1; i < 13; i++) {
			// result[1] takes source[0]; index 0 stays null, and any source entry past index 11 is
			// not copied.
			result[i] = source[i - 1];
		}
		return result;
	}

	private static int maxLength(String[] names) {
		int max = 0;
		for (int i = names.length - 1; i >= 0; i--) {
			String name = names[i];
			if (name != null) {
				int length = name.length();
				if (length > max) {
					max = length;
				}
			}
		}
		return max;
	}

	public int getMaxEraLength() {
		return maxEraLength;
	}

	public int parseEra(String string) {
		// The lookup ignores case through the map's comparator. An unknown name throws
		// IllegalFieldValueException.
		Integer index = eraIndices.get(string);
		if (index == null) {
			throw new IllegalFieldValueException(DateTimeFieldType.era(), string);
		}
		return index.intValue();
	}

	public int getMaxAmPmLength() {
		return maxAmPmLength;
	}

	public int getMaxMonthLength() {
		return maxMonthLength;
	}

	public int parseAmPm(String string) {
		// The scan ignores case and returns the highest matching index. It throws IllegalFieldValueException
		// when nothing matches.
		for (int i = amPmStrings.length - 1; i >= 0; i--) {
			// Unlike the other parsers, this is a linear scan over the array rather than a map
			// lookup.
			if (amPmStrings[i].equalsIgnoreCase(string)) {
				return i;
			}
		}
		throw new IllegalFieldValueException(DateTimeFieldType.halfdayOfDay(), string);
	}

	public String getEra(int index) {
		// Expects an index from the eras array; a value outside it throws
		// ArrayIndexOutOfBoundsException.
		return eras[index];
	}

	public String getAmPm(int index) {
		return amPmStrings[index];
	}

	public int parseWeekday(String string) {
		// Accepts full names, short names and the digits 1 to 7, case ignored; the result runs
		// from 1 for Monday to 7 for Sunday.
		Integer index = weekdayIndices.get(string);
		if (index == null) {
			throw new IllegalFieldValueException(DateTimeFieldType.dayOfWeek(), string);
		}
		return index.intValue();
	}

	public String getMonth(int index) {
		// Valid indices are 1 to 12; index 0 holds null.
		return months[index];
	}

	public String getShortWeekday(int index) {
		return shortWeekdays[index];
	}

	public int getMaxWeekdayLength() {
		return maxWeekdayLength;
	}

	public int parseMonth(String string) {
		Integer index = monthIndices.get(string);
		if (index == null) {
			throw new IllegalFieldValueException(DateTimeFieldType.monthOfYear(), string);
		}
		return index.intValue();
	}

	public String getWeekday(int index) {
		// Valid indices are 1 (Monday) to 7 (Sunday); index 0 holds null.
		return weekdays[index];
	}

	public String getShortMonth(int index) {
		return shortMonths[index];
	}

}
