/*
 * Keeps one process-wide tracker, obtained through getInstance, that wraps the Adobe mobile SDK.
 * initializeAnalyticsSDK sets up the SDK modules, and the tracker is marked initialized only when
 * the SDK later invokes the callback passed to MobileCore.h. The tracking, queue and property
 * methods check that flag and only log an error while it is false, so calls made before the
 * callback runs are dropped, not queued. Event, state, error, exception, payment and timed-action
 * calls merge the in-memory sharedProperties map into the payload last, so shared values override
 * same-named per-call keys. Campaign Classic calls depend on registerExtension(CAMPAIGN_CLASSIC)
 * having set CampaignClassic.a first.
 */
package com.sylatix.dxp.analyticsimpl

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.`AnalyticsCore$2`
import com.adobe.marketing.mobile.App
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.CampaignClassicCore
import com.adobe.marketing.mobile.`CampaignClassicCore$1`
import com.adobe.marketing.mobile.CampaignClassicModuleDetails
import com.adobe.marketing.mobile.Core
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventData
import com.adobe.marketing.mobile.`EventHub$3`
import com.adobe.marketing.mobile.EventSource
import com.adobe.marketing.mobile.EventType
import com.adobe.marketing.mobile.ExtensionError
import com.adobe.marketing.mobile.IdentityCore
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.InvalidModuleException
import com.adobe.marketing.mobile.`LegacyConfig$2`
import com.adobe.marketing.mobile.LegacyStaticMethods
import com.adobe.marketing.mobile.LifecycleCore
import com.adobe.marketing.mobile.LifecycleModuleDetails
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.`MobileServices$1`
import com.adobe.marketing.mobile.MobileServicesExtension
import com.adobe.marketing.mobile.PermissiveVariantSerializer
import com.adobe.marketing.mobile.SignalCore
import com.adobe.marketing.mobile.SignalModuleDetails
import com.adobe.marketing.mobile.StringUtils
import com.adobe.marketing.mobile.TypedMapVariantSerializer
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.UserProfileCore
import com.adobe.marketing.mobile.UserprofileModuleDetails

import java.util.Date
import java.util.Objects
import java.util.UUID

class AdobeAnalyticsTracker {

    private val tag = AdobeAnalyticsTracker::class.simpleName

    /**
     * Set to true only inside the callback given in initializeAnalyticsSDK and never reset; every
     * guarded method reads it.
     */
    private var sdkInitialized: Boolean = false
    private val errorEventName = "errorEvent"
    private val paymentEventName = "paymentEvent"
    private val exceptionEventName = "exceptionEvent"
    private val errorMessageKey = "errorMessage"
    private val errorIdKey = "errorId"
    private val errorCauseKey = "errorCause"
    private val exceptionKey = "exception"
    /**
     * Holds the start time in epoch milliseconds while a timed action is open, and the elapsed
     * milliseconds in the event finally sent.
     */
    private val eventTimeKey = "eventTime"
    /**
     * Open timed actions keyed by event name; each value is the caller's own props map, not a
     * copy, so edits the caller makes after the start show up in the end event. An entry lives
     * from trackTimedActionStart until trackTimedActionEnd removes it.
     */
    private val timedActionStarts = HashMap<String, HashMap<String, String>>()
    /**
     * Invoked right after sdkInitialized turns true; if it is assigned only after that callback
     * has run, no notification is given.
     */
    var initializeSuccessCallBack: (() -> Unit)? = null

    // Adobe Logging Options
    var logLevel: DxpAdobeLogLevel? = null
        set(value) {
            field = value
            when (value) {
                DxpAdobeLogLevel.DEBUG -> com.adobe.marketing.mobile.Log.b = LoggingMode.WARNING
                DxpAdobeLogLevel.ERROR -> com.adobe.marketing.mobile.Log.b = LoggingMode.ERROR
                DxpAdobeLogLevel.WARNING -> com.adobe.marketing.mobile.Log.b = LoggingMode.WARNING
                DxpAdobeLogLevel.VERBOSE -> com.adobe.marketing.mobile.Log.b = LoggingMode.VERBOSE
                // A null level leaves the SDK's current logging mode as it is.
                null -> {}
            }
        }

    /**
     * The only reaction of every guarded method when called before initialization; nothing is kept
     * for a later retry.
     */
    fun logNotInitialized() {
        Log.e(tag, "analytics SDK is uninitialized, Please call initializeAnalyticsSDK() method before tracking any event/state")
    }

    // This property stores the shared data across event and state tracking
    var sharedProperties: HashMap<String, String> = HashMap()
        get() {
            // Before initialization a new empty map is returned, so writes through this getter are
            // lost and the stored map stays untouched.
            if (sdkInitialized) {
                return field
            } else {
                logNotInitialized()
                return HashMap()
            }
        }
        /**
         * Only configureSharedProperties replaces the map; once initialized, outside code can
         * still mutate it through the getter.
         */
        private set

    /**
     * Same guard as sharedProperties, but no tracking call in this class merges this map into a
     * payload.
     */
    var userProperties: HashMap<String, String> = HashMap()
        get() {
            if (sdkInitialized) {
                return field
            } else {
                logNotInitialized()
                return HashMap()
            }
        }
        private set

    // This property returns Adobe Analytics SDK initialization status
    val isAnalyticsSDKInitialized: Boolean
        get() {
            return sdkInitialized
        }

    /**
     * completion is called only by QueueSizeCallback from the SDK side; when the tracker is
     * uninitialized or Analytics.a is null it is never called, so callers should not wait on it
     * unconditionally.
     */
    fun getQueueSize(completion: (Long) -> Unit) {
        if (sdkInitialized) {
            val callback = QueueSizeCallback<Long>(completion)
            val analyticsCore = Analytics.a
            if (analyticsCore == null) {
                Log.e("Analytics", "Could not initialize Adobe Analytics (Is Adobe Core extension enabled?)")
            } else {
                // Builds an event named GetQueueSize whose data carries getqueuesize = true; the
                // wrapped callback is passed to analyticsCore.a together with the event's h before
                // the event itself is passed on.
                val eventBuilder = com.adobe.marketing.mobile.Event.Builder("GetQueueSize", EventType.d, EventSource.e)
                val eventData = com.adobe.marketing.mobile.EventData()
                eventData.j("getqueuesize", true)
                eventBuilder.c()
                eventBuilder.a.i = eventData
                val getQueueSizeEvent = eventBuilder.a()
                analyticsCore.a.l(getQueueSizeEvent.h, `AnalyticsCore$2`(analyticsCore, callback))
                analyticsCore.a.g(getQueueSizeEvent)
                com.adobe.marketing.mobile.Log.a("AnalyticsCore", "getQueueSize - Get hits queue size request event was sent")
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Needs a non-null applicationKey entry, else throws NullPointerException before any SDK call.
     * Module setup failures become InvalidInitException, which is caught and printed at the end,
     * so the method returns normally and sdkInitialized stays false.
     */
    fun initializeAnalyticsSDK(application: Application, initParams: Map<String, Any>) {
        if (initParams.isEmpty() || initParams["applicationKey"] == null) {
            throw NullPointerException("Missing required parameter applicationKey !!")
        } else {
            MobileCore.g(application)

            // Analytics Log Level Settings
            (initParams["logLevel"] as? DxpAdobeLogLevel)?.let { logLevel = it }
            try {
                Analytics.a()
                // MobileCore.d() is read again before each module; a null result at any point
                // stops setup with InvalidInitException, so later modules are skipped and
                // MobileCore.h is never called.
                val mobileCore: Core = MobileCore.d() ?: throw InvalidInitException()
                try {
                    UserProfile.a = UserProfileCore(mobileCore.b, UserprofileModuleDetails())
                } catch (e: Exception) {
                    // Any exception from a module constructor is replaced by InvalidInitException,
                    // dropping the original cause.
                    throw InvalidInitException()
                }
                val mobileCore2: Core = MobileCore.d() ?: throw InvalidInitException()
                try {
                    IdentityCore(mobileCore2.b)
                } catch (e: Exception) {
                    throw InvalidInitException()
                }
                val mobileCore3: Core = MobileCore.d() ?: throw InvalidInitException()
                try {
                    LifecycleCore(mobileCore3.b, LifecycleModuleDetails())
                } catch (e: Exception) {
                    throw InvalidInitException()
                }
                // The tracker counts as initialized only once this callback's b runs.
                MobileCore.h(object : AdobeCallback<Any?> {
                    override fun b(any: Any?) {
                        // Configure the SDK with the application key as Adobe App ID
                        val appId = initParams["applicationKey"].toString()
                        val core = MobileCore.a
                        // Both failure branches only log; sdkInitialized is still set to true
                        // below, so an absent core or an empty App ID does not keep the tracker
                        // uninitialized.
                        if (core == null) {
                            com.adobe.marketing.mobile.Log.a("MobileCore", "Failed to set Adobe App ID (%s)",
                                "Context must be set before calling SDK methods")
                        } else if (StringUtils.a(appId)) {
                            com.adobe.marketing.mobile.Log.d("Configuration",
                                "Unable to configure with null or empty AppID")
                        } else {
                            // The App ID goes into the config.appId entry of an event named
                            // Configure with AppID, which is passed to core.b.
                            val eventData = EventData()
                            eventData.m("config.appId", appId)
                            val eventBuilder = Event.Builder("Configure with AppID", EventType.g, EventSource.e)
                            eventBuilder.c()
                            eventBuilder.a.i = eventData
                            val configureEvent = eventBuilder.a()
                            core.b.g(configureEvent)
                        }
                        sdkInitialized = true
                        initializeSuccessCallBack?.let { it() }
                    }
                })
            } catch (e: InvalidInitException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requires registerExtension(CAMPAIGN_CLASSIC) to have set CampaignClassic.a; otherwise
     * completion receives false. When the tracker is uninitialized, completion is never called.
     */
    fun registerDevice(
        deviceToken: String,
        userKey: String? = null,
        additionalParam: Map<String, Any>? = null,
        completion: ((Boolean) -> Unit)? = null
    ) {
        if (sdkInitialized) {
            val statusCallback = StatusCallback<Boolean>(completion)
            if (CampaignClassic.a == null) {
                com.adobe.marketing.mobile.Log.b("CampaignClassic",
                    "Failed to track register device for CampaignClassic (%s)",
                    "Context must be set before calling SDK methods")
                statusCallback.b(false)
            } else {
                val deviceInfo = HashMap<String, String?>()
                deviceInfo["devicename"] = Build.DEVICE
                deviceInfo["devicebrand"] = Build.BRAND
                deviceInfo["devicemanufacturer"] = Build.MANUFACTURER
                val context = App.a
                // Null when App.a is null, empty when the android_id setting is absent, otherwise
                // a UUID whose two halves both hold the id's hashCode widened to Long: a hashCode
                // of 255 gives 00000000-0000-00ff-0000-0000000000ff, and -1 sign-extends to all f
                // digits. The same id always yields the same UUID.
                val deviceUuid: String? = if (context == null) {
                    null
                } else {
                    val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                    if (androidId != null) UUID(androidId.hashCode().toLong(), androidId.hashCode().toLong()).toString() else ""
                }
                deviceInfo["deviceuuid"] = deviceUuid
                val campaignClassicCore = CampaignClassic.a
                Objects.requireNonNull(campaignClassicCore)
                val eventData = EventData()
                eventData.j("registerdevice", true)
                eventData.m("devicetoken", deviceToken)
                eventData.m("userkey", userKey)
                // A null PermissiveVariantSerializer.a aborts the call with
                // IllegalArgumentException, and completion is not called.
                val variantSerializer = PermissiveVariantSerializer.a ?: throw IllegalArgumentException()
                eventData.o("additionalparameters", TypedMapVariantSerializer(variantSerializer).d(additionalParam))
                eventData.n("deviceinfo", deviceInfo)
                val eventBuilder = Event.Builder("CampaignClassic Register Device", EventType.f, EventSource.e)
                eventBuilder.c()
                eventBuilder.a.i = eventData
                val registerDeviceEvent = eventBuilder.a()
                // completion receives the Boolean that CampaignClassicCore$1 passes to
                // statusCallback; the wrapper is handed over with the event's h before the event
                // itself.
                campaignClassicCore.a.l(registerDeviceEvent.h, `CampaignClassicCore$1`(campaignClassicCore, statusCallback))
                campaignClassicCore.a.g(registerDeviceEvent)
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Not guarded by sdkInitialized, so it can run before or after initializeAnalyticsSDK. SIGNAL
     * and CAMPAIGN_CLASSIC raise InvalidInitException to the caller when MobileCore.d() is null or
     * the module constructor throws; MOBILE_SERVICE reports its failures to MobileServices$1 with
     * ExtensionError.p instead of throwing.
     */
    @Throws(InvalidInitException::class)
    fun registerExtension(adobeExtension: DxpAdobeExtension) {
        when (adobeExtension) {
            DxpAdobeExtension.MOBILE_SERVICE -> {
                val errorCallback = `MobileServices$1`()
                val core = MobileCore.a
                if (core == null) {
                    com.adobe.marketing.mobile.Log.a("MobileCore", "Failed to register the extension. (%s)",
                        "Context must be set before calling SDK methods")
                    errorCallback.a(ExtensionError.p)
                } else {
                    try {
                        val eventHub = core.b
                        Objects.requireNonNull(eventHub)
                        eventHub.m.submit(`EventHub$3`(eventHub, eventHub, MobileServicesExtension::class.java))
                    } catch (e: InvalidModuleException) {
                        com.adobe.marketing.mobile.Log.a("Core",
                            "Core.registerExtension - Failed to register extension class %s (%s)",
                            MobileServicesExtension::class.java.simpleName, e)
                        errorCallback.a(ExtensionError.p)
                    }
                }
            }
            DxpAdobeExtension.SIGNAL -> {
                val core: Core = MobileCore.d() ?: throw InvalidInitException()
                try {
                    SignalCore(core.b, SignalModuleDetails())
                } catch (e: Exception) {
                    throw InvalidInitException()
                }
            }
            DxpAdobeExtension.CAMPAIGN_CLASSIC -> {
                val core: Core = MobileCore.d() ?: throw InvalidInitException()
                try {
                    // This assignment is what registerDevice and both trackNotification methods
                    // test for; running this case again replaces the existing instance.
                    CampaignClassic.a = CampaignClassicCore(core.b, CampaignClassicModuleDetails())
                } catch (e: Exception) {
                    throw InvalidInitException()
                }
            }
        }
    }

    /**
     * Builds a ForceKickHits event with forcekick = true; unlike getQueueSize no callback is
     * passed, so the caller learns nothing of the outcome.
     */
    fun sendQueuedHits() {
        if (sdkInitialized) {
            val analyticsCore = Analytics.a
            if (analyticsCore == null) {
                Log.e("Analytics", "Could not initialize Adobe Analytics (Is Adobe Core extension enabled?)")
            } else {
                val eventBuilder = com.adobe.marketing.mobile.Event.Builder("ForceKickHits", EventType.d, EventSource.e)
                val eventData = com.adobe.marketing.mobile.EventData()
                eventData.j("forcekick", true)
                eventBuilder.c()
                eventBuilder.a.i = eventData
                val forceKickHitsEvent = eventBuilder.a()
                analyticsCore.a.g(forceKickHitsEvent)
                com.adobe.marketing.mobile.Log.a("AnalyticsCore", "sendQueuedHits - Kick all hits event was sent")
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * When LegacyStaticMethods.e is set the link is only logged; otherwise a LegacyConfig$2 task
     * for the uri is given to the execute of LegacyStaticMethods.c().
     */
    fun trackAdobeDeepLink(uri: Uri) {
        if (sdkInitialized) {
            if (LegacyStaticMethods.e) {
                LegacyStaticMethods.w("Analytics - Method trackAdobeDeepLink is not available for Wearable")
            } else {
                LegacyStaticMethods.c().execute(`LegacyConfig$2`(uri))
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Requires CampaignClassic.a from registerExtension(CAMPAIGN_CLASSIC); an empty map is logged
     * and dropped. sharedProperties are not merged into trackinfo here.
     */
    fun trackNotificationClick(notificationInfo: HashMap<String, String>) {
        if (sdkInitialized) {
            if (CampaignClassic.a == null) {
                com.adobe.marketing.mobile.Log.b("CampaignClassic",
                    "Failed to track notification click for CampaignClassic (%s)",
                    "Context must be set before calling SDK methods")
            } else if (notificationInfo.isEmpty()) {
                com.adobe.marketing.mobile.Log.b("CampaignClassic",
                    "Failed to track notification click for CampaignClassic (%s)",
                    "The provided trackInfo map is null or empty")
            } else {
                val campaignClassicCore = CampaignClassic.a
                Objects.requireNonNull(campaignClassicCore)
                val eventData = EventData()
                eventData.j("trackclick", true)
                eventData.n("trackinfo", notificationInfo)
                val eventBuilder = Event.Builder("CampaignClassic Track Notification Click", EventType.f, EventSource.e)
                eventBuilder.c()
                eventBuilder.a.i = eventData
                val trackClickEvent = eventBuilder.a()
                campaignClassicCore.a.g(trackClickEvent)
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Same checks and payload shape as trackNotificationClick, flagged trackreceive instead of
     * trackclick.
     */
    fun trackNotificationReceive(notificationInfo: HashMap<String, String>) {
        if (sdkInitialized) {
            if (CampaignClassic.a == null) {
                com.adobe.marketing.mobile.Log.b("CampaignClassic",
                    "Failed to track notification receive for CampaignClassic (%s)",
                    "Context must be set before calling SDK methods")
            } else if (notificationInfo.isEmpty()) {
                com.adobe.marketing.mobile.Log.b("CampaignClassic",
                    "Failed to track notification receive for CampaignClassic (%s)",
                    "The provided trackInfo map is null or empty")
            } else {
                val campaignClassicCore = CampaignClassic.a
                Objects.requireNonNull(campaignClassicCore)
                val eventData = EventData()
                eventData.j("trackreceive", true)
                eventData.n("trackinfo", notificationInfo)
                val eventBuilder = Event.Builder("CampaignClassic Track Notification Receive", EventType.f, EventSource.e)
                eventBuilder.c()
                eventBuilder.a.i = eventData
                val trackReceiveEvent = eventBuilder.a()
                campaignClassicCore.a.g(trackReceiveEvent)
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Merges sharedProperties into the caller's own map, so the caller sees the added keys
     * afterwards and shared values win over same-named keys. The merge happens before the core
     * check, so it occurs even when the state is not sent.
     */
    fun trackState(stateName: String, stateProps: MutableMap<String, String>) {
        if (sdkInitialized) {
            // Attach shared properties to every state call
            stateProps.putAll(sharedProperties)
            val core = MobileCore.a
            if (core == null) {
                com.adobe.marketing.mobile.Log.a("MobileCore", "Failed to track state %s (%s)", stateName,
                    "Context must be set before calling SDK methods")
            } else {
                val eventData = EventData()
                eventData.m("state", stateName)
                eventData.n("contextdata", stateProps)
                val eventBuilder = Event.Builder("Analytics Track", EventType.m, EventSource.e)
                eventBuilder.c()
                eventBuilder.a.i = eventData
                val trackStateEvent = eventBuilder.a()
                core.b.g(trackStateEvent)
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Same shape as sendQueuedHits but flagged clearhitsqueue; no callback is passed, so the
     * result cannot be awaited.
     */
    fun clearQueue() {
        if (sdkInitialized) {
            val analyticsCore = Analytics.a
            if (analyticsCore == null) {
                Log.e("Analytics", "Could not initialize Adobe Analytics (Is Adobe Core extension enabled?)")
            } else {
                val eventBuilder = com.adobe.marketing.mobile.Event.Builder("ClearHitsQueue", EventType.d, EventSource.e)
                val eventData = com.adobe.marketing.mobile.EventData()
                eventData.j("clearhitsqueue", true)
                eventBuilder.c()
                eventBuilder.a.i = eventData
                val clearHitsQueueEvent = eventBuilder.a()
                analyticsCore.a.g(clearHitsQueueEvent)
                com.adobe.marketing.mobile.Log.a("AnalyticsCore", "clearQueue - Clear hits queue event was sent")
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * userInfo goes to MobileCore.a unchanged; sharedProperties are not merged.
     */
    fun collectLaunchInfo(userInfo: Map<String, Any>) {
        if (sdkInitialized) {
            MobileCore.a(userInfo)
        } else {
            logNotInitialized()
        }
    }

    /**
     * Passes the activity's Application to MobileCore.g, as initializeAnalyticsSDK does with its
     * own argument, and then calls MobileCore.f with null.
     */
    fun collectLifeCycleData(activity: Activity) {
        if (sdkInitialized) {
            MobileCore.g(activity.application)
            MobileCore.f(null)
        } else {
            logNotInitialized()
        }
    }

    /**
     * An empty map is ignored and does not clear the current properties. A non-empty map replaces
     * sharedProperties entirely and is kept by reference, so later edits by the caller and by this
     * tracker act on the same map.
     */
    fun configureSharedProperties(properties: Map<String, String>) {
        if (sdkInitialized) {
            if (properties.isNotEmpty()) {
                UserProfile.a(ArrayList(properties.keys))
                UserProfile.b(properties)
                // properties must be a HashMap at runtime, or this cast throws ClassCastException.
                sharedProperties = properties as HashMap<String, String>
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Same rules as configureSharedProperties: empty input is ignored, a non-empty map replaces
     * userProperties by reference and must be a HashMap at runtime.
     */
    fun configureUserProperties(userProps: Map<String, String>) {
        if (sdkInitialized) {
            if (userProps.isNotEmpty()) {
                UserProfile.a(ArrayList(userProps.keys))
                UserProfile.b(userProps)
                userProperties = userProps as HashMap<String, String>
            }
        } else {
            logNotInitialized()
        }
    }

    // Pauses lifecycle data collection until next `collectLifeCycleData` call
    fun pauseCollectingLifeCycleData() {
        if (sdkInitialized) {
            MobileCore.e()
        } else {
            logNotInitialized()
        }
    }

    /**
     * The keys go to UserProfile.a and are removed from the stored map; when that map came from
     * configureSharedProperties, the removal is visible in the caller's map too.
     */
    fun removeSharedProperties(vararg keys: String) {
        if (sdkInitialized) {
            UserProfile.a(keys.toList())
            keys.forEach { sharedProperties.remove(it) }
        } else {
            logNotInitialized()
        }
    }

    fun removeUserProperties(vararg keys: String) {
        if (sdkInitialized) {
            UserProfile.a(keys.toList())
            keys.forEach { userProperties.remove(it) }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Sends a fixed-name errorEvent whose params hold errorId, errorMessage and the exception's
     * toString(); sharedProperties are merged last, so a shared key named errorId would replace
     * the given id.
     */
    fun trackError(errorId: String, errorMsg: String, exception: Throwable) {
        if (sdkInitialized) {
            val params = HashMap<String, String>()
            params[errorIdKey] = errorId
            params[errorMessageKey] = errorMsg
            params[exceptionKey] = exception.toString()

            // Attach shared properties to every error event
            params.putAll(sharedProperties)
            MobileCore.i(errorEventName, params)
        } else {
            logNotInitialized()
        }
    }

    /**
     * Like trackState, this adds sharedProperties into the caller's eventProps before sending
     * under eventName, so the caller's map changes.
     */
    fun trackEvent(eventName: String, eventProps: MutableMap<String, String>) {
        if (sdkInitialized) {
            // Attach shared properties to every event call
            eventProps.putAll(sharedProperties)
            MobileCore.i(eventName, eventProps)
        } else {
            logNotInitialized()
        }
    }

    /**
     * Same as trackError, but keyed errorCause and sent as exceptionEvent.
     */
    fun trackException(errorCause: String, errorMsg: String, exception: Throwable) {
        if (sdkInitialized) {
            val params = HashMap<String, String>()
            params[errorCauseKey] = errorCause
            params[errorMessageKey] = errorMsg
            params[exceptionKey] = exception.toString()

            // Attach shared properties to every exception event
            params.putAll(sharedProperties)
            MobileCore.i(exceptionEventName, params)
        } else {
            logNotInitialized()
        }
    }

    /**
     * Later puts win: otherParams override paymentData on shared keys and sharedProperties
     * override both, so paymentData amount=5 with otherParams amount=7 sends amount=7.
     */
    fun trackPaymentEvent(paymentData: Map<String, String>, otherParams: Map<String, String>) {
        if (sdkInitialized) {
            val params = HashMap<String, String>()
            params.putAll(paymentData)
            params.putAll(otherParams)

            // Attach shared properties to every payment event
            params.putAll(sharedProperties)
            MobileCore.i(paymentEventName, params)
        } else {
            logNotInitialized()
        }
    }

    /**
     * Does nothing when no start is open for eventName, including a second end call, because the
     * entry is removed before sending. Elapsed time is now minus the stored start in milliseconds:
     * started at 1000 and ended at 1750 sends eventTime=750.
     */
    fun trackTimedActionEnd(eventName: String, eventProps: Map<String, String>) {
        if (sdkInitialized) {
            timedActionStarts[eventName]?.let {
                // The !! holds only while the start map still has eventTime; if the caller removed
                // that key from its own map after starting, this throws NullPointerException.
                val elapsedTime = Date().time - it[eventTimeKey]!!.toLong()
                it[eventTimeKey] = "$elapsedTime"
                // eventProps and then sharedProperties are put after the elapsed time, so either
                // can overwrite eventTime.
                it.putAll(eventProps)

                // Attach shared properties to timed action events
                it.putAll(sharedProperties)
                timedActionStarts.remove(eventName)
                MobileCore.i(eventName, it)
            }
        } else {
            logNotInitialized()
        }
    }

    /**
     * Stamps the caller's map with the current epoch milliseconds and stores that same map;
     * starting the same name again overwrites the earlier start. eventProps must be a HashMap at
     * runtime, or the cast throws ClassCastException.
     */
    fun trackTimedActionStart(eventName: String, eventProps: MutableMap<String, String>) {
        if (sdkInitialized) {
            eventProps[eventTimeKey] = "${Date().time}"
            timedActionStarts[eventName] = eventProps as HashMap<String, String>
        } else {
            logNotInitialized()
        }
    }

    /**
     * Unlike configureSharedProperties, merges into the existing map instead of replacing it, and
     * an empty map is still passed to UserProfile.b.
     */
    fun updateSharedProperties(properties: Map<String, String>) {
        if (sdkInitialized) {
            UserProfile.b(properties)
            sharedProperties.putAll(properties)
        } else {
            logNotInitialized()
        }
    }

    /**
     * Merges into the existing userProperties in the same way updateSharedProperties does for
     * shared ones.
     */
    fun updateUserProperties(userProps: HashMap<String, String>) {
        if (sdkInitialized) {
            UserProfile.b(userProps)
            userProperties.putAll(userProps)
        } else {
            logNotInitialized()
        }
    }

    companion object {
        private var instance: AdobeAnalyticsTracker? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): AdobeAnalyticsTracker {
            if (instance == null) {
                instance = AdobeAnalyticsTracker()
            }
            return instance!!
        }
    }
}
