/*
 * Collects top-level helpers: view sizing and transforms, selection of a browser package that
 * supports Custom Tabs, UTF-8 checks and decoding, small comparators and precondition checks,
 * coroutine and composition-runtime helpers, and the onboarding screen composables written
 * directly against the Composer API. The file suppresses visibility checks so these helpers can
 * reach internal members of Compose and kotlinx.coroutines. Control in the screen runs from
 * OnboardingScreen, which resolves the view model and collects its uiState, to OnboardingContent,
 * which hosts a four-page pager under BackSkipBar; NextButtonSection and MuchMoreCheckItem place
 * OnboardingButton over BeforeAfterTransitionScreen or over an image. Every composable takes a
 * Composer plus changed and default bit masks, and it must open and close its groups in matched
 * pairs. browserPackage is the only mutable top-level value, and it caches the Custom Tabs lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST", "OPT_IN_USAGE_ERROR")

package app.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.ComposeRuntimeError
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.Invalidation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.OpaqueKey
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.withContext
import okio.Buffer
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import transform.TransformInfo
import java.io.EOFException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import onboarding.OnboardingUiState
import onboarding.OnboardingViewModel
import ixvelio.app.remove.R

/**
 * Copies a TransformInfo onto the view's render properties. These change only how the view is
 * drawn, not its layout bounds, so no layout pass is requested.
 */
fun applyViewTransform(view: View, info: TransformInfo) {
    // Scaling is uniform: info.scale sets both axes.
    view.scaleX = info.scale
    view.scaleY = info.scale
    // Per the Android View API, translation is in pixels from the laid-out position, and rotation
    // is in degrees about the view's pivot point.
    view.translationX = info.translationX
    view.translationY = info.translationY
    view.rotation = info.rotation
}

/**
 * Resizes the view's layout params so it keeps targetRatio (width over height) inside the
 * container after padding is reserved on every side. The view fills the container along whichever
 * axis limits it. Returns without change when containerWidth is 0.
 */
fun fitViewToRatio(view: View, targetRatio: Float, containerWidth: Int, containerHeight: Int, padding: Float) {
    if (containerWidth == 0) return
    val availableWidth = containerWidth.toFloat() - padding * 2
    val availableHeight = containerHeight.toFloat() - padding * 2
    // Example: a 1000x1000 container with padding 50 gives a 900x900 area and a containerRatio of
    // 1.0.
    val containerRatio = availableWidth / availableHeight
    // The container is relatively wider than the target, so height limits the view. With
    // targetRatio 0.5 in the example, width becomes 900*0.5 = 450 plus 100 of padding, so 550, and
    // height stays 1000.
    if (containerRatio > targetRatio) {
        // Throws when the view has no layout params yet, so call this only once the view has
        // params.
        val layoutParams = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.width = (availableHeight * targetRatio).toInt() + padding.toInt() * 2
        layoutParams.height = containerHeight
        view.layoutParams = layoutParams
    } else if (containerRatio <= targetRatio) {
        val layoutParams = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.width = containerWidth
        layoutParams.height = (availableWidth / targetRatio).toInt() + padding.toInt() * 2
        view.layoutParams = layoutParams
    }
}

/**
 * Cache shared by every call to resolveCustomTabsPackage. Only a non-null value short-circuits
 * later calls, so while no package is found, the package manager is queried again on each call.
 */
@JvmField
var browserPackage: String? = null

// Picks a browser package that supports Custom Tabs; the result is cached.
fun resolveCustomTabsPackage(context: Context): String? {
    val cachedBrowserPackage = browserPackage
    if (cachedBrowserPackage != null) return cachedBrowserPackage
    val packageManager = context.packageManager
    // The web VIEW intent only probes which activities can browse. The URL is never opened.
    val testIntent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
    // The activity the system would pick for the probe. Its package is the default candidate used
    // further down.
    val resolvedActivity: ResolveInfo? = packageManager.resolveActivity(testIntent, 0)
    val defaultPackageName = resolvedActivity?.activityInfo?.packageName
    val availableActivities = packageManager.queryIntentActivities(testIntent, 0)
    val customTabsPackages = ArrayList<String>()
    for (resolveInfo in availableActivities) {
        // A browsing package counts only if it also answers the Custom Tabs service action.
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            customTabsPackages.add(resolveInfo.activityInfo.packageName)
        }
    }
    // Decision order: no candidates gives null, and exactly one is taken as is. Otherwise the
    // default handler is tried first, then a fixed list of four package names in order.
    if (customTabsPackages.isEmpty()) {
        browserPackage = null
    } else if (customTabsPackages.size == 1) {
        browserPackage = customTabsPackages[0]
    } else {
        if (!TextUtils.isEmpty(defaultPackageName)) {
            // The default handler is only used when no activity handles specific hosts and paths.
            var hasSpecializedHandler = false
            try {
                // Queries again with GET_RESOLVED_FILTER so that each ResolveInfo carries the
                // intent filter that matched.
                val packagesSupportingCustomTabs = context.packageManager.queryIntentActivities(testIntent, PackageManager.GET_RESOLVED_FILTER)
                if (packagesSupportingCustomTabs != null && packagesSupportingCustomTabs.size != 0) {
                    for (info in packagesSupportingCustomTabs) {
                        val intentFilter: IntentFilter? = info.filter
                        // A filter that names both data authorities and data paths handles
                        // particular links, not the web in general. One such activity is enough to
                        // pass over the default handler.
                        if (intentFilter != null && intentFilter.countDataAuthorities() != 0 && intentFilter.countDataPaths() != 0 && info.activityInfo != null) {
                            hasSpecializedHandler = true
                            break
                        }
                    }
                }
            } catch (_: RuntimeException) {
            }
            if (!hasSpecializedHandler && customTabsPackages.contains(defaultPackageName)) {
                browserPackage = defaultPackageName
                return browserPackage
            }
        }
        // Reached when the default cannot be used. If none of the four names is present,
        // browserPackage keeps the null it had on entry and null is returned.
        if (customTabsPackages.contains("com.android.chrome")) {
            browserPackage = "com.android.chrome"
        } else if (customTabsPackages.contains("com.chrome.beta")) {
            browserPackage = "com.chrome.beta"
        } else if (customTabsPackages.contains("com.chrome.dev")) {
            browserPackage = "com.chrome.dev"
        } else if (customTabsPackages.contains("com.google.android.apps.chrome")) {
            browserPackage = "com.google.android.apps.chrome"
        }
    }
    return browserPackage
}

// Converts seconds since 1904-01-01 into a Date.
fun fromHfsTime(hfsTime: Long): Date {
    // Adds the fixed offset, then scales seconds to milliseconds. For example, hfsTime 2082844800
    // yields Date(0), the Unix epoch, and hfsTime 0 yields a negative millisecond value.
    return Date((hfsTime + -2082844800L) * 1000L)
}

/**
 * Decodes a four-byte UTF-8 sequence into a UTF-16 surrogate pair at result[offset] and
 * result[offset + 1], so result needs room for two chars there. Throws IOException when a trail
 * byte is invalid, the lead byte is out of range, the form is overlong, or the value exceeds
 * U+10FFFF.
 */
fun decodeUtf8FourByte(b0: Byte, b1: Byte, b2: Byte, b3: Byte, result: CharArray, offset: Int) {
    // The shifted sum tests b0 and b1 together. With lead F0 (byte -16), b1 below 0x90 makes the
    // sum negative, which is the overlong case. With lead F4 (byte -12), the b0 shl 28 term is
    // 0x40000000, and b1 of 0x90 or more carries into bit 30, which is beyond U+10FFFF. Leads F5
    // and above also leave a nonzero value after shr 30, so they are rejected too.
    if (isNotTrailByte(b1) || (b1.toInt() + 112 + (b0.toInt() shl 28)) shr 30 != 0 || isNotTrailByte(b2) || isNotTrailByte(b3)) {
        throw java.io.IOException("Protocol message had invalid UTF-8.")
    }
    // Keeps 3 bits of b0 and 6 bits of each trail byte. Example: bytes F0 9F 98 80 give 0x1F600.
    val codePoint = (b3.toInt() and 63) or ((b1.toInt() and 63) shl 12) or ((b2.toInt() and 63) shl 6) or (b0.toInt() and 7 shl 18)
    // High surrogate. 55232 is 0xD800 minus (0x10000 shr 10), so for 0x1F600 this writes 0xD7C0 +
    // 0x7D = 0xD83D.
    result[offset] = ((codePoint ushr 10) + 55232).toChar()
    // Low surrogate: the low 10 bits plus 0xDC00. Here that is 0x200 + 0xDC00 = 0xDE00.
    result[offset + 1] = ((codePoint and 1023) + 56320).toChar()
}

/**
 * Stores error only while storage holds null. A value already present is never replaced, so the
 * first recorded error is the one kept.
 */
fun recordFirstError(storage: AtomicReference<RuntimeException>, error: RuntimeException) {
    while (true) {
        // compareAndSet succeeds only from null. If it fails and get() then reads null, the stored
        // value was cleared in between, and the loop tries the set again.
        val isFirstClosure = storage.compareAndSet(null, error)
        if (isFirstClosure || storage.get() != null) {
            if (isFirstClosure || storage.get() != null) {
                return
            } else {
                continue
            }
        }
    }
}

/**
 * Decodes a three-byte UTF-8 sequence into one char at result[offset]. Throws IOException when a
 * trail byte is invalid, the form is overlong, or the value is a surrogate.
 */
fun decodeUtf8ThreeByte(b0: Byte, b1: Byte, b2: Byte, result: CharArray, offset: Int) {
    // Lead E0 (byte -32) needs b1 of at least 0xA0 (-96); otherwise the value would fit in fewer
    // bytes. Lead ED (byte -19) needs b1 below 0xA0; otherwise the result falls in the surrogate
    // range U+D800..U+DFFF.
    if (isNotTrailByte(b1) || b0.toInt() == -32 && b1 < -96 || b0.toInt() == -19 && b1 >= -96 || isNotTrailByte(b2)) {
        throw java.io.IOException("Protocol message had invalid UTF-8.")
    }
    // Takes four bits from b0 and six from each trail byte. Example: E2 82 AC gives 0x2000 + 0x80
    // + 0x2C = 0x20AC.
    result[offset] = (b0.toInt() and 15 shl 12 or (b1.toInt() and 63 shl 6) or (b2.toInt() and 63)).toChar()
}

/**
 * Trail bytes 0x80..0xBF are -128..-65 as signed bytes. Anything above -65, including every ASCII
 * byte, therefore returns true.
 */
fun isNotTrailByte(byte: Byte): Boolean {
    return byte > -65
}

/**
 * Throws NullPointerException when provision is null. Any non-null value passes unchanged.
 */
fun checkNonNullProvision(provision: Any?) {
    if (provision == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * Capacity 0 returns the shared empty list from Collections. Any other value returns a new, empty
 * ArrayList presized to capacity. A negative capacity makes the ArrayList constructor throw
 * IllegalArgumentException.
 */
fun createListWithCapacity(capacity: Int): List<Any?> {
    return if (capacity == 0) Collections.emptyList() else ArrayList<Any?>(capacity)
}

/**
 * The message names the class through canonicalName. That is null for local and anonymous classes,
 * which gives the text "null must be set".
 */
fun requireSet(clazz: Class<*>, component: Any?) {
    if (component == null) {
        throw IllegalStateException("${clazz.canonicalName} must be set")
    }
}

/**
 * Keys with fixed labels for composer groups. providerKey and providerAlternateKey carry the same
 * label but are separate instances.
 */
@JvmField
val providerKey = OpaqueKey("provider")
@JvmField
val providerAlternateKey = OpaqueKey("provider")
@JvmField
val compositionLocalMapKey = OpaqueKey("compositionLocalMap")
@JvmField
val providerValuesKey = OpaqueKey("providerValues")
@JvmField
val providersKey = OpaqueKey("providers")
@JvmField
val referenceKey = OpaqueKey("reference")

/**
 * Draws a full-size before/after image whose split point sweeps back and forth, with a thin white
 * divider that follows it. Slots in changed: beforeRes uses bits 1-3, afterRes bits 4-6, and
 * modifier bits 7-9. Bits 0, 1 and 2 of default mark those same parameters as left out by the
 * caller.
 */
fun BeforeAfterTransitionScreen(
    beforeRes: Int,
    afterRes: Int,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    // The cast throws if composer is null, so callers must always pass the active composer.
    val restartGroup = composer as Composer
    // Every start call below is closed by its end call in reverse order. The composer expects this
    // nesting to match exactly, including on the skip path.
    restartGroup.startRestartGroup(-1978214463)
    // Each parameter owns a 3-bit slot, and bit 0 forces the body to run. A defaulted parameter
    // gets 6 in its slot. A slot the caller left at 0 is filled with 4 if changed() reports a new
    // value, or 2 if not. A slot the caller already filled is kept as is.
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.changed(beforeRes)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(afterRes)) 32 else 16)
    }
    // Kept so that the default modifier can be substituted inside the body.
    val modifierDefault = default and 4
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(modifier)) 256 else 128)
    }
    // The mask 731 tests bit 0, plus the lowest bit and the highest bit of each slot. 146 is 2 +
    // 16 + 128, so the body is skipped only when bit 0 is clear, every slot holds 2 or 6, and
    // restartGroup.skipping is true.
    if (actualChanged and 731 == 146 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        // The Modifier companion is the empty modifier chain, used as the default and as the start
        // of the child modifiers.
        val emptyModifier = Modifier
        if (modifierDefault != 0) {
            modifier = emptyModifier
        }
        // Moves the modifier slot from bits 7-9 down to bits 1-3.
        val modifierFlags = actualChanged shr 6 and 14
        restartGroup.startReplaceableGroup(733328855)
        // From here to endNode is a Box built inline. It remembers a top-start measure policy,
        // reads density, layout direction and view configuration from composition locals, then
        // creates or reuses the layout node.
        val measurePolicy = ComposeCalls.rememberBoxMeasurePolicy(Alignment.TopStart, false, restartGroup, 0)
        restartGroup.startReplaceableGroup(-1323940314)
        val currentDensity = restartGroup.consume(LocalDensity)
        val currentLayoutDirection = restartGroup.consume(LocalLayoutDirection)
        val currentViewConfiguration = restartGroup.consume(LocalViewConfiguration)
        val nodeFactory = ComposeUiNode.Constructor
        val modifierWithLayouter = ComposeCalls.materializerOf(modifier!!)
        // The shifted slot lands in bits 13-15, which the 7168 mask clears. Whatever modifierFlags
        // holds, layoutFlags therefore comes out as 6, and the value handed to the materializer
        // below is 0.
        val layoutFlags = ((modifierFlags shl 3 and 112) shl 9 and 7168) or 6
        // Goes to invalidApplier when the applier has the wrong type. The throw after it runs only
        // if that call returns.
        if (restartGroup.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        restartGroup.startReusableNode()
        // inserting is true when this position is composed for the first time, so a new node comes
        // from ComposeUiNode.Constructor. On later passes, useNode takes up the existing node.
        if (restartGroup.inserting) {
            restartGroup.createNode(nodeFactory)
        } else {
            restartGroup.useNode()
        }
        restartGroup.disableReusing()
        // Updater.set writes only on insert or when the value differs from the one set last, so an
        // unchanged local costs no node update.
        Updater<ComposeUiNode>(restartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartGroup).set(currentDensity, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(restartGroup).set(currentLayoutDirection, ComposeUiNode.SetLayoutDirection)
        Updater<ComposeUiNode>(restartGroup).set(currentViewConfiguration, ComposeUiNode.SetViewConfiguration)
        restartGroup.enableReusing()
        // Applies the materialized modifier to the node through a SkippableUpdater before the
        // children are composed.
        modifierWithLayouter.invoke(SkippableUpdater(restartGroup), restartGroup, layoutFlags shr 3 and 112)
        restartGroup.startReplaceableGroup(2058660585)
        // Animates from 0 to 100 over 4000 ms with linear easing, then back down because of
        // RepeatMode.Reverse, forever. One full cycle up and down takes 8000 ms.
        val state = ComposeCalls.animateFloat(
            ComposeCalls.rememberInfiniteTransition("Before after transition", restartGroup, 6, 0), 0.0f,
            100.0f,
            infiniteRepeatable(tween(4000, 0, LinearEasing), RepeatMode.Reverse),
            "Before after progress",
            restartGroup, 0, 0
        )
        // state.value is read during composition, so this scope recomposes on every animation
        // frame.
        val animatedFraction = (state.value as Number).toFloat()
        // BeforeAfterImage receives the two painters and the current fraction in the range 0..100.
        onboarding.BeforeAfterImage(emptyModifier.fillMaxSize(), ComposeCalls.painterResource(beforeRes, restartGroup, 0), ComposeCalls.painterResource(afterRes, restartGroup, 0), animatedFraction, ContentScale.Crop, restartGroup)
        val configuration = restartGroup.consume(LocalConfiguration)
        // The offset lambda runs in the layout phase and reads state.value again, so the divider
        // follows the animation. Example: screenWidthDp 400 at density 2 is 800 px, and a value of
        // 25 gives x = 200 px.
        val dividerOffset: Density.() -> IntOffset = { IntOffset((configuration.screenWidthDp.dp.toPx() * state.value / 100f).roundToInt(), 0) }
        val offsetModifier = Modifier.offset(dividerOffset)
        emptyModifier.then(offsetModifier)
        // The divider is 2 dp wide and fills the height, minus 120 dp at the bottom.
        val halfWidth = offsetModifier.width(2.dp)
        val modifierWidth = halfWidth.fillMaxHeight().padding(bottom = 120.dp)
        val color = Color.White
        val gradientColors = listOf(*arrayOf(color, color, Color.Transparent))
        // An infinite end coordinate resolves to the drawn size. With the three stops evenly
        // spaced, the strip is solid white for its top half and fades to transparent at the
        // bottom.
        val gradient = Brush.linearGradient(gradientColors, Offset(0.0f, 0.0f), Offset(0.0f, Float.POSITIVE_INFINITY), TileMode.Clamp)
        // spacingSpec is RectangleShape, so the gradient fills the strip with square corners.
        ComposeCalls.Box(modifierWidth.background(gradient, spacingSpec), restartGroup, 0)

        // Closes the content group, the node and the two layout groups, in reverse of the order
        // they were opened.
        restartGroup.endReplaceableGroup()
        restartGroup.endNode()
        restartGroup.endReplaceableGroup()
        restartGroup.endReplaceableGroup()
    }
    // A scope is returned only when this call can be recomposed on its own. The lambda reruns just
    // this function with bit 0 set, so the rerun does not skip.
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> BeforeAfterTransitionScreen(beforeRes, afterRes, modifier, c, updateChangedFlags(changed or 1), default) }
    }
}

/**
 * Stacks the animated before/after image under a Next button at the bottom end. Slots: beforeRes
 * uses bits 1-3, afterRes 4-6, buttonNextTitle 7-9, onNextClick 10-12 and modifier 13-15.
 */
fun NextButtonSection(
    beforeRes: Int,
    afterRes: Int,
    buttonNextTitle: String,
    onNextClick: () -> Unit,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as Composer
    restartGroup.startRestartGroup(-22673036)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.changed(beforeRes)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(afterRes)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(buttonNextTitle)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        // changedInstance compares the lambda by identity, so a new lambda instance counts as
        // changed even if it behaves the same.
        actualChanged = actualChanged or (if (restartGroup.changedInstance(onNextClick)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(modifier)) 16384 else 8192)
    }
    // The same skip test as the three-parameter functions, widened to five slots. 46811 keeps bit
    // 0 plus the low and high bit of each slot, and 9362 is 2 + 16 + 128 + 1024 + 8192.
    if (actualChanged and 46811 == 9362 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        val emptyModifier = Modifier
        if (modifierDefault != 0) {
            modifier = emptyModifier
        }
        // The caller's modifier goes on the outer Box, which fills the available size.
        val modifierWithPadding = modifier!!.fillMaxSize()
        restartGroup.startReplaceableGroup(733328855)
        val measurePolicy = ComposeCalls.rememberBoxMeasurePolicy(Alignment.TopStart, false, restartGroup, 0)
        restartGroup.startReplaceableGroup(-1323940314)
        val currentDensity = restartGroup.consume(LocalDensity)
        val currentLayoutDirection = restartGroup.consume(LocalLayoutDirection)
        val currentViewConfiguration = restartGroup.consume(LocalViewConfiguration)
        val nodeFactory = ComposeUiNode.Constructor
        val modifierWithLayouter = ComposeCalls.materializerOf(modifierWithPadding)
        if (restartGroup.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        restartGroup.startReusableNode()
        if (restartGroup.inserting) {
            restartGroup.createNode(nodeFactory)
        } else {
            restartGroup.useNode()
        }
        restartGroup.disableReusing()
        Updater<ComposeUiNode>(restartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartGroup).set(currentDensity, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(restartGroup).set(currentLayoutDirection, ComposeUiNode.SetLayoutDirection)
        Updater<ComposeUiNode>(restartGroup).set(currentViewConfiguration, ComposeUiNode.SetViewConfiguration)
        restartGroup.enableReusing()
        modifierWithLayouter.invoke(SkippableUpdater(restartGroup), restartGroup, 0)
        restartGroup.startReplaceableGroup(2058660585)
        // beforeRes and afterRes sit at the same bit positions in both functions, so their slots
        // pass through unchanged. The modifier slot gets 384, the same value 6 that a defaulted
        // parameter gets, because the modifier is built right here.
        BeforeAfterTransitionScreen(beforeRes, afterRes, emptyModifier.fillMaxSize(), restartGroup, (actualChanged and 14).or(384).or(actualChanged and 112), 0)
        val modifierWithPaddingH = emptyModifier.fillMaxWidth().padding(16.dp)
        val alignmentEnd = Alignment.BottomEnd
        val modifierWithAlignment = modifierWithPaddingH.then(BoxScopeInstance.run { Modifier.align(alignmentEnd) })
        // Shifting right by 6 moves buttonNextTitle's slot (bits 7-9) to bits 1-3 and
        // onNextClick's slot (10-12) to bits 4-6, matching OnboardingButton's title and onClick.
        // 3456 is 384 + 3072, which sets the iconRes and checked slots to 6 because both are
        // literals here.
        val buttonFlags = actualChanged shr 6
        OnboardingButton(buttonNextTitle, onNextClick, R.drawable.ic_arrow_right, false, modifierWithAlignment, restartGroup, (buttonFlags and 14).or(3456).or(buttonFlags and 112), 0)

        restartGroup.endReplaceableGroup()
        restartGroup.endNode()
        restartGroup.endReplaceableGroup()
        restartGroup.endReplaceableGroup()
    }
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> NextButtonSection(beforeRes, afterRes, buttonNextTitle, onNextClick, modifier, c, updateChangedFlags(changed or 1), default) }
    }
}

/**
 * Shows the full-size page_4 image with a button at the bottom end. The button's text comes from a
 * string resource, its icon is ic_checked, and checked is passed straight through. Slots:
 * onNextClick uses bits 1-3, checked 4-6 and modifier 7-9.
 */
fun MuchMoreCheckItem(
    onNextClick: () -> Unit,
    checked: Boolean,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as Composer
    restartGroup.startRestartGroup(117508800)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.changedInstance(onNextClick)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(checked)) 32 else 16)
    }
    val modifierDefault = default and 4
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(modifier)) 256 else 128)
    }
    if (actualChanged and 731 == 146 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        val emptyModifier = Modifier
        if (modifierDefault != 0) {
            modifier = emptyModifier
        }
        val modifierWithPadding = modifier!!.fillMaxSize()
        restartGroup.startReplaceableGroup(733328855)
        val measurePolicy = ComposeCalls.rememberBoxMeasurePolicy(Alignment.TopStart, false, restartGroup, 0)
        restartGroup.startReplaceableGroup(-1323940314)
        val currentDensity = restartGroup.consume(LocalDensity)
        val currentLayoutDirection = restartGroup.consume(LocalLayoutDirection)
        val currentViewConfiguration = restartGroup.consume(LocalViewConfiguration)
        val nodeFactory = ComposeUiNode.Constructor
        val modifierWithLayouter = ComposeCalls.materializerOf(modifierWithPadding)
        if (restartGroup.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        restartGroup.startReusableNode()
        if (restartGroup.inserting) {
            restartGroup.createNode(nodeFactory)
        } else {
            restartGroup.useNode()
        }
        restartGroup.disableReusing()
        Updater<ComposeUiNode>(restartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartGroup).set(currentDensity, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(restartGroup).set(currentLayoutDirection, ComposeUiNode.SetLayoutDirection)
        Updater<ComposeUiNode>(restartGroup).set(currentViewConfiguration, ComposeUiNode.SetViewConfiguration)
        restartGroup.enableReusing()
        modifierWithLayouter.invoke(SkippableUpdater(restartGroup), restartGroup, 0)
        restartGroup.startReplaceableGroup(2058660585)
        val painter = ComposeCalls.painterResource(R.drawable.page_4, restartGroup, 0)
        val contentScale: ContentScale = ContentScale.Crop
        // A null content description marks the image as decorative, so accessibility services
        // announce nothing for it.
        ComposeCalls.Image(painter, null, emptyModifier.fillMaxSize(), Alignment.Center, contentScale, 1.0f, null, restartGroup, 25016, 104)
        val nextTitle = ComposeCalls.stringResource(R.string.onboarding_prompt_much_more, restartGroup, 0)
        val modifierWithPaddingHOnly = emptyModifier.fillMaxWidth().padding(16.dp)
        val alignmentEnd = Alignment.BottomEnd
        val modifierWithAlignment = modifierWithPaddingHOnly.then(BoxScopeInstance.run { Modifier.align(alignmentEnd) })
        // shl 3 moves onNextClick's slot (bits 1-3) to bits 4-6, and shl 6 moves checked's slot
        // (bits 4-6) to bits 10-12, matching OnboardingButton. 384 sets the icon slot to 6. The
        // title slot stays 0, so the button checks the title with changed() itself.
        OnboardingButton(nextTitle, onNextClick, R.drawable.ic_checked, checked, modifierWithAlignment, restartGroup, (actualChanged shl 3 and 112).or(384).or(actualChanged shl 6 and 7168), 0)

        restartGroup.endReplaceableGroup()
        restartGroup.endNode()
        restartGroup.endReplaceableGroup()
        restartGroup.endReplaceableGroup()
    }
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> MuchMoreCheckItem(onNextClick, checked, modifier, c, updateChangedFlags(changed or 1), default) }
    }
}

/**
 * Hosts a four-page HorizontalPager with BackSkipBar layered over it in one Box. It remembers a
 * coroutine scope tied to the composition, relaunches an effect whenever the current page changes,
 * and builds back and skip callbacks from pageState. Slots: uiState uses bits 1-3, pageState 4-6,
 * onGoNextClick 7-9, onSkipClick 10-12 and modifier 13-15.
 */
fun OnboardingContent(
    uiState: OnboardingUiState,
    pageState: PagerState,
    onGoNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as Composer
    restartGroup.startRestartGroup(-431186965)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.changed(uiState)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(pageState)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changedInstance(onGoNextClick)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changedInstance(onSkipClick)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(modifier)) 16384 else 8192)
    }
    if (actualChanged and 46811 == 9362 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier = Modifier
        }
        restartGroup.startReplaceableGroup(773894976)
        restartGroup.startReplaceableGroup(-492369756)
        // Created only when restartGroup.rememberedValue() returns the marker Composer.Empty, then stored with
        // updateRememberedValue. Later passes reuse whatever rememberedValue() returns.
        var coroutineScope = restartGroup.rememberedValue()
        val empty = Composer.Empty
        if (coroutineScope == empty) {
            // The canceller is a remembered observer that cancels this scope when it leaves the
            // composition. Animations launched from click handlers therefore stop with the screen.
            val scope = createCompositionCoroutineScope(EmptyCoroutineContext, restartGroup)
            val effect = CompositionScopedCoroutineScopeCanceller(scope)
            restartGroup.updateRememberedValue(effect)
            coroutineScope = effect
        }
        restartGroup.endReplaceableGroup()
        val coroutineScopeValue = (coroutineScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
        restartGroup.endReplaceableGroup()
        // Reading currentPage during composition subscribes this scope, so the whole content
        // recomposes on every page change.
        val pageStateValue = pageState.currentPage
        restartGroup.startReplaceableGroup(1157296644)
        val pageStateChanged = restartGroup.changed(pageState)
        var result = restartGroup.rememberedValue()
        // Rebuilt when restartGroup.changed(pageState) is true or nothing is stored yet, so the lambda
        // never keeps an earlier pageState.
        if (pageStateChanged || result == empty) {
            result = onboarding.n_2(pageState, null)
            restartGroup.updateRememberedValue(result)
        }
        restartGroup.endReplaceableGroup()
        // Keyed on the page number, this cancels the running effect and starts the remembered
        // lambda again whenever currentPage changes.
        ComposeCalls.LaunchedEffect(pageStateValue, result as Function2<*, *, *>, restartGroup, 0)
        val modifierWithPadding = modifier!!.fillMaxSize()
        val inspectorInfo = NoInspectorInfo
        // navigationBarsPadding insets the Box by the height of the navigation bar.
        val modifierWithSpacing = modifierWithPadding.navigationBarsPadding()
        restartGroup.startReplaceableGroup(733328855)
        val measurePolicy = ComposeCalls.rememberBoxMeasurePolicy(Alignment.TopStart, false, restartGroup, 0)
        restartGroup.startReplaceableGroup(-1323940314)
        val currentDensity = restartGroup.consume(LocalDensity)
        val currentLayoutDirection = restartGroup.consume(LocalLayoutDirection)
        val currentViewConfiguration = restartGroup.consume(LocalViewConfiguration)
        val nodeFactory = ComposeUiNode.Constructor
        val modifierWithLayouter = ComposeCalls.materializerOf(modifierWithSpacing)
        if (restartGroup.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        restartGroup.startReusableNode()
        if (restartGroup.inserting) {
            restartGroup.createNode(nodeFactory)
        } else {
            restartGroup.useNode()
        }
        restartGroup.disableReusing()
        Updater<ComposeUiNode>(restartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartGroup).set(currentDensity, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(restartGroup).set(currentLayoutDirection, ComposeUiNode.SetLayoutDirection)
        Updater<ComposeUiNode>(restartGroup).set(currentViewConfiguration, ComposeUiNode.SetViewConfiguration)
        restartGroup.enableReusing()
        modifierWithLayouter.invoke(SkippableUpdater(restartGroup), restartGroup, 0)
        restartGroup.startReplaceableGroup(2058660585)
        // composableLambda keeps one remembered lambda under a fixed key and updates its body. The
        // pager therefore sees a stable instance, while the pages get uiState, onGoNextClick, the
        // flags, the scope and pageState.
        val pageContent = composableLambda(
            restartGroup,
            1390107364, true,
            onboarding.OnboardingPages(uiState, onGoNextClick, actualChanged, coroutineScopeValue, pageState)
        )
        // The first argument, 4, is the page count, the same as the { 4 } given to
        // rememberPagerState in OnboardingScreen. shl 3 and 896 moves pageState's slot (bits 4-6)
        // to bits 7-9, the pager's pageState slot.
        ComposeCalls.HorizontalPager(
            4,
            modifier!!.navigationBarsPadding(),
            pageState,
            null,
            null,
            1,
            0.0f,
            null,
            null,
            false,
            false,
            null,
            null,
            pageContent,
            restartGroup,
            (actualChanged shl 3 and 896).or(196614), 3072, 8152
        )
        // canGoBack is false only at pageState.currentPage == 0, and canSkip is false from 3 upward.
        val canGoBack = pageState.currentPage > 0
        // The coroutine reads currentPage when it runs, not when the lambda was built, so it
        // scrolls to the page before the one shown at that moment.
        val onBackClick = { coroutineScopeValue.launch { pageState.animateScrollToPage(pageState.currentPage - 1) }; Unit }
        val canSkip = pageState.currentPage < 3
        restartGroup.startReplaceableGroup(511388516)
        // The non-short-circuit or makes changed() run for both keys on every pass.
        val skipChanged = restartGroup.changed(onSkipClick) or restartGroup.changed(pageState)
        var skipCallback = restartGroup.rememberedValue()
        if (skipChanged || skipCallback == empty) {
            // Rebuilt only when onSkipClick or pageState changes. Otherwise the stored instance is
            // reused, so BackSkipBar gets the same callback object across passes.
            skipCallback = modifiers.DispatchLambda(onSkipClick, pageState, 21)
            restartGroup.updateRememberedValue(skipCallback)
        }
        restartGroup.endReplaceableGroup()
        // default 16 leaves BackSkipBar's modifier defaulted. changed 0 makes BackSkipBar compare
        // every argument itself.
        BackSkipBar(canGoBack, onBackClick, canSkip, skipCallback as () -> Unit, null, restartGroup, 0, 16)

        restartGroup.endReplaceableGroup()
        restartGroup.endNode()
        restartGroup.endReplaceableGroup()
        restartGroup.endReplaceableGroup()
    }
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> OnboardingContent(uiState, pageState, onGoNextClick, onSkipClick, modifier, c, updateChangedFlags(changed or 1), default) }
    }
}

/**
 * Renders a clickable Surface with 40 percent rounded corners and a translucent black fill. The
 * content lambda t_2 receives checked, title, the flags and iconRes. Slots: title uses bits 1-3,
 * onClick 4-6, iconRes 7-9, checked 10-12 and modifier 13-15.
 */
fun OnboardingButton(
    title: String,
    onClick: () -> Unit,
    iconRes: Int,
    checked: Boolean,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as Composer
    restartGroup.startRestartGroup(-19737180)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.changed(title)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changedInstance(onClick)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(iconRes)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(checked)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(modifier)) 16384 else 8192)
    }
    if (actualChanged and 46811 == 9362 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier = Modifier
        }
        // Black at alpha 0.2 lets the content behind show through, darkened.
        val transparentGrey = Color.Black.copy(alpha = 0.2f)
        ComposeCalls.Surface(
            onClick,
            modifier,
            RoundedCornerShape(40),
            transparentGrey.value.toLong(),
            composableLambda(restartGroup, 512382137, true, onboarding.t_2(checked, title, actualChanged, iconRes)),
            restartGroup,
            (actualChanged shr 3 and 14).or(24576).or(actualChanged shr 9 and 112)
        )
    }
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> OnboardingButton(title, onClick, iconRes, checked, modifier, c, updateChangedFlags(changed or 1), default) }
    }
}

/**
 * Entry composable. It obtains an OnboardingViewModel through Koin unless one is passed in,
 * collects its uiState while the lifecycle is at least STARTED, owns the pager state, reacts to
 * completion and draws OnboardingContent. Slots: onFinish uses bits 1-3, modifier 4-6 and
 * viewModelInstance 7-9.
 */
fun OnboardingScreen(
    onFinish: () -> Unit,
    modifier: Modifier?,
    viewModelInstance: OnboardingViewModel?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    var viewModelInstance = viewModelInstance
    val restartGroup = composer as Composer
    restartGroup.startRestartGroup(1852685490)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.changedInstance(onFinish)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = default and 2
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(modifier)) 32 else 16)
    }
    // The view-model slot never gets 6. When it is defaulted, it gets 128 without a changed()
    // call, and it is cleared further down once the default has been resolved.
    if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (default and 4 == 0 && restartGroup.changed(viewModelInstance)) 256 else 128)
    }
    if (actualChanged and 731 == 146 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        // startDefaults and endDefaults bracket the computation of default values, so the composer
        // can tell when those values must be computed again.
        restartGroup.startDefaults()
        // With bit 0 of changed set and restartGroup.defaultsInvalid false, the defaults block does not run
        // and a defaulted view-model slot is cleared. viewModelInstance then stays as it was
        // passed in.
        if (changed and 1 != 0 && !restartGroup.defaultsInvalid) {
            restartGroup.skipToGroupEnd()
            if (default and 4 != 0) {
                actualChanged = actualChanged and 896.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier
            }
            if (default and 4 != 0) {
                // Resolves the view model through Koin for the current ViewModelStoreOwner.
                restartGroup.startReplaceableGroup(-1072256281)
                val provider = LocalViewModelStoreOwner
                restartGroup.startReplaceableGroup(-584162872)
                // Looks for the owner in composition locals first, then on the view tree of
                // LocalView.
                var viewModelStoreOwner = ComposeCalls.currentViewModelStoreOwner(restartGroup)
                if (viewModelStoreOwner == null) {
                    val view = restartGroup.consume(LocalView)
                    viewModelStoreOwner = view.findViewTreeViewModelStoreOwner()
                }
                restartGroup.endReplaceableGroup()
                if (viewModelStoreOwner == null) {
                    // Throws when neither source supplies a ViewModelStoreOwner.
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                restartGroup.startReplaceableGroup(-563811291)
                // The owner with an arguments bundle, navigation's back stack entry, is not used here.
                val creationExtras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    (viewModelStoreOwner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                restartGroup.endReplaceableGroup()
                // Throws IllegalStateException if Koin has not been started before this screen is
                // composed.
                val koinApplication = GlobalContext.getKoinApplicationOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val scope = koinApplication.koin.scopeRegistry.rootScope
                val viewModelStore = viewModelStoreOwner.viewModelStore
                // Fetches the OnboardingViewModel from the owner's ViewModelStore and creates it
                // through Koin's root scope on first use. The same instance therefore survives
                // recomposition and configuration changes for as long as that store lives.
                val viewModelInstanceCreated = resolveViewModel(
                    OnboardingViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null
                )
                restartGroup.endReplaceableGroup()
                viewModelInstance = viewModelInstanceCreated as OnboardingViewModel
                // Clears the view-model slot to 0, since the resolved instance did not come from
                // the caller.
                actualChanged = actualChanged and 896.inv()
            }
        }
        restartGroup.endDefaults()
        // viewModelInstance is non-null here only if it was passed in or resolved above. The !!
        // throws otherwise.
        val flow = viewModelInstance!!.uiState
        // The four keys of the collecting effect are the flow, the lifecycle, the minimum state
        // and the coroutine context. A change in any one of them restarts collection.
        val effectKeys = arrayOfNulls<Any>(4)
        effectKeys[0] = flow
        restartGroup.startReplaceableGroup(743249048)
        val lifecycleOwner = restartGroup.consume(LocalLifecycleOwner)
        val minActiveState = Lifecycle.State.STARTED
        val coroutineContext = EmptyCoroutineContext
        val initialValue = flow.value
        val lifecycle = lifecycleOwner.lifecycle
        effectKeys[1] = lifecycle
        effectKeys[2] = minActiveState
        effectKeys[3] = coroutineContext
        restartGroup.startReplaceableGroup(1977777920)
        // repeatOnLifecycle starts collecting each time the lifecycle reaches STARTED and cancels
        // when it drops below. Each emitted value is written into the state.
        val lifecycleFlowCollector: suspend (MutableState<Any?>) -> Unit = { state -> lifecycle.repeatOnLifecycle(minActiveState) { withContext(coroutineContext) { flow.collect { state.value = it } } } }
        restartGroup.startReplaceableGroup(490154582)
        restartGroup.startReplaceableGroup(-492369756)
        var keyRemember = restartGroup.rememberedValue()
        if (keyRemember == Composer.Empty) {
            // Created once, with flow.value read during this composition. The first frame
            // therefore shows the current ui state before collection begins.
            keyRemember = mutableStateOf<Any?>(initialValue)
            restartGroup.updateRememberedValue(keyRemember)
        }
        restartGroup.endReplaceableGroup()
        val remember = keyRemember as MutableState<Any?>
        val produceState: suspend CoroutineScope.() -> Unit = { lifecycleFlowCollector(remember) }
        // Arrays.copyOf hands LaunchedEffect a fresh copy of the four keys.
        ComposeCalls.LaunchedEffect(Arrays.copyOf(effectKeys, 4), produceState as Function2<*, *, *>, restartGroup, 8)
        restartGroup.endReplaceableGroup()
        restartGroup.endReplaceableGroup()
        restartGroup.endReplaceableGroup()
        // The pager starts on page 0 with offset 0.0 and reports 4 pages.
        val pageState = ComposeCalls.rememberPagerState(0, 0.0f, { 4 }, restartGroup, 0, 3)
        val context = restartGroup.consume(LocalContext)
        // Keyed on Unit, so v_2 starts once when this screen enters the composition and is not
        // restarted by recomposition.
        ComposeCalls.LaunchedEffect(Unit, onboarding.v_2(viewModelInstance!!, context, null) as Function2<*, *, *>, restartGroup, 6)
        // Completion is acted on only after isLoading turns false. While isCompleted and isLoading
        // are both true and pageState.currentPage is below 3, the loading indicator shows instead.
        val isFinished = (remember.value as OnboardingUiState).isCompleted && !(remember.value as OnboardingUiState).isLoading
        // Keyed on isFinished, so w_2 restarts every time the value flips between false and true.
        ComposeCalls.LaunchedEffect(isFinished, onboarding.w_2(isFinished, context, onFinish, null) as Function2<*, *, *>, restartGroup, 0)
        restartGroup.startReplaceableGroup(-1909537714)
        // Reads pageState.currentPage during composition, so this scope also recomposes on page
        // changes.
        if (pageState.currentPage < 3 && (remember.value as OnboardingUiState).isCompleted && (remember.value as OnboardingUiState).isLoading) {
            onboarding.LoadingIndicator(restartGroup)
        }
        restartGroup.endReplaceableGroup()
        OnboardingContent(
            remember.value as OnboardingUiState,
            pageState,
            modifiers.DispatchLambda(22, viewModelInstance, pageState) as () -> Unit,
            { viewModelInstance!!.skip() },
            modifier,
            restartGroup,
            actualChanged shl 9 and 57344,
            0
        )
    }
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        // viewModelInstance is a captured var, so a restart passes the instance resolved above. On
        // that rerun, bit 0 of changed skips the defaults block.
        endRestartGroup.updateScope { c, _ -> OnboardingScreen(onFinish, modifier, viewModelInstance, c, updateChangedFlags(changed or 1), default) }
    }
}

/**
 * Places a back control at the top start and a skip control at the top end, below the status bar.
 * AnimatedVisibility fades each one in or out as canGoBack and canSkip change. Slots: canGoBack
 * uses bits 1-3, onBackClick 4-6, canSkip 7-9, onSkipClick 10-12 and modifier 13-15.
 */
fun BackSkipBar(
    canGoBack: Boolean,
    onBackClick: () -> Unit,
    canSkip: Boolean,
    onSkipClick: () -> Unit,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as Composer
    restartGroup.startRestartGroup(1840058349)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.changed(canGoBack)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changedInstance(onBackClick)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(canSkip)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changedInstance(onSkipClick)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.changed(modifier)) 16384 else 8192)
    }
    if (actualChanged and 46811 == 9362 && restartGroup.skipping) {
        restartGroup.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier = Modifier
        }
        val modifierWithPadding = modifier!!.statusBarsPadding()
        val modifierWithPaddingH = modifierWithPadding.fillMaxWidth()
        restartGroup.startReplaceableGroup(733328855)
        val alignmentStartTop = Alignment.TopStart
        val measurePolicy = ComposeCalls.rememberBoxMeasurePolicy(alignmentStartTop, false, restartGroup, 0)
        restartGroup.startReplaceableGroup(-1323940314)
        val currentDensity = restartGroup.consume(LocalDensity)
        val currentLayoutDirection = restartGroup.consume(LocalLayoutDirection)
        val currentViewConfiguration = restartGroup.consume(LocalViewConfiguration)
        val nodeFactory = ComposeUiNode.Constructor
        val modifierWithLayouter = ComposeCalls.materializerOf(modifierWithPaddingH)
        if (restartGroup.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        restartGroup.startReusableNode()
        if (restartGroup.inserting) {
            restartGroup.createNode(nodeFactory)
        } else {
            restartGroup.useNode()
        }
        restartGroup.disableReusing()
        Updater<ComposeUiNode>(restartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restartGroup).set(currentDensity, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(restartGroup).set(currentLayoutDirection, ComposeUiNode.SetLayoutDirection)
        Updater<ComposeUiNode>(restartGroup).set(currentViewConfiguration, ComposeUiNode.SetViewConfiguration)
        restartGroup.enableReusing()
        modifierWithLayouter.invoke(SkippableUpdater(restartGroup), restartGroup, 0)
        restartGroup.startReplaceableGroup(2058660585)
        // Each control gets its own fadeIn and fadeOut specs.
        val backSkipStyle = fadeIn()
        val backSkipText = fadeOut()
        val alignmentStart = BoxScopeInstance.run { Modifier.align(alignmentStartTop) }
        // Both values are in dp: 16 from the side edge and 12 from the top, for both controls.
        val outerPadding = 16f
        val topPadding = 12f
        val modifierWithStartPadding = alignmentStart.padding(start = outerPadding.dp, top = topPadding.dp)
        // Visibility is the first argument, and its flags take canGoBack's slot unchanged.
        ComposeCalls.AnimatedVisibility(
            canGoBack,
            modifierWithStartPadding,
            backSkipStyle,
            backSkipText,
            null,
            composableLambda(
                restartGroup,
                -201498161, true,
                onboarding.x_2(onBackClick, actualChanged, 0)
            ),
            restartGroup,
            (actualChanged and 14).or(200064),
            16
        )
        val backSkipStyle2 = fadeIn()
        val backSkipText2 = fadeOut()
        val alignmentEnd = Alignment.TopEnd
        val modifierWithEndPadding = BoxScopeInstance.run { Modifier.align(alignmentEnd) }.padding(top = topPadding.dp, end = outerPadding.dp)
        val backSkipCallback = composableLambda(
            restartGroup,
            91799864, true,
            onboarding.x_2(onSkipClick, actualChanged, 1)
        )
        // shr 6 moves canSkip's slot (bits 7-9) into bits 1-3, the visibility slot.
        ComposeCalls.AnimatedVisibility(
            canSkip,
            modifierWithEndPadding,
            backSkipStyle2,
            backSkipText2,
            null,
            backSkipCallback,
            restartGroup,
            (actualChanged shr 6 and 14).or(200064),
            16
        )

        restartGroup.endReplaceableGroup()
        restartGroup.endNode()
        restartGroup.endReplaceableGroup()
        restartGroup.endReplaceableGroup()
    }
    val endRestartGroup = restartGroup.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> BackSkipBar(canGoBack, onBackClick, canSkip, onSkipClick, modifier, c, updateChangedFlags(changed or 1), default) }
    }
}

/**
 * A named Symbol that is distinct from every other value. Code can test for it by identity.
 */
@JvmField
val closedToken = kotlinx.coroutines.internal.Symbol("CLOSED")
/**
 * Used as the background shape of the divider in BeforeAfterTransitionScreen.
 */
@JvmField
val spacingSpec = RectangleShape

/**
 * Removes every entry whose location lies from startTime up to, but not including, endTime.
 * snapshots must be sorted by location, ascending. Example: locations [2, 5, 7, 9] with start 4
 * and end 8 give a search result of -2, so index is 1; 5 and 7 are removed, leaving [2, 9].
 */
fun removeEntriesBelow(startTime: Int, endTime: Int, snapshots: ArrayList<Invalidation>) {
    var index = binarySearchByTime(startTime, snapshots)
    if (index < 0) {
        // A negative result encodes the insertion point as -(point + 1). This turns it back into
        // the point.
        index = -(index + 1)
    }
    // removeAt shifts the next entry into index, so index stays put while entries go.
    while (index < snapshots.size && snapshots[index].location < endTime) {
        snapshots.removeAt(index)
    }
}

/**
 * Accepts 2 through 36 inclusive. Anything else throws IllegalArgumentException naming the value.
 */
fun checkRadix(radix: Int) {
    if (!(IntRange(2, 36).contains(radix))) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

/**
 * Binary search on location. Returns the index of a match, or -(insertion point + 1) when there is
 * none. An empty list returns -1, and for locations [2, 5], a t of 3 returns -2.
 */
fun binarySearchByTime(t: Int, snapshots: List<Invalidation>): Int {
    var left = 0
    var right = snapshots.size - 1
    while (left <= right) {
        // ushr 1 halves the sum as unsigned, so mid stays non-negative even if left + right
        // overflows.
        val mid = (left + right) ushr 1
        val midTime = snapshots[mid].location
        val comparison = midTime.compareTo(t)
        if (comparison < 0) {
            left = mid + 1
        } else if (comparison <= 0) {
            return mid
        } else {
            right = mid - 1
        }
    }
    return -(left + 1)
}

/**
 * Builds a comparator that applies the selectors in order and returns the first nonzero result,
 * with null selector values sorting first. Passing no selectors throws.
 */
fun requireNotEmpty(vararg items: (Any?) -> Comparable<*>?): Comparator<Any?> {
    if (items.isEmpty()) {
        throw IllegalArgumentException("Failed requirement.")
    }
    return Comparator { a, b -> compareValuesBy(a, b, *items) }
}

/**
 * Orders null before any value. The identity check makes two nulls, or the same object, equal
 * without calling compareTo.
 */
fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

/**
 * Throws ComposeRuntimeError with message wrapped in fixed text. Despite the Unit return type, it
 * never returns normally.
 */
fun composeInternalError(message: String) {
    throw ComposeRuntimeError("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + "). Please report to Google or use https://goo.gle/compose-feedback")
}

/**
 * When condition is false, throws through composeInternalError with the message "Check failed".
 */
fun checkCondition(condition: Boolean) {
    if (!condition) composeInternalError("Check failed")
}

/**
 * Converts using the display metrics density, then truncates toward zero. For example, 10 dp at
 * density 2.625 is 26.25 px, which is returned as 26.0.
 */
fun dpToPx(dp: Float, context: Context): Float {
    val metrics = context.resources.displayMetrics
    val pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    return pixelValue.toInt().toFloat()
}

/**
 * Checks for an exact match first. With ignoreCase, it compares the upper-case forms, then the
 * lower-case forms of those, so characters whose upper-case forms differ but share a lower-case
 * form still match.
 */
fun charsEqualIgnoreCase(ch1: Char, ch2: Char, ignoreCase: Boolean): Boolean {
    if (ch1 == ch2) return true
    if (!ignoreCase) return false
    val up1 = ch1.uppercaseChar()
    val up2 = ch2.uppercaseChar()
    if (up1 == up2 || up1.lowercaseChar() == up2.lowercaseChar()) return true
    return false
}

/**
 * Returns the Uri stored under EXTRA_STREAM. Returns null when there are no extras, no such entry,
 * or reading it throws; the exception is logged through Timber.
 */
fun Intent.getStreamUri(): Uri? {
    return try {
        extras?.getParcelable<Uri>("android.intent.extra.STREAM")
    } catch (logger: Exception) {
        Timber.e(logger)
        null
    }
}

/**
 * Unwraps the Java class. Throws ClassCastException for a KClass that is not class-based.
 */
fun KClass<*>.toJavaClass(): Class<*> {
    return (this as ClassBasedDeclarationContainer).jClass
}

/**
 * Like toJavaClass, but maps primitive classes to their wrapper types. Int::class gives
 * java.lang.Integer, while String::class comes back unchanged.
 */
fun KClass<*>.toBoxedJavaClass(): Class<*> {
    val origin = (this as ClassBasedDeclarationContainer).jClass
    if (!origin.isPrimitive) return origin
    return when (origin.name) {
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.javaObjectType
        else -> origin
    }
}

/**
 * Wraps this continuation for cancellable suspension. A non-dispatched continuation gets a new
 * instance in mode 1. A dispatched one first tries to reuse an instance it holds, and otherwise
 * gets a new instance in mode 2.
 */
fun <T> Continuation<T>.getCancellableContinuation(): CancellableContinuationImpl<T> {
    if (this !is DispatchedContinuation<T>) return CancellableContinuationImpl(this, 1)
    val reusableCancellableContinuation = claimReusableCancellableContinuation()
    if (reusableCancellableContinuation != null) {
        // When resetStateReusable returns false, the claimed instance cannot be reused, and a new
        // one is created below.
        if (reusableCancellableContinuation.resetStateReusable()) {
            return reusableCancellableContinuation
        }
    }
    return CancellableContinuationImpl(this, 2)
}

/**
 * Hit test with a 50 px margin on each side, in screen coordinates from rawX and rawY. Example: a
 * visible rect of (100, 100, 200, 200) grows to (50, 50, 250, 250), so a touch at (240, 60)
 * counts. A null view returns false.
 */
fun isTouchNearView(event: MotionEvent, view: View?): Boolean {
    if (view == null) return false
    val location = Rect()
    view.getGlobalVisibleRect(location)
    location.left -= 50
    location.top -= 50
    location.right += 50
    location.bottom += 50
    return location.contains(event.rawX.toInt(), event.rawY.toInt())
}

/**
 * Heuristic text check. It copies at most the first 64 bytes without consuming source, decodes up
 * to 16 code points, and returns false on any control character other than whitespace. An empty
 * buffer returns true.
 */
fun isProbablyUtf8(source: Buffer): Boolean {
    try {
        val sourceSize = source.size
        val packetBuffer = Buffer()
        // For a 10-byte source only 10 bytes are copied, and for 1000 bytes only the first 64.
        val packetSize = if (sourceSize > 64L) 64L else sourceSize
        source.copyTo(packetBuffer, 0L, packetSize)
        var sourceIndex = 0
        while (sourceIndex < 16) {
            if (packetBuffer.exhausted()) {
                break
            }
            val byteCodePoint = packetBuffer.readUtf8CodePoint()
            if (Character.isISOControl(byteCodePoint) && !Character.isWhitespace(byteCodePoint)) {
                return false
            }
            sourceIndex++
        }
        return true
    } catch (exception: EOFException) {
        return false
    }
}

/**
 * isSpaceChar adds Unicode space separators, such as the no-break space, that
 * Character.isWhitespace excludes.
 */
fun isWhitespaceChar(c: Char) = Character.isWhitespace(c) || Character.isSpaceChar(c)

/**
 * Case-sensitive: only the exact strings GET and HEAD return false, so "get" returns true.
 */
fun hasRequestBody(method: String) = !(method == "GET" || method == "HEAD")

/**
 * Notifies rememberManager of every node callback and remembered observer in the current group,
 * and releases each recompose scope that has an owning composition. Only then is the group
 * removed. The slots are read first because removeGroup discards them.
 */
fun SlotWriter.dispatchRememberObservers(
    rememberManager: RememberManager,
) {
    // The slots of the current group.
    val slots = groupSlots()
    while (slots.hasNext()) {
        val item = slots.next()
        if (item is ComposeNodeLifecycleCallback) {
            rememberManager.releasing(item)
        }
        if (item is RememberObserverHolder) {
            rememberManager.forgetting(item.wrapped)
        }
        if (item is RecomposeScopeImpl) {
            val composition = item.owner as CompositionImpl?
            if (composition != null) {
                // Marks the owning composition as having invalid scopes pending, then releases the
                // scope.
                composition.pendingInvalidScopes = true
                item.release()
            }
        }
    }
    this.removeGroup()
}

/**
 * Resumes uCont with the outcome taken from this task's state. In delegate mode, uCont must be a
 * DispatchedContinuation, or the cast throws. Its inner continuation is then resumed directly,
 * with its thread context elements installed around the call.
 */
fun <T> DispatchedTask<T>.resumeWithResult(uCont: Continuation<T>, delegateMode: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    // A failed state is passed on as a failure; otherwise the value from getSuccessfulResult(state)
    // is passed.
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))

    if (delegateMode) {
        val continuation = uCont as DispatchedContinuation<T>
        val delegate = continuation.continuation
        val context = delegate.context
        // Installs the continuation's thread-local elements and returns the previous values.
        // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched completion is
        // tracked.
        val oldValue = updateThreadContext(context, continuation.countOrElement)
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            delegate.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        // The finally restores the context value set by updateThreadContext even when resumeWith
        // throws. It does so only when there is no undispatchedCompletion or it clears the context.
        try {
            continuation.continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        // Without delegate mode, uCont is resumed as given, with no thread context handling.
        uCont.resumeWith(result)
    }
}
