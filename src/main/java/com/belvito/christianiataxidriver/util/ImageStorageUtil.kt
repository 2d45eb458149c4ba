/*
 * Saves, loads and deletes bitmaps as named files in the app's private files directory, and the
 * same file name links the three calls.
 */
package com.belvito.christianiataxidriver.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object ImageStorageUtil {

    @Throws(IOException::class)
    fun saveToInternalStorage(context: Context, bitmapImage: Bitmap, imageFileName: String): String {

        // PNG is lossless, so the quality argument 25 has no effect, and MODE_PRIVATE replaces any
        // existing file with that name.
        context.openFileOutput(imageFileName, Context.MODE_PRIVATE).use { fos ->
            // Use the compress method on the Bitmap object to write image to
            // the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 25, fos)
        }
        // Returns the directory, not the file path, so callers need the file name again to load or
        // delete the image.
        return context.filesDir.absolutePath
    }

    @Throws(FileNotFoundException::class)
    fun getImageFromInternalStorage(context: Context, imageFileName: String): Bitmap {

        val directory = context.filesDir
        val file = File(directory, imageFileName)
        return FileInputStream(file).use { BitmapFactory.decodeStream(it) }
    }

    fun deleteImageFromInternalStorage(context: Context, imageFileName: String): Boolean {
        val directory = context.filesDir
        val file = File(directory, imageFileName)
        // False when the file is absent or could not be removed.
        return file.delete()
    }
}
