/*
 * Declares the receipt file operations: synchronous checks, plus PDF conversion and Uri import
 * that may return null, and suspending resize and save steps. @Throws exposes resizeImage's
 * ReceiptException to Java callers.
 */
package app.receipt

import android.net.Uri
import java.io.File

/**
 * The receipt files of the detail screen and the receipt viewer: copied in from a picker Uri, checked, resized and
 * compressed, a PDF's first page rendered to an image, and a receipt downloaded to disk.
 */
interface ReceiptFileStore {

    fun isReceiptFileValid(file: File): Boolean

    fun convertPdfToImage(file: File): File?

    fun fileFromUri(uri: Uri?): File?

    @Throws(ReceiptException::class)
    suspend fun resizeImage(file: File): File

    suspend fun saveImage(uri: String, fileName: String): String
}
