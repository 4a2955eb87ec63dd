/*
 * Builds and optionally prints debug lines: a bracketed tag, then the varargs read as
 * comma-separated key:value pairs, with null keys or values shown as empty text.
 */
package unnamed;

public class DebugLog {
    /**
     * False by default; log prints to standard output only while it is true, while buildMessage
     * works regardless.
     */
    public static boolean enabled;

    public static String formatPair(Object subfix, Object element) {
        String formatPattern = "%s:%s";
        Object subfixForDisplay = subfix != null ? subfix :
                "";
        Object elementForDisplay = element != null ? element :
                "";

        return String.format(formatPattern, subfixForDisplay, elementForDisplay);
    }

    public static void log(String subfix, Object... rest) {
        if (enabled) {
            System.out.println(buildMessage(subfix, rest));
        }
    }

    public static String buildMessage(String subfix, Object... rest) {
        // A null tag with a null array gives an empty string; a null tag alone shows as "-".
        if (subfix == null && rest == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        String subfixForDisplay = subfix != null ? subfix : "-";
        result.append(String.format("[%s] ", subfixForDisplay));

        if (rest != null) {
            int lastIndex = rest.length ;
            int i;
            // Elements are rendered as key:value pairs; an odd trailing element is appended alone
            for (i = 0; i + 1 < rest.length; i += 2) {
                Object key = rest[i];
                Object value = rest[i + 1];
                String asNumber = formatPair(key, value);
                result.append(asNumber);
                // With a, 1, b, 2 and tag t the result is "[t] a:1,b:2"; a comma also precedes an
                // odd leftover, as in "a:1,x".
                if (i + 1 < lastIndex - 1) result.append(",");
            }
            if (i == rest.length - 1) result.append(rest[i]);
        }

        return result.toString();
    }
}
