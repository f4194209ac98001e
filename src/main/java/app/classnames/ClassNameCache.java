/*
 * Caches the Java class name of each KClass in one static map that all threads share, so the
 * reflective name lookup normally runs once per class.
 */
package app.classnames;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;

import intrinsics.KotlinIntrinsics;

import kotlin.reflect.KClass;

public abstract class ClassNameCache {
    public static final ConcurrentHashMap names = new ConcurrentHashMap();

    public static final String getJavaName(KClass kClass) {
        KotlinIntrinsics.checkNotNullParameter(kClass, "<this>");
        ConcurrentHashMap concurrentHashMap = names;
        String str = (String) concurrentHashMap.get(kClass);
        // On a miss, the name comes from the backing Java class and is stored for later calls.
        if (str == null) {
            str = JvmClassMappingKt.getJavaClass(kClass).getName();
            concurrentHashMap.put(kClass, str);
        }
        return str;
    }
}
