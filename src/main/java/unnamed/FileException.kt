package unnamed

import java.io.File

/**
 * Passes the file, an optional second file and an optional reason straight to
 * FileSystemException.
 */
public class FileException : FileSystemException {
    public constructor(file: File, other: File?, reason: String?) : super(file, other, reason)
}
