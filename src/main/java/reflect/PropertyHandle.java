package reflect;

import kotlin.reflect.KProperty;

/** A Kotlin property reference, as the Epoxy holders list theirs. */
public interface PropertyHandle extends KProperty {
}
