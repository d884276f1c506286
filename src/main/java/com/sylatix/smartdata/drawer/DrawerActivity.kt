/*
 * Hosts the app's main screen in a drawer layout: the content area starts with a transactions
 * list, and a start-edge drawer holds an account header, a branded menu of four actions, and a
 * version and environment footer. onCreate must inject dependencies before anything reads the
 * branding provider or preference store. It then builds the header, menu rows and footer from
 * those stored values and wires up the window insets. Drawer open and close events go to
 * analytics, back closes an open drawer before normal navigation, and the home item opens the
 * drawer. configureToolbar installs a supplied toolbar as the action bar with the navigation
 * title.
 */
package com.sylatix.smartdata.drawer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import app.analytics.AnalyticsTracker
import app.auth.LogoutHandler
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.datastore.PreferenceStore
import app.dialog.InactivityAwareActivity
import app.drawer.MenuItem2 as DrawerMenuItem
import unnamed.DrawerNavigationAction
import app.drawer.MenuItemClickListener
import app.drawer.ToolbarConfigurator
import app.transactions.ui.TransactionsFragment
import app.ui.binding.DrawerBinding
import app.ui.binding.ListItemBinding as ItemDrawerMenuBinding
import app.util.createInsetIcon as circleInsetIconDrawable
import app.util.withRipple
import app.util.getAppComponent
import app.util.trackEventDefault
import com.sylatix.smartdata.BuildConfig
import com.sylatix.smartdata.R
import javax.inject.Inject

class DrawerActivity : InactivityAwareActivity(), ToolbarConfigurator {

    /**
     * All four injected fields are lateinit and are filled only by the injectDrawerActivity call
     * in onCreate, so reading any of them earlier throws.
     */
    @Inject
    lateinit var logoutHelper: LogoutHandler

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    @Inject
    lateinit var branding: BrandingProvider

    @Inject
    lateinit var datastore: PreferenceStore

    private lateinit var binding: DrawerBinding

    private lateinit var drawerMenu: MenuItemClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the branding and datastore reads below, or those lateinit fields
        // are still unset.
        getAppComponent().injectDrawerActivity(this)

        binding = DrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids stacking a second TransactionsFragment in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, TransactionsFragment())
            }
        }

        binding.root.background = ColorDrawable(branding.getColorValue(ColorKey.LIGHT))

        // The drawer title is what accessibility services announce for the start-edge drawer.
        binding.root.setDrawerTitle(GravityCompat.START, getString(R.string.navigation_drawer_title))

        binding.run {
            header.drawerTitle.text = datastore.accountName
            header.drawerTitle.contentDescription = getString(R.string.card_acct_name_description, datastore.accountName)

            // Strips every X from the stored mask so only the visible characters remain, e.g.
            // "XXXXXXXXXXXX1234" becomes "1234" and is displayed as "XXXX-1234".
            val cardNumber = datastore.maskedCardNumber.replace("X","")

            header.drawerSubtitle.text = "XXXX-$cardNumber"
            // The spoken description gets the bare digits rather than the X-prefixed display text.
            header.drawerSubtitle.contentDescription = getString(R.string.card_acct_number_description, cardNumber)
        }

        drawerMenu = MenuItemClickListener(binding.drawerMenuLayout, R.layout.item_drawer_menu)

        val menuItems = listOf(
                DrawerMenuItem(
                        getString(R.string.menu_resources),
                        R.drawable.ic_resources,
                        DrawerNavigationAction(0, this@DrawerActivity)
                ),
                DrawerMenuItem(
                        getString(R.string.menu_feedback),
                        R.drawable.ic_feedback,
                        DrawerNavigationAction(1, this@DrawerActivity)
                ),
                DrawerMenuItem(
                        getString(R.string.menu_rate_app),
                        R.drawable.ic_rate_app,
                        DrawerNavigationAction(2, this@DrawerActivity)
                ),
                DrawerMenuItem(
                        getString(R.string.menu_item_logout),
                        R.drawable.ic_logout,
                        DrawerNavigationAction(3, this@DrawerActivity)
                )
        )

        // Rebuild the drawer menu: a leading divider followed by one clickable row per item,
        // each row tagged with its action for the shared click listener
        val parentViewGroup = drawerMenu.parentView
        // Clearing first keeps the divider and rows from appearing twice if the container already
        // holds views.
        parentViewGroup.removeAllViews()
        val divider = LayoutInflater.from(parentViewGroup.context)
                .inflate(R.layout.item_drawer_menu_divider, null)
        // The divider is inflated either way but attached only when there is at least one row
        // below it.
        if (menuItems.isNotEmpty()) {
            parentViewGroup.addView(divider)
        }
        for (menuItem in menuItems) {
            val context = parentViewGroup.context
            val itemBinding = ItemDrawerMenuBinding.inflate(LayoutInflater.from(context), null, false)
            itemBinding.itemTitle.text = menuItem.title
            itemBinding.itemIcon.setImageDrawable(
                    circleInsetIconDrawable(
                            context,
                            menuItem.iconRes,
                            branding,
                            R.dimen.circle_inset_icon_size_medium
                    )
            )
            itemBinding.root.setOnClickListener(drawerMenu)
            // Row backgrounds use the same branded LIGHT colour as the root background set
            // earlier.
            itemBinding.root.background = (null as android.graphics.drawable.Drawable?).withRipple(branding.getColorValue(ColorKey.LIGHT))
            // Each row carries its own action object, while the click listener instance is the
            // same for every row.
            itemBinding.root.tag = menuItem.navComponent
            parentViewGroup.addView(itemBinding.root)
        }

        // Add the listener that will manage navigation drawers opening and closing
        binding.root.addDrawerListener(drawerListener)


        // The version name and code are formatted into one label; for example, name "2.3" and code
        // 45 pass "2.3" and "45".
        binding.footer.versionText.text = getString(R.string.menu_item_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString())

        val config = datastore.environment

        binding.footer.environmentInfo.text = getString(R.string.powered_by_company, config.fullLabel)
        // GONE rather than INVISIBLE, so a hidden environment line takes no space in the footer.
        binding.footer.environmentInfo.visibility = if (config.showInfoInDrawer) View.VISIBLE else View.GONE

        // Push the drawer and content below the status bar and consume the top inset
        window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            binding.drawerLayout.setPadding(
                    binding.drawerLayout.paddingLeft,
                    insets.systemWindowInsetTop,
                    binding.drawerLayout.paddingRight,
                    binding.drawerLayout.paddingBottom
            )
            binding.fragmentContainer.setPadding(
                    binding.fragmentContainer.paddingLeft,
                    insets.systemWindowInsetTop,
                    binding.fragmentContainer.paddingRight,
                    binding.fragmentContainer.paddingBottom
            )
            // Returning the insets with the top set to zero marks the status-bar inset as
            // consumed. For example, a 63 px top inset becomes 63 px of top padding on both the
            // drawer layout and the fragment container, and 0 in what is passed on. Left, right
            // and bottom pass through unchanged.
            insets.replaceSystemWindowInsets(
                    insets.systemWindowInsetLeft,
                    0,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
            )
        }
    }

    /**
     * Only the opened and closed callbacks do anything; state changes and slide progress are
     * ignored, so one analytics event is sent per open or close callback.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
            analyticsProvider.trackEventDefault("Open Nav Drawer")
        }

        override fun onDrawerClosed(drawerView: View) {
            analyticsProvider.trackEventDefault("Close Nav Drawer")
        }
    }

    override fun onBackPressed() {
        // If the device has the capability for there to be a hardware back button then that button should
        // navigate back through the app. If the navigation drawer is currently open it should close
        // and the back button should not affect the navigation in the main panel of the app.

        if (binding.root.isDrawerOpen(GravityCompat.START)) {
            // START matches the gravity used for the drawer title and for openDrawer, so back
            // intercepts only this drawer.
            binding.root.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // app icon in action bar clicked; open the drawer
        return when (item.itemId) {
            // The toolbar's home item opens the drawer instead of navigating up. Returning true
            // marks the selection as handled, so it is not passed to the superclass.
            android.R.id.home -> {
                binding.root.openDrawer(GravityCompat.START)
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun configureToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        // supportActionBar is read null-safely after setSupportActionBar, and the title comes from
        // resources rather than from the toolbar itself.
        supportActionBar?.apply {
            title = getString(R.string.navigation_title)
        }
    }
}
