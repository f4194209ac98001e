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
import androidx.compose.ui.platform.c2_2
import com.google.android.gms.internal.ads.kl1
import com.google.android.gms.internal.ads.sf0
import com.google.android.gms.internal.ads.xf1
import com.google.android.gms.internal.ads.xv0
import h0.b2_2
import h0.f2_2
import h0.g2_2
import h0.l2_2
import h0.y1_2
import java.io.EOFException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import onboarding.OnboardingUiState
import onboarding.OnboardingViewModel
import ixvelio.app.remove.R

fun applyViewTransform(view: View, info: tl.h_2) {
    // Scaling is uniform: info.b sets both axes.
    view.scaleX = info.b
    view.scaleY = info.b
    view.translationX = info.c
    view.translationY = info.d
    view.rotation = info.a
}

/**
 * Sizes view to targetRatio (width / height) inside the container less padding on each side, then
 * adds the padding back. With 1000 x 800, padding 10 and ratio 1.0, the inner area is 980 x 780
 * (ratio 1.256 > 1), so width = 780 + 20 = 800 and height = 800.
 */
fun fitViewToRatio(view: View, targetRatio: Float, containerWidth: Int, containerHeight: Int, padding: Float) {
    // Only a zero width returns early. A zero inner height gives an infinite ratio. If both inner
    // sizes are 0, the ratio is NaN, neither branch matches, and layoutParams is left unchanged.
    if (containerWidth == 0) return
    val availableWidth = containerWidth.toFloat() - padding * 2
    val availableHeight = containerHeight.toFloat() - padding * 2
    val containerRatio = availableWidth / availableHeight
    if (containerRatio > targetRatio) {
        val layoutParams = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // padding.toInt() truncates, so a padding of 10.5 adds 20, not 21.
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

@JvmField
val objectPool = xv0(10)
@JvmField
val sizedPool = sf0(12)
@JvmField
var browserPackage: String? = null

// Picks a browser package that supports Custom Tabs; the result is cached.
fun resolveCustomTabsPackage(context: Context): String? {
    // Only a non-null result is cached. When no Custom Tabs browser is found, every call queries
    // the package manager again.
    val cachedBrowserPackage = browserPackage
    if (cachedBrowserPackage != null) return cachedBrowserPackage
    val packageManager = context.packageManager
    // A generic http URL, used only to list activities that can open web links.
    val testIntent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
    val resolvedActivity: ResolveInfo? = packageManager.resolveActivity(testIntent, 0)
    val defaultPackageName = resolvedActivity?.activityInfo?.packageName
    val availableActivities = packageManager.queryIntentActivities(testIntent, 0)
    val customTabsPackages = ArrayList<String>()
    for (resolveInfo in availableActivities) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
        if (packageManager.resolveService(serviceIntent, 0) != null) {
            customTabsPackages.add(resolveInfo.activityInfo.packageName)
        }
    }
    // A single candidate wins outright. With several, the default handler is preferred, then the
    // Chrome channels in the order below. If none of these matches, browserPackage keeps the null
    // it had on entry.
    if (customTabsPackages.isEmpty()) {
        browserPackage = null
    } else if (customTabsPackages.size == 1) {
        browserPackage = customTabsPackages[0]
    } else {
        if (!TextUtils.isEmpty(defaultPackageName)) {
            // The default handler is only used when no activity handles specific hosts and paths.
            var hasSpecializedHandler = false
            // A RuntimeException from this query is swallowed and counts as no specialized
            // handler, so the default can still be chosen.
            try {
                val packagesSupportingCustomTabs = context.packageManager.queryIntentActivities(testIntent, PackageManager.GET_RESOLVED_FILTER)
                if (packagesSupportingCustomTabs != null && packagesSupportingCustomTabs.size != 0) {
                    for (info in packagesSupportingCustomTabs) {
                        val intentFilter: IntentFilter? = info.filter
                        // An activity counts as specialized only when its filter lists both data
                        // authorities and data paths.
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
    // 2082844800 s is the gap between the 1904 and Unix epochs, so hfsTime = 2082844800 gives
    // Date(0).
    return Date((hfsTime + -2082844800L) * 1000L)
}

fun decodeUtf8FourByte(b0: Byte, b1: Byte, b2: Byte, b3: Byte, result: CharArray, offset: Int) {
    // Rejects the sequence unless b1, b2 and b3 are trail bytes and the lead and second byte give
    // a code point in U+10000..U+10FFFF. With b0 = 0xF0 (-16) and b1 = 0x8F (-113), the sum is -1
    // and shr 30 gives -1, which is an overlong form. With b0 = 0xF4, the low nibble shifted by 28
    // is 0x40000000, so b1 = 0x90 gives 1 (above U+10FFFF) while b1 = 0x8F gives 0.
    if (isNotTrailByte(b1) || (b1.toInt() + 112 + (b0.toInt() shl 28)) shr 30 != 0 || isNotTrailByte(b2) || isNotTrailByte(b3)) {
        throw xf1.b()
    }
    // Each trail byte supplies 6 bits and the lead byte 3, for 21 bits in all.
    val codePoint = (b3.toInt() and 63) or ((b1.toInt() and 63) shl 12) or ((b2.toInt() and 63) shl 6) or (b0.toInt() and 7 shl 18)
    // Writes a surrogate pair, so result must have room at both offset and offset + 1. 55232 is
    // 0xD7C0, the high-surrogate base 0xD800 with the 0x10000 subtraction folded in. U+1F600 gives
    // 0x7D + 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
    result[offset] = ((codePoint ushr 10) + 55232).toChar()
    result[offset + 1] = ((codePoint and 1023) + 56320).toChar()
}

fun recordFirstError(storage: AtomicReference<RuntimeException>, error: RuntimeException) {
    while (true) {
        // Keeps only the first error. compareAndSet succeeds only on null, and a later error
        // returns as soon as any value is present. The loop repeats only if the reference is
        // cleared between the two calls.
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

fun decodeUtf8ThreeByte(b0: Byte, b1: Byte, b2: Byte, result: CharArray, offset: Int) {
    // Lead byte 0xE0 (-32) needs b1 >= 0xA0 to rule out overlong forms. Lead byte 0xED (-19) needs
    // b1 < 0xA0, so surrogates U+D800..U+DFFF are never produced.
    if (isNotTrailByte(b1) || b0.toInt() == -32 && b1 < -96 || b0.toInt() == -19 && b1 >= -96 || isNotTrailByte(b2)) {
        throw xf1.b()
    }
    // Takes 4 bits from the lead byte and 6 from each trail byte. E2 82 AC gives 0x2000 | 0x80 |
    // 0x2C = 0x20AC.
    result[offset] = (b0.toInt() and 15 shl 12 or (b1.toInt() and 63 shl 6) or (b2.toInt() and 63)).toChar()
}

/**
 * As signed bytes, trail bytes 0x80..0xBF are -128..-65. Anything above -65 (ASCII or a lead byte)
 * is therefore not a trail byte.
 */
fun isNotTrailByte(byte: Byte): Boolean {
    return byte > -65
}

fun checkNonNullProvision(provision: Any?) {
    if (provision == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

fun createListWithCapacity(capacity: Int): List<Any?> {
    // A capacity of 0 returns the shared immutable empty list, so callers must not add to it. A
    // negative capacity throws from ArrayList.
    return if (capacity == 0) Collections.emptyList() else ArrayList<Any?>(capacity)
}

fun requireSet(clazz: Class<*>, component: Any?) {
    if (component == null) {
        throw IllegalStateException("${clazz.canonicalName} must be set")
    }
}

@JvmField
val providerKey = h0.d1_2("provider")
@JvmField
val providerAlternateKey = h0.d1_2("provider")
@JvmField
val compositionLocalMapKey = h0.d1_2("compositionLocalMap")
@JvmField
val providerValuesKey = h0.d1_2("providerValues")
@JvmField
val providersKey = h0.d1_2("providers")
@JvmField
val referenceKey = h0.d1_2("reference")

fun BeforeAfterTransitionScreen(
    beforeRes: Int,
    afterRes: Int,
    modifier: s0.l_2?,
    composer: h0.i_2?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as h0.x_2
    restartGroup.X(-1978214463)
    // Each parameter has a 3-bit slot in actualChanged: 14 for beforeRes, 112 for afterRes and 896
    // for modifier. A slot already nonzero in changed is kept, and a defaulted parameter gets 6.
    // Otherwise the slot gets 4 when restartGroup.c or e returns true and 2 when it returns false.
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.c(beforeRes)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.c(afterRes)) 32 else 16)
    }
    val modifierDefault = default and 4
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(modifier)) 256 else 128)
    }
    // The mask 731 tests bit 0, plus the lowest bit and the highest bit of each slot. 146 is 2 +
    // 16 + 128, so the body is skipped only when bit 0 is clear, every slot holds 2 or 6, and
    // restartGroup.y() is true.
    if (actualChanged and 731 == 146 && restartGroup.y()) {
        ixvelio.app.remove.R()
    } else {
        val emptyModifier = s0.i_2.c
        if (modifierDefault != 0) {
            modifier = emptyModifier
        }
        val modifierFlags = actualChanged shr 6 and 14
        restartGroup.W(733328855)
        val measurePolicy = x.r_2.c(ln.b_2.h, false, restartGroup)
        restartGroup.W(-1323940314)
        val currentDensity = restartGroup.k(androidx.compose.ui.platform.c1_2.e) as d2.b_2
        val currentLayoutDirection = restartGroup.k(androidx.compose.ui.platform.c1_2.k) as d2.j_2
        val currentViewConfiguration = restartGroup.k(androidx.compose.ui.platform.c1_2.p) as c2_2
        val nodeFactory = m1.h_2.b
        val modifierWithLayouter = androidx.compose.ui.layout.a_2.i(modifier)
        val layoutFlags = ((modifierFlags shl 3 and 112) shl 9 and 7168) or 6
        if (restartGroup.a !is h0.c_2) {
            q9.l_2.v()
            throw NullPointerException()
        }
        restartGroup.Z()
        if (restartGroup.L) {
            restartGroup.l(nodeFactory)
        } else {
            restartGroup.k0()
        }
        restartGroup.x = false
        q9.l_2.F(restartGroup, measurePolicy, m1.h_2.e)
        q9.l_2.F(restartGroup, currentDensity, m1.h_2.d)
        q9.l_2.F(restartGroup, currentLayoutDirection, m1.h_2.f)
        q9.l_2.F(restartGroup, currentViewConfiguration, m1.h_2.g)
        restartGroup.q()
        modifierWithLayouter.l(b2_2(restartGroup), restartGroup, layoutFlags shr 3 and 112)
        restartGroup.W(2058660585)
        val state = lh.i0_2.v(
            lh.i0_2.t0("Before after transition", restartGroup),
            100.0f,
            lh.i0_2.c0(lh.i0_2.L0(4000, 0, s.v_2.a), 2, 4),
            "Before after progress",
            restartGroup
        )
        val animatedFraction = (state.value as Number).toFloat()
        oh.d_2.a(x.z0_2.a(emptyModifier), ag.l_2.E(beforeRes, restartGroup), ag.l_2.E(afterRes, restartGroup), animatedFraction, null, ln.b_2.e, null, 0.0f, null, 0, null, restartGroup, 197190, 0, 2000)
        val configuration = restartGroup.k(androidx.compose.ui.platform.l0_2.a) as Configuration
        val dividerOffset = kotlinx.coroutines.sync.h_2(7, configuration, state)
        val offsetModifier = x.k0_2(dividerOffset)
        emptyModifier.y(offsetModifier)
        val halfWidth = x.z0_2.c(offsetModifier, 2)
        val modifierWidth = m3.g_2.z(halfWidth.y(x.z0_2.b), 0.0f, 0.0f, 0.0f, 120.0f, 7)
        val color = x0.r_2.c
        val gradientColors = lh.i0_2.k0(*arrayOf(x0.r_2(color), x0.r_2(color), x0.r_2(x0.r_2.f)))
        val gradient = x0.w_2(gradientColors, ag.l_2.c(0.0f, 0.0f), ag.l_2.c(0.0f, Float.POSITIVE_INFINITY), 0)
        x.r_2.a(modifierWidth.y(t.j_2(null, gradient, 1.0f, spacingSpec, 1)), restartGroup, 0)

        // These four r calls match the four W and Z calls made after the flags check. Adding or
        // dropping a call on one side leaves them unbalanced.
        restartGroup.r(false)
        restartGroup.r(true)
        restartGroup.r(false)
        restartGroup.r(false)
    }
    val endRestartGroup = restartGroup.t()
    if (endRestartGroup != null) {
        // Built from the incoming changed and default, not from actualChanged, so a restart
        // receives the same flags this call received.
        endRestartGroup.d = onboarding.k_2(beforeRes, afterRes, modifier, changed, default)
    }
}

fun NextButtonSection(
    beforeRes: Int,
    afterRes: Int,
    buttonNextTitle: String,
    onNextClick: hj.a_2,
    modifier: s0.l_2?,
    composer: h0.i_2?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as h0.x_2
    restartGroup.X(-22673036)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.c(beforeRes)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.c(afterRes)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(buttonNextTitle)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        actualChanged = actualChanged or (if (restartGroup.g(onNextClick)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(modifier)) 16384 else 8192)
    }
    // Same test as in BeforeAfterTransitionScreen, widened to five slots: 9362 = 2 + 16 + 128 +
    // 1024 + 8192.
    if (actualChanged and 46811 == 9362 && restartGroup.y()) {
        ixvelio.app.remove.R()
    } else {
        val emptyModifier = s0.i_2.c
        if (modifierDefault != 0) {
            modifier = emptyModifier
        }
        val modifierWithPadding = x.z0_2.a(modifier)
        restartGroup.W(733328855)
        val measurePolicy = x.r_2.c(ln.b_2.h, false, restartGroup)
        restartGroup.W(-1323940314)
        val currentDensity = restartGroup.k(androidx.compose.ui.platform.c1_2.e) as d2.b_2
        val currentLayoutDirection = restartGroup.k(androidx.compose.ui.platform.c1_2.k) as d2.j_2
        val currentViewConfiguration = restartGroup.k(androidx.compose.ui.platform.c1_2.p) as c2_2
        val nodeFactory = m1.h_2.b
        val modifierWithLayouter = androidx.compose.ui.layout.a_2.i(modifierWithPadding)
        if (restartGroup.a !is h0.c_2) {
            q9.l_2.v()
            throw NullPointerException()
        }
        restartGroup.Z()
        if (restartGroup.L) {
            restartGroup.l(nodeFactory)
        } else {
            restartGroup.k0()
        }
        restartGroup.x = false
        q9.l_2.F(restartGroup, measurePolicy, m1.h_2.e)
        q9.l_2.F(restartGroup, currentDensity, m1.h_2.d)
        q9.l_2.F(restartGroup, currentLayoutDirection, m1.h_2.f)
        q9.l_2.F(restartGroup, currentViewConfiguration, m1.h_2.g)
        restartGroup.q()
        modifierWithLayouter.l(b2_2(restartGroup), restartGroup, 0)
        restartGroup.W(2058660585)
        // Passes the beforeRes and afterRes slots through unchanged and sets the third slot, the
        // modifier, to 6 (384).
        BeforeAfterTransitionScreen(beforeRes, afterRes, x.z0_2.a(emptyModifier), restartGroup, (actualChanged and 14).or(384).or(actualChanged and 112), 0)
        val modifierWithPaddingH = m3.g_2.x(x.z0_2.b(emptyModifier), 16.0f)
        val alignmentEnd = ln.b_2.k
        val modifierWithAlignment = modifierWithPaddingH.y(x.m_2(alignmentEnd))
        // Shifting by 6 moves the buttonNextTitle and onNextClick slots into OnboardingButton's
        // first two slots. 3456 = 384 + 3072 sets its iconRes and checked slots to 6.
        val buttonFlags = actualChanged shr 6
        OnboardingButton(buttonNextTitle, onNextClick, R.drawable.ic_arrow_right, false, modifierWithAlignment, restartGroup, (buttonFlags and 14).or(3456).or(buttonFlags and 112), 0)

        restartGroup.r(false)
        restartGroup.r(true)
        restartGroup.r(false)
        restartGroup.r(false)
    }
    val endRestartGroup = restartGroup.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = onboarding.l_2(beforeRes, afterRes, buttonNextTitle, onNextClick, modifier, changed, default)
    }
}

fun MuchMoreCheckItem(
    onNextClick: hj.a_2,
    checked: Boolean,
    modifier: s0.l_2?,
    composer: h0.i_2?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as h0.x_2
    restartGroup.X(117508800)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.g(onNextClick)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.f(checked)) 32 else 16)
    }
    val modifierDefault = default and 4
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(modifier)) 256 else 128)
    }
    if (actualChanged and 731 == 146 && restartGroup.y()) {
        ixvelio.app.remove.R()
    } else {
        val emptyModifier = s0.i_2.c
        if (modifierDefault != 0) {
            modifier = emptyModifier
        }
        val modifierWithPadding = x.z0_2.a(modifier)
        restartGroup.W(733328855)
        val measurePolicy = x.r_2.c(ln.b_2.h, false, restartGroup)
        restartGroup.W(-1323940314)
        val currentDensity = restartGroup.k(androidx.compose.ui.platform.c1_2.e) as d2.b_2
        val currentLayoutDirection = restartGroup.k(androidx.compose.ui.platform.c1_2.k) as d2.j_2
        val currentViewConfiguration = restartGroup.k(androidx.compose.ui.platform.c1_2.p) as c2_2
        val nodeFactory = m1.h_2.b
        val modifierWithLayouter = androidx.compose.ui.layout.a_2.i(modifierWithPadding)
        if (restartGroup.a !is h0.c_2) {
            q9.l_2.v()
            throw NullPointerException()
        }
        restartGroup.Z()
        if (restartGroup.L) {
            restartGroup.l(nodeFactory)
        } else {
            restartGroup.k0()
        }
        restartGroup.x = false
        q9.l_2.F(restartGroup, measurePolicy, m1.h_2.e)
        q9.l_2.F(restartGroup, currentDensity, m1.h_2.d)
        q9.l_2.F(restartGroup, currentLayoutDirection, m1.h_2.f)
        q9.l_2.F(restartGroup, currentViewConfiguration, m1.h_2.g)
        restartGroup.q()
        modifierWithLayouter.l(b2_2(restartGroup), restartGroup, 0)
        restartGroup.W(2058660585)
        val painter = ij.k_2.K(R.drawable.page_4, restartGroup)
        val contentScale: kl1 = ln.b_2.e
        ij.k_2.a(painter, null, x.z0_2.a(emptyModifier), null, contentScale, 0.0f, null, restartGroup, 25016, 104)
        val nextTitle = com.bumptech.glide.c_2.k0(R.string.onboarding_prompt_much_more, restartGroup)
        val modifierWithPaddingHOnly = m3.g_2.x(x.z0_2.b(emptyModifier), 16.0f)
        val alignmentEnd = ln.b_2.k
        val modifierWithAlignment = modifierWithPaddingHOnly.y(x.m_2(alignmentEnd))
        // shl 3 moves onNextClick into OnboardingButton's onClick slot, and shl 6 moves checked
        // into its checked slot. 384 sets the iconRes slot to 6, and the title slot stays 0.
        OnboardingButton(nextTitle, onNextClick, R.drawable.ic_checked, checked, modifierWithAlignment, restartGroup, (actualChanged shl 3 and 112).or(384).or(actualChanged shl 6 and 7168), 0)

        restartGroup.r(false)
        restartGroup.r(true)
        restartGroup.r(false)
        restartGroup.r(false)
    }
    val endRestartGroup = restartGroup.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = onboarding.m_2(onNextClick, checked, modifier, changed, default)
    }
}

fun OnboardingContent(
    uiState: OnboardingUiState,
    pageState: z.y_2,
    onGoNextClick: hj.a_2,
    onSkipClick: hj.a_2,
    modifier: s0.l_2?,
    composer: h0.i_2?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as h0.x_2
    restartGroup.X(-431186965)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.e(uiState)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(pageState)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.g(onGoNextClick)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        actualChanged = actualChanged or (if (restartGroup.g(onSkipClick)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(modifier)) 16384 else 8192)
    }
    if (actualChanged and 46811 == 9362 && restartGroup.y()) {
        ixvelio.app.remove.R()
    } else {
        if (modifierDefault != 0) {
            modifier = s0.i_2.c
        }
        restartGroup.W(773894976)
        restartGroup.W(-492369756)
        // Created only when restartGroup.B() returns the marker t9.g_2.h, then stored with i0.
        // Later passes reuse whatever B() returns.
        var coroutineScope = restartGroup.B()
        val empty = t9.g_2.h
        if (coroutineScope == empty) {
            val scope = s9.c_2.h(restartGroup)
            val effect = h0.f0_2(scope)
            restartGroup.i0(effect)
            coroutineScope = effect
        }
        restartGroup.r(false)
        val coroutineScopeValue = (coroutineScope as h0.f0_2).c
        restartGroup.r(false)
        val pageStateValue = pageState.l()
        restartGroup.W(1157296644)
        val pageStateChanged = restartGroup.e(pageState)
        var result = restartGroup.B()
        // Rebuilt when restartGroup.e(pageState) is true or nothing is stored yet, so the lambda
        // never keeps an earlier pageState.
        if (pageStateChanged || result == empty) {
            result = onboarding.n_2(pageState, null)
            restartGroup.i0(result)
        }
        restartGroup.r(false)
        s9.c_2.c(pageStateValue, result as hj.e_2, restartGroup)
        val modifierWithPadding = x.z0_2.a(modifier)
        val inspectorInfo = androidx.compose.ui.platform.e0_2.n
        val modifierWithSpacing = ij.k_2.y(modifierWithPadding, inspectorInfo, t.g_2(2))
        restartGroup.W(733328855)
        val measurePolicy = x.r_2.c(ln.b_2.h, false, restartGroup)
        restartGroup.W(-1323940314)
        val currentDensity = restartGroup.k(androidx.compose.ui.platform.c1_2.e) as d2.b_2
        val currentLayoutDirection = restartGroup.k(androidx.compose.ui.platform.c1_2.k) as d2.j_2
        val currentViewConfiguration = restartGroup.k(androidx.compose.ui.platform.c1_2.p) as c2_2
        val nodeFactory = m1.h_2.b
        val modifierWithLayouter = androidx.compose.ui.layout.a_2.i(modifierWithSpacing)
        if (restartGroup.a !is h0.c_2) {
            q9.l_2.v()
            throw NullPointerException()
        }
        restartGroup.Z()
        if (restartGroup.L) {
            restartGroup.l(nodeFactory)
        } else {
            restartGroup.k0()
        }
        restartGroup.x = false
        q9.l_2.F(restartGroup, measurePolicy, m1.h_2.e)
        q9.l_2.F(restartGroup, currentDensity, m1.h_2.d)
        q9.l_2.F(restartGroup, currentLayoutDirection, m1.h_2.f)
        q9.l_2.F(restartGroup, currentViewConfiguration, m1.h_2.g)
        restartGroup.q()
        modifierWithLayouter.l(b2_2(restartGroup), restartGroup, 0)
        restartGroup.W(2058660585)
        val pageContent = com.bumptech.glide.c_2.o(
            restartGroup,
            1390107364,
            androidx.compose.foundation.lazy.layout.p_2(uiState, onGoNextClick, actualChanged, coroutineScopeValue, pageState)
        )
        // shl 3 moves pageState's slot (112) into the third slot of this call.
        fb.a_2.n(
            4,
            ij.k_2.y(modifier, inspectorInfo, t.g_2(2)),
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
        // canGoBack is false only at pageState.l() == 0, and canSkip is false from 3 upward.
        val canGoBack = pageState.l() > 0
        val onBackClick = z.r_2(coroutineScopeValue, pageState, 7)
        val canSkip = pageState.l() < 3
        restartGroup.W(511388516)
        // The non-short-circuit or makes e() run for both keys on every pass.
        val skipChanged = restartGroup.e(onSkipClick) or restartGroup.e(pageState)
        var skipCallback = restartGroup.B()
        if (skipChanged || skipCallback == empty) {
            skipCallback = t.s_2(onSkipClick, pageState, 21)
            restartGroup.i0(skipCallback)
        }
        restartGroup.r(false)
        BackSkipBar(canGoBack, onBackClick, canSkip, skipCallback as hj.a_2, null, restartGroup, 0, 16)

        restartGroup.r(false)
        restartGroup.r(true)
        restartGroup.r(false)
        restartGroup.r(false)
    }
    val endRestartGroup = restartGroup.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = onboarding.s_2(uiState, pageState, onGoNextClick, onSkipClick, modifier, changed, default)
    }
}

fun OnboardingButton(
    title: String,
    onClick: hj.a_2,
    iconRes: Int,
    checked: Boolean,
    modifier: s0.l_2?,
    composer: h0.i_2?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as h0.x_2
    restartGroup.X(-19737180)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.e(title)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.g(onClick)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.c(iconRes)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        actualChanged = actualChanged or (if (restartGroup.f(checked)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(modifier)) 16384 else 8192)
    }
    if (actualChanged and 46811 == 9362 && restartGroup.y()) {
        ixvelio.app.remove.R()
    } else {
        if (modifierDefault != 0) {
            modifier = s0.i_2.c
        }
        val transparentGrey = x0.r_2.b(x0.r_2.b, 0.2f)
        // The flags passed here move onClick (second slot, shr 3) into the first slot and modifier
        // (fifth slot, shr 9) into the second. 24576 sets the fifth slot to 6.
        androidx.compose.material3.r_2.a(
            onClick,
            modifier,
            b0.f_2.a(40),
            transparentGrey,
            com.bumptech.glide.c_2.o(restartGroup, 512382137, onboarding.t_2(checked, title, actualChanged, iconRes)),
            restartGroup,
            (actualChanged shr 3 and 14).or(24576).or(actualChanged shr 9 and 112),
            996
        )
    }
    val endRestartGroup = restartGroup.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = onboarding.u_2(title, onClick, iconRes, checked, modifier, changed, default)
    }
}

fun OnboardingScreen(
    onFinish: hj.a_2,
    modifier: s0.l_2?,
    viewModelInstance: OnboardingViewModel?,
    composer: h0.i_2?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    var viewModelInstance = viewModelInstance
    val restartGroup = composer as h0.x_2
    restartGroup.X(1852685490)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.g(onFinish)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = default and 2
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(modifier)) 32 else 16)
    }
    // This slot is never set to 6. A defaulted view model counts as 2 (128) until it is resolved,
    // after which the slot is cleared.
    if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (default and 4 == 0 && restartGroup.e(viewModelInstance)) 256 else 128)
    }
    if (actualChanged and 731 == 146 && restartGroup.y()) {
        ixvelio.app.remove.R()
    } else {
        restartGroup.T()
        // With bit 0 of changed set and restartGroup.x() false, the defaults block does not run
        // and a defaulted view-model slot is cleared. viewModelInstance then stays as it was
        // passed in.
        if (changed and 1 != 0 && !restartGroup.x()) {
            ixvelio.app.remove.R()
            if (default and 4 != 0) {
                actualChanged = actualChanged and 896.inv()
            }
        } else {
            if (modifierDefault != 0) {
                modifier = s0.i_2.c
            }
            if (default and 4 != 0) {
                // Resolves the view model through Koin for the current ViewModelStoreOwner.
                restartGroup.W(-1072256281)
                val provider = v3.a_2.a
                restartGroup.W(-584162872)
                var viewModelStoreOwner = restartGroup.k(provider) as androidx.lifecycle.l1_2?
                if (viewModelStoreOwner == null) {
                    val view = restartGroup.k(androidx.compose.ui.platform.l0_2.f) as View
                    viewModelStoreOwner = com.bumptech.glide.c_2.E(view)
                }
                restartGroup.r(false)
                // A missing owner is an error only when both the provider lookup and the View
                // lookup give null.
                if (viewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                restartGroup.W(-563811291)
                val hasArguments = viewModelStoreOwner is t5.m_2
                val creationExtras: u3.c_2 = if (hasArguments && (viewModelStoreOwner as t5.m_2).a() != null) {
                    val bundle: Bundle? = (viewModelStoreOwner as t5.m_2).a()
                    (if (bundle == null) null else lh.i0_2.J0(bundle, viewModelStoreOwner)) ?: u3.a_2.b
                } else if (viewModelStoreOwner is androidx.lifecycle.k_2) {
                    (viewModelStoreOwner as androidx.lifecycle.k_2).b()
                } else {
                    u3.a_2.b
                }
                restartGroup.r(false)
                val koinApplication = q9.d_2.i
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val scope = (koinApplication.b as gl.a_2).d
                val argumentsOwner = if (hasArguments) viewModelStoreOwner as t5.m_2 else null
                val arguments: Bundle? = argumentsOwner?.a()
                val defaultArgs = if (arguments != null) lh.i0_2.J0(arguments, viewModelStoreOwner) else null
                val viewModelStore = viewModelStoreOwner.d()
                // When the owner has an arguments bundle, defaultArgs wins over creationExtras in
                // this call.
                val viewModelInstanceCreated = oh.d_2.I(
                    ij.x_2.a(OnboardingViewModel::class.java),
                    viewModelStore,
                    null,
                    defaultArgs ?: creationExtras,
                    null,
                    scope,
                    null
                )
                restartGroup.r(false)
                viewModelInstance = viewModelInstanceCreated as OnboardingViewModel
                actualChanged = actualChanged and 896.inv()
            }
        }
        restartGroup.s()
        val flow = viewModelInstance!!.uiState
        val effectKeys = arrayOfNulls<Any>(4)
        effectKeys[0] = flow
        restartGroup.W(743249048)
        val lifecycleOwner = restartGroup.k(androidx.compose.ui.platform.l0_2.d) as androidx.lifecycle.b0_2
        val minActiveState = androidx.lifecycle.p_2.STARTED
        val coroutineContext = yi.j_2.c
        val initialValue = flow.value
        val lifecycle = lifecycleOwner.j()
        effectKeys[1] = lifecycle
        effectKeys[2] = minActiveState
        effectKeys[3] = coroutineContext
        restartGroup.W(1977777920)
        val lifecycleFlowCollector = t3.d_2(lifecycle, minActiveState, coroutineContext, flow, null)
        restartGroup.W(490154582)
        restartGroup.W(-492369756)
        var keyRemember = restartGroup.B()
        if (keyRemember == t9.g_2.h) {
            // Seeded from flow.value, read before the collector starts, so the first frame already
            // holds the flow's current value.
            keyRemember = q9.l_2.z(initialValue)
            restartGroup.i0(keyRemember)
        }
        restartGroup.r(false)
        val remember = keyRemember as h0.b1_2
        // All four keys are filled before this copy. Adding a key means raising both the array
        // size and the copy length.
        s9.c_2.e(Arrays.copyOf(effectKeys, 4), l2_2(lifecycleFlowCollector, remember, null), restartGroup)
        restartGroup.r(false)
        restartGroup.r(false)
        restartGroup.r(false)
        val pageState = z.c0_2.a(restartGroup)
        val context = restartGroup.k(androidx.compose.ui.platform.l0_2.b) as Context
        s9.c_2.c(ui.n_2.a, onboarding.v_2(viewModelInstance, context, null), restartGroup)
        // Completion is acted on only after isLoading turns false. While isCompleted and isLoading
        // are both true and pageState.l() is below 3, oh.d_2.b is called instead.
        val isFinished = (remember.value as OnboardingUiState).isCompleted && !(remember.value as OnboardingUiState).isLoading
        s9.c_2.c(isFinished, onboarding.w_2(isFinished, context, onFinish, null), restartGroup)
        restartGroup.W(-1909537714)
        if (pageState.l() < 3 && (remember.value as OnboardingUiState).isCompleted && (remember.value as OnboardingUiState).isLoading) {
            oh.d_2.b(6, restartGroup, "")
        }
        restartGroup.r(false)
        // actualChanged shl 9 and 57344 moves the modifier slot (112) into OnboardingContent's
        // fifth slot. The other slots are passed as 0.
        OnboardingContent(
            remember.value as OnboardingUiState,
            pageState,
            t.s_2(22, viewModelInstance, pageState),
            w5.p1_2(viewModelInstance, 3),
            modifier,
            restartGroup,
            actualChanged shl 9 and 57344,
            0
        )
    }
    val endRestartGroup = restartGroup.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = androidx.compose.foundation.lazy.layout.t_2(onFinish, modifier, viewModelInstance, changed, default, 5)
    }
}

fun BackSkipBar(
    canGoBack: Boolean,
    onBackClick: hj.a_2,
    canSkip: Boolean,
    onSkipClick: hj.a_2,
    modifier: s0.l_2?,
    composer: h0.i_2?,
    changed: Int,
    default: Int
) {
    var modifier = modifier
    val restartGroup = composer as h0.x_2
    restartGroup.X(1840058349)
    var actualChanged = if (default and 1 != 0) {
        changed or 6
    } else if (changed and 14 == 0) {
        (if (restartGroup.f(canGoBack)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        actualChanged = actualChanged or 48
    } else if (changed and 112 == 0) {
        actualChanged = actualChanged or (if (restartGroup.g(onBackClick)) 32 else 16)
    }
    if (default and 4 != 0) {
        actualChanged = actualChanged or 384
    } else if (changed and 896 == 0) {
        actualChanged = actualChanged or (if (restartGroup.f(canSkip)) 256 else 128)
    }
    if (default and 8 != 0) {
        actualChanged = actualChanged or 3072
    } else if (changed and 7168 == 0) {
        actualChanged = actualChanged or (if (restartGroup.g(onSkipClick)) 2048 else 1024)
    }
    val modifierDefault = default and 16
    if (modifierDefault != 0) {
        actualChanged = actualChanged or 24576
    } else if (changed and 57344 == 0) {
        actualChanged = actualChanged or (if (restartGroup.e(modifier)) 16384 else 8192)
    }
    if (actualChanged and 46811 == 9362 && restartGroup.y()) {
        ixvelio.app.remove.R()
    } else {
        if (modifierDefault != 0) {
            modifier = s0.i_2.c
        }
        val modifierWithPadding = ij.k_2.y(modifier, androidx.compose.ui.platform.e0_2.n, t.g_2(3))
        val modifierWithPaddingH = x.z0_2.b(modifierWithPadding)
        restartGroup.W(733328855)
        val alignmentStartTop = ln.b_2.h
        val measurePolicy = x.r_2.c(alignmentStartTop, false, restartGroup)
        restartGroup.W(-1323940314)
        val currentDensity = restartGroup.k(androidx.compose.ui.platform.c1_2.e) as d2.b_2
        val currentLayoutDirection = restartGroup.k(androidx.compose.ui.platform.c1_2.k) as d2.j_2
        val currentViewConfiguration = restartGroup.k(androidx.compose.ui.platform.c1_2.p) as c2_2
        val nodeFactory = m1.h_2.b
        val modifierWithLayouter = androidx.compose.ui.layout.a_2.i(modifierWithPaddingH)
        if (restartGroup.a !is h0.c_2) {
            q9.l_2.v()
            throw NullPointerException()
        }
        restartGroup.Z()
        if (restartGroup.L) {
            restartGroup.l(nodeFactory)
        } else {
            restartGroup.k0()
        }
        restartGroup.x = false
        q9.l_2.F(restartGroup, measurePolicy, m1.h_2.e)
        q9.l_2.F(restartGroup, currentDensity, m1.h_2.d)
        q9.l_2.F(restartGroup, currentLayoutDirection, m1.h_2.f)
        q9.l_2.F(restartGroup, currentViewConfiguration, m1.h_2.g)
        restartGroup.q()
        modifierWithLayouter.l(b2_2(restartGroup), restartGroup, 0)
        restartGroup.W(2058660585)
        val backSkipStyle = r.r_2.a()
        val backSkipText = r.r_2.b()
        val alignmentStart = x.m_2(alignmentStartTop)
        val outerPadding = 16f
        val topPadding = 12f
        val modifierWithStartPadding = m3.g_2.z(alignmentStart, outerPadding, topPadding, 0.0f, 0.0f, 12)
        fb.a_2.g(
            canGoBack,
            modifierWithStartPadding,
            backSkipStyle,
            backSkipText,
            null,
            com.bumptech.glide.c_2.o(
                restartGroup,
                -201498161,
                onboarding.x_2(onBackClick, actualChanged, 0)
            ),
            restartGroup,
            (actualChanged and 14).or(200064),
            16
        )
        val backSkipStyle2 = r.r_2.a()
        val backSkipText2 = r.r_2.b()
        val alignmentEnd = ln.b_2.i
        val modifierWithEndPadding = m3.g_2.z(x.m_2(alignmentEnd), 0.0f, topPadding, outerPadding, 0.0f, 9)
        val backSkipCallback = com.bumptech.glide.c_2.o(
            restartGroup,
            91799864,
            onboarding.x_2(onSkipClick, actualChanged, 1)
        )
        // shr 6 moves canSkip's slot into the first slot, the same position canGoBack takes in the
        // call above.
        fb.a_2.g(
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

        restartGroup.r(false)
        restartGroup.r(true)
        restartGroup.r(false)
        restartGroup.r(false)
    }
    val endRestartGroup = restartGroup.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = onboarding.y_2(canGoBack, onBackClick, canSkip, onSkipClick, modifier, changed, default)
    }
}

@JvmField
val closedToken = kotlinx.coroutines.internal.v_2("CLOSED")
@JvmField
val spacingSpec = t.e0_2(2)

fun removeEntriesBelow(startTime: Int, endTime: Int, snapshots: ArrayList<h0.u0_2>) {
    // Expects snapshots sorted ascending by b. Removes entries with startTime <= b < endTime. When
    // several entries have b equal to startTime, removal starts at whichever one the search
    // returns.
    var index = binarySearchByTime(startTime, snapshots)
    if (index < 0) {
        // Turns a -(insertion point + 1) result back into the insertion point.
        index = -(index + 1)
    }
    while (index < snapshots.size && snapshots[index].b < endTime) {
        snapshots.removeAt(index)
    }
}

fun checkRadix(radix: Int) {
    if (!(oj.d_2(2, 36).f(radix))) {
        throw IllegalArgumentException("radix $radix was not in valid range ${oj.d_2(2, 36)}")
    }
}

fun binarySearchByTime(t: Int, snapshots: List<h0.u0_2>): Int {
    var left = 0
    var right = snapshots.size - 1
    while (left <= right) {
        // ushr 1 keeps the midpoint correct even when left + right overflows Int.
        val mid = (left + right) ushr 1
        val midTime = snapshots[mid].b
        val comparison = midTime.compareTo(t)
        if (comparison < 0) {
            left = mid + 1
        } else if (comparison <= 0) {
            return mid
        } else {
            right = mid - 1
        }
    }
    // Same encoding as Collections.binarySearch: for times 10, 20, 30 and t = 25, the result is
    // -(2 + 1) = -3.
    return -(left + 1)
}

fun requireNotEmpty(vararg items: hj.c_2): j4.v_2 {
    if (items.isEmpty()) {
        throw IllegalArgumentException("Failed requirement.")
    }
    return j4.v_2(items, 1)
}

fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
    // Identical references, including two nulls, compare equal. null sorts before any value.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

/**
 * Always throws, so callers can rely on it never returning.
 */
fun composeInternalError(message: String) {
    throw h0.h_2(h1.j_2.k("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (", message, "). Please report to Google or use https://goo.gle/compose-feedback"))
}

fun checkCondition(condition: Boolean) {
    if (!condition) composeInternalError("Check failed")
}

fun dpToPx(dp: Float, context: Context): Float {
    val metrics = context.resources.displayMetrics
    val pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    // Truncates instead of rounding: 3 dp at density 1.5 is 4.5 px and becomes 4.
    return pixelValue.toInt().toFloat()
}

fun charsEqualIgnoreCase(ch1: Char, ch2: Char, ignoreCase: Boolean): Boolean {
    if (ch1 == ch2) return true
    if (!ignoreCase) return false
    val up1 = ch1.uppercaseChar()
    val up2 = ch2.uppercaseChar()
    // The second test compares the lowercase forms of the uppercase chars. It catches pairs whose
    // uppercase forms differ but fold to the same lowercase char.
    if (up1 == up2 || up1.lowercaseChar() == up2.lowercaseChar()) return true
    return false
}

fun Intent.getStreamUri(): Uri? {
    return try {
        extras?.getParcelable<Uri>("android.intent.extra.STREAM")
    } catch (logger: Exception) {
        mn.c_2.a.h(logger)
        null
    }
}

fun pj.b_2.toJavaClass(): Class<*> {
    return (this as ij.d_2).a()
}

fun pj.b_2.toBoxedJavaClass(): Class<*> {
    val origin = (this as ij.d_2).a()
    if (!origin.isPrimitive) return origin
    // Maps a primitive class to its wrapper, so int gives java.lang.Integer. Non-primitive classes
    // pass through unchanged.
    return when (origin.name) {
        "boolean" -> java.lang.Boolean::class.java
        "char" -> java.lang.Character::class.java
        "byte" -> java.lang.Byte::class.java
        "short" -> java.lang.Short::class.java
        "int" -> java.lang.Integer::class.java
        "float" -> java.lang.Float::class.java
        "long" -> java.lang.Long::class.java
        "double" -> java.lang.Double::class.java
        "void" -> java.lang.Void::class.java
        else -> origin
    }
}

fun yi.e_2.getCancellableContinuation(): kotlinx.coroutines.l_2 {
    if (this !is kotlinx.coroutines.internal.e_2) return kotlinx.coroutines.l_2(1, this)
    val reusableCancellableContinuation = i()
    if (reusableCancellableContinuation != null) {
        if (reusableCancellableContinuation.y()) {
            return reusableCancellableContinuation
        }
    }
    return kotlinx.coroutines.l_2(2, this)
}

fun isTouchNearView(event: MotionEvent, view: View?): Boolean {
    if (view == null) return false
    val location = Rect()
    view.getGlobalVisibleRect(location)
    // The margin is 50 px on each side, not dp, so it covers less physical distance on denser
    // screens.
    location.left -= 50
    location.top -= 50
    location.right += 50
    location.bottom += 50
    return location.contains(event.rawX.toInt(), event.rawY.toInt())
}

fun isProbablyUtf8(source: kk.f_2): Boolean {
    try {
        val sourceSize = source.d
        val packetBuffer = kk.f_2()
        // Inspects at most the first 64 bytes and at most 16 code points of them. A control
        // character other than whitespace means not text, and an EOFException also returns false.
        val packetSize = if (sourceSize > 64L) 64L else sourceSize
        source.h(0L, packetSize, packetBuffer)
        var sourceIndex = 0
        while (sourceIndex < 16) {
            if (packetBuffer.x()) {
                break
            }
            val byteCodePoint = packetBuffer.J()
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
 * isSpaceChar adds Unicode space separators such as U+00A0, which isWhitespace excludes.
 */
fun isWhitespaceChar(c: Char) = Character.isWhitespace(c) || Character.isSpaceChar(c)

/**
 * Exact, case-sensitive match: only "GET" and "HEAD" return false, so "get" counts as having a
 * body.
 */
fun hasRequestBody(method: String) = !(method == "GET" || method == "HEAD")

fun g2_2.dispatchRememberObservers(
    rememberManager: h0.b0_2,
) {
    val groupStart = this.g(this.n(this.r), this.b)
    val currentGroup = this.r
    val groupEnd = this.g(this.n(this.o(currentGroup) + currentGroup), this.b)
    val slots = f2_2(groupStart, groupEnd, this)
    while (slots.hasNext()) {
        val item = slots.next()
        if (item is h0.g_2) {
            // The list is created on first use, so rememberManager.f stays null if no h0.g_2 item
            // is found in the range.
            var remembers = rememberManager.f
            if (remembers == null) {
                remembers = ArrayList<Any?>()
                rememberManager.f = remembers
            }
            remembers.add(item)
        }
        if (item is y1_2) {
            rememberManager.d(item)
        }
        if (item is h0.o1_2) {
            val composition = item.b
            if (composition != null) {
                composition.p = true
                item.b = null
                item.f = null
                item.g = null
            }
        }
    }
    this.B()
}

fun kotlinx.coroutines.k0_2.resumeWithResult(uCont: yi.e_2, delegateMode: Boolean) {
    val state = h()
    val exception = c(state)
    // A failed state is passed on as oh.d_2.s(exception); otherwise the value from d(state) is
    // passed.
    val result: Any? = if (exception != null) oh.d_2.s(exception) else d(state)

    if (delegateMode) {
        val continuation = uCont as kotlinx.coroutines.internal.e_2
        val delegate = continuation.g
        val context = delegate.context
        val oldValue = s9.k_2.v(context, continuation.i)
        val undispatchedCompletion = if (oldValue !== s9.k_2.m) {
            oh.d_2.W(delegate, context, oldValue)
        } else {
            null
        }
        // The finally restores the context value set by s9.k_2.v even when f throws. It does so
        // only when there is no undispatchedCompletion or its k0() returns true.
        try {
            continuation.g.f(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.k0()) {
                s9.k_2.q(context, oldValue)
            }
        }
    } else {
        uCont.f(result)
    }
}
