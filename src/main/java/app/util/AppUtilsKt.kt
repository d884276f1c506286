/*
 * Collects stateless helpers used across the app. They grade a brand color by the contrast of
 * white over it and derive a palette of opaque tints from it. They build drawables that layer
 * branded shapes, tinted vector icons and ripples, and they look up theme attributes. They also
 * format percentages and currency scales, read binary patch data and APK split names, and rank
 * status codes. The color path runs createBrandColors through contrastLevel and relativeLuminance,
 * and blendOverWhite produces each tint. Most drawable builders end in withRipple, so their ripple
 * is clipped to the shape beneath it. The functions at the end forward to the ones above, choosing
 * defaults by bit of mask.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.FloatRange
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker
import app.branding.BrandColors
import app.branding.BrandColorsMetaData
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.branding.ContrastLevel
import app.bulkedit2.Transaction
import app.currency.CurrencyFormatter
import app.format.LocaleNumbers
import app.split.Split
import app.task.TaskCounter


import com.sylatix.smartdata.R

import retrofit2.HttpException


import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Converts RGB to HSV percentages and rejects near-black or low-saturation colors as
 * NON_COMPLIANT. Otherwise it grades the contrast ratio of white over the color. Example: pure red
 * (255,0,0) has s=100 and v=100 and luminance 0.2126, so the ratio is 1.05/0.2626 ≈ 4.0, which
 * falls in 2.5..4.5 and gives MEDIUM.
 */
fun contrastLevel(r: Int, g: Int, b: Int): ContrastLevel {
    // Each channel is expected in 0..255, giving fractions in 0..1; values outside that range are
    // not clamped.
    val rPrime = r/255.0
    val gPrime = g/255.0
    val bPrime = b/255.0
    val cmax = maxOf(rPrime, gPrime, bPrime)
    val cmin = minOf(rPrime, gPrime, bPrime)
    val delta = cmax - cmin
    val hue = when {
        delta == 0.0 -> 0.0
        cmax == rPrime -> ((gPrime - bPrime)/delta*60 + 360) % 360
        cmax == gPrime -> ((bPrime - rPrime)/delta*60 + 120) % 360
        cmax == bPrime -> ((rPrime - gPrime)/delta*60 + 240) % 360
        else -> 0.0
    }
    // Saturation and brightness are percentages. A cmax of 0 (pure black) gives saturation 0
    // rather than dividing by zero.
    val saturation = if (cmax == 0.0) 0.0 else (delta/cmax)*100
    val brightness = cmax*100
    // Both percentages are rounded to whole numbers before the thresholds below are applied.
    val (_, s, v) = Triple(hue, saturation, brightness).let { (h, s, v) ->
        Triple(h.roundToInt(), s.roundToInt(), v.roundToInt())
    }

    // A saturation of 10 or less catches every grey at any brightness, e.g. (128,128,128) has s=0.
    // The first clause catches dark colors with up to 20% saturation, e.g. (30,25,25) gives v=12
    // and s=17, so it is NON_COMPLIANT.
    if ((s <= 20 && v <= 15) || s <= 10) {
        // Near-black or unsaturated (grey) color
        return ContrastLevel.NON_COMPLIANT
    }

    // White's luminance is 1.0, so the ratio is 1.05/(L+0.05). For channels in 0..255 this lies
    // between 1 (white) and 21 (black).
    val contrastRatio = (relativeLuminance(255, 255, 255) + 0.05) /
            (relativeLuminance(r, g, b) + 0.05)
    return when {
        // A ratio of exactly 4.5 matches the first range, so HIGH wins at that boundary. Anything
        // under 2.5 is LOW.
        contrastRatio in 4.5..25.0 -> ContrastLevel.HIGH
        contrastRatio in 2.5..4.5 -> ContrastLevel.MEDIUM
        else -> ContrastLevel.LOW
    }
}

/**
 * Returns the relative luminance of a color as defined by the WCAG 2.0 spec.
 */
fun relativeLuminance(r: Int, g: Int, b: Int): Float {
    // Each branch mixes Double constants and converts back to Float. Example: 128 scales to 0.502,
    // which is above the threshold, so ((0.502+0.055)/1.055)^2.4 ≈ 0.216. Because the three
    // weights sum to 1, the grey (128,128,128) also has luminance ≈ 0.216.
    var rLuminance = r / 255f
    var gLuminance = g / 255f
    var bLuminance = b / 255f

    // Linearize each sRGB channel
    rLuminance =
        if (rLuminance < 0.03928) rLuminance / 12.92f else ((rLuminance + 0.055) / 1.055).pow(2.4)
            .toFloat()
    gLuminance =
        if (gLuminance < 0.03928) gLuminance / 12.92f else ((gLuminance + 0.055) / 1.055).pow(2.4)
            .toFloat()
    bLuminance =
        if (bLuminance < 0.03928) bLuminance / 12.92f else ((bLuminance + 0.055) / 1.055).pow(2.4)
            .toFloat()

    // Weighted sum of the linear channels
    return 0.2126f * rLuminance + 0.7152f * gLuminance + 0.0722f * bLuminance
}

/**
 * Folds from zero, so an empty list yields BigDecimal.ZERO. BigDecimal.add keeps the larger scale,
 * so the sum has the largest scale found among the amounts.
 */
fun sumAmounts(
    splits: List<Split>
) = splits.fold(BigDecimal.ZERO) { acc, x -> acc.add(x.amountAbs) }

/**
 * A null taxAbs counts as zero, so splits without tax add nothing.
 */
fun sumTaxAmounts(
    splits: List<Split>
) = splits.fold(BigDecimal.ZERO) { acc, x -> acc.add(x.taxAbs ?: BigDecimal.ZERO) }

fun View.isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Streams the files, in list order, through one digest, so the hash covers their concatenated
 * bytes and changes if the order changes. Each stream is closed by use even when a read throws. An
 * empty list gives the digest of no input.
 */
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun sha256Base64(files: List<File>): String = MessageDigest.getInstance("SHA256").run {
    // One 8 KiB buffer is reused for every read of every file.
    val buf = ByteArray(8 * 1024)
    for (file in files) {
        file.inputStream().use { stream ->
            while (true) {
                // A read of -1 means end of stream. A read of 0 writes nothing and simply loops
                // again.
                val len = stream.read(buf)
                if (len > 0) update(buf, 0, len)
                if (len == -1) break
            }
        }
    }
    // URL-safe, unpadded, single line
    Base64.encodeToString(digest(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

// Composites alphaColor, with its alpha scaled by the given fraction, over this color
fun @receiver:ColorInt Int.blendColorAlpha(@ColorInt alphaColor: Int, alpha: Float) = androidx.core.graphics.ColorUtils.compositeColors(
    androidx.core.graphics.ColorUtils.setAlphaComponent(alphaColor, Math.round(Color.alpha(alphaColor) * alpha)),
    this
)

/**
 * Copies exactly copyLength bytes from the patch stream to out in chunks of at most 16384, using
 * tmp as scratch. tmp must hold at least min(copyLength, 16384) bytes. remain is the output length
 * still allowed, so an oversized copy is rejected before any byte is written.
 */
@Throws(IOException::class)
fun copyPatchBytes(
    tmp: ByteArray,
    `in`: DataInputStream,
    out: OutputStream,
    copyLength: Int,
    remain: Long
) {
    if (copyLength < 0) {
        throw IOException("copyLength negative")
    }
    if (copyLength > remain) {
        throw IOException("Output length overrun")
    }
    var remainingCopy = copyLength
    while (remainingCopy > 0) {
        try {
            // Example: a copyLength of 40000 is copied as 16384, then 16384, then 7232.
            val len = min(remainingCopy, 16384)
            // readFully waits for len bytes or throws EOFException, which is reported as a patch
            // underrun. Chunks already written to out stay written.
            `in`.readFully(tmp, 0, len)
            out.write(tmp, 0, len)
            remainingCopy -= len
        } catch (eof: EOFException) {
            throw IOException("patch underrun")
        }
    }
}

/**
 * Reads little-endian, so the byte at offset is the low byte; masking with 0xFF undoes Byte sign
 * extension. Example: bytes 0x34, 0x12 give 0x1234. offset+1 must lie within the array.
 */
fun readUInt16LE(inp: ByteArray, offset: Int) =
    (0xFF and inp[offset].toInt()) or ((0xFF and inp[offset + 1].toInt()) shl 8)

/**
 * The combined Int goes negative when the top bit is set, and toUInt().toLong() maps it into
 * 0..4294967295. Example: FF FF FF FF is Int -1, which becomes 4294967295.
 */
fun readUInt32LE(inp: ByteArray, offset: Int) =
    (readUInt16LE(inp, offset) or (readUInt16LE(inp, offset + 2) shl 16)).toUInt().toLong()

/**
 * Examples: base-master.apk gives "" and base-xxhdpi.apk gives config.xxhdpi. feature-master_2.apk
 * becomes feature.config.master and then feature, while feature-en.apk gives feature.config.en.
 */
fun getSplitName(file: File): String {
    if (!file.name.endsWith(".apk")) {
        throw IllegalArgumentException("Non-apk found in splits directory.")
    }
    // Drops the .apk extension together with an optional _digits suffix just before it, e.g.
    // base-master_3.apk becomes base-master.
    var splitName = file.name.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
    if (splitName == "base-master") {
        return ""
    }
    val target: String
    val replacement: String
    if (splitName.startsWith("base-")) {
        target = "base-"
        replacement = "config."
    } else {
        // Every hyphen is replaced, not just the first, so my-feature-en becomes
        // my.config.feature.config.en.
        splitName = splitName.replace("-", ".config.")
        target = ".config.master"
        replacement = ""
    }
    return splitName.replace(target, replacement)
}

/**
 * A fraction of 0 gives start and a fraction of 1 gives end. The fraction is not clamped, so
 * values outside 0..1 extrapolate. Example: lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
 */
fun lerp(start: Float, end: Float, fraction: Float): Float = fraction * end + (1.0f - fraction) * start

fun createStrokedCardBackground(
    context: Context,
    branding: BrandingProvider,
    showStroke: Boolean
): Drawable {
    // Builds a white rounded rectangle. A FULL_BRAND stroke is added only when showStroke is set.
    // The shape is both the ripple's content and its mask.
    val shape = GradientDrawable().run {
        setColor(context.getColor(R.color.white))
        setCornerRadius(
                context.resources
                        .getDimensionPixelSize(R.dimen.transaction_list_item_corner_radius).toFloat()
        )
        if (showStroke) {
            setStroke(
                    context.resources
                            .getDimensionPixelSize(R.dimen.transaction_list_item_stroke_width),
                    branding.getColorValue(ColorKey.FULL_BRAND)
            )
        }
        this
    }
    return shape.withRipple(branding.getColorValue(ColorKey.LIGHT))
}

fun createDefaultRipple(context: Context, branding: BrandingProvider): Drawable {
    // The typed null selects the nullable-receiver withRipple. The ripple then has no content, and
    // an opaque rectangle mask confines it to its bounds.
    val noContent: Drawable? = null
    return noContent.withRipple(branding.getColorValue(ColorKey.LIGHT))
}

fun createCardBackground(context: Context, branding: BrandingProvider): Drawable {
    val resources = context.resources
    val colorKey = ColorKey.MEDIUM
    // Builds a rounded rectangle in the MEDIUM brand color whose radius comes from a dimension,
    // with the LIGHT ripple over it.
    val shape = GradientDrawable().run {
        shape = GradientDrawable.RECTANGLE
        setColor(ColorStateList.valueOf(branding.getColorValue(colorKey)))
        cornerRadius = resources.getDimension(R.dimen.filter_background_radii)
        this
    }
    return shape.withRipple(branding.getColorValue(ColorKey.LIGHT))
}

fun createSkeletonBackground(context: Context, branding: BrandingProvider): Drawable {
    val resources = context.resources
    // Returns the same kind of rounded MEDIUM shape with no ripple.
    return createRoundedBackground(
            resources.getDimension(R.dimen.generic_transaction_list_skeleton_drawable_radii),
            branding.getColorValue(ColorKey.MEDIUM)
    )
}

// Circular colored background with an inset, tinted icon
fun createInsetIcon(
    context: Context,
    drawable: Int,
    branding: BrandingProvider,
    @DimenRes circleSize: Int = R.dimen.circle_inset_icon_size_small,
    @DimenRes drawableInsets: Array<Int> = arrayOf(R.dimen.circle_inset_icon_inset,
                                                   R.dimen.circle_inset_icon_inset,
                                                   R.dimen.circle_inset_icon_inset,
                                                   R.dimen.circle_inset_icon_inset),
    @ColorInt backgroundColor: Int = branding.getColorValue(ColorKey.MEDIUM),
    @ColorInt drawableColor: Int = branding.getColorValue(ColorKey.SECONDARY_ICON),
    makeRipple: Boolean = true
): Drawable {
    // Layer 0 is the circle. Layer 1 is the icon, inset by drawableInsets in left, top, right,
    // bottom order, so the icon's drawn area is the circle minus those insets.
    val resources = context.resources;

    val circle = createCircleDrawable(branding, backgroundColor).apply {
        // A ShapeDrawable reports no intrinsic size until one is set. Setting it here lets the
        // LayerDrawable, and views using it, measure to the circle size.
        val size = resources.getDimensionPixelSize(circleSize)
        intrinsicHeight = size
        intrinsicWidth = size
        bounds = Rect(0, 0, size, size)
    }

    // create returns null when the vector cannot be loaded; the tint step is then skipped.
    val icon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(resources, drawable, null)
    icon?.setTint(drawableColor)

    val layeredDrawable = LayerDrawable(
        arrayOf(
                circle,
                icon
        )
    )

    // drawableInsets needs at least four entries, or indexing throws
    // ArrayIndexOutOfBoundsException.
    layeredDrawable.setLayerInset(
        1,
        resources.getDimensionPixelSize(drawableInsets[0]),
        resources.getDimensionPixelSize(drawableInsets[1]),
        resources.getDimensionPixelSize(drawableInsets[2]),
        resources.getDimensionPixelSize(drawableInsets[3])
    )

    return if (makeRipple) {
        layeredDrawable.withRipple(branding.getColorValue(ColorKey.LIGHT))
    } else {
        layeredDrawable
    }
}

/**
 * Uses every default: a small circle, MEDIUM background, SECONDARY_ICON tint and a ripple.
 */
fun createBackArrowIcon(context: Context, branding: BrandingProvider): Drawable {
    return createInsetIcon(context, R.drawable.ic_arrow_back, branding)
}

fun createCloseIcon(context: Context, branding: BrandingProvider): Drawable {
    return createInsetIcon(context, R.drawable.ic_close, branding)
}

/**
 * Uses a medium circle with a green fill, a white icon and no ripple. Horizontal and vertical
 * insets differ.
 */
fun createSubmittedSuccessIcon(context: Context, branding: BrandingProvider): Drawable {
    return createInsetIcon(
        context,
        R.drawable.ic_check,
        branding,
        R.dimen.circle_inset_icon_size_medium,
        arrayOf(R.dimen.submitted_success_icon_horizontal_inset,
                R.dimen.submitted_success_icon_vertical_inset,
                R.dimen.submitted_success_icon_horizontal_inset,
                R.dimen.submitted_success_icon_vertical_inset),
        context.getColor(R.color.approved_green),
        context.getColor(R.color.white),
        false
    )
}

/**
 * Uses a medium circle filled with FULL_BRAND, a PRIMARY_ICON tint, equal insets on all sides and
 * no ripple.
 */
fun createSavedSuccessIcon(context: Context, branding: BrandingProvider): Drawable {
    return createInsetIcon(
        context,
        R.drawable.ic_saved,
        branding,
        R.dimen.circle_inset_icon_size_medium,
        arrayOf(R.dimen.saved_success_icon_inset,
                R.dimen.saved_success_icon_inset,
                R.dimen.saved_success_icon_inset,
                R.dimen.saved_success_icon_inset),
        branding.getColorValue(ColorKey.FULL_BRAND),
        branding.getColorValue(ColorKey.PRIMARY_ICON),
        false
    )
}

// Tinted icon with a ripple layered on top
fun createIconDrawable(
    context: Context,
    drawable: Int,
    branding: BrandingProvider,
    @ColorInt drawableColor: Int = branding.getColorValue(ColorKey.SECONDARY_ICON),
): Drawable {
    val resources = context.resources;
    val icon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(resources, drawable, null)?.apply { setTint(drawableColor) }
    // The ripple uses the icon as its mask, so it shows only where the icon's pixels are not
    // transparent.
    return LayerDrawable(arrayOf(icon, icon.withRipple(branding.getColorValue(ColorKey.LIGHT))))
}

/**
 * The drawable is the ripple's content and its mask: it is drawn, and it bounds where the ripple
 * draws. A null receiver draws nothing and its mask becomes an opaque black rectangle, which
 * confines the ripple to the drawable's bounds.
 */
fun Drawable?.withRipple(@ColorInt rippleColor: Int): Drawable {
    val content = this
            ?: GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.BLACK)
            }

    // ColorStateList.valueOf gives the ripple the same color in every state.
    return RippleDrawable(ColorStateList.valueOf(rippleColor), this, content)
}

fun createRoundedBackground(cornerRadius: Float, @ColorInt color: Int): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setCornerRadius(cornerRadius)
        setColor(ColorStateList.valueOf(color))
    }
}

/**
 * The oval fills whatever bounds it is given, so it is round only when its bounds are square.
 * Anti-aliasing smooths its edge.
 */
fun createCircleDrawable(branding: BrandingProvider, @ColorInt color: Int): ShapeDrawable {
    return ShapeDrawable(OvalShape()).run {
        paint.color = color
        paint.isAntiAlias = true
        this
    }
}

/**
 * With no rippleColor, it returns the bare tinted icon. Otherwise it returns a two-layer drawable
 * of the icon and a ripple masked by it. The result is null only when the icon fails to load and
 * no ripple is requested.
 */
fun createTintedIcon(context: Context,
                     drawable: Int,
                     @ColorInt tint: Int,
                     @ColorInt rippleColor: Int? = null): Drawable? {
    val resources = context.resources
    val icon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(resources, drawable, null)?.apply { setTint(tint) }
    return if (rippleColor != null) LayerDrawable(arrayOf(icon, icon.withRipple(rippleColor))) else icon
}

// Maps a tint-mode attribute value to a PorterDuff mode, falling back to the given mode
fun Int.toPorterDuffMode(t: PorterDuff.Mode): PorterDuff.Mode {
    when (this) {
        3 -> return PorterDuff.Mode.SRC_OVER
        5 -> return PorterDuff.Mode.SRC_IN
        9 -> return PorterDuff.Mode.SRC_ATOP
        14 -> return PorterDuff.Mode.MULTIPLY
        15 -> return PorterDuff.Mode.SCREEN
        16 -> return PorterDuff.Mode.ADD
    }
    return t
}

/**
 * Returns the data field of the resolved value, e.g. the ARGB int for a color attribute, or
 * defaultData when the theme lacks the attribute.
 */
fun getThemeAttrData(context: Context, @AttrRes attr: Int, defaultData: Int): Int {
    val typedValue = context.resolveThemeAttr(attr)
    return typedValue?.data ?: defaultData
}

fun Context.resolveThemeAttr(attr: Int): TypedValue? {
    val resolvedAttr = TypedValue()
    // resolveAttribute is called with resolveRefs set to true, so references are followed to the
    // final value. A false result becomes null, which callers treat as "not set".
    return if (theme
                    .resolveAttribute(attr, resolvedAttr, true)
    ) {
        resolvedAttr
    } else {
        null
    }
}

/**
 * Picks the tint for the drawable's current state, using transparent when no state matches. It
 * returns null when either the tint or the mode is null.
 */
fun createTintFilter(drawable: Drawable, tint: ColorStateList?, mode: PorterDuff.Mode?): PorterDuffColorFilter? {
    return  if (tint != null && mode != null) {
        PorterDuffColorFilter(tint.getColorForState(drawable.state, Color.TRANSPARENT), mode)
    } else {
        null
    }
}

fun getThemedDrawable(
        context: Context,
        attributes: TypedArray,
        @StyleableRes index: Int
): Drawable? {
    // Loads by resource id through AppCompatResources first, which can inflate vector drawables on
    // older platforms. It falls back to the TypedArray's own drawable when there is no id or
    // loading yields null.
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId)
            if (drawable != null) {
                return drawable
            }
        }
    }
    return attributes.getDrawable(index)
}

fun getThemedColorStateList(
        context: Context, attributes: TypedArray, @StyleableRes index: Int): ColorStateList? {
    // Follows the same order for colors: it resolves the resource id through the context first,
    // then reads the TypedArray value. The result is null when the attribute is absent.
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            val colorStateList = context.getColorStateList(resourceId)
            if (colorStateList != null) {
                return colorStateList
            }
        }
    }
    return attributes.getColorStateList(index)
}

fun View.resolveViewThemeAttr(@AttrRes attr: Int): Int {
    // The view's canonical class name identifies the component in the exception message.
    return resolveThemeAttrOrThrow(context, attr, javaClass.canonicalName)
}

fun resolveThemeAttrOrThrow(
        context: Context, @AttrRes attrRes: Int, componentName: String?
): Int {
    // Returns the resolved data, or throws IllegalArgumentException naming the component and the
    // attribute's resource name.
    val value = context.resolveThemeAttr(attrRes)
    if (value != null) {
        return value.data
    }
    throw IllegalArgumentException(
            String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You "
                            + "can either set the attribute in your theme or update your theme to inherit from "
                            + "Theme.MaterialComponents (or a descendant).",
                    componentName,
                    context.resources.getResourceName(attrRes)))
}

fun Context.getThemeBoolean(
    @AttrRes attrRes: Int,
    defaultValue: Boolean
): Boolean {
    val value = resolveThemeAttr(attrRes)
    // Only a boolean-typed value counts, and any non-zero data means true. An absent attribute or
    // any other type yields defaultValue.
    return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
        value.data != 0
    } else {
        defaultValue
    }
}

fun findTitleView(toolbar: Toolbar, title: CharSequence): TextView? {
    // Scans only direct children and returns the first TextView whose text matches title character
    // by character. TextUtils.equals also accepts nulls. The result is null when nothing matches.
    for (index in 0 until toolbar.childCount) {
        val child = toolbar.getChildAt(index)
        if (child is TextView && TextUtils.equals(child.text,
                        title)) {
            return child
        }
    }
    return null
}

// Plays all animators together, led by an empty animator that spans the longest one
fun playTogetherWithTotalDuration(set: AnimatorSet, animators: MutableList<Animator>) {
    // Example: animators with delay 100 and duration 300, and with delay 0 and duration 250, give
    // a total of 400.
    var totalDuration = 0L
    for (index in 0 until animators.size) {
        val animator = animators[index]
        totalDuration = max(totalDuration, animator.startDelay + animator.duration)
    }
    val spacer = ValueAnimator.ofInt(0, 0)
    spacer.duration = totalDuration
    // The caller's list is modified: it grows by one, with the spacer at index 0.
    animators.add(0, spacer)
    set.playTogether(animators)
}

/**
 * Drops the alpha byte. Example: 0xFF336699 gives (0x33, 0x66, 0x99), which is (51, 102, 153).
 */
fun splitRgb(color: Int): Triple<Int, Int, Int> =
    Triple((color shr 16) and 0xff, (color shr 8) and 0xff, color and 0xff)

// Blends the color with the given alpha (0..255) over white; the result has no alpha channel
fun blendOverWhite(alpha: Int, red: Int, green: Int, blue: Int): Int {
    // Each channel becomes c·f + 255·(1−f), packed as 0xRRGGBB. Example: alpha 51 (f = 0.2) over
    // red (255,0,0) gives (255,204,204). With inputs in 0..255, every channel stays within one
    // byte.
    val fraction = alpha / 255.0f
    val whiteShare = (1 - fraction) * 255
    return ((((red * fraction + whiteShare).roundToInt() shl 8) +
            (green * fraction + whiteShare).roundToInt()) shl 8) +
            (blue * fraction + whiteShare).roundToInt()
}

fun blendHexWithAlpha(alpha: Float, hexColor: String): Int {
    // Expects exactly the six hex digits, with no '#' and no alpha. Example: 0.1 over 333333 gives
    // alpha 26 (25.5 rounds up), f ≈ 0.102, and channels of 51·0.102 + 229 ≈ 234, so the result is
    // 0xEAEAEA.
    val (red, green, blue) = splitRgb(Integer.parseInt(hexColor, 16))
    return blendOverWhite((alpha * 255.0f).roundToInt(), red, green, blue)
}

fun createBrandColorsMetaData(color: Int): BrandColorsMetaData {
    // Only a partially transparent color (alpha 1..254) is flattened onto white. Fully opaque
    // colors and alpha-0 colors keep the original int.
    val hasAlpha = (color ushr 24) in 1..254
    val (red, green, blue) = splitRgb(color)
    val baseColor = if (hasAlpha) blendOverWhite((color shr 24) and 0xff, red, green, blue) else color
    // The grade and the luminance use the RGB channels without their alpha, so alpha never changes
    // the contrast level.
    val level = contrastLevel(red, green, blue)
    val luminance = relativeLuminance(red, green, blue)
    // Uses the same white-over-color ratio that contrastLevel computes.
    val contrastRatio = (relativeLuminance(255, 255, 255) + 0.05) / (luminance + 0.05)
    return BrandColorsMetaData(baseColor, luminance, contrastRatio, level)
}

// The float literals below are alpha fractions of 255
fun createBrandColors(color: Int): BrandColors {
    val hasAlpha = (color ushr 24) in 1..254
    val (red, green, blue) = splitRgb(color)
    val baseColor = if (hasAlpha) blendOverWhite((color shr 24) and 0xff, red, green, blue) else color
    // Every level fills the same constructor slots. The first five are tints of the raw RGB over
    // white, e.g. 25.5 rounds to 26 of 255 (about 10%) and 51 is 20%. The later slots hold
    // baseColor, white, black or 0x333333 depending on the level. The slot just before the level
    // is baseColor at every level.
    return when (contrastLevel(red, green, blue)) {
        ContrastLevel.HIGH -> BrandColors(
            blendOverWhite(10.2f.roundToInt(), red, green, blue),
            blendOverWhite(25.5f.roundToInt(), red, green, blue),
            blendOverWhite(25.5f.roundToInt(), red, green, blue),
            blendOverWhite(30.599998f.roundToInt(), red, green, blue),
            blendOverWhite(51.0f.roundToInt(), red, green, blue),
            baseColor,
            baseColor,
            Integer.valueOf("ffffff", 16),
            Integer.valueOf("ffffff", 16),
            baseColor,
            baseColor,
            baseColor,
            ContrastLevel.HIGH
        )

        // Uses the same five tints as HIGH, but several later slots switch from baseColor to
        // white, black or 0x333333.
        ContrastLevel.MEDIUM -> BrandColors(
            blendOverWhite(10.2f.roundToInt(), red, green, blue),
            blendOverWhite(25.5f.roundToInt(), red, green, blue),
            blendOverWhite(25.5f.roundToInt(), red, green, blue),
            blendOverWhite(30.599998f.roundToInt(), red, green, blue),
            blendOverWhite(51.0f.roundToInt(), red, green, blue),
            baseColor,
            Integer.valueOf("ffffff", 16),
            Integer.valueOf("ffffff", 16),
            Integer.valueOf("000000", 16),
            baseColor,
            Integer.valueOf("333333", 16),
            baseColor,
            ContrastLevel.MEDIUM
        )

        // Uses much stronger tints: 20.4 rounds to 20, and 127.5 rounds to 128 (about 50%) in
        // three slots.
        ContrastLevel.LOW -> BrandColors(
            blendOverWhite(20.4f.roundToInt(), red, green, blue),
            blendOverWhite(127.5f.roundToInt(), red, green, blue),
            blendOverWhite(25.5f.roundToInt(), red, green, blue),
            blendOverWhite(127.5f.roundToInt(), red, green, blue),
            blendOverWhite(127.5f.roundToInt(), red, green, blue),
            baseColor,
            Integer.valueOf("ffffff", 16),
            Integer.valueOf("333333", 16),
            Integer.valueOf("000000", 16),
            Integer.valueOf("333333", 16),
            Integer.valueOf("333333", 16),
            baseColor,
            ContrastLevel.LOW
        )

        // Tints a fixed 0x333333 grey instead of the brand color, e.g. 0.04 gives alpha 10, and
        // 0x333333 fills most later slots.
        ContrastLevel.NON_COMPLIANT -> BrandColors(
            blendHexWithAlpha(0.04f, "333333"),
            blendHexWithAlpha(0.1f, "333333"),
            blendHexWithAlpha(0.1f, "333333"),
            blendHexWithAlpha(0.12f, "333333"),
            blendHexWithAlpha(0.2f, "333333"),
            Integer.valueOf("333333", 16),
            Integer.valueOf("333333", 16),
            Integer.valueOf("ffffff", 16),
            Integer.valueOf("ffffff", 16),
            Integer.valueOf("333333", 16),
            Integer.valueOf("333333", 16),
            baseColor,
            ContrastLevel.NON_COMPLIANT
        )
    }
}

/**
 * Reads decimal as a percent number, so 50 means 50%, and formats it in the supported locale's
 * percent style. Whole values are kept, e.g. 33.79 floors to 33, becomes 0.33 and prints as 33%.
 * The exact symbols and spacing depend on the locale.
 */
fun formatPercentage(decimal: BigDecimal): String {
    val scale: Int? = 0
    val sanitizedDecimal: BigDecimal
    val prefix: String
    // Anything under 1, including zero and negatives, shows as "<" followed by 1%. Anything over
    // 100 shows as ">" followed by 100%.
    if (decimal < BigDecimal.ONE) {
        sanitizedDecimal = BigDecimal(0.01)
        prefix = "<"
    } else if (decimal > BigDecimal(100)) {
        sanitizedDecimal = BigDecimal(1.0)
        prefix = ">"
    } else {
        var scaled = decimal
        if (scale != null) {
            // FLOOR rounds toward negative infinity, so 99.99 shows as 99%. Only exactly 100 shows
            // as plain 100%.
            scaled = scaled.setScale(scale, RoundingMode.FLOOR)
        }
        // The value has scale 0 here, so dividing by 100 always terminates and never throws.
        sanitizedDecimal = scaled.divide(BigDecimal(100))
        prefix = ""
    }
    val percentInstance = NumberFormat.getPercentInstance(LocaleNumbers.supportedLocale)
    percentInstance.minimumFractionDigits = 0
    percentInstance.maximumFractionDigits = 15
    return prefix + percentInstance.format(sanitizedDecimal)
}

fun formatPercentOf(amount: BigDecimal, total: BigDecimal?): String {
    // A null total reads as 100%. A zero total gives 100% when the amount is also zero, and 101
    // (shown as over 100%) otherwise. Any other total gives amount/total floored to four places,
    // times 100. Example: 1/3 gives 0.3333, which becomes 33.3300 and floors to 33%.
    val formatted = total?.let {
        val percent = when {
            it.compareTo(BigDecimal.ZERO) == 0 && amount.compareTo(BigDecimal.ZERO) == 0 ->
                BigDecimal.valueOf(100L)
            it.compareTo(BigDecimal.ZERO) == 0 && amount.abs() > BigDecimal.ZERO ->
                BigDecimal.valueOf(101L)
            else -> amount.divide(it, 4, RoundingMode.FLOOR).multiply(BigDecimal.valueOf(100L))
        }
        formatPercentage(percent) ?: formatPercentage(BigDecimal.ZERO)
    }
    return formatted ?: formatPercentage(BigDecimal.valueOf(100L))
}

fun Context.getDebugLogoDir(): File {
    // mkdir creates only the last path element. The File is returned whether or not creation
    // succeeded.
    val dir = File(applicationContext.getExternalFilesDir(null), "debugLogoDir/")
    if (!dir.exists()) {
        dir.mkdir()
    }
    return dir
}

// Sets the component enabled unless it is already enabled, explicitly or by its manifest
fun enableComponent(packageManager: PackageManager, componentName: ComponentName, flags: Int) {
    val enabledSetting = packageManager.getComponentEnabledSetting(componentName)
    if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
        return
    }
    // An explicit DISABLED setting goes straight to enabling. The default state falls through to
    // check the manifest declaration.
    if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
        val packageName = componentName.packageName
        val className = componentName.className
        try {
            // MATCH_DISABLED_COMPONENTS adds components declared disabled to the lists. flags must
            // request the component types to search, or their arrays are null and are skipped.
            val packageInfo = packageManager.getPackageInfo(
                packageName,
                flags or PackageManager.MATCH_DISABLED_COMPONENTS
            )
            val componentGroups = arrayOf<Array<out ComponentInfo>?>(
                packageInfo.activities,
                packageInfo.services,
                packageInfo.providers
            )
            var info: ComponentInfo? = null
            search@ for (components in componentGroups) {
                if (components == null) continue
                for (component in components) {
                    if (component.name == className) {
                        info = component
                        break@search
                    }
                }
            }
            // ComponentInfo.isEnabled is true only if both the component and its application are
            // enabled. A component that is found but disabled, or not found at all, is then
            // enabled explicitly.
            if (info != null && info.isEnabled) {
                return
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            // Package not found: enable the component below
        }
    }
    // DONT_KILL_APP keeps the app's process running while the setting changes.
    packageManager.setComponentEnabledSetting(
        componentName,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    )
}

/**
 * Status codes are compared as raw ints. The in-progress codes are a subset of the active ones; 1
 * is active but not in progress.
 */
fun isInProgressStatus(status: Int): Boolean = status == 2 || status == 7 || status == 3

fun isActiveStatus(status: Int): Boolean = status == 1 || status == 7 || status == 2 || status == 3

fun isFinalStatus(status: Int): Boolean = status == 5 || status == 6 || status == 4

/**
 * Ranks statuses strictly: 5 outranks everything, then 6, then 4, then 3, then 2, and equal codes
 * never take precedence. 3 beats only 2, 7, 1 and 8, and 2 beats only 1 and 8. So (6, 4) is true,
 * (2, 7) is false, and 7, 1, 8 and unlisted codes never win.
 */
fun statusTakesPrecedence(status: Int, other: Int): Boolean {
    if (status == 5 && other != 5) {
        return true
    }
    if (status == 6 && other != 6 && other != 5) {
        return true
    }
    if (status == 4 && other != 4 && other != 5 && other != 6) {
        return true
    }
    if (status == 3 && (other == 2 || other == 7 || other == 1 || other == 8)) {
        return true
    }
    return status == 2 && (other == 1 || other == 8)
}

fun Activity.hideKeyboard() {
    // With nothing focused, a new unattached View is passed in, and its window token is null.
    hideKeyboard(currentFocus ?: View(this))
    currentFocus?.clearFocus()
}

/**
 * With keepFocus set, the keyboard is hidden but the view stays focused. By default, focus is
 * cleared as well.
 */
fun Context.hideKeyboard(view: View, keepFocus: Boolean = false) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    if (!keepFocus) {
        view.clearFocus()
    }
}

/**
 * Reads the user's font scale: 1.3 or more counts as large, and 2.0 or more as extra large.
 */
fun Context.isLargeFontScale(): Boolean = resources.configuration.fontScale >= 1.3f

fun Context.isExtraLargeFontScale(): Boolean = resources.configuration.fontScale >= 2.0f

fun HttpException.isClientError(): Boolean {
    val code = code()
    // Covers 4xx codes only; until excludes 500.
    return code in 400 until 500
}

fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
    Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

/**
 * A null part prints as the text null, e.g. joinWithColon("a", null) gives "a:null".
 */
fun joinWithColon(first: String, second: String?): String = "$first:$second"

fun joinWithColon(first: String, second: String?, third: String?): String = "$first:$second:$third"

fun defaultBoundView(viewHolder: RecyclerView.ViewHolder): View? = null

fun defaultBoundViews(viewHolder: RecyclerView.ViewHolder): List<View>? = null

/**
 * Animates the view's alpha from startAlpha to endAlpha over the given duration.
 */
fun fadeAlpha(
    view: View,
    duration: Long,
    startAlpha: Float,
    @FloatRange(from = 0.0, to = 1.0) endAlpha: Float
) {
    // Setting the start alpha first makes the fade begin there, whatever the view's current alpha.
    // The listener is set on the view's shared ViewPropertyAnimator, so it replaces any listener
    // set before.
    view.alpha = startAlpha
    view.animate()
            .alpha(endAlpha)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // Only references TaskCounter
                    TaskCounter.instance
                }
                override fun onAnimationCancel(p0: Animator) {
                    // Only references TaskCounter
                    TaskCounter.instance
                }
                override fun onAnimationStart(p0: Animator) {
                    // Only references TaskCounter
                    TaskCounter.instance
                }
            })
            .start()
}

fun createReceiptPlaceholder(isTimeoutError: Boolean, context: Context, branding: BrandingProvider): Drawable {
    // Builds two full-size layers with no insets: the background tinted MEDIUM, with a retry icon
    // on timeout or an error icon otherwise on top.
    val resources = context.resources
    // Placeholder for receipt image
    val placeholderBackground = resources.getDrawable(R.drawable.ic_receipt_placeholder_background, null)
    placeholderBackground?.setTint(branding.getColorValue(ColorKey.MEDIUM))

    // Retry or error overlay
    val drawableRes = if (isTimeoutError) R.drawable.ic_receipt_retry else R.drawable.ic_receipt_error_alert_triangle
    val informativeImage =  resources.getDrawable(drawableRes, null)

    // Combine placeholder bg and overlay
    return LayerDrawable(arrayOf(placeholderBackground, informativeImage))
}

fun roundTransactionAmount(
    bigDecimal: BigDecimal,
    transaction: Transaction,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): BigDecimal {
    // Rounds to the currency's fraction digits, HALF_UP by default. With 2 digits, 10.005 becomes
    // 10.01; with 0 digits, 10.5 becomes 11.
    return roundToCurrencyDigits(bigDecimal, transaction.currencyNumber, roundingMode)
}

fun roundToCurrencyDigits(
    bigDecimal: BigDecimal,
    currencyNumber: String,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): BigDecimal {
    val currencyDecimals = CurrencyFormatter.instance.getFractionDigits(currencyNumber)
    // setScale also pads, so 10 with 2 digits becomes 10.00.
    return bigDecimal.setScale(currencyDecimals, roundingMode)
}

// Always sends without extra attributes; the map argument is ignored
fun AnalyticsTracker.trackEventDefault(name: String, map: Map<String, Any>? = null) {
    trackEvent(name, null)
}

// Always sends without extra attributes; the map argument is ignored
fun AnalyticsTracker.trackViewDefault(name: String, map: Map<String, Any>? = null) {
    trackScreen(name, null)
}

// The names Java callers give to calls of the functions above with default arguments: bit i of mask, counting
// the parameters from 0, leaves parameter i at its default.
fun roundToCurrencyDigitsDefault(bigDecimal: BigDecimal, currencyNumber: String, roundingMode: RoundingMode?, mask: Int): BigDecimal =
    roundToCurrencyDigits(bigDecimal, currencyNumber, roundingMode?.takeIf { mask and 4 == 0 } ?: RoundingMode.HALF_UP)

/**
 * Forwards unchanged: bit value 4 (roundingMode) or a null mode selects HALF_UP.
 */
fun scaleForCurrencyNumber(bigDecimal: BigDecimal, currencyNumber: String, roundingMode: RoundingMode?, mask: Int): BigDecimal =
    roundToCurrencyDigitsDefault(bigDecimal, currencyNumber, roundingMode, mask)

/**
 * Bit value 4, for parameter 2 (roundingMode), or a null mode gives HALF_UP.
 */
fun roundToTransactionAmountDigits(bigDecimal: BigDecimal, transaction: Transaction, roundingMode: RoundingMode?, mask: Int): BigDecimal =
    roundTransactionAmount(bigDecimal, transaction, roundingMode?.takeIf { mask and 4 == 0 } ?: RoundingMode.HALF_UP)

/**
 * Bit values 8 to 128 map to circleSize, drawableInsets, backgroundColor, drawableColor and
 * makeRipple, in that order. A null drawableInsets also takes the four default insets. Example:
 * mask 96 (32 + 64) keeps the given size and insets but uses the MEDIUM and SECONDARY_ICON brand
 * colors.
 */
fun createInsetIconWithDefaults(
    context: Context,
    drawable: Int,
    branding: BrandingProvider,
    circleSize: Int,
    drawableInsets: Array<Int>?,
    backgroundColor: Int,
    drawableColor: Int,
    makeRipple: Boolean,
    mask: Int
): Drawable = createInsetIcon(
    context, drawable, branding,
    if (mask and 8 != 0) R.dimen.circle_inset_icon_size_small else circleSize,
    if (mask and 16 != 0 || drawableInsets == null) arrayOf(R.dimen.circle_inset_icon_inset, R.dimen.circle_inset_icon_inset,
        R.dimen.circle_inset_icon_inset, R.dimen.circle_inset_icon_inset) else drawableInsets,
    if (mask and 32 != 0) branding.getColorValue(ColorKey.MEDIUM) else backgroundColor,
    if (mask and 64 != 0) branding.getColorValue(ColorKey.SECONDARY_ICON) else drawableColor,
    if (mask and 128 != 0) true else makeRipple
)

/**
 * Bit value 8 drops the ripple, so only the tinted icon is returned.
 */
fun createTintedIconDefault(context: Context, drawable: Int, @ColorInt tint: Int, @ColorInt rippleColor: Int?, mask: Int): Drawable? =
    createTintedIcon(context, drawable, tint, if (mask and 8 != 0) null else rippleColor)

/**
 * Forwards directly to fadeAlpha, so endAlpha is expected in 0..1.
 */
fun animateAlpha(view: View, duration: Long, startAlpha: Float, endAlpha: Float) =
    fadeAlpha(view, duration, startAlpha, endAlpha)

@JvmName("hideSoftInputDefault\$default")
fun hideSoftInputDefault(context: Context, view: View, keepFocus: Boolean, mask: Int) =
    context.hideKeyboard(view, if (mask and 2 != 0) false else keepFocus)
