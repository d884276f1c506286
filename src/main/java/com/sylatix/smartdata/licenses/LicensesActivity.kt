/*
 * Shows a screen listing the licenses of bundled libraries. onCreate inflates the layout, checks
 * four required views in a fixed order and wraps them in a RecyclerListBinding. It then injects
 * dependencies, fills a LicensesAdapter from Libs, and wires up the close icon and the window
 * insets. If any view is absent, it throws an exception naming the first missing ID instead of
 * showing the screen.
 */
package com.sylatix.smartdata.licenses

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingProvider
import app.dialog.InactivityAwareActivity
import app.licenses.ui.BackClickListener
import app.licenses.ui.LicensesAdapter
import app.licenses.ui.WindowInsetsListener
import app.ui.binding.RecyclerListBinding
import app.util.createCloseIcon
import app.util.getAppComponent
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accessibility.MaxSizeTextView
import com.mikepenz.aboutlibraries.Libs
import javax.inject.Inject

/**
 * Lists the licenses of the libraries bundled with the app.
 */
class LicensesActivity : InactivityAwareActivity() {

    /**
     * Set by getAppComponent().inject(this) in onCreate; since it is lateinit, reading it before
     * that call throws.
     */
    @Inject lateinit var branding: BrandingProvider

    lateinit var binding: RecyclerListBinding
    lateinit var adapter: LicensesAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout's views, failing on the first required one that is missing
        val view = layoutInflater.inflate(R.layout.activity_software_licenses, null, false)
        // Holds the ID currently being checked and advances after each successful lookup, so a
        // failure leaves it on the view that was null; for example, a missing toolbar leaves
        // R.id.toolbar here.
        var missingId = R.id.licenses_close
        val closeIcon = view.findViewById<ImageView>(R.id.licenses_close)
        if (closeIcon != null) {
            missingId = R.id.licenses_recyclerview
            val recyclerView = view.findViewById<RecyclerView>(R.id.licenses_recyclerview)
            if (recyclerView != null) {
                // The cast only succeeds if the layout's root is a LinearLayout; root is passed as
                // both the first and fourth binding argument.
                val root = view as LinearLayout
                missingId = R.id.toolbar
                val toolbar = view.findViewById<ConstraintLayout>(R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.toolbar_title
                    val toolbarTitle = view.findViewById<MaxSizeTextView>(R.id.toolbar_title)
                    if (toolbarTitle != null) {
                        binding = RecyclerListBinding(root, closeIcon, recyclerView, root, toolbar, toolbarTitle)
                        setContentView(root)
                        // Must run before createCloseIcon, which reads the injected branding.
                        getAppComponent().inject(this)

                        adapter = LicensesAdapter()
                        adapter.libraries = Libs(this).libraries
                        binding.itemList.adapter = adapter
                        binding.iconImage.setImageDrawable(createCloseIcon(this, branding))
                        binding.iconImage.setOnClickListener(BackClickListener(this))
                        window.decorView.setOnApplyWindowInsetsListener(WindowInsetsListener(this))
                        return
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
