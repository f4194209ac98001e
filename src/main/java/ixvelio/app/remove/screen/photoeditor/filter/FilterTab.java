/*
 * Groups a list of FilterItem entries under a tab id and a title string resource; equality and
 * hashing cover the id, the title and the list itself.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import n0.b_2;

public final class FilterTab {
    public final String id;
    public final int titleRes;
    public final List filters;

    public FilterTab(List filters, int titleRes, String id) {
        this.id = id;
        this.titleRes = titleRes;
        this.filters = filters;
        // Each element is cast to FilterItem while its id is collected, so a list holding any
        // other type makes the constructor throw ClassCastException; because filters is a List,
        // its size sets the capacity and the 10 is not used.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filters, 10));
        Iterator it = filters.iterator();
        while (it.hasNext()) {
            arrayList.add(((FilterItem) it.next()).id);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterTab)) {
            return false;
        }
        FilterTab filterTab = (FilterTab) obj;
        // filters is compared with List.equals, so two tabs match only when their lists hold equal
        // items in the same order.
        return oh.d_2.g(this.id, filterTab.id) && this.titleRes == filterTab.titleRes && oh.d_2.g(this.filters, filterTab.filters);
    }

    public final int hashCode() {
        return this.filters.hashCode() + b_2.e(this.titleRes, this.id.hashCode() * 31, 31);
    }

    public final String toString() {
        return "FilterTab(id=" + this.id + ", titleRes=" + this.titleRes + ", filters=" + this.filters + ")";
    }
}
