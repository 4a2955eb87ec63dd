/*
 * Public final entry point that passes resolveFile arguments unchanged to the FileHelperBase
 * implementation.
 */
package unnamed;

import java.io.File;

public final class FileHelper extends FileHelperBase {

    public static File resolveFile(File file, File target, boolean create, int mode, int flags, Object extra) {
        return FileHelperBase.resolveFile(file, target, create, mode, flags, extra);
    }

}
