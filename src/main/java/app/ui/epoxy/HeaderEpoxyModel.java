/*
 * Epoxy model for a section header showing a title, an optional count text and an optional
 * trailing icon. bindViews sets the title and hides the count view when the count string is empty.
 * It shows the suffix icon only when suffixImageRes is not -1, and sets the image resource only in
 * that case. equals and hashCode both cover title, imageCount and suffixImageRes, so changing any
 * of them marks the model as changed. Views come from HeaderHolder's lazy properties at fixed
 * handle positions.
 */
package app.ui.epoxy;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.GeneratedModel;

import hashing.HashCodes;

import intrinsics.KotlinIntrinsics;

import reflect.PropertyHandle;

import ixvelio.app.remove.R;

public final class HeaderEpoxyModel extends HolderModel implements GeneratedModel {
    /**
     * Must be non-null at bind time; an empty string hides the count view rather than showing
     * blank text.
     */
    public String imageCount;
    /**
     * Required at bind time; null throws an uninitialized-property exception naming title.
     */
    public CharSequence title;
    /**
     * Starts at -1, so a model built without setting it binds with the icon hidden.
     */
    public int suffixImageRes = -1;

    @Override 
    public final void a(Object obj, int i) {
        HeaderHolder holder = (HeaderHolder) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override 
    public final void b(int i, Object obj) {
        HeaderHolder holder = (HeaderHolder) obj;
        u(i, "The model was changed during the bind call.");
    }

    @Override 
    public final void addTo(EpoxyController collector) {
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof HeaderEpoxyModel)) return false;
        if (!super.equals((Object) ((HeaderEpoxyModel) obj))) return false;
        
        HeaderEpoxyModel other = (HeaderEpoxyModel) obj;
        other.getClass();
        
        CharSequence charSequence = this.title;
        if (charSequence != null ? !charSequence.equals(other.title) : other.title != null) return false;
        
        String str = this.imageCount;
        if (str != null ? !str.equals(other.imageCount) : other.imageCount != null) return false;
        
        return this.suffixImageRes == other.suffixImageRes;
    }

    @Override 
    public final void bind(Object obj) {
        bindViews((HeaderHolder) obj);
    }

    @Override 
    public final int hashCode() {
        int hashCode = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        CharSequence charSequence = this.title;
        // Each field is folded in with a multiplier of 31, with null counting as 0, and
        // suffixImageRes is added as is. With combined superclass part h, title hash t, count hash
        // c and resource r, the result is ((h + t) * 31 + c) * 31 + r.
        int hashCode2 = (hashCode + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        String str = this.imageCount;
        return ((hashCode2 + (str != null ? str.hashCode() : 0)) * 31) + this.suffixImageRes;
    }

    @Override 
    public final int getDefaultLayout() {
        return R.layout.view_header_layout;
    }

    @Override 
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override 
    public final void unbind(Object obj) {
        HeaderHolder holder = (HeaderHolder) obj;
    }

    @Override 
    public final String toString() {
        return "HeaderEpoxyModel_{title=" + ((Object) this.title) + ", imageCount=" + this.imageCount + ", suffixImageRes=" + this.suffixImageRes + "}" + super.toString();
    }

    @Override 
    public final void bind(EpoxyHolder epoxyHolder) {
        bindViews((HeaderHolder) epoxyHolder);
    }

    @Override 
    public final EpoxyHolder w() {
        return new HeaderHolder();
    }

    public final void bindViews(HeaderHolder holder) {
        KotlinIntrinsics.checkNotNullParameter(holder, "holder");
        PropertyHandle[] properties = HeaderHolder.viewProperties;
        
        TextView tv1 = (TextView) holder.title.getValue(holder, properties[0]);
        CharSequence charSequence = this.title;
        if (charSequence == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        tv1.setText(charSequence);
        
        TextView tv2 = (TextView) holder.imageCount.getValue(holder, properties[1]);
        String str = this.imageCount;
        if (str == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("imageCount");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so "12" stays shown while "" collapses the view
        // and frees its space.
        tv2.setVisibility(str.length() > 0 ? 0 : 8);
        
        TextView tv3 = (TextView) holder.imageCount.getValue(holder, properties[1]);
        String str2 = this.imageCount;
        if (str2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("imageCount");
            throw null;
        }
        // The text is set even when the view is hidden, so a later visible bind never shows stale
        // text.
        tv3.setText(str2);
        
        // -1 means no suffix icon
        ImageView iv = (ImageView) holder.iconSuffix.getValue(holder, properties[2]);
        iv.setVisibility(this.suffixImageRes != -1 ? 0 : 8);
        
        // Without a valid id, setImageResource is skipped and the icon view stays gone, keeping
        // whatever drawable it held before.
        if (this.suffixImageRes != -1) {
            ((ImageView) holder.iconSuffix.getValue(holder, properties[2])).setImageResource(this.suffixImageRes);
        }
    }
}
