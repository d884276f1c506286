/*
 * Decides whether the device looks rooted by running a fixed chain of checks and returning true at
 * the first one that fires. The chain covers rootBeer calls on the lists a.a_4 and a.b_5 and on
 * "su", dangerous getprop values, system paths mounted read-write, test-keys build tags, `which
 * su` output, a native su lookup and finally "magisk". When nothing fires, the datastore's forced
 * flag decides. On each lifecycle start, a positive result logs the user out and then opens
 * RootDetectedActivity.
 */
package com.sylatix.smartdata.auth

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.auth.LogoutHandler
import app.datastore.PreferenceStore
import b.j.a.a
import com.scottyab.rootbeer.RootBeerNative
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Scanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the RootBeer root checks. The device is also treated as rooted when the
 * datastore flag forcing root detection is set.
 */
class RootedDeviceCheck(
    private val applicationContext: Context,
    private val logoutHelper: LogoutHandler,
    private val datastore: PreferenceStore
) : LifecycleObserver {

    /**
     * Matched as a substring of Build.TAGS, so any tag string containing "test-keys" counts.
     */
    private val BUILD_TAGS = "test-keys"

    /**
     * Returns at the first positive check, so the later shell commands run only when every earlier
     * check has come back false.
     */
    fun isDeviceRooted(): Boolean {
        val rootBeer = b.j.a.b_2(applicationContext)
        val isCheckBinaries = rootBeer.b(ArrayList(a.a_4.toList()))

        if (isCheckBinaries) {
            return true
        }

        val su_array = ArrayList<String>()
        su_array.addAll(a.b_5)
        // A positive result from either call is enough to report root.
        if (rootBeer.b(su_array) || rootBeer.a("su")) {
            return true
        }

        // Dangerous system properties reported by getprop
        val propsMap: MutableMap<String, String> = HashMap()
        // Each key maps to its dangerous value; the value is later matched in brackets, as getprop
        // prints lines such as "[ro.secure]: [0]".
        propsMap.put("ro.debuggable", "1")
        propsMap.put("ro.secure", "0")
        val propsLines: List<String>? = try {
            val inputStream: InputStream? = Runtime.getRuntime().exec("getprop").inputStream
            if (inputStream != null) {
                // The "\\A" delimiter makes next() return the whole output as one token; empty
                // output throws NoSuchElementException, which gives null and so no detection.
                Scanner(inputStream).useDelimiter("\\A").next().split("\n").dropLastWhile { it.isEmpty() }
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        }

        var isDetected = false
        if (propsLines != null) {
            for (line in propsLines) {
                for (key in propsMap.keys) {
                    if (line.contains(key)) {
                        val badValue = "[" + propsMap[key] + "]"
                        // Both tests are substring tests on the whole line, so "[ro.debuggable]:
                        // [1]" is flagged for ro.debuggable.
                        if (line.contains(badValue)) {
                            b.j.a.c.a.c("$key = $badValue detected!")
                            isDetected = true
                        }
                    }
                }
            }
        }

        if (isDetected) {
            return true
        }

        // System paths that are mounted read-write
        val mountLines: List<String>? = try {
            val inputStream: InputStream? = Runtime.getRuntime().exec("mount").inputStream
            if (inputStream != null) {
                Scanner(inputStream).useDelimiter("\\A").next().split("\n").dropLastWhile { it.isEmpty() }
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        }

        var isCheckWithMountingDirs = false
        if (mountLines != null) {
            for (line in mountLines) {
                // For a line such as "/dev/block/dm-0 /system ext4 rw,seclabel 0 0", field 1 is
                // "/system" and field 3 is "rw,seclabel".
                val args = line.split(" ").dropLastWhile { it.isEmpty() }
                // Lines with fewer than four fields are logged and skipped rather than indexed.
                if (args.size < 4) {
                    b.j.a.c.a.a("Error formatting mount line: $line")
                } else {
                    val mountPoint = args[1]
                    val mountOptions = args[3]
                    for (pathToCheck in a.d) {
                        if (mountPoint.equals(pathToCheck, ignoreCase = true)) {
                            for (option in mountOptions.split(",")) {
                                if (option.equals("rw", ignoreCase = true)) {
                                    b.j.a.c.a.c("$pathToCheck path is mounted with rw permissions! $line")
                                    isCheckWithMountingDirs = true
                                    // The break leaves only the option loop; the remaining paths
                                    // and lines are still scanned and logged.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isCheckWithMountingDirs) {
            return true
        }

        var is_tags_contains_test = false

        if (Build.TAGS != null && Build.TAGS.contains(BUILD_TAGS)) {
            is_tags_contains_test = true
        }

        if (is_tags_contains_test) return true

        var process: Process? = null
        val is_binaries_exists = try{
            val cmd = arrayOf("which", "su")
            process = Runtime.getRuntime().exec(cmd)
            // Any line of output counts as a hit; any Throwable, such as when `which` cannot be
            // run, counts as no hit.
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        }catch (t: Throwable){
            false
        }

        // Runs whether or not reading succeeded; process stays null when exec threw.
        process?.destroy()

        if (is_binaries_exists) return true

        // Native check for su in the known binary paths
        val isRootedUsingNative = if (!RootBeerNative().wasNativeLibraryLoaded()) {
            b.j.a.c.a.a("We could not load the native library to test for root")
            false
        } else {
            val additionalPaths = a.a()

            // "su" is appended directly, so each entry must already end in a slash, e.g.
            // "/system/bin/" becomes "/system/bin/su".
            val su_paths_sd = Array(additionalPaths.size){ i ->
                additionalPaths[i]+"su"
            }

            val nativeChecks = RootBeerNative()

            try {
                nativeChecks.setLogDebugMessages(true)
                // checkForRoot returns how many paths matched; any count above zero means rooted,
                // and a failure to link the native method counts as not rooted.
                nativeChecks.checkForRoot(su_paths_sd) > 0
            } catch (e: UnsatisfiedLinkError) {
                false
            }
        }

        if (isRootedUsingNative){
            return true
        }

        // Magisk binary; without any root indicator the datastore flag decides
        val isRooted = if (!rootBeer.a("magisk")) {
            // The forced flag is read only here, so it can turn a clean result into rooted but
            // never the reverse.
            datastore.isRootDetectionForced()
        } else {
            true
        }

        return isRooted
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun checkForRootedDevice() {
        Timber.d("Checking for root")
        if (isDeviceRooted()) {
            Timber.d("Root found. Clearing data and logging out")
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    // Logout finishes on the IO dispatcher before the activity is started, so the
                    // new screen appears only after the data is cleared.
                    logoutHelper.logout()
                }
                applicationContext.startActivity(Intent(applicationContext, RootDetectedActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Required for intent from application context
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) // ... clear any existing task
                })
            }
        }
    }
}
