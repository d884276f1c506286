@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.app.Activity
import android.content.Context
import app.di.AppComponent2
import com.sylatix.smartdata.MastercardApplication

fun Context.getAppComponent(): AppComponent2 =
    (applicationContext as MastercardApplication).appComponent

fun Activity.getAppComponent(): AppComponent2 =
    (application as MastercardApplication).appComponent
