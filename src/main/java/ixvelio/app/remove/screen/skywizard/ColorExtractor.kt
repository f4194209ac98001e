/*
 * Finds a picture's dominant colour by sampling it down so its longer side is at most SAMPLE_SIDE
 * pixels, grouping the mostly opaque pixels into buckets by the top four bits of each channel, and
 * averaging the real channel values of the fullest bucket.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Color

/** The dominant colour of a picture: its most common colour (4 bits a channel), averaged, opaque. */
class ColorExtractor {
    fun computeColor(bitmap: Bitmap): Int {
        // The scale is capped at 1, so small pictures are never enlarged. For example, 480x240
        // gives 0.1 and a 48x24 sample.
        val scale = minOf(1f, SAMPLE_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        // maxOf(1, …) keeps a very thin picture at least one pixel wide. For example, 4800x10
        // scales to 48x0.1, which becomes 48x1.
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        val pixels = IntArray(small.width * small.height)
        small.getPixels(pixels, 0, small.width, 0, 0, small.width, small.height)
        val sums = HashMap<Int, LongArray>()
        for (c in pixels) {
            // Pixels with alpha below 128 are skipped. If all are skipped, the result is black.
            if (Color.alpha(c) < 128) continue
            // Packs each channel's high nibble into 12 bits. For example, red 0xAB, green 0x12 and
            // blue 0xF0 give bucket 0xA1F.
            val bucket = (Color.red(c) shr 4 shl 8) or (Color.green(c) shr 4 shl 4) or (Color.blue(c) shr 4)
            val s = sums.getOrPut(bucket) { LongArray(4) }
            // Slot 0 counts the pixels and slots 1 to 3 sum red, green and blue. This lets the
            // average use exact values rather than the bucket's rounded ones.
            s[0]++; s[1] += Color.red(c).toLong(); s[2] += Color.green(c).toLong(); s[3] += Color.blue(c).toLong()
        }
        val best = sums.values.maxByOrNull { it[0] } ?: return Color.BLACK
        // Integer division truncates each channel average. Color.rgb always gives an opaque
        // colour.
        return Color.rgb((best[1] / best[0]).toInt(), (best[2] / best[0]).toInt(), (best[3] / best[0]).toInt())
    }

    private companion object {
        const val SAMPLE_SIDE = 48
    }
}
