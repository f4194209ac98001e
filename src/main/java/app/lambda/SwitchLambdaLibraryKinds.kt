/*
 * Runs the SwitchLambda kinds that work with library types, choosing the behaviour from kind and
 * the captured value. These are: building an item model for a paged controller, drawing composable
 * content, merging applied state sets into a pending value, folding modifier elements, updating
 * paging load states, checking that flow emissions stay in one coroutine, reading a compose view,
 * and submitting app events to an executor. Kinds 1, 2 and 5 all go on to renderContent, which
 * tests the kind again to pick what to draw. Any kind not listed, such as 0 or 9, does nothing and
 * returns Unit.
 */
package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.AndroidComposeView
import androidx.paging.LoadType
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import support.Failures

/**
 * The kinds of SwitchLambda that are library lambdas (Compose, paging, kotlinx, Facebook, epoxy-paging),
 * moved out of SwitchLambda.kt: they reach internals that no dependency lets code reach (README,
 * "Left out of the build"). This file stays on build/pending.txt.
 */
internal fun SwitchLambda.invokeLibraryKind(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val cap = captured
        when (kind) {
            // Kind 8 accepts the group index as any Number and passes the second argument through
            // untouched to the captured paged controller.
            8 -> {
                val groupId = (p1 as Number).toInt()
                val context = p2
                @Suppress("UNCHECKED_CAST")
                return (cap as PagedListEpoxyController<Any>).buildItemModel(groupId, context)
            }
            1 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            2 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            // Kind 3 adds one applied set to the holder's pending value without a lock: null
            // becomes the set itself, a single set becomes a list of two, and a list grows by one.
            // For example, applying {a}, then {b}, then {c} to an empty holder leaves {a}, then
            // [{a}, {b}], then [{a}, {b}, {c}].
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val streamValue = p1 as Set<Any?>
                val holder = cap as q0.z_2
                // Merge the applied set into the pending changes; recompute when another thread got in first
                outer@ while (true) {
                    val oldValue = holder.b.get()
                    val newSet: Collection<Any?> = when (oldValue) {
                        null -> streamValue
                        is Set<*> -> listOf(oldValue, streamValue)
                        is List<*> -> oldValue + listOf(streamValue)
                        else -> {
                            pd.b1_2.l("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // When the exchange fails and the stored value has changed, the merge restarts
                    // from the fresh value; when it still equals oldValue, the same exchange is
                    // tried again.
                    while (!holder.b.compareAndSet(oldValue, newSet)) {
                        if (holder.b.get() !== oldValue) continue@outer
                    }
                    // The callback is invoked only after the merged value is stored, and only when
                    // the holder's check returns true.
                    if (q0.z_2.a(holder)) holder.a.invoke(s.d0_2(holder, 6))
                    return unit
                }
            }
            5 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            // Kind 4 is one fold step over modifier elements: the accumulated modifier is chained
            // with the next element. An element of the s0.h_2 kind is first turned into a real
            // modifier by running its stored function on an empty Modifier with the captured
            // composer and then materializing the result.
            4 -> {
                val acc = p1 as Modifier
                var bucket: Modifier = p2 as Modifier.Element
                if (bucket is s0.h_2) {
                    @Suppress("UNCHECKED_CAST")
                    val strategy = bucket.l as Modifier.(Composer, Int) -> Modifier
                    val initial = Modifier
                    val context = cap as Composer
                    val next = strategy(initial, context, 0)
                    bucket = context.materialize(next)
                }
                return acc.then(bucket)
            }
            // Kind 7 offers the captured value to the prepend side and then to the append side.
            // Each side stores it and passes it to its b only when lh.c0_2.q accepts it for that
            // load type, so either side, both or neither may change.
            7 -> {
                val prepend = p1 as w5.r0_2
                val append = p2 as w5.r0_2
                val sentinel = cap as w5.n4_2
                if (lh.c0_2.q(sentinel, prepend.a, LoadType.PREPEND)) {
                    prepend.a = sentinel
                    prepend.b.d(sentinel)
                }
                if (lh.c0_2.q(sentinel, append.a, LoadType.APPEND)) {
                    append.a = sentinel
                    append.b.d(sentinel)
                }
                return unit
            }
            // Kind 11 is one step of a fold over a coroutine context: count is the running total,
            // and accumulator is the element being visited. Each element is compared with the
            // element that the captured object's context holds under the same key.
            11 -> {
                val count = (p1 as Number).toInt()
                val accumulator = p2 as yi.g_2
                val key = accumulator.getKey()
                val owner = (cap as uj.z_2).g.r(key)
                if (key === n9.c_2.h) {
                    val parent = owner as kotlinx.coroutines.e1_2?
                    var current: kotlinx.coroutines.e1_2? = accumulator as kotlinx.coroutines.e1_2?
                    var service: kotlinx.coroutines.e1_2? = null
                    // Walk up through scope coroutines to the job that really emits
                    while (current != null) {
                        // The walk stops at the expected parent or at the first job that is not a
                        // scope coroutine; running out of parents leaves service null.
                        if (current === parent || current !is kotlinx.coroutines.internal.s_2) {
                            service = current
                            break
                        }
                        current = current.L()?.getParent()
                    }
                    if (service !== parent) {
                        error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $service, expected child of $parent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A job key adds one to the count only when the captured context has a job.
                    // For any other key, a matching element adds one, and a mismatch returns
                    // Integer.MIN_VALUE in place of a count.
                    return if (parent != null) count + 1 else count
                }
                return if (accumulator !== owner) Integer.MIN_VALUE else count + 1
            }
            6 -> {
                val owner = cap as AndroidComposeView
                val contentView = w1.z_2(owner)
                val componentDescription = androidx.compose.ui.platform.e0_2.l.invoke(contentView) as w1.x_2
                return w1.a_2(componentDescription, contentView)
            }
            10 -> {
                val message = p2 as Int?
                val content = cap as List<*>
                val handler = com.facebook.appevents.h_2(3, message, content)
                try {
                    com.facebook.l_2.c().execute(handler)
                } catch (e: Exception) {
                    // a rejected submission is ignored
                }
                return unit
            }
        }
        return unit
}

/**
 * Draws content for kinds 1 and 2, with every other kind (in practice 5) taking the else branch.
 * Each branch first skips the whole group when the composer may skip and no input changed.
 */
internal fun SwitchLambda.renderContent(composer: Composer, changed: Int) {
        val cap = captured
        when (kind) {
            1 -> {
                // Masking changed with 0xb keeps the bits tested here, and a result of exactly 2
                // is the skippable case. So changed values of 2 or 6 allow skipping, while 0 or 4
                // always redraw.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (cap as Function3<Any?, Any?, Any?, Any?>).invoke(Modifier, composer, 54)
                return
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Failures.raise(cap)
                throw NullPointerException()
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                (cap as androidx.compose.ui.platform.a_2).a(composer, 8)
                return
            }
        }
    }
