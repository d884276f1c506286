/*
 * Sets up a searchable list dialog for one field. setupDialog reads the field from the arguments,
 * creates a field-scoped injector, builds the view model, inflates the binding and wires the
 * listeners, then observes the view model's LiveData and finally requests loading. The close,
 * clear, scroll, search and row helpers each receive this dialog, so they reach vm, binding and
 * listener through it. The attaching context becomes the listener only if it implements Listener,
 * and onDetach always clears it.
 */
package app.fieldvalues

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.allocation.adapter.FieldValuesAdapter
import app.allocation.field.FieldArgs
import app.allocation.field.FieldViewModelFactory
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.dialog.FullWidthDialogFragment
import app.obronix.field.ObroNixField
import app.ui.binding.DialogFieldValuesBinding
import app.util.createCloseIcon
import app.util.getAppComponent
import app.util.hideKeyboard
import com.sylatix.smartdata.R
import javax.inject.Inject

/**
 * Picker for the values of the cost allocation field in "args_field": lists them through
 * FieldValuesViewModel, narrows them by the search text, and hands the chosen value (or, through the
 * clear button, none) to the Listener, which is the host when it implements it.
 */
class FieldValuesDialog : FullWidthDialogFragment() {

    /**
     * The value arguments are nullable, so one callback can carry either a picked value or a
     * cleared choice.
     */
    interface Listener {
        fun onValuesSelected(fieldId: String, valueId: String?, value: String?, valueDescription: String?)
    }

    @Inject
    lateinit var brandingResources: BrandingProvider

    @Inject
    lateinit var vmFactory: FieldViewModelFactory

    /**
     * Both lateinit properties are assigned in setupDialog; reading them earlier, for example from
     * dismissDialog before setup, throws UninitializedPropertyAccessException.
     */
    lateinit var vm: FieldValuesViewModel
    lateinit var binding: DialogFieldValuesBinding

    @JvmField
    var listener: Listener? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        val context = requireContext()
        // The !! makes a missing field argument fail at once with a NullPointerException, before
        // injection or inflation happen.
        val field = requireArguments().getParcelable<ObroNixField>("args_field")!!
        // The field-scoped component must inject before the ViewModelProvider call, because
        // vmFactory is lateinit and is read there.
        context.getAppComponent().createFieldScope(FieldArgs(field)).inject(this)
        // Scoping to this fragment means a recreated dialog gets the same view model back instead
        // of a fresh one.
        vm = ViewModelProvider(this, vmFactory)[FieldValuesViewModel::class.java]

        binding = DialogFieldValuesBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the search
            // field and the list on screen.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTitle(field.name)
        }
        binding.header.text = field.name
        binding.closeButton.contentDescription = getString(R.string.lbl_close_button)
        binding.closeButton.setImageDrawable(createCloseIcon(context, brandingResources))
        binding.closeButton.setOnClickListener(CollapseClickListener(this))
        binding.clearButtonLabel.setTextColor(brandingResources.getColorValue(ColorKey.TEXT_BUTTON))
        binding.clearButton.setOnClickListener(SubmitClickListener(this, field))

        val adapter = FieldValuesAdapter(brandingResources, ForwardingFieldCallback(this))
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(ScrollVisibilityListener(this))
        binding.searchField.addTextChangedListener(SearchTextWatcher(this))

        // Every observer uses the fragment as lifecycle owner, so updates stop once it is
        // destroyed; each emission replaces the items and redraws the whole list.
        vm.valuesState.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        vm.loadingState.observe(this) { binding.fieldValuesLoadingContainer.isVisible = it }
        vm.errorState.observe(this) { error ->
            binding.errorCard.isVisible = error != null
            // showError runs only for a non-null error, and a null error just hides the card.
            if (error != null) binding.errorCard.showError(error, brandingResources)
        }
        vm.showClear.observe(this) { binding.clearButton.isVisible = it }
        vm.showSearch.observe(this) { binding.searchContainer.isVisible = it }
        vm.showEmptyState.observe(this) { binding.fieldValuesSearchEmpty.isVisible = it }
        vm.showResults.observe(this) { binding.recycler.visibility = if (it) View.VISIBLE else View.GONE }
        // Loading is requested last, once every view that the states drive has been wired.
        vm.loadValues()
    }

    /**
     * Hides the keyboard (keeping the search field's focus only when asked) and closes the picker.
     */
    fun dismissDialog(allowStateLoss: Boolean, keepFocus: Boolean) {
        // The keyboard is hidden while the search field is still attached, before the dialog goes
        // away.
        requireContext().hideKeyboard(binding.searchField, keepFocus)
        // dismissAllowingStateLoss serves callers that may act after the host has saved its state,
        // where dismiss would throw IllegalStateException.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
