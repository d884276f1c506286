/*
 * Gives Context and Activity code several equivalent routes to AppComponent2: each casts the
 * application to the app's own Application class, which throws under any other, and reads
 * daggerApp. The two JvmName renames keep the plain function and the property getter from
 * compiling to the same static signatures as the extension functions.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.content.Context
import app.di.AppComponent2
import com.sylatix.smartdata.MastercardApplication

fun Context.getAppComponent(): AppComponent2 =
    (applicationContext as MastercardApplication).daggerApp

fun Activity.getAppComponent(): AppComponent2 =
    (application as MastercardApplication).daggerApp

fun Activity.getAppComponentFromActivity(): AppComponent2 = getAppComponent()

@JvmName("getAppComponentFromActivityOf")
fun getAppComponentFromActivity(activity: Activity): AppComponent2 = activity.getAppComponent()

@get:JvmName("appComponentOf")
val Context.appComponent: AppComponent2
    get() = getAppComponent()
