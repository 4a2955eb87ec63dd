/*
 * Renders a drawable resource into a bitmap, writes it to the device gallery as a PNG through
 * MediaStore, and then shows a toast with the result. Every step runs inside one try, so any
 * exception along the way ends as "保存失败".
 */
package com.jallenia.calendar.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.jallenia.base.util.ToastUtil

/**
 * Saves a drawable (the customer-service QR code) to the gallery as a PNG.
 */
class QrCodeSaver(private val context: Context) {

    fun saveImage(@DrawableRes resId: Int) {
        // The try is an expression: its value is the Boolean returned by compress, or false after
        // any exception.
        val saved = try {
            val drawable = ContextCompat.getDrawable(context, resId)!!
            // A drawable with no intrinsic size reports -1, so each side is raised to at least 1
            // pixel, because createBitmap throws on a size of zero or less.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(Canvas(bitmap))
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // RELATIVE_PATH exists only from API 29, so older devices get no folder hint.
                if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            // A null uri means the insert failed; the !! turns that into an exception, which the
            // catch maps to false.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            // use closes the stream even if compress throws. PNG is lossless, so the quality of
            // 100 is ignored.
            resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            false
        }
        ToastUtil.showShort(if (saved) "二维码已保存到相册" else "保存失败")
    }
}
