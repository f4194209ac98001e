package reflect;

/** A delegated property as the decompiled controllers name it (Kotlin's KProperty): its name. */
public interface Property {
    String getName();
}
