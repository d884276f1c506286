/*
 * Shows one receipt image full screen, loading it from a file path passed in the launching Intent.
 * onCreate inflates the layout, injects the ReceiptFileStore and sets up the toolbar and close
 * button. When the PDF flag is set, it replaces the path with that of the File returned by
 * convertPdfToImage. Glide then decodes the path into a bitmap for the image view.
 */
package com.sylatix.smartdata.receipt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.dialog.InactivityAwareActivity
import app.receipt.ReceiptFileStore
import app.ui.binding.ImageViewerBinding
import app.util.getAppComponentFromActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sylatix.smartdata.R
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class ReceiptImageActivity : InactivityAwareActivity() {

    @Inject
    lateinit var receiptImageService: ReceiptFileStore

    lateinit var binding: ImageViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageViewerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Injection must run before the PDF branch below, because receiptImageService is lateinit
        // and reading it earlier throws.
        getAppComponentFromActivity().injectReceiptImageActivity(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_receipt_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.closeButton.setOnClickListener {
            // Hands result code 203 and an empty Intent back to the caller before the screen
            // closes.
            setResult(203, Intent())
            finish()
        }

        // prevent talkback read the image as a button
        binding.imageView.setAccessibilityDelegate(ReceiptImageAccessibilityDelegate())

        // The button stays visible unless the caller sets this extra to true.
        if (intent.getBooleanExtra("args_hide_remove_button", false)) {
            binding.closeButton.visibility = View.GONE
        }

        var imagePath: String? = intent.getStringExtra("args_img_file_path") ?: ""
        val isPath = intent.getBooleanExtra("args_img_is_pdf", false)
        if (isPath) {
            val pdfFile = receiptImageService.convertPdfToImage(File(imagePath))
            imagePath = pdfFile?.absolutePath
        }

        // load the image as a bitmap, scaled to fit
        Glide.with(this).asBitmap().load(imagePath).fitCenter().into(object : CustomTarget<Bitmap>() {
            // Nothing happens when the load is cleared, and a failed load only logs, so the image
            // view keeps whatever it showed before.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
            override fun onLoadFailed(errorDrawable: Drawable?) = Timber.e("Failed to load image")
            override fun onResourceReady(loadedImage: Bitmap, transition: Transition<in Bitmap>?) =
                binding.imageView.setImageBitmap(loadedImage)
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed()
        return true
    }

    class ReceiptImageAccessibilityDelegate : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            // The superclass fills in the default node info first, and clearing isClickable
            // afterwards overrides that default instead of being reset by it.
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isClickable = false
        }
    }
}
