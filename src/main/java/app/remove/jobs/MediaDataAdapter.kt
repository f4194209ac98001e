/*
 * Serves two unrelated roles, and kind chooses between them: 0 selects the first layout of values
 * and owner, and any other number selects the second. Methods a, b, c and d work on sorted Long
 * keys held in values, and c picks its result from owner at the matching index. Methods e, g and i
 * are drawable callbacks: for kind 0 they resume a suspended coroutine with a Bitmap, and
 * otherwise they update an EditBackgroundView.
 */
package app.remove.jobs

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.util.AppUtils
import kotlinx.coroutines.CancellableContinuation
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import transform.TransformInfo
import java.util.Collections
import kotlin.coroutines.resume

public class MediaDataAdapter(public val kind: Int,public val owner: Any?,public val values: Any?) :m7.a_2,h5.b_2{
	
	/**
	 * Kind 0 returns the index of the first key greater than j, or -1 if there is none. The list
	 * must be sorted ascending. For [10,20,20,30]: j=20 moves past both 20s and gives 3, j=15
	 * gives insertion point 1, and j=40 gives 4, which is beyond the size, so -1.
	 */
	public override fun a(j: Long): Int {
when(this.kind){
			0->{
				val c1: MutableList<Long> = this.values as MutableList<Long>
				val l = j
				var b: Int
				val c = b4.y_2.a
				b = Collections.binarySearch(c1,l)
				if(b < 0){
					b = b.inv()
				}
				else{
					val d = c1.size
					// After an exact hit, binarySearch may land on any of several equal keys, so
					// this loop steps past all of them.
					while(++b < d){
						val firstContentId = c1.get(b)
						if(firstContentId.compareTo(l) != 0){
							break
						}
					}
				}
				return if(b < c1.size) return b else -1
			}
			else->{
				val c1: LongArray = this.values as LongArray
				val b = b4.y_2.b(c1,j,false)
				return if(b < c1.size) b else -1
			}
		}
}
/**
 * Reads the key at index i from a MutableList for kind 0 or from a LongArray for other kinds.
 */
public override fun b(i1: Int): Long {
return when(this.kind){
		0->{
			val i = i1
			com.bumptech.glide.c_2.h((i >= 0))
			val c1: MutableList<Long> = this.values as MutableList<Long>
			com.bumptech.glide.c_2.h((i < c1.size))
			c1.get(i)
		}
		else->{
			val i = i1
			com.bumptech.glide.c_2.h((i >= 0))
			val c1: LongArray = this.values as LongArray
			com.bumptech.glide.c_2.h((i < c1.size))
			c1.get(i)
		}
	}
}
public override fun c(j: Long): MutableList<Any> {
return when(this.kind){
		0->{
			val c1: MutableList<Any> = this.values as MutableList<Any>
			val j1 = j
			val c = b4.y_2.d(c1,j1,false)
			// A -1 index gives an empty list; otherwise owner must be a list parallel to values,
			// with a list at each index.
			val c2: MutableList<Any> = if(c == -1) return Collections.emptyList() else (this.owner as MutableList<Any>).get(c) as MutableList<Any>
			return c2
		}
		else->{
			val c1: LongArray = this.values as LongArray
			val k = b4.y_2.f(c1,j,false)
			if(k != -1){
				val m: Array<a4.b_2> = this.owner as Array<a4.b_2>
				val obj2 = m.get(k)
				// An entry equal to a4.b_2.t is treated like no match and gives an empty list.
				if(obj2 != a4.b_2.t){
					return Collections.singletonList(obj2)
				}
			}
			return Collections.emptyList()
		}
	}
}
public override fun d(): Int {
return when(this.kind){
		0->{
			val c1: List<*> = this.values as List<*>
			c1.size
		}
		else->{
			val c1: LongArray = this.values as LongArray
			c1.size
		}
}
}
public override fun e(drawable: android.graphics.drawable.Drawable?) {
if(this.kind == 0){
			val c1 = this.values as CancellableContinuation<Bitmap?>
			// The drawable must be a non-null BitmapDrawable or the cast throws. The resumed
			// bitmap is an immutable ARGB_8888 copy.
			val copy = (drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888,false)
				c1.resume(copy)
		}
		else{
			val c = this.owner as EditBackgroundView
			c.updateBackground(drawable)
			val binding = c.binding
			binding.transparentBackground.setImageDrawable(drawable)
			// values holds the TransformInfo for the other kind and may be null.
			AppUtils.applyViewTransform(binding.transparentBackground, this.values as TransformInfo?)
		}
}
/**
 * Only kind 0 reacts, resuming the waiting coroutine with null; other kinds ignore this call.
 */
public override fun g(drawable: android.graphics.drawable.Drawable?) {
if(this.kind == 0){
			(this.values as CancellableContinuation<Bitmap?>).resume(null)
		}
}
public override fun i(drawable: android.graphics.drawable.Drawable?) {
//NO-OP
}

}
