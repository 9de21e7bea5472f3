package com.alsavo.mykolaiv.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a bitmap as PNG to a file in the app's files directory; uri points at that file.
 */
class ImageSaver(private val context: Context) {

    private var name: String = "image.png"

    private val file: File
        get() = File(context.filesDir, name)

    val uri: Uri
        get() = Uri.fromFile(file)

    /**
     * The name is relative to filesDir. Returning this lets calls be chained before save or uri.
     */
    fun setFileName(fileName: String): ImageSaver {
        name = fileName
        return this
    }

    fun save(bitmap: Bitmap) {
        // use closes the stream even if compress throws. An existing file of the same name is
        // overwritten. PNG is lossless, so quality 100 does not change the output.
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
