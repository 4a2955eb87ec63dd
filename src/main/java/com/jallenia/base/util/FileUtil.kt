package com.jallenia.base.util

import java.io.File

object FileUtil {
    /** True when [filePath] names a file that exists or was created, with its folders. */
    @JvmStatic
    fun createOrExistsFile(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false
        val file = File(filePath)
        if (file.exists()) return file.isFile
        val dir = file.parentFile
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false
        return runCatching { file.createNewFile() }.getOrDefault(false)
    }
}
