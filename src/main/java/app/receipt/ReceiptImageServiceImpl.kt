/*
 * Keeps receipt files in the directory from ReceiptFiles.getReceiptDirectory. It copies
 * content-URI documents or downloaded bytes into that directory, re-encodes images to drop their
 * metadata, shrinks them below a size limit, and renders the first page of a PDF to a JPEG.
 * resizeImage first passes the file through removeExifFromFile, then halves it with Compressor
 * until it fits. convertPdfToImage names its output with buildOutputFile and returns an existing
 * output instead of rendering again. The suspend methods do their blocking I/O on the provider's
 * ioScheduler, while the other methods run on the calling thread.
 */
package app.receipt

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import app.api.files.FileApi
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

class ReceiptImageServiceImpl @JvmOverloads constructor(
        val appContext: Context,
        private val filesApi: FileApi,
        private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : ReceiptFileStore {

    @SuppressLint("Recycle")
    @Throws(FileNotFoundException::class)
    fun copyUriToFile(uri: Uri): File {
        val returnCursor: Cursor? = appContext.contentResolver?.query(uri, null, null, null, null)
        // The display name is read from the first row of the provider's cursor, and the cursor is
        // closed before any bytes are copied.
        val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        returnCursor.close()

        val parentDirectory = ReceiptFiles.getReceiptDirectory(appContext)

        // Keep only the last path segment so the copy stays inside the receipt directory
        val toFile = File(parentDirectory, File(name).name)
        val inputStream = appContext.contentResolver.openInputStream(uri)!!
        val outputStream = toFile.sink().buffer()
        // okio's File.sink() truncates the target, so a receipt with the same display name
        // replaces the earlier copy.
        outputStream.writeAll(inputStream.source().buffer())
        outputStream.close()

        return toFile
    }

    /**
     * Both a null uri and any exception from copyUriToFile give null, so callers cannot tell a
     * failed copy from a missing uri.
     */
    override fun fileFromUri(uri: Uri?): File? {
        return uri?.let {
            try {
                copyUriToFile(uri)
            } catch (ignore: Exception) {
                null
            }
        }
    }

    /**
     * The whole response body is held in memory by bytes() before it is written. A file with the
     * same fileName is replaced, and the absolute path is returned.
     */
    override suspend fun saveImage(uri: String, fileName: String): String {
        val downloadedFile = File(ReceiptFiles.getReceiptDirectory(appContext), fileName)
        withContext(dispatcherProvider.ioScheduler) {
            val outputStream = FileOutputStream(downloadedFile)
            val response: ResponseBody = filesApi.fetchFileContent(uri)
            outputStream.write(response.bytes())
            outputStream.close()
        }
        return downloadedFile.absolutePath
    }

    @Throws(ReceiptException::class)
    override suspend fun resizeImage(file: File): File {
        val baseFileName = file.nameWithoutExtension

        Timber.i("Initial File Name: ${file.absolutePath}")
        Timber.i("Initial File Size: ${file.length()}")

        var convertedFile = file

        // Any extension other than jpg, jpeg or png is re-encoded as PNG. For example, "scan.webp"
        // becomes "scan.png" in the receipt directory.
        var extension = convertedFile.extension.lowercase(Locale.getDefault())
        if (extension !in listOf("jpg", "jpeg", "png")) {
            extension = "png"
        }
        val compressFormat = if (extension == "png") {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }

        Timber.i("Removing EXIF data and converting if necessary: ${convertedFile.absolutePath}")
        convertedFile = removeExifFromFile(
                convertedFile,
                File(ReceiptFiles.getReceiptDirectory(appContext), "$baseFileName.$extension"),
                compressFormat
        )

        Timber.i("EXIF-free File Name: ${convertedFile.absolutePath}")
        Timber.i("EXIF-free File Size: ${convertedFile.length()}")

        // The loop runs only while the re-encoded file is still larger than this byte count.
        val limit = 4194303L
        var iter = 1
        while (convertedFile.length() > limit) {
            Timber.i("File exceeds limit of $limit, scaling down (iteration $iter)")

            // The check runs before each compress pass, so at most five halvings happen. A
            // 4000x3000 image goes through 2000x1500, 1000x750, 500x375, 250x187 and 125x93
            // (integer division), and is rejected on the sixth check if it is still too large.
            if (iter > 5) {
                Timber.e("File still exceeds limits (iteration $iter)")
                throw ReceiptException("Image failed to convert")
            }

            val opts = BitmapFactory.Options()
            // With inJustDecodeBounds set, only the dimensions are read and no pixel memory is
            // allocated, which gives the current size to halve.
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(convertedFile.absolutePath, opts)
            val width = opts.outWidth
            val height = opts.outHeight
            Timber.i("Image Dimensions: $width, $height")

            // Halve the resolution on each pass
            convertedFile = Compressor.compress(appContext, convertedFile, dispatcherProvider.ioScheduler) {
                quality(80)
                resolution(width / 2, height / 2)
                // Inside the lambda, convertedFile is still the previous pass's file, so the
                // destination keeps the same base name and extension as that file.
                val file = File(ReceiptFiles.getReceiptDirectory(appContext), baseFileName + "." + convertedFile.extension)
                destination(file)
            }

            Timber.i("Downscaled File Name: ${convertedFile.absolutePath}")
            Timber.i("Downscaled File Size: ${convertedFile.length()}")

            iter++
        }

        return convertedFile
    }

    suspend fun removeExifFromFile(
            existingFile: File,
            destinationFile: File,
            compressFormat: Bitmap.CompressFormat
    ): File {
        // Decoding to a Bitmap and compressing it again writes only pixels, so the source's
        // metadata is not carried over.
        withContext(dispatcherProvider.ioScheduler) {
            val exif = ExifInterface(existingFile.absolutePath)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            val imageBitmap = BitmapFactory.decodeFile(existingFile.absolutePath)

            FileOutputStream(destinationFile).use { out ->
                imageBitmap.compress(compressFormat, 80, out)
            }

            // Only JPEG output gets the original orientation tag written back, so it still
            // displays with the same rotation. PNG output gets no orientation tag.
            if (compressFormat == Bitmap.CompressFormat.JPEG) {
                val newJpegExif = ExifInterface(destinationFile.absolutePath)
                newJpegExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
                newJpegExif.saveAttributes()
            }
        }

        return destinationFile
    }

    override fun convertPdfToImage(pdfFile: File): File? {
        val fileDescriptor: ParcelFileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        val pdfRenderer = PdfRenderer(fileDescriptor)
        // Only page 0 is rendered, and any later pages are ignored.
        val page: PdfRenderer.Page = pdfRenderer.openPage(0)

        val pdfBuiltOutputFile = buildOutputFile(pdfFile)

        // There is already an output file from a previous compression on this file
        var pdfImageFile: FileOutputStream? = null
        // An existing output from an earlier conversion is returned as is. The page, renderer and
        // descriptor are closed first because this path skips the finally block below.
        if (pdfBuiltOutputFile.exists()) {
            page.close()
            pdfRenderer.close()
            fileDescriptor.close()
            return pdfBuiltOutputFile
        }

        var finalFile: File? = null
        try {
            val bitmap = Bitmap.createBitmap(
                    page.width,
                    page.height,
                    Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // JPEG has no alpha channel, so the white fill makes transparent areas of the PDF page
            // come out white.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

            val pdfOutputImageFile = buildOutputFile(pdfFile)
            pdfImageFile = FileOutputStream(pdfOutputImageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, pdfImageFile)
            finalFile = pdfOutputImageFile
        } catch (ignore: Exception) {
        } finally {
            pdfImageFile?.close()

            page.close()

            pdfRenderer.close()
            fileDescriptor.close()
        }
        return finalFile
    }

    override fun isReceiptFileValid(file: File): Boolean {
        if (!file.exists()) {
            return true
        }

        // PDFs and images are checked against different maximum sizes in bytes.
        val isPdf = file.extension.lowercase(Locale.getDefault()) == "pdf"
        return if (isPdf) {
            file.length() <= 4194303L
        } else {
            file.length() <= 10000000L
        }
    }

    /**
     * The name depends only on the input's base name, so repeated calls for the same PDF give the
     * same path. For example, "invoice.pdf" maps to "invoice__pdf___.jpeg" in the receipt
     * directory.
     */
    fun buildOutputFile(originalFile: File): File {
        val parentDirectory = ReceiptFiles.getReceiptDirectory(appContext)
        val outputName = "${originalFile.nameWithoutExtension}__pdf___"
        val outputExtension = ".jpeg"
        val pdfOutputFile = "$outputName$outputExtension"

        return File(parentDirectory, pdfOutputFile)
    }
}
