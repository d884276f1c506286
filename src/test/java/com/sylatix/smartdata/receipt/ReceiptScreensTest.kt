/*
 * Robolectric tests for adding, viewing, removing and looking up a transaction's receipt on the
 * detail screen and in the image viewer, against a signed-in local backend. A picked file reaches
 * the detail activity as a result fed through its shadow. gallery registers a content Uri that the
 * resolver answers with a display name and bytes. After a save, the tests check the backend
 * through an OkHttp client that carries the sign-in cookies, using the receiptFile link from the
 * api. Native graphics mode makes bitmaps really encode and decode.
 */
package com.sylatix.smartdata.receipt

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.transactions.ui.SignedInBackend
import app.transactions.ui.awaitMain
import backend.BackendServer
import com.sylatix.smartdata.MastercardApplication
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboCursor

/** Receipts on the detail screen (opened as the list opens it) and the receipt viewer, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptScreensTest {
    private val app = ApplicationProvider.getApplicationContext<MastercardApplication>()
    private val signedIn = SignedInBackend(port = BackendServer.PORT)
    /**
     * Every request gets the backend's sign-in cookies, so the test's downloads and receipt calls
     * are accepted like the app's own.
     */
    private val http = OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Cookie", signedIn.cookies).build())
    }.build()

    @After
    fun stop() = signedIn.stop()

    @org.junit.Before
    fun forgetFileProviderRoots() {
        // FileProvider keeps the roots it resolved in a static map; each Robolectric test has another cache folder.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    @Test
    fun aPickedImageShowsAsTheThumbnailAndSaveUploadsItCompressedUnderTheLimit() {
        // A transaction with no receipt yet, so the thumbnail offers to add one.
        val detail = open("t-1001")
        val thumbnail = detail.binding.expandedTransactionDetailHeader.receiptThumbnail
        assertEquals("Add a receipt", thumbnail.contentDescription)
        thumbnail.performClick()
        val chooser = shadowOf(detail).nextStartedActivityForResult
        // The chooser is started for a result under request code 102, which the result below must
        // answer.
        assertEquals(102, chooser.requestCode)
        // The camera is offered with a file of the receipt folder shared through the app's FileProvider.
        val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.sylatix.smartdata.fileprovider", output.authority)

        // A gallery answers with its own content Uri of a PNG of noise, 1600x1600, well over the 4 MiB upload limit.
        val random = java.util.Random(7)
        // Random opaque pixels defeat PNG compression, so 1600 by 1600 pixels encode to more than
        // the limit, and seed 7 keeps the bytes the same on every run.
        val noise = Bitmap.createBitmap(IntArray(1600 * 1600) { random.nextInt() or (0xFF shl 24) }, 1600, 1600, Bitmap.Config.ARGB_8888)
        val png = ByteArrayOutputStream().also { noise.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // 4194303 is one byte under 4 MiB, so the image is at least 4 MiB.
        assertTrue(png.size > 4194303)
        // The result carries the gallery Uri as its data, as a gallery app would answer.
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(gallery("scan.png", png)))
        awaitMain { thumbnail.contentDescription == "View receipt" }

        // Saving uploads the picked image, and the detail finishes once the save is done.
        detail.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        awaitMain { detail.isFinishing }
        // The stand-in serves back a picture under the limit: the EXIF-free re-encoding, halved once.
        val served = download(receiptFile("t-1001")!!)
        // The range 1..4194303 means the file is not empty and is strictly under 4 MiB.
        assertTrue(served.size in 1..4194303)
        val back = BitmapFactory.decodeByteArray(served, 0, served.size)
        // A width of 800 is 1600 halved once; a second halving would give 400.
        assertEquals(800, back.width)
    }

    @Test
    fun aCameraPhotoWrittenThroughTheFileProviderShowsAsTheThumbnail() {
        val detail = open("t-1001")
        val thumbnail = detail.binding.expandedTransactionDetailHeader.receiptThumbnail
        thumbnail.performClick()
        val chooser = shadowOf(detail).nextStartedActivityForResult
        val camera = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        // The camera app writes its JPEG to the shared Uri and answers without data.
        app.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(IntArray(20 * 20) { 0xFF4488CC.toInt() }, 20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // With null data the screen must fall back to the file it offered as EXTRA_OUTPUT.
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        awaitMain { thumbnail.contentDescription == "View receipt" }
        assertTrue(detail.viewModel.editedTransaction!!.receiptFilePath!!.endsWith(".jpeg"))
    }

    @Test
    fun aPdfOverTheLimitIsRefusedWithADialog() {
        val detail = open("t-1001")
        detail.binding.expandedTransactionDetailHeader.receiptThumbnail.performClick()
        val chooser = shadowOf(detail).nextStartedActivityForResult
        // Exactly 4194304 zero bytes: the smallest size the first test's limit refuses, and not a
        // readable PDF either.
        shadowOf(detail).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(gallery("statement.pdf", ByteArray(4194304))))
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Receipt not added", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("The PDF could not be read. Please choose another one.", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Add a receipt", detail.binding.expandedTransactionDetailHeader.receiptThumbnail.contentDescription)
    }

    @Test
    fun theViewerShowsTheStoredReceiptAndItsRemoveDeletesItOnSave() {
        // t-1002 already has a stored receipt at the backend, so the thumbnail changes to View
        // receipt once that receipt is fetched.
        val detail = open("t-1002")
        val thumbnail = detail.binding.expandedTransactionDetailHeader.receiptThumbnail
        awaitMain { thumbnail.contentDescription == "View receipt" }
        thumbnail.performClick()
        val opened = shadowOf(detail).nextStartedActivityForResult
        assertEquals(103, opened.requestCode)
        // The default of true makes the check fail if the extra is missing.
        assertFalse(opened.intent.getBooleanExtra("args_img_is_pdf", true))
        // The receipt the detail screen fetched from the stand-in, byte for byte.
        val path = opened.intent.getStringExtra("args_img_file_path")!!
        assertTrue(path, path.endsWith("_stored_receipt.png"))
        assertArrayEquals(download(receiptFile("t-1002")!!), File(path).readBytes())

        val viewer = Robolectric.buildActivity(ReceiptImageActivity::class.java, opened.intent).setup().get()
        awaitMain { viewer.binding.imageView.drawable != null }
        assertEquals(View.VISIBLE, viewer.binding.closeButton.visibility)
        viewer.binding.closeButton.performClick()
        // 203 is the code the viewer's close button returns; handed back to the detail with the
        // viewer's result intent, it clears the thumbnail.
        assertEquals(203, shadowOf(viewer).resultCode)

        shadowOf(detail).receiveResult(opened.intent, 203, shadowOf(viewer).resultIntent)
        awaitMain { thumbnail.contentDescription == "Add a receipt" }
        // The backend still holds the file here because the removal is sent only by save.
        assertTrue(receiptFile("t-1002") != null)
        detail.binding.transactionDetailToolbar.saveTransactionButton.performClick()
        awaitMain { detail.isFinishing }
        assertNull(receiptFile("t-1002"))
    }

    @Test
    fun lookupStatesShowTheirPlaceholderAndAFailedLookupIsRetriedOnTap() {
        // A receipt record whose upload never came (the app leaves such a record after a failed upload).
        val receipts = "${signedIn.base}/services/receipt-service/protected/accounts/a-alice/transactions/t-1007/receipts"
        val made = call(Request.Builder().url(receipts).post("""{"fileName":"late.png","fileContentType":"image/png"}""".toRequestBody("application/json".toMediaType())))
        // The created record's JSON carries its upload URL under fileUpload.href, and the regex
        // takes that href so the content can be posted later.
        val upload = Regex("\"fileUpload\":\\{\"href\":\"([^\"]+)\"").find(made)!!.groupValues[1]

        val detail = open("t-1007")
        val header = detail.binding.expandedTransactionDetailHeader
        awaitMain { header.receiptThumbnail.contentDescription == "Receipt unavailable" }
        // A record without content shows as Receipt unavailable with the placeholder visible.
        assertEquals(View.VISIBLE, header.receiptThumbnailPlaceholder.visibility)

        // Once the content is there, tapping the placeholder looks the receipt up again.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Posts the PNG as the multipart form field "file"; call throws unless the response
        // succeeds.
        call(Request.Builder().url(upload).post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "late.png", png.toRequestBody("image/png".toMediaType())).build()))
        header.receiptThumbnail.performClick()
        awaitMain { header.receiptThumbnail.contentDescription == "View receipt" }
        // After a successful lookup the placeholder is hidden again.
        assertEquals(View.INVISIBLE, header.receiptThumbnailPlaceholder.visibility)

        // An approved expense without a receipt offers nothing.
        val approved = open("t-1012").binding.expandedTransactionDetailHeader.receiptThumbnail
        assertEquals("No receipt", approved.contentDescription)
        // Not clickable, so no chooser can start from it.
        assertFalse(approved.isClickable)
    }

    @Test
    fun theReceiptFolderIsEmptiedOnEveryProcessStart() {
        val left = File(app.cacheDir, "receipt_images/Receipt_old.jpeg").apply { parentFile!!.mkdirs(); writeText("x") }
        // Calling onCreate again runs the app's start-up work, which must delete the folder's
        // contents.
        app.onCreate()
        assertFalse(left.exists())
    }

    /**
     * Executes the request and closes the response. It throws IllegalStateException with the
     * response text on a non-success status, and otherwise returns the body as text.
     */
    private fun call(request: Request.Builder) = http.newCall(request.build()).execute().use {
        check(it.isSuccessful) { it.toString() }
        it.body!!.string()
    }

    /** A gallery's own content Uri of a file named [name]. */
    private fun gallery(name: String, bytes: ByteArray): Uri {
        // The shadow resolver answers this Uri only because a cursor and a stream are registered
        // for it below.
        val picked = Uri.parse("content://gallery.example/files/$name")
        // The one-row cursor answers a DISPLAY_NAME query with the given name, such as scan.png or
        // statement.pdf.
        shadowOf(app.contentResolver).setCursor(picked, RoboCursor().apply {
            setColumnNames(listOf(OpenableColumns.DISPLAY_NAME))
            setResults(arrayOf(arrayOf<Any>(name)))
        })
        // openInputStream on the Uri then returns these bytes.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
        return picked
    }

    private fun download(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /**
     * Fetches the transaction's details and returns its receiptFile link, which is null when no
     * receipt is stored; the tests use null to prove a deletion.
     */
    private fun receiptFile(guid: String) = runBlocking { signedIn.api.getTransactionDetails("a-alice", guid) }.receiptFile

    /** Opens the transaction as the list's row does and waits until its fields show. */
    private fun open(guid: String): TransactionDetailActivity {
        // The intent the list builds for the row, with the status codes O, S and A that the list
        // passes along.
        val intent = signedIn.detailIntent(guid, listOf("O", "S", "A"))
        val activity = Robolectric.buildActivity(TransactionDetailActivity::class.java, intent).setup().get()
        // A null content model keeps the wait going, as does one that is still loading.
        awaitMain { activity.viewModel.contentModel.value?.isLoading == false }
        return activity
    }
}
