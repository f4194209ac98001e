package reflect;

/** Kotlin's KProperty under the name the text menu's controllers type their property references by. */
public interface KProperty extends kotlin.reflect.KProperty {
}
