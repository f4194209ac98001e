/*
 * Sets up a registry around the given Koin container that starts with one root scope: the scope is
 * built with the "_root_" qualifier and id, its qualifier is recorded in keys, and the scope
 * itself is stored in instances under its id.
 */
package app.koin;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.scope.Scope;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.Koin;

import intrinsics.KotlinIntrinsics;

public final class DependencyRegistry {

    public static final StringQualifier definitionFactory = new StringQualifier("_root_");

    public final Koin koin;
    public final HashSet keys;
    public final ConcurrentHashMap instances;
    public final Scope module;

    public DependencyRegistry(Koin _koin) {
        KotlinIntrinsics.checkNotNullParameter(_koin, "_koin");
        this.koin = _koin;
        this.keys = new HashSet();
        this.instances = new ConcurrentHashMap();

        this.module = new Scope(definitionFactory, "_root_", true, _koin);
        this.keys.add(this.module.getScopeQualifier());
        this.instances.put(this.module.getId(), this.module);
    }
}
