/*
 * Debug screen where a tester can override the brand colour, toggle fake root, open the Tellenix
 * flow, force a crash, pick a custom logo and switch the Tellenix value. Injection in onCreate
 * must come before any view is wired, because every handler reads the injected stores. Logo
 * picking takes two steps: the click starts a chooser with request code 104, then onActivityResult
 * copies the chosen file into the debug logo directory and stores its name. Pressing back restarts
 * DrawerActivity in a fresh task.
 */
package com.sylatix.smartdata.debug

import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import app.auth.LogoutHandler
import app.auth.SessionStorage
import app.branding.BrandColorsMetaData
import app.branding.BrandingProvider
import app.branding.Tellenix
import app.tellenix.ui.TellenixRepository
import app.datastore.PreferenceStore
import app.debug.tellenix.NavToTellenixCoroutine
import app.dialog.InactivityAwareActivity
import app.ui.binding.ActionBinding
import app.util.createBrandColorsMetaData as createColorScheme
import app.util.createBrandColors as createColorSchemeInfo
import app.util.getAppComponentFromActivity
import app.util.getDebugLogoDir

import com.sylatix.smartdata.R
import com.sylatix.smartdata.drawer.DrawerActivity

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

import okio.buffer
import okio.sink
import okio.source

import java.io.File

class DebugActivity : InactivityAwareActivity() {

    private lateinit var binding: ActionBinding

    @Inject
    lateinit var datastore: PreferenceStore

    @Inject
    lateinit var authRepository: SessionStorage

    @Inject
    lateinit var sessionManager: LogoutHandler

    @Inject
    lateinit var tellenixRepository: TellenixRepository

    @Inject
    lateinit var brandingResources: BrandingProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading any @Inject lateinit field before this call throws
        // UninitializedPropertyAccessException.
        getAppComponentFromActivity().inject(this)

        binding = ActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.brandingColorSetter.setOnClickListener {
            try {
                // Parses the text as hex, so "ff0000" gives 16711680. Empty or non-hex text throws
                // and shows the toast below. Text above 7fffffff, such as "ffff0000", overflows
                // Int and is rejected the same way.
                val color = Integer.valueOf(binding.brandColorEntry.text.toString(), 16)
                val brandColors = createColorSchemeInfo(color)
                // The catch also covers failures in these datastore writes and in the colour
                // conversion.
                datastore.setCustomBrandingEnabled(true)
                datastore.setBrandColors(brandColors)
                // The entry field is rewritten with the coerced colour, which may differ from the
                // text that was typed.
                updateBrandingViews(this, createColorScheme(color))
            } catch (ex: Exception) {
                Toast.makeText(this, "Invalid branding color", Toast.LENGTH_LONG).show()
            }
        }

        // The label is set from the stored flag at startup, and the click handler re-reads the
        // flag after toggling it.
        binding.fakeRootBtn.text =
            if (datastore.isFakeRootEnabled()) "Disable Fake Root"
            else "Enable Fake Root"
        binding.fakeRootBtn.setOnClickListener {
            datastore.setFakeRootEnabled(!datastore.isFakeRootEnabled())
            binding.fakeRootBtn.text =
                if (datastore.isFakeRootEnabled()) "Disable Fake Root"
                else "Enable Fake Root"
        }

        binding.navToTellenix.setOnClickListener {
            // The activity is handed to the coroutine for its dependencies.
            lifecycleScope.launch { NavToTellenixCoroutine(this@DebugActivity).run() }
        }

        binding.crashBtn.setOnClickListener {
            // Thrown on the main thread and not caught, so the app terminates.
            throw Exception("Test crash invoked from Debug Drawer")
        }

        binding.changeLogoBtn.setImageDrawable(brandingResources.getFallbackLogo())
        binding.changeLogoBtn.setOnClickListener {
            // The MIME list goes both into the joined type string and into EXTRA_MIME_TYPES, so
            // the picker can filter on several types.
            val mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg", "application/pdf")
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeTypes.joinToString(separator = "|"))
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            // Request code 104: a logo file was picked
            startActivityForResult(
                Intent.createChooser(intent, getString(R.string.label_choose_file)),
                104
            )
        }

        binding.defaultLogoBtn.setOnClickListener {
            datastore.setLogoName(null)
            binding.changeLogoBtn.setImageDrawable(brandingResources.getFallbackLogo())
        }

        binding.tellenixSpinner.adapter = ArrayAdapter(
            this, R.layout.support_simple_spinner_dropdown_item, Tellenix.values()
        )
        // Selecting by ordinal relies on the adapter listing Tellenix.values() in declaration
        // order.
        binding.tellenixSpinner.setSelection(datastore.getTellenix().ordinal)
        binding.tellenixSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                binding.progressBar.isVisible = true
                // The cast holds because the adapter only contains Tellenix values.
                val chosen = parent!!.getItemAtPosition(position) as Tellenix
                // The new tellenix is stored before the state reset and the fetch below.
                datastore.setTellenix(chosen)
                authRepository.resetState()
                lifecycleScope.launch {
                    // collect() takes no action and only drives the flow for its side effects.
                    // catch logs a failure instead of crashing, and onCompletion hides the spinner
                    // after success, failure or cancellation.
                    tellenixRepository.observeTellenix()
                        .catch {
                            timber.log.Timber.e("Failed to fetch tellenix links in debug menu.")
                        }
                        .onCompletion {
                            binding.progressBar.isVisible = false
                        }
                        .collect()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val uri = data?.data
        // A cancelled pick gives a non-OK result or null data, and nothing is copied.
        if (requestCode == 104 && resultCode == RESULT_OK && uri != null) {
            // Retrieve file name from content provider metadata
            val cursor = applicationContext.contentResolver?.query(uri, null, null, null, null)!!
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Assumes a first row and a DISPLAY_NAME column. getColumnIndex returns -1 when the
            // column is absent.
            cursor.moveToFirst()
            val fileName = cursor.getString(nameIndex)
            cursor.close()

            // Copy the received file to the debug branding dir
            val debugBrandingDir = applicationContext.getDebugLogoDir()
            val logoFile = File(debugBrandingDir, fileName);
            // Canonicalising both paths resolves "..", so a name like "../x.png" lands outside the
            // directory and is rejected.
            val baseDir = File(debugBrandingDir, ".").canonicalFile
            // Appending the separator stops a sibling such as "<dir>2/x.png" from passing a plain
            // prefix test against "<dir>".
            if (!logoFile.canonicalPath.startsWith(baseDir.path + File.separator)) {
                Toast.makeText(this, "Invalid logo file name", Toast.LENGTH_LONG).show()
                return
            }
            val inputStream = applicationContext.contentResolver.openInputStream(uri);
            // Okio copies until the input is exhausted, and close() on the sink flushes its buffer
            // to the file.
            val source = inputStream!!.source().buffer()
            val sink = logoFile.sink().buffer()
            sink.writeAll(source)
            sink.close()

            // Update the datastore to point to the new logo
            datastore.setLogoName(fileName)

            // Refresh the logo shown on the button
            binding.changeLogoBtn.setImageDrawable(brandingResources.getFallbackLogo())
        }
    }

    override fun onBackPressed() {
        startActivity(
            Intent(this, DrawerActivity::class.java).apply {
                // CLEAR_TASK removes this activity and everything under it, so a later back press
                // leaves the app instead of returning here. super.onBackPressed is not called.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }

    companion object {
        const val FIRST_INDEX = 0

        /**
         * Reaches into the private binding, so it is only valid after onCreate has set it.
         * toHexString of a negative colour gives eight digits, for example -1 gives "ffffffff". A
         * luminance of 0.2126 shows as "0.21".
         */
        fun updateBrandingViews(activity: DebugActivity, brandColorMetaData: BrandColorsMetaData) {
            activity.binding.brandColorEntry.setText(
                SpannableStringBuilder(Integer.toHexString(brandColorMetaData.coercedBrandingColor))
            )
            activity.binding.luminanceValue.text =
                String.format("%.2f", brandColorMetaData.relativeLuminance)
            activity.binding.contrastValue.text = String.format(
                "%.2f (%s)",
                brandColorMetaData.contrastValue,
                brandColorMetaData.contrastLevel.name
            )

            activity.binding.brandColorMetadataLayout.isVisible = true
        }
    }
}
