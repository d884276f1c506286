/*
 * Sets up the process at launch: it builds the dependency graph lazily, injects its own fields,
 * and wires lifecycle observers and analytics hooks. onCreate must inject before anything else,
 * because every lateinit field it uses afterwards is filled only by that call, and touching one
 * earlier throws UninitializedPropertyAccessException. Three injected objects observe the whole
 * process lifecycle, while activity pause and resume events drive the analytics provider. It then
 * stores a device id only when none exists and clears the receipt directory left on disk.
 */
package com.sylatix.smartdata

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsTracker as AnalyticsProvider
import app.auth.LogoutHandler as LogoutHelper
import app.datastore.PreferenceStore as Datastore
import app.device.LoadingView as InactiveTimer
import app.di.AppComponent2 as AppComponent
import app.di.AppModule
import app.di.AppComponent as DaggerAppComponent
import app.di.ModuleHolder
import app.di.PinningModule
import app.receipt.ReceiptFiles.getReceiptDirectory as receiptsDir
import com.sylatix.smartdata.auth.RootedDeviceCheck
import com.sylatix.smartdata.auth.SessionPersistenceTimer
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.UUID
import javax.inject.Inject

open class MastercardApplication : Application() {
    /**
     * Built on first access, which is the inject call in onCreate; being open lets a subclass
     * supply another graph.
     */
    open val daggerApp: AppComponent by lazy {
        DaggerAppComponent(AppModule(this), ModuleHolder(), PinningModule(), null)
    }

    @Inject
    lateinit var persistencePinger: SessionPersistenceTimer

    @Inject
    lateinit var rootedDeviceCheck: RootedDeviceCheck

    @Inject
    lateinit var analyticsProvider: AnalyticsProvider

	@Inject
	lateinit var logoutHelper: LogoutHelper

	@Inject
	lateinit var inactiveTimer: InactiveTimer

    @Inject
    lateinit var datastore: Datastore

    override fun onCreate() {
        super.onCreate()
        daggerApp.injectMastercardApplication(this)

        // These observe the process-wide lifecycle, so they see app foreground and background
        // changes rather than single activity transitions.
        ProcessLifecycleOwner.get().lifecycle.addObserver(persistencePinger)
        ProcessLifecycleOwner.get().lifecycle.addObserver(rootedDeviceCheck)
	    ProcessLifecycleOwner.get().lifecycle.addObserver(inactiveTimer)

        analyticsProvider.initialize(this, datastore.getConfig())
        AppCenter.start(this, "YOUR_APP_CENTER_SECRET", Crashes::class.java)

        this.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            // Every activity pause and resume reaches the provider, so moving between two
            // activities yields a pause followed by a resume.
            override fun onActivityPaused(activity: Activity) {
                analyticsProvider.pauseLifecycle()
            }

            override fun onActivityResumed(activity: Activity) {
                analyticsProvider.collectLifecycleData(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        )

        // Generate a device id once, on first launch
        if (datastore.getDeviceId().length <= 0) {
            datastore.setDeviceId(UUID.randomUUID().toString())
        }

        // Receipt files never survive a restart: any directory found at launch is removed with all
        // its contents.
        if (receiptsDir(this).exists()) {
            receiptsDir(this).deleteRecursively()
        }

    }
}
