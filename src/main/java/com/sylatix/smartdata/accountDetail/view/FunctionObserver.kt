/*
 * Wraps a Kotlin function as a lifecycle Observer whose equality and hash code follow the wrapped
 * function, so two wrappers of the same function instance compare equal.
 */
package com.sylatix.smartdata.accountDetail.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(o: T) = function.invoke(o)

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
