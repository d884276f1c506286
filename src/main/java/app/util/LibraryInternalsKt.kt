// Copies of library internals (Play Core task and patch helpers, Material shape and reveal helpers, FastAdapter
// event hooks) that stood in app/util/AppUtilsKt.kt. Nothing calls them; they stay out of the build (README).
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import androidx.annotation.StyleableRes
import androidx.recyclerview.widget.RecyclerView
import com.sylatix.smartdata.R
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.EOFException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.math.min
import b.f.a.a.l.c
import b.f.a.a.x.g
import b.f.a.b.a.b.d0_2
import b.f.a.b.a.b.d2
import b.f.a.b.a.d.s
import b.f.a.b.a.d.t
import b.f.a.b.a.d.u
import b.f.a.b.a.h.d
import b.f.a.b.a.h.f
import b.f.a.b.a.h.o
import b.f.a.b.a.h.p
import b.g.a.k_2
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import com.mikepenz.fastadapter.listeners.TouchEventHook
import j.c.i.z0

/**
 * Any code may assign this directly; getSharedComponent builds a new instance only while it is
 * null, so setting it back to null makes the next call create a fresh one.
 */
var sharedInstance: d0_2? = null

/**
 * Creates the component at most once per process. The lock is the file's class, so concurrent
 * first calls cannot build two instances.
 */
@Synchronized
fun getSharedComponent(context: Context): d0_2 {
    if (sharedInstance == null) {
        // The application context is preferred so the cached component does not hold a
        // shorter-lived context. The given context is used only when none is available.
        val component = d2(context.applicationContext ?: context)
        sharedInstance = d0_2(component)
    }
    // The !! holds because either the check found a value or the branch above has just stored one,
    // within the same locked call.
    return sharedInstance!!
}

@Throws(InterruptedException::class, ExecutionException::class)
fun <ResultT> awaitTask(task: o<ResultT>?): ResultT {
    // Fast path: the completion flag is read under task.a's monitor, and a finished task returns
    // without registering a waiter or blocking.
    if (task == null) throw NullPointerException("Task must not be null")
    val complete = synchronized(task.a) { task.c }
    if (complete) return getTaskResult(task)

    // On the slow path the same waiter and executor are registered twice, through task.b(...) and
    // through task.b.a(...), and only after both is task.d() called.
    val waiter = p(null)
    val executor: Executor = d.b
    task.b(executor, waiter)
    task.b.a(f<ResultT>(executor, waiter))
    task.d()

    // Blocks the calling thread until waiter.a releases. The result or failure is then read
    // exactly as on the fast path.
    waiter.a.await()
    return getTaskResult(task)
}

@Throws(ExecutionException::class)
fun <ResultT> getTaskResult(task: o<ResultT>): ResultT {
    // When task.f() is false, the exception stored on the task is wrapped in ExecutionException
    // under the same monitor.
    if (task.f()) {
        return task.e()
    }
    // The exception is read under task.a, the same monitor awaitTask holds while reading task.c.
    val exception = synchronized(task.a) { task.e }
    throw ExecutionException(exception)
}

// Copies copyLength bytes of the old data, starting at inputOffset, to the output
@Throws(IOException::class)
fun copyPatchBlock(
    tmp: ByteArray,
    patch: t,
    out: OutputStream,
    inputOffset: Long,
    copyLength: Int,
    remain: Long
) {
    // All three checks run before any read or write, so a rejected instruction leaves out
    // unchanged.
    if (copyLength < 0) {
        throw IOException("copyLength negative")
    }
    if (inputOffset < 0) {
        throw IOException("inputOffset negative")
    }
    val inLength = copyLength.toLong()
    // Example: remain 100 with copyLength 150 throws, while copyLength 100 passes and uses up the
    // rest exactly.
    if (inLength > remain) {
        throw IOException("Output length overrun")
    }
    try {
        val slice = u(patch, inputOffset, inLength)
        val bin: InputStream = synchronized(slice) { slice.e(0L, slice.b()) }
        // use closes the slice's stream whether the copy completes or throws; out stays open for
        // the next instruction.
        bin.use { stream ->
            var copyLength2 = copyLength
            while (copyLength2 > 0) {
                // Chunks are capped at 16384 bytes to fit tmp; copyLength 40000 is written as
                // 16384, 16384 and 7232 bytes.
                val len = min(copyLength2, 16384)
                var pos = 0
                // A single read may return fewer bytes than asked, so this loop refills until the
                // chunk is complete or the stream ends.
                while (pos < len) {
                    val amt = stream.read(tmp, pos, len - pos)
                    if (amt == -1) {
                        throw IOException("truncated input stream")
                    }
                    pos += amt
                }
                out.write(tmp, 0, len)
                copyLength2 -= len
            }
        }
    } catch (eof: EOFException) {
        throw IOException("patch underrun", eof)
    }
}

/**
 * Reads patch instructions from patchFile and writes the result to outputFile, copying either
 * literal bytes from the patch or ranges of the old data in patch; at most patchSize bytes are written.
 */
fun applyPatch(patch: t, patchFile: InputStream, outputFile: OutputStream, patchSize: Long) {
    // Both copy helpers move at most 16384 bytes per chunk into tmp, so the buffer must hold at
    // least that many.
    val tmp = ByteArray(16 * 1024)
    // Neither stream is closed here and outputFile is only flushed, so closing both stays with the
    // caller. The 4096-byte buffer may read ahead past op 0, consuming bytes of patchFile that
    // follow the patch.
    val patchStream = DataInputStream(BufferedInputStream(patchFile, 4096))

    val magic = patchStream.readInt()
    // The header is read big-endian by DataInputStream, and a mismatched magic or version throws
    // before anything is written to outputFile.
    if (magic != -771763713) {
        throw s("Unexpected magic=" + String.format("%x", magic))
    }

    // The version is a single byte; read() gives -1 at end of stream, which fails this check the
    // same way a wrong version does.
    val version = patchStream.read()
    if (version != 4) {
        throw s("Unexpected version=$version")
    }

    // written counts the bytes produced so far and sets remain for the next instruction; example:
    // patchSize 1000 with 900 written leaves remain 100.
    var written = 0L
    try {
        while (true) {
            val remain = patchSize - written
            val op = patchStream.read()
            if (op == -1) {
                throw IOException("Patch file overrun")
            }
            if (op == 0) {
                return
            }
            // 1..246: that many literal bytes; 247/248: literal bytes with a 16/32-bit length;
            // 249..255: copy from the old data with offset and length of varying widths
            val length: Int
            // Ops 1..246 fall to the else branch and use the op byte itself as the literal length.
            // Op 0 ends the patch, and end of stream before it is an error.
            when (op) {
                // Example: 247 followed by 0x01 0x2C writes the next 300 patch bytes literally.
                247 -> {
                    length = patchStream.readUnsignedShort()
                    copyPatchBytes(tmp, patchStream, outputFile, length, remain)
                }

                248 -> {
                    length = patchStream.readInt()
                    copyPatchBytes(tmp, patchStream, outputFile, length, remain)
                }

                // The one-byte length comes from read(), which signals end of stream with -1
                // instead of throwing, hence the explicit check; readUnsignedShort, readInt and
                // readLong throw EOFException, which applyPatch does not catch.
                249 -> {
                    val oldOffset = patchStream.readUnsignedShort().toLong()
                    length = patchStream.read()
                    if (length == -1) {
                        throw IOException("Unexpected end of patch")
                    }
                    copyPatchBlock(tmp, patch, outputFile, oldOffset, length, remain)
                }

                // Example: 250 followed by 0x01 0x00 0x00 0x20 copies 32 bytes starting at old
                // offset 256.
                250 -> {
                    val oldOffset = patchStream.readUnsignedShort().toLong()
                    length = patchStream.readUnsignedShort()
                    copyPatchBlock(tmp, patch, outputFile, oldOffset, length, remain)
                }

                251 -> {
                    val oldOffset = patchStream.readUnsignedShort().toLong()
                    length = patchStream.readInt()
                    copyPatchBlock(tmp, patch, outputFile, oldOffset, length, remain)
                }

                // From 252 on the offset is a signed 32-bit value, so offsets above 2^31 - 1 can
                // be expressed only by op 255 with its 64-bit offset.
                252 -> {
                    val oldOffset = patchStream.readInt().toLong()
                    length = patchStream.read()
                    if (length == -1) {
                        throw IOException("Unexpected end of patch")
                    }
                    copyPatchBlock(tmp, patch, outputFile, oldOffset, length, remain)
                }

                253 -> {
                    val oldOffset = patchStream.readInt().toLong()
                    length = patchStream.readUnsignedShort()
                    copyPatchBlock(tmp, patch, outputFile, oldOffset, length, remain)
                }

                254 -> {
                    val oldOffset = patchStream.readInt().toLong()
                    length = patchStream.readInt()
                    copyPatchBlock(tmp, patch, outputFile, oldOffset, length, remain)
                }

                255 -> {
                    val oldOffset = patchStream.readLong()
                    length = patchStream.readInt()
                    copyPatchBlock(tmp, patch, outputFile, oldOffset, length, remain)
                }

                else -> {
                    // Example: op 5 writes the next 5 patch bytes literally; 246 is the longest
                    // literal run that needs no length field.
                    length = op
                    copyPatchBytes(tmp, patchStream, outputFile, length, remain)
                }
            }
            // The callees reject any length above remain, so written never passes patchSize. A
            // negative readInt length or offset is rejected there too, before any bytes are
            // copied.
            written += length.toLong()
        }
    } finally {
        // Flushes on the normal op-0 return and when an exception propagates, so buffered output
        // is pushed out either way.
        outputFile.flush()
    }
}

fun View.setBackgroundAlpha(alpha: Float) {
    // The takeIf and cast together act like as? g, so a null background also ends at the return.
    val shapeAlpha = background
            ?.takeIf { it is g }
            ?.let { it as g }
            ?: return

    // Returns before assigning and calling y() when the value already matches. Backgrounds of any
    // other type are left untouched.
    if (shapeAlpha.o.o == alpha) return

    // The check above is exact float equality, so any different value, however close, is assigned
    // and triggers y().
    shapeAlpha.o.o = alpha
    shapeAlpha.y()
}

// Sums the elevation of all parent views into the drawable's state when its overlay is enabled
fun updateParentElevation(view: View, shapeDrawable: g) {
    val overlayProvider = shapeDrawable.o.b
    // If the provider is null or its a_4 is false, nothing is summed and the stored total stays as
    // it was, even when ancestors' elevations have changed.
    if (overlayProvider != null && overlayProvider.a_4) {
        var parent: ViewParent? = view.parent
        // Example: a view inside parents with elevation 2 and 4 below a non-View root stores 6.
        var parentElevation = 0.0f
        // Stops at the first non-View parent, so the sum covers only View ancestors. Assignment
        // and y() happen only when the total changes.
        while (parent is View) {
            parentElevation += parent.elevation
            parent = parent.parent
        }
        val state = shapeDrawable.o
        if (state.n != parentElevation) {
            state.n = parentElevation
            shapeDrawable.y()
        }
    }
}

fun getThemedColorStateList(
        context: Context, attributes: z0, @StyleableRes index: Int): ColorStateList? {
    // The resource id is tried first; an attribute that is missing, holds no resource id (0) or
    // yields a null list falls back to attributes.c(index), whose nullable result is returned
    // unchanged. An id that does not resolve makes getColorStateList throw
    // Resources.NotFoundException instead of falling back.
    if (attributes.b.hasValue(index)) {
        val resourceId = attributes.b.getResourceId(index, 0)
        if (resourceId != 0) {
            val colorStateList = context.getColorStateList(resourceId)
            if (colorStateList != null) {
                return colorStateList
            }
        }
    }
    return attributes.c(index)
}

/**
 * Creates an animator that grows the widget's reveal circle around (centerX, centerY) to endRadius,
 * together with a matching circular reveal of the view.
 */
fun c.createRevealAnimator(centerX: Float,
                           centerY: Float,
                           endRadius: Float): Animator {
    val revealAnimator = ObjectAnimator.ofObject(this,
            c.c_2.a,
            c.b_2.a_4,
            c.e(centerX, centerY, endRadius))

    // Checked after revealAnimator is built but before the circular reveal, so a missing
    // revealInfo throws with nothing started. revealInfo.c becomes the start radius.
    val revealInfo = this.revealInfo
            ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
    val startRadius = revealInfo.c

    // The cast throws ClassCastException when the receiver is not a View. Coordinates are
    // truncated toward zero, so 10.9f becomes 10 for the circular reveal while the object animator
    // keeps the float.
    val circularReveal = ViewAnimationUtils.createCircularReveal(this as View,
            centerX.toInt(),
            centerY.toInt(),
            startRadius,
            endRadius)

    // Nothing is started here; starting the returned set runs both animators together.
    val arcReveal = AnimatorSet()
    arcReveal.playTogether(revealAnimator, circularReveal)

    return arcReveal
}

fun createCornerTreatment(cornerFamily: Int): b.f.a.a.x.d {
    // Only cornerFamily 1 yields b.f.a.a.x.e; every other value, 0 or unknown, yields b.f.a.a.x.i.
    return if (cornerFamily == 1) b.f.a.a.x.e() else b.f.a.a.x.i()
}

/**
 * A hook may supply both a single view and a list; every non-null one gets attached.
 */
fun List<b.g.a.r.c<out k_2<out RecyclerView.ViewHolder>>>.bind(viewHolder: RecyclerView.ViewHolder) {
    // Hooks run in list order, and since each attach replaces the listener of its kind, a view
    // bound by two click hooks keeps only the later one.
    for (hook in this) {
        val view = hook.a(viewHolder)
        if (view != null) {
            hook.attachToView(viewHolder, view)
        }
        val views = hook.b(viewHolder)
        if (views != null) {
            for (boundView in views) {
                hook.attachToView(viewHolder, boundView)
            }
        }
    }
}

/**
 * Item is erased at runtime, so the casts to Item check nothing; the tag is k_2 test is the only
 * type check before a hook receives the item.
 */
@Suppress("UNCHECKED_CAST")
fun <Item : k_2<out RecyclerView.ViewHolder>> b.g.a.r.c<Item>.attachToView(
        viewHolder: RecyclerView.ViewHolder, view: View) {
    // The when has no else branch, so a hook of any other type has no effect; the b.g.a.r.b_2 case
    // sets no listener here and passes view and holder to the hook.
    val hook = this
    // Each branch sets the view's single listener of that kind, replacing any earlier one. A
    // holder no longer bound to an adapter position (-1) or without an item tag is ignored.
    when (hook) {
        is ClickEventHook<*> -> view.setOnClickListener { v ->
            val adapter = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter) as? b.g.a.b_2<Item>
            // Adapter, position and item are read from the holder's tags when the event fires, not
            // when attaching, so the listener reports whatever item the holder is tagged with at
            // that moment.
            if (adapter != null) {
                val position = adapter.q(viewHolder)
                if (position != -1) {
                    val tag = viewHolder.itemView.getTag(R.id.fastadapter_item)
                    if (tag is k_2<*>) {
                        (hook as ClickEventHook<Item>).c(v, position, adapter, tag as Item)
                    }
                }
            }
        }
        is LongClickEventHook<*> -> view.setOnLongClickListener { v ->
            val adapter = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter) as? b.g.a.b_2<Item>
            if (adapter != null) {
                val position = adapter.q(viewHolder)
                if (position != -1) {
                    val tag = viewHolder.itemView.getTag(R.id.fastadapter_item)
                    if (tag is k_2<*>) {
                        // A long click returns the hook's own result, so the hook decides whether
                        // the event is consumed; touch events below work the same way.
                        return@setOnLongClickListener (hook as LongClickEventHook<Item>)
                                .c(v, position, adapter, tag as Item)
                    }
                }
            }
            // Returning false when unhandled lets the event continue to other handlers.
            false
        }
        is TouchEventHook<*> -> view.setOnTouchListener { v, event ->
            val adapter = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter) as? b.g.a.b_2<Item>
            if (adapter != null) {
                val position = adapter.q(viewHolder)
                if (position != -1) {
                    val tag = viewHolder.itemView.getTag(R.id.fastadapter_item)
                    if (tag is k_2<*>) {
                        return@setOnTouchListener (hook as TouchEventHook<Item>)
                                .c(v, event, position, adapter, tag as Item)
                    }
                }
            }
            false
        }
        is b.g.a.r.b_2<*> -> (hook as b.g.a.r.b_2<Item>).c(view, viewHolder)
    }
}

