/*
 * Reads values from DimensionUtils for the app context, wraps them with 10 in an SdkInitBlock flow
 * and returns its first emission, suspending until one arrives.
 */
package ixvelio.app.remove.util

import flow.SdkInitBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.helper.AppContextUtils
import app.util.delay.DimensionUtils
import kotlin.coroutines.Continuation

class PreloadJob(completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    suspend fun run(): Any? {
        return SdkInitBlock(DimensionUtils.getInstance(AppContextUtils.getAppContext()).getValues(), 10).first()
    }
}
