package jvm;

import kotlin.jvm.internal.PropertyReference1Impl;

import reflect.PropertyHandle;

/**
 * The property reference an Epoxy holder passes when it reads one of its lazily looked-up views
 * (Kotlin's compiled `val x by bind(id)` reference).
 */
public final class TutorialState extends PropertyReference1Impl implements PropertyHandle {
    public TutorialState(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
