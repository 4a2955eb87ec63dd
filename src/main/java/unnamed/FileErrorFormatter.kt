/*
 * Builds "file -> target: reason", leaving out the arrow or the reason part when that argument is
 * null.
 */
package unnamed

import java.io.File

object FileErrorFormatter {
    fun format(file: File, target: File?, reason: String?): String = buildString {
        append(file)

        if (target != null)
            append(" -> ").append(target)

        if (reason != null)
            append(": ").append(reason)
    }
}
