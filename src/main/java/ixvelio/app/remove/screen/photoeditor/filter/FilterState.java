/*
 * A value object naming a filter by its tab id and filter id, together with a float value;
 * equality and hashing use all three fields.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import hashing.HashMixer;

public final class FilterState {
    public final String filterTabId;
    public final String filterId;
    public final float filterValue;

    public FilterState(String filterTabId, String filterId, float filterValue) {
        oh.d_2.n(filterTabId, "filterTabId");
        oh.d_2.n(filterId, "filterId");
        this.filterTabId = filterTabId;
        this.filterId = filterId;
        this.filterValue = filterValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState filterState = (FilterState) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        return oh.d_2.g(this.filterTabId, filterState.filterTabId) && oh.d_2.g(this.filterId, filterState.filterId) && Float.compare(this.filterValue, filterState.filterValue) == 0;
    }

    public final int hashCode() {
        // The two ids and the value are all hashed, the same three fields that equals compares.
        return Float.hashCode(this.filterValue) + HashMixer.combineHash(this.filterId, this.filterTabId.hashCode() * 31, 31);
    }

    public final String toString() {
        return "FilterState(filterTabId=" + this.filterTabId + ", filterId=" + this.filterId + ", filterValue=" + this.filterValue + ")";
    }
}
