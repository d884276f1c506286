/*
 * Full-width dialog that lists API environments in a RecyclerView and reports the chosen one.
 * setupDialog injects dependencies, inflates the header-and-list layout, wires a close icon and
 * builds an ApiEnvironmentAdapter with this dialog as its callback. A selection goes on to the
 * host activity when it implements ApiEnvironmentSelectListener, and then the dialog dismisses.
 */
package app.environment2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.branding.BrandingProvider
import app.datastore.PreferenceStore
import app.dialog.FullWidthDialogFragment
import app.environment.Environment
import app.ui.binding.HeaderListBinding
import app.util.appComponent
import app.util.createCloseIcon
import com.sylatix.smartdata.R
import javax.inject.Inject

/**
 * This brief class provides the Dialog for switching the API environment
 */
class EnvironmentSwitcherDialog : FullWidthDialogFragment(), ApiEnvironmentSelectListener {

    /** dependencies */
    @Inject
    lateinit var datastore: PreferenceStore

    @Inject
    lateinit var branding: BrandingProvider

    /** The binding to the view */
    lateinit var binding: HeaderListBinding
    lateinit var recyclerAdapter : ApiEnvironmentAdapter
    /**
     * Set in onAttach only when the host implements the interface and cleared in onDetach, so with
     * any other host a selection is dropped.
     */
    var listener: ApiEnvironmentSelectListener? = null

    override fun setupDialog(dialog: Dialog, style: Int) {

        val context = requireContext()
        // Must run before datastore and branding are read below, since reading an unset lateinit
        // field throws.
        context.appComponent.inject(this)

        binding = HeaderListBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        dialog.window?.setTitle(getString(R.string.title_api_environment))
        dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.iconImage.contentDescription = getString(R.string.title_close)
        // Makes the dialog's container transparent, so only the inflated layout's own background
        // shows.
        val parent = binding.root.parent as View
        parent.setBackgroundColor(context.getColor(android.R.color.transparent))

        val closeIcon = createCloseIcon(context, branding)
        binding.iconImage.setImageDrawable(closeIcon)

        binding.iconImage.setOnClickListener {
            dismiss()
        }

        // Check for arguments relating to whether we should show the DEV environments or not
        val showDevelopmentEnvironments = arguments?.getBoolean("args_show_dev_environments", false) ?: false
        // Dev environments are shown only when args_show_dev_environments is true, and missing
        // arguments count as false. The adapter calls back into this dialog rather than listener,
        // so every pick passes through onEnvironmentSelected.
        recyclerAdapter = ApiEnvironmentAdapter(showDevelopmentEnvironments, datastore, this, branding)

        with (binding.itemList) {
            layoutManager = LinearLayoutManager(activity)
            adapter = recyclerAdapter
        }
    }

    /**
     * Forwards to the host listener, if any, then always dismisses.
     */
    override fun onEnvironmentSelected(apiEnvironment: Environment) {
        listener?.onEnvironmentSelected(apiEnvironment)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ApiEnvironmentSelectListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
