package app.receipt

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.api.files.FileApi
import app.dispatch.SchedulerProvider
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptImageServiceImplTest {

    @Test
    fun oversizedImageIsCompressedUnderTheUploadLimit() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Noise does not compress: a 1600x1600 PNG of it is well over 4 MiB.
        val random = Random(7)
        val pixels = IntArray(1600 * 1600) { random.nextInt() or (0xFF shl 24) }
        val bitmap = Bitmap.createBitmap(pixels, 1600, 1600, Bitmap.Config.ARGB_8888)
        val photo = File(context.cacheDir, "photo.png")
        FileOutputStream(photo).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(photo.length() > 4194303L)

        val noFiles = java.lang.reflect.Proxy.newProxyInstance(FileApi::class.java.classLoader, arrayOf(FileApi::class.java)) { _, _, _ -> null } as FileApi
        // The app's default runs this on the main dispatcher; the test thread is the main thread.
        val service = ReceiptImageServiceImpl(context, noFiles, object : SchedulerProvider {
            override fun getMainScheduler() = Dispatchers.IO
            override fun getIoScheduler() = Dispatchers.IO
        })
        val resized = service.resizeImage(photo)

        assertTrue(resized.length() in 1..4194303L)
        assertTrue(service.isReceiptFileValid(resized))
    }
}
