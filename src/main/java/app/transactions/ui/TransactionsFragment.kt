/*
 * Runs the transactions list screen: a branded header, skeleton, empty and error states, and a
 * sticky-header list of transactions, all driven by LiveData on a TransactionsViewModel that is
 * shared at activity scope. onCreate injects the fragment and fetches the view model.
 * onViewCreated then builds the branded drawables, wires listeners, subscribes every observer, and
 * starts a reload only when nothing has loaded yet or the locale has changed. ViewStateObserver
 * and MessageObserver route each LiveData change by an integer id to a branch that updates the
 * binding, so each id passed at subscription must match its case. Child activities report back
 * through onActivityResult, which shows a success alert and then either reloads or calls
 * loadNextPage.
 */
package app.transactions.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.bulkedit.view.BulkEditSuccessMessage
import app.bulkedit2.TransactionStatus as TransactionsFilter
import app.ui.binding.TransactionListBinding
import app.transaction.detail.ui.TransactionDetailHeaderUiModel as ActionDetailData
import app.listeners.fields.TransactionDetailResult
import app.listeners.fields.ActionResult as TransactionDetailResultType
import app.device.AccessibilityClassNameDelegate
import app.device.ErrorSnackbars
import app.device.VibrationHelper
import app.device.AlertDialogsKt
import app.drawer.ToolbarConfigurator
import app.ui.validation.LoadError
import app.dialog.ButtonState as BulkButtonsState
import app.review.TransactionsViewModel
import app.transactions.viewmodel.TransactionsViewModelFactory
import app.util.createCardBackground
import app.util.createCloseIcon
import app.util.createIconDrawable
import app.util.createInsetIcon
import app.util.createRoundedBackground
import app.util.createSavedSuccessIcon
import app.util.createSkeletonBackground
import app.util.createSubmittedSuccessIcon
import app.util.createTintedIcon as createTintedIconDefault
import app.util.getAppComponent
import com.facebook.shimmer.Shimmer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.sylatix.smartdata.R
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity
import com.sylatix.smartdata.view.stickyheaders.StickyHeadersLinearLayoutManager
import java.util.Locale
import javax.inject.Inject

class TransactionsFragment : Fragment(), TransactionItemCallback {
  @Inject
  lateinit var viewModelFactory: TransactionsViewModelFactory

  @Inject
  lateinit var branding: BrandingProvider

  lateinit var viewModel: TransactionsViewModel
  lateinit var actionBarRegistrant: ToolbarConfigurator
  lateinit var binding: TransactionListBinding
  lateinit var haptics: VibrationHelper
  lateinit var transactionsAdapter: TransactionsAdapter

  var snackbar: Snackbar? = null
  val filtersDialogTag = "FiltersDialog"

  val listSpanCount = 4
  var shouldAnimate = true

  /**
   * Clears the view model's pending snackbar message once the bar is dismissed, so the snackbar
   * observer does not show it again when the view is rebuilt.
   */
  val snackbarCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
      // The null check skips writing null when the value is already null, which avoids a redundant
      // dispatch to every snackbar observer.
      if (viewModel.snackbar.value != null) {
        viewModel.snackbar.value = null
      }
    }
  }
  @JvmField
  var isAppBarExpanded = true

  /** Injects the dependencies and obtains the activity-scoped view model. */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection has to run before the ViewModelProvider call, because that call uses the injected
    // viewModelFactory.
    requireContext().getAppComponent().injectTransactionsFragment(this)
    //Get the ViewModel for use in our fragment
    activity?.let {
      // Scoping to the activity means the fragment shares this instance with the activity and
      // keeps it across view recreation. That is why hasLoaded and loadedLocale can prevent a
      // repeat load. If activity is null here, viewModel stays uninitialized and any later access
      // throws.
      viewModel = ViewModelProvider(it, viewModelFactory).get(TransactionsViewModel::class.java)
      // The host activity must implement ToolbarConfigurator, or this cast throws
      // ClassCastException.
      actionBarRegistrant = activity as ToolbarConfigurator
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The request-code checks are independent ifs rather than else-ifs. Because the four codes are
    // distinct, at most one branch runs. Only the out-of-pocket branch checks resultCode.
    if (requestCode == REQUEST_CHANGE_FILTER && data?.hasExtra("FILTER") == true) {
      val filterExtra = data?.getStringExtra("FILTER")
      if (filterExtra != null) {
        // The extra carries a filter name that valueOf turns back into the filter value. The
        // reload runs only when the parsed filter differs from the current one, so picking the
        // same filter again costs nothing.
        val filter = TransactionsFilter.valueOf(filterExtra)
        if (filter != viewModel.transactionsFilter.value) {
          viewModel.transactionsFilter.value = filter
          viewModel.reload(true)
        }
      }
    }
    // For a result from the detail screen, a full reload happens only when isProcessing ends up
    // true. Otherwise, including when the extra is missing, loadNextPage is called instead.
    if (requestCode == REQUEST_EDIT_TRANSACTION) {
      var isProcessing = false
      if (data?.hasExtra("transaction_detail_result") == true) {
        val result = data?.getParcelableExtra<TransactionDetailResult>("transaction_detail_result")
        if (result != null) {
          val alertView = binding.transactionSuccessAlert.alertView
          // The branch is chosen by the enum's ordinal position, so reordering the result-type
          // constants changes which alert is shown. Ordinals with no case (for example 3) show no
          // alert, but the announcer below is still posted.
          when (result.type.ordinal) {
            // Submitted
            1 -> {
              val description = result.transactionName
              val icon = createSubmittedSuccessIcon(alertView.context, alertView.brandingResources)
              val title = alertView.resources
                  .getText(R.string.transaction_success_submitted_title)
              val subtitle = String.format(
                  alertView.resources.getText(R.string.transaction_success_status_subtitle).toString(),
                  description
              )
              alertView.showAlert(icon, title, subtitle)
            }
            // Deleted
            2 -> {
              val description = result.transactionName
              val context = alertView.context
              val insets = arrayOf(
                  R.dimen.deleted_success_icon_inset,
                  R.dimen.deleted_success_icon_inset,
                  R.dimen.deleted_success_icon_inset,
                  R.dimen.deleted_success_icon_inset
              )
              val icon = createInsetIcon(
                  context,
                  R.drawable.ic_delete,
                  alertView.brandingResources,
                  R.dimen.circle_inset_icon_size_medium,
                  insets,
                  context.getColor(R.color.error_red),
                  context.getColor(R.color.white)
              )
              val title = alertView.resources.getText(R.string.transaction_success_deleted_title)
              val subtitle = String.format(
                  alertView.resources.getText(R.string.transaction_success_status_subtitle).toString(),
                  description
              )
              alertView.showAlert(icon, title, subtitle)
            }
            // Saved
            0, 4 -> {
              val icon = createSavedSuccessIcon(alertView.context, alertView.brandingResources)
              val title = alertView.resources.getText(R.string.transaction_success_saved_title)
              alertView.showAlert(
                  icon,
                  title,
                  alertView.resources.getText(R.string.transaction_success_saved_subtitle).toString()
              )
            }
          }
          // Posting defers the announcer until after the current message, so it runs after
          // showAlert has updated the view.
          Handler().post(UpdateAlertAnnouncer(alertView))
          // Only a submit success asks the listener whether to request a review, and it passes the
          // hosting activity.
          if (result.type == TransactionDetailResultType.SUBMIT_SUCCESS) {
            viewModel.submitSuccessListener.maybeRequestReview(requireActivity())
          }
          // Four result types count as changes to the list: submit, delete, add and saving a new
          // out-of-pocket entry. Each of these forces reload(true). Any other type only loads the
          // next page.
          isProcessing = result.type == TransactionDetailResultType.SUBMIT_SUCCESS ||
              result.type == TransactionDetailResultType.DELETE_SUCCESS ||
              result.type == TransactionDetailResultType.ADD_SUCCESS ||
              result.type == TransactionDetailResultType.SAVE_NEW_OUT_OF_POCKET_SUCCESS
        }
      }
      if (isProcessing) {
        viewModel.reload(true)
      } else {
        viewModel.loadNextPage()
      }
    }
    // For a bulk edit, the alert appears only when the result extra is present. loadNextPage runs
    // whether or not it is.
    if (requestCode == REQUEST_EDIT_TRANSACTIONS) {
      if (data?.hasExtra("bulk_edit_result") == true) {
        val result = data?.getParcelableExtra<BulkEditSuccessMessage>("bulk_edit_result")
        if (result != null) {
          val alertView = binding.transactionSuccessAlert.alertView
          alertView.showAlert(
              createSavedSuccessIcon(alertView.context, alertView.brandingResources),
              result.title,
              result.body
          )
          // This announcer is posted on the main looper's handler, so it runs after the alert
          // content set above.
          Handler(Looper.getMainLooper()).post(UpdateAlertAnnouncerAlt(alertView))
        }
      }

      viewModel.loadNextPage()
    }
    // Unlike the other branches, this one acts only on RESULT_OK. It shows the bulk-submit title
    // with the submitted subtitle and always reloads.
    if (requestCode == REQUEST_EDIT_OUT_OF_POCKET && resultCode == Activity.RESULT_OK) {
      val alertView = binding.transactionSuccessAlert.alertView
      val icon = createSubmittedSuccessIcon(alertView.context, alertView.brandingResources)
      val title = alertView.resources.getString(R.string.bulk_submit_success_alert_title)
      val subtitle = alertView.resources.getString(R.string.transaction_success_submitted_subtitle)
      alertView.showAlert(icon, title, subtitle)
      viewModel.reload(true)
    }
  }

  /** Inflates the fragment's view binding. */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
      : View {
    // The view is inflated without the container and wrapped in TransactionListBinding. Every
    // later binding access depends on this running before onViewCreated.
    val view = layoutInflater.inflate(R.layout.fragment_transactions, null, false)
    binding = TransactionListBinding.bind(view)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The helper is created per view. Observer id 2 uses it to vibrate when selection mode turns
    // on.
    haptics = VibrationHelper(requireContext())

    // Header
    binding.brandLogo.apply {
      //Set image drawable with the logo resource specified for the brand
      setImageDrawable(branding.getFallbackLogo())
      val brandName = branding.getName()
      contentDescription = getString(R.string.logo_content_desc, brandName)
    }
    updateNavigationIcon(enabled = true)
    val headerResources = requireContext().resources
    // The header image stacks three vector layers, and LayerDrawable draws them in array order.
    // The brand-coloured middle layer is the only one tinted, with FULL_BRAND.
    val headerBackground = VectorDrawableCompat.create(headerResources, R.drawable.bg_transaction_header, null)
    val headerBrandColor = VectorDrawableCompat.create(headerResources, R.drawable.brand_color_transaction_header, null)
    val headerForeground = VectorDrawableCompat.create(headerResources, R.drawable.fg_transaction_header, null)
    headerBrandColor?.setTint(branding.getColorValue(ColorKey.FULL_BRAND))
    binding.mainTransactionsHeader.setImageDrawable(
        LayerDrawable(arrayOf(headerBackground, headerBrandColor, headerForeground))
    )

    // Transaction List Header
    val header = binding.transactHeader
    val headerListener = HeaderActionsListener(this)
    // Touches on the list header are fed to this detector through GestureTouchListener, which is
    // attached further down.
    val gestureDetector = GestureDetectorCompat(context, AppBarGestureListener(this))
    val headerBranding = branding
    // This requires the filter LiveData to already hold a value when the view is created. A null
    // value throws here.
    val filterLabelResId = viewModel.transactionsFilter.value!!.labelResId
    header.listener = headerListener
    header.brandingResources = headerBranding
    val filterIcon = VectorDrawableCompat.create(header.context.resources, R.drawable.ic_filter_button, null)
    filterIcon?.setTint(header.brandingResources.getColorValue(ColorKey.SECONDARY_ICON))
    header.binding.nonSelectContainer.filterButtonIcon.setImageDrawable(LayerDrawable(arrayOf(filterIcon)))
    header.binding.nonSelectContainer.filterButtonLayout.background =
        createCardBackground(header.context, header.brandingResources)
    header.binding.nonSelectContainer.filterButtonLayout.accessibilityDelegate =
        AccessibilityClassNameDelegate(Button::class.java)
    header.binding.nonSelectContainer.filterButtonLayout.setOnClickListener(HeaderFilterClickListener(header))
    header.binding.nonSelectContainer.selectTransactionsButton.background =
        createCardBackground(header.context, header.brandingResources)
    header.binding.nonSelectContainer.selectTransactionsButton.accessibilityDelegate =
        AccessibilityClassNameDelegate(Button::class.java)
    header.binding.nonSelectContainer.selectTransactionsButton.setOnClickListener(HeaderSelectClickListener(header))
    header.binding.nonSelectContainer.selectTransactionsButton.setTextColor(
        header.brandingResources.getColorValue(ColorKey.TEXT_BUTTON)
    )
    header.binding.selectContainer.closeButton.setImageDrawable(
        createCloseIcon(header.context, header.brandingResources)
    )
    header.binding.selectContainer.closeButton.setOnClickListener(HeaderDeselectClickListener(header))
    header.binding.selectContainer.bulkEditButton.setImageDrawable(
        createIconDrawable(header.context, R.drawable.ic_edit_icon, header.brandingResources)
    )
    header.binding.selectContainer.bulkEditButton.accessibilityDelegate =
        AccessibilityClassNameDelegate(Button::class.java)
    header.binding.selectContainer.bulkEditButton.setOnClickListener(HeaderEditClickListener(header))
    header.binding.selectContainer.bulkEditButton.contentDescription =
        header.context.getString(R.string.transaction_header_edit_desc)
    // INVISIBLE rather than GONE keeps the button's space in the select container's layout while
    // hiding it.
    header.binding.selectContainer.ixmeVelButton.visibility = View.INVISIBLE
    header.binding.selectContainer.ixmeVelButton.setImageDrawable(
        createIconDrawable(header.context, R.drawable.ic_bulk_submit_button, header.brandingResources)
    )
    header.binding.selectContainer.ixmeVelButton.accessibilityDelegate =
        AccessibilityClassNameDelegate(Button::class.java)
    header.binding.selectContainer.ixmeVelButton.setOnClickListener(HeaderSubmitClickListener(header))
    header.binding.selectContainer.ixmeVelButton.contentDescription =
        header.context.getString(R.string.transaction_header_bulk_submit_desc)
    // This sets the select-all button to its default state before any allSelected value arrives.
    // Observer id 3 calls the same method when not everything is selected.
    header.refreshSelectAllButton()
    header.binding.selectContainer.selectDeselectAllButton.accessibilityDelegate =
        AccessibilityClassNameDelegate(Button::class.java)
    header.binding.selectContainer.selectDeselectAllButton.setOnClickListener(HeaderSelectAllClickListener(header))
    // The count starts at zero and the bulk buttons start enabled. The selectedCount and
    // selectButtonState observers overwrite both once they deliver values.
    header.setSelectedTransactionsCount(0)
    header.setBulkButtonsEnabled(BulkButtonsState.ENABLED)
    header.binding.nonSelectContainer.transactionFilterLabel.contentDescription = header.context.getString(
        R.string.transactions_filter_label_desc,
        header.context.getString(filterLabelResId)
    )
    // The handlebar background is a rounded rectangle filled with the brand's LIGHT colour, using
    // the handlebar_icon_radii dimension as its corner radius.
    val handlebarBackground = GradientDrawable()
    handlebarBackground.setShape(GradientDrawable.RECTANGLE)
    handlebarBackground.setColor(ColorStateList.valueOf(headerBranding.getColorValue(ColorKey.LIGHT)))
    handlebarBackground.setCornerRadius(header.context.resources.getDimension(R.dimen.handlebar_icon_radii))
    header.binding.handlebarIcon.background = handlebarBackground
    header.binding.transactionsHeader.setOnTouchListener(GestureTouchListener(gestureDetector))

    // Refresh
    binding.refreshLayout.apply {
      setColorSchemeColors(branding.getColorValue(ColorKey.SECONDARY_ICON))
      setOnRefreshListener(RefreshListener(this@TransactionsFragment, this))
      val start = progressViewStartOffset
      val end = progressViewEndOffset
      // This re-applies the layout's existing start and end offsets, with the scale flag turned
      // on.
      setProgressViewOffset(true, start, end)
      val orientation = this@TransactionsFragment.context?.resources?.configuration?.orientation
      // The pull distance is passed as raw pixels: 100 in landscape and 300 in any other
      // orientation, including when the context is null.
      setDistanceToTriggerSync(if (orientation == Configuration.ORIENTATION_LANDSCAPE) 100 else 300)

      setOnChildScrollUpCallback(NotLoadingScrollCallback(this@TransactionsFragment))
    }

    // Empty State
    binding.transactionsEmpty.apply {
      context?.let {
        val emptyResources = it.resources
        val smear = VectorDrawableCompat.create(emptyResources, R.drawable.ic_empty_transaction_smear, null)
        val shadow = VectorDrawableCompat.create(emptyResources, R.drawable.ic_empty_transaction_shadow, null)
        val lines = VectorDrawableCompat.create(emptyResources, R.drawable.ic_empty_transaction_lines, null)
        val fills = VectorDrawableCompat.create(emptyResources, R.drawable.ic_empty_transaction_fills, null)
        val foregroundLines =
            VectorDrawableCompat.create(emptyResources, R.drawable.ic_empty_transaction_foreground_lines, null)
        smear?.setTint(branding.getColorValue(ColorKey.LIGHT))
        shadow?.setTint(branding.getColorValue(ColorKey.MEDIUM))
        lines?.setTint(branding.getColorValue(ColorKey.FULL_BRAND))
        foregroundLines?.setTint(branding.getColorValue(ColorKey.FULL_BRAND))
        // Layers draw bottom to top in array order. The fills layer is left untinted, so it keeps
        // its own colours, while the other four take the LIGHT, MEDIUM and FULL_BRAND brand
        // colours.
        icon.setImageDrawable(LayerDrawable(arrayOf(smear, shadow, lines, fills, foregroundLines)))
      }
      emptyText.text = getString(R.string.transactions_empty_text)
    }

    // Skeleton Loader
    binding.transactSkeleton.apply {
      // The shimmer sweeps a white highlight over the brand's MEDIUM colour. Observer id 6 starts
      // and stops it with the loading state.
      shimmerLayout.let {
        val shimmerBuilder = Shimmer.ColorHighlightBuilder()
        shimmerBuilder.setBaseColor(branding.getColorValue(ColorKey.MEDIUM))
        shimmerBuilder.setHighlightColor(resources.getColor(R.color.white))
        it.setShimmer(shimmerBuilder.build())
      }

      context?.let {
        skeletonMiddle.background = createSkeletonBackground(it, branding)
        skeletonFooter.background = createRoundedBackground(
            it.resources.getDimension(R.dimen.filter_background_radii),
            branding.getColorValue(ColorKey.MEDIUM)
        )

        skeletonTop.background = createSkeletonBackground(it, branding)
        skeletonBottom.background = createSkeletonBackground(it, branding)
      }
    }

    // Transactions List
    binding.transactionsList.let { recyclerView ->
      recyclerView.layoutManager = StickyHeadersLinearLayoutManager<TransactionsAdapter>(requireContext())
      // The fragment passes itself as the item callback, so list taps arrive at
      // onTransactionClicked and onDateSelected.
      transactionsAdapter = TransactionsAdapter(branding, this)
      recyclerView.adapter = transactionsAdapter
      // This scroll listener is given the fragment itself.
      recyclerView.addOnScrollListener(ToolbarScrollListener(this))
    }

    // Add out-of-pocket
    binding.addPriroVexButton.apply {
      contentDescription = getString(R.string.add_purchase_button_desc)
      setImageDrawable(
          createTintedIconDefault(
              requireContext(),
              R.drawable.ic_optional_details_add,
              branding.getColorValue(ColorKey.PRIMARY_ICON)
          )
      )
      //Set the background color of the button based on the brand color
      backgroundTintList = ColorStateList.valueOf(branding.getColorValue(ColorKey.FULL_BRAND))
      //Set the ripple color when the button is pressed based on the light color
      rippleColor = branding.getColorValue(ColorKey.LIGHT)
      setOnClickListener(OpenPriroVexClickListener(this@TransactionsFragment))
    }

    // Toolbar
    actionBarRegistrant.configureToolbar(binding.toolbar)

    // Set branding for the success alert
    binding.transactionSuccessAlert.alertView.brandingResources = branding
    binding.toolbar.apply {
      val lightColor = branding.getColorValue(ColorKey.LIGHT)
      background = ColorDrawable(lightColor)
    }

    binding.appbar.apply {
      binding.collapsingGreetingLayout.background = ColorDrawable(branding.getColorValue(ColorKey.LIGHT))
      // This maps the collapse offset to header alpha. With totalScrollRange 200 and an offset of
      // -50, the token is 1 - 50/200 = 0.75, and the alpha is (0.75 - 0.10) / 0.90, about 0.72.
      // The header is fully transparent once the token falls to 0.10 (an offset of -180), and max
      // clamps deeper offsets to 0.
      addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
          val moveDistanceToReachToolbarColor = 1f
          val yPositionInPx = Math.abs(verticalOffset.toFloat())
          val translationTokenValue = moveDistanceToReachToolbarColor - yPositionInPx / binding.appbar.totalScrollRange
          val alpha = Math.max(0f, (translationTokenValue - 0.10f) / (moveDistanceToReachToolbarColor - 0.10f))
          binding.mainTransactionsHeader.alpha = alpha
          // The app bar counts as expanded only at exactly offset zero, where the token is exactly
          // 1.
          isAppBarExpanded = translationTokenValue == 1f
        }
      })
    }

    // Observe the view model state
    viewModel.apply {
      // Recycler View
      uiModels.observe(viewLifecycleOwner, Observer { list ->
        transactionsAdapter.apply {
          // Each emission replaces the adapter's whole list and redraws everything. There is no
          // item-level diffing.
          items.clear()
          items.addAll(list)
          notifyDataSetChanged()

          // After the first list delivery, the refresh layout itself is dropped from accessibility
          // traversal.
          binding.refreshLayout.importantForAccessibility =
              View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
      })

      // Error state
      error.observe(viewLifecycleOwner, MessageObserver(1, this@TransactionsFragment))
      retryVisible.observe(viewLifecycleOwner, ViewStateObserver(4, this@TransactionsFragment))

      // List states
      emptyState.observe(viewLifecycleOwner, ViewStateObserver(5, this@TransactionsFragment))

      // Header
      pageTitle.observe(viewLifecycleOwner,
          Observer { string -> binding.transactHeader.setFilteredTransactionsCount(string) }
      )

      // Loading
      loading.observe(viewLifecycleOwner, ViewStateObserver(6, this@TransactionsFragment))
      paginationLoading.observe(viewLifecycleOwner, ViewStateObserver(7, this@TransactionsFragment))
      refreshing.observe(viewLifecycleOwner, ViewStateObserver(8, this@TransactionsFragment))
      transactionsFilter.observe(viewLifecycleOwner, Observer {
        val emptyStringResId = if (it == TransactionsFilter.INBOX) R.string.transactions_empty_text_inbox else R.string.transactions_empty_text
        binding.transactionsEmpty.emptyText.text = getString(emptyStringResId)

        binding.transactHeader.setTransactionFilterLabelContentDescription(it)
      })

      //Snackbar
      snackbar.observe(viewLifecycleOwner, Observer {
        // The old bar's callback is removed before it is dismissed. Otherwise its onDismissed
        // would set the view model's snackbar to null and wipe out the message that triggered this
        // observer.
        this@TransactionsFragment.snackbar?.let { snackbar ->
          snackbar.removeCallback(snackbarCallback)
          snackbar.dismiss()
          this@TransactionsFragment.snackbar = null
        }
        if (it != null) {
          // ErrorSnackbars.show may return null, so every use below goes through a safe call. The
          // bar takes the refresh layout's elevation.
          this@TransactionsFragment.snackbar = ErrorSnackbars.show(it, binding.coordinator)?.apply {
            view?.elevation = binding.refreshLayout.elevation
          }
          // The dismissal callback is added only after show, and only to the bar the fragment
          // currently holds.
          this@TransactionsFragment.snackbar?.show()
          this@TransactionsFragment.snackbar?.addCallback(snackbarCallback)
        }
      })

      selectAllEnabled.observe(viewLifecycleOwner, ViewStateObserver(0, this@TransactionsFragment))
      noTransactionsState.observe(viewLifecycleOwner, ViewStateObserver(1, this@TransactionsFragment))
      selectionMode.observe(viewLifecycleOwner, ViewStateObserver(2, this@TransactionsFragment))
      selectedCount.observe(viewLifecycleOwner, Observer { binding.transactHeader.setSelectedTransactionsCount(it) })
      allSelected.observe(viewLifecycleOwner, ViewStateObserver(3, this@TransactionsFragment))
      selectButtonState.observe(viewLifecycleOwner, Observer { binding.transactHeader.setBulkButtonsEnabled(it) })

      dialog.observe(viewLifecycleOwner, MessageObserver(0, this@TransactionsFragment))
    }

    // Reload when nothing was loaded yet or the locale changed since the last load
    if (!viewModel.hasLoaded || viewModel.loadedLocale != Locale.getDefault()) {
      // These two flags live in the activity-scoped view model, so returning to this fragment
      // reloads only after a locale change. The select-all flag is seeded from the repository's
      // hasMore before the reload runs.
      viewModel.hasLoaded = true
      viewModel.loadedLocale = Locale.getDefault()
      viewModel.selectAllEnabled.value = viewModel.transactionsRepository.hasMore()
      viewModel.reload(true)
    }
  }

  /**
   * This toggles a whole day. If the date is in selectedEntries, the date and the ids of all
   * transactions on that day are removed; otherwise they are added. For example, with A and B on
   * day D and nothing selected, D, A and B all become selected. If selectedEntries is null, the
   * date is treated as already present and the call removes.
   */
  override fun onDateSelected(date: org.threeten.bp.LocalDate) {
    val currentDate = viewModel.selectedEntries.value
    val shouldAddDate = !(currentDate?.contains(date) ?: true)

    // The sets are copied into fresh mutable sets and written back, so each LiveData gets a new
    // instance rather than an in-place change.
    val updatedDates = viewModel.selectedEntries.value?.toMutableSet() ?: mutableSetOf()
    if (shouldAddDate) {
      updatedDates.add(date)
    } else {
      updatedDates.remove(date)
    }
    viewModel.selectedEntries.value = updatedDates

    val updatedIds = viewModel.selectedIds.value?.toMutableSet() ?: mutableSetOf()
    // Only transactions already loaded in the view model are matched. Transactions on that date
    // that have not been fetched yet are not touched.
    viewModel.transactions.value?.filter { it.transactionDate == date }?.forEach {
      if (shouldAddDate) {
        updatedIds.add(it.transactionId)
      } else {
        updatedIds.remove(it.transactionId)
      }
    }
    viewModel.selectedIds.value = updatedIds
  }

  /**
   * In selection mode a tap toggles one id and then keeps the day's entry in sync. Outside
   * selection mode it opens the detail screen. An id that is not in the loaded list does nothing
   * in the latter case.
   */
  override fun onTransactionClicked(transactionId: String) {
    val inSelectionMode = viewModel.selectionMode.value == true
    if (inSelectionMode) {
      val currentList = viewModel.selectedIds.value?.toMutableSet() ?: mutableSetOf()
      if (currentList.contains(transactionId)) {
        currentList.remove(transactionId)
      } else {
        currentList.add(transactionId)
      }
      viewModel.selectedIds.value = currentList

      // The day is added to selectedEntries only if every loaded transaction on it is now
      // selected, and removed otherwise. For example, if day D holds A and B with A selected,
      // tapping B adds D, and tapping A again removes D.
      val transaction = viewModel.transactions.value?.firstOrNull { it.transactionId == transactionId }
      val date = transaction?.transactionDate

      if (date != null) {
        val entriesInDate = viewModel.transactions.value
            ?.filter { it.transactionDate == date }
            ?.let { list ->
              list.all { viewModel.selectedIds.value?.contains(it.transactionId) ?: false }
            }
        val updatedDates = viewModel.selectedEntries.value?.toMutableSet() ?: mutableSetOf()
        if (entriesInDate == true) {
          updatedDates.add(date)
        } else {
          updatedDates.remove(date)
        }
        viewModel.selectedEntries.value = updatedDates
      }
    } else {
      val transaction = viewModel.transactions.value?.find { it.transactionId == transactionId }
      transaction?.let { t ->
        binding.transactionSuccessAlert.alertView.hideAlert()
        val detailIntent = TransactionDetailActivity.createIntent(
            requireContext(),
            t.transactionId,
            t.link,
            ActionDetailData(t, false),
            null
        )
        // The request code sends the detail screen's result to the single-transaction branch of
        // onActivityResult. The success alert is hidden first, so a stale alert is not showing
        // when the user returns.
        startActivityForResult(detailIntent, REQUEST_EDIT_TRANSACTION)
      }
    }
  }

  /**
   * The fragment is the lifecycle owner here, so the dispatcher drops the callback when the
   * fragment is destroyed. The callback starts disabled.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    //Intercept system backpress inside of fragment
    requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
  }

  /**
   * The menu icon is removed while selection mode is on. When the fragment has no context the
   * toolbar is left unchanged, and binding must already be set.
   */
  fun updateNavigationIcon(enabled: Boolean) {
    context?.let { context ->
      binding.toolbar.navigationIcon = if (!enabled) {
        null
      } else {
        createInsetIcon(
            context,
            R.drawable.ic_menu_icon,
            branding
        )
      }
    }
  }

  /**
   * This is enabled only while selection mode is on (observer id 2). In that state a back press
   * leaves selection mode instead of leaving the screen.
   */
  val backPressedCallback = object : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
      viewModel.setSelectionMode(enabled = false)
    }
  }

  companion object {
    const val INITIAL_STATE = 0
  }
}

/**
 * A single observer type that switches on id. The ids are wired as follows: 0 selectAllEnabled, 1
 * noTransactionsState, 2 selectionMode, 3 allSelected, 4 retryVisible, 5 emptyState, 6 loading, 7
 * paginationLoading, 8 refreshing. The target must be a TransactionsFragment, every value is cast
 * to Boolean, and an id outside 0 to 8 throws.
 */
class ViewStateObserver(val id: Int, val target: Any) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (id) {
      // Shows or hides the add button and swaps only the list's bottom padding between the
      // extended and default dimensions. The left, top and right padding stay as they are.
      0 -> with(target as TransactionsFragment) {
        val enabled = value as Boolean
        binding.apply {
          val dimenId = if (enabled) {
            addPriroVexButton.visibility = View.VISIBLE
            R.dimen.transactions_recycler_view_extended_bottom_padding
          } else {
            addPriroVexButton.visibility = View.GONE
            R.dimen.transactions_recycler_view_default_bottom_padding
          }
          transactionsList.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, this@with.resources.getDimensionPixelSize(dimenId))
          }
        }
      }
      // Delivers the no-transactions flag to the header's select-button visibility.
      1 -> with(target as TransactionsFragment) {
        binding.transactHeader.setSelectTransactionsButtonVisible(value as Boolean)
      }
      // Everything that depends on selection mode changes together here: the header, the adapter's
      // mode plus a full redraw, the back-press interception, and the navigation icon. Vibration
      // happens only on entering the mode.
      2 -> with(target as TransactionsFragment) {
        val selectionModeEnabled = value as Boolean
        binding.transactHeader.setSelectTransactionsModeEnabled(selectionModeEnabled)
        transactionsAdapter.selectionMode = selectionModeEnabled
        transactionsAdapter.notifyDataSetChanged()
        backPressedCallback.isEnabled = selectionModeEnabled
        updateNavigationIcon(enabled = !selectionModeEnabled)
        if (selectionModeEnabled) {
          haptics.vibrateIfNotSilent()
        }
      }
      // When everything is selected, the button shows the deselect icon, description and label.
      // Otherwise refreshSelectAllButton restores the select-all look.
      3 -> with(target as TransactionsFragment) {
        val allSelected = value as Boolean
        if (allSelected) {
          val header = binding.transactHeader
          header.binding.selectContainer.selectDeselectAllButton.setImageDrawable(
              createIconDrawable(header.context, R.drawable.ic_deselect_all, header.brandingResources)
          )
          header.binding.selectContainer.selectDeselectAllButton.contentDescription =
              header.context.getString(R.string.deselect_all_description_label)
          header.selectAllLabelResId = R.string.deselect_all_label
        } else {
          binding.transactHeader.refreshSelectAllButton()
        }
      }
      // Delivers the retry flag to whether pull-to-refresh is enabled.
      4 -> with(target as TransactionsFragment) {
        binding.refreshLayout.isEnabled = value as Boolean
      }
      5 -> with(target as TransactionsFragment) {
        binding.apply {
          transactionsEmpty.root.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
      }
      // Loading shows the skeleton, announces it and starts the shimmer. When loading ends, the
      // skeleton is hidden and the shimmer stopped, so it is not left running.
      6 -> with(target as TransactionsFragment) {
        val loading = value as Boolean
        binding.transactHeader.setLoading(loading)
        if (loading) {
          binding.transactSkeleton.shimmerLayout.apply {
            visibility = View.VISIBLE
            announceForAccessibility(getString(R.string.loading))
            startShimmer()
          }
        } else {
          binding.transactSkeleton.shimmerLayout.apply {
            visibility = View.GONE
            stopShimmer()
          }
        }
      }
      // Pagination loading only makes an accessibility announcement. It has no visual indicator of
      // its own here.
      7 -> with(target as TransactionsFragment) {
        if (value as Boolean) {
          binding.transactionsList.announceForAccessibility(getString(R.string.loading))
        }
      }
      // Mirrors the refreshing flag onto the spinner and announces it only when refreshing starts.
      8 -> with(target as TransactionsFragment) {
        val refreshing = value as Boolean
        binding.refreshLayout.isRefreshing = refreshing
        if (refreshing) {
          binding.refreshLayout.announceForAccessibility(getString(R.string.loading))
        }
      }
      else -> throw NullPointerException()
    }
  }
}

/**
 * Routes by id as well: 0 is wired to dialog and 1 to error. The target must be a
 * TransactionsFragment, and any other id throws.
 */
class MessageObserver(val id: Int, val target: Any) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (id) {
      // A dialog is built and shown only for a non-null error. A null value does nothing.
      0 -> with(target as TransactionsFragment) {
        val message = value as LoadError?
        if (message != null) {
          AlertDialogsKt.buildErrorDialog(androidx.appcompat.app.AlertDialog.Builder(requireContext()), message, branding).show()
        }
      }
      // The error view is shown for a non-null error and hidden for null. showError is called in
      // both cases, with the message and the branding.
      1 -> with(target as TransactionsFragment) {
        val message = value as LoadError?
        binding.transactError.apply {
          visibility = if (message != null) View.VISIBLE else View.GONE
          showError(message, branding)
        }
      }
      else -> throw NullPointerException()
    }
  }
}

/**
 * The request codes must stay distinct from one another, because onActivityResult tells the child
 * screens' results apart only by these values.
 */
private const val REQUEST_CHANGE_FILTER = 30
private const val REQUEST_EDIT_TRANSACTION = 59
private const val REQUEST_EDIT_TRANSACTIONS = 60
private const val REQUEST_EDIT_OUT_OF_POCKET = 61
