package app.koin;

import app.navigation.a_2;

import hl.b_2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import n.d_2;

public final class DependencyRegistry {

    public static final a_2 definitionFactory = new a_2();

    public final d_2 koin;
    public final HashSet keys;
    public final ConcurrentHashMap instances;
    public final b_2 module;

    public DependencyRegistry(d_2 _koin) {
        oh.d_2.n(_koin, "_koin");
        this.koin = _koin;
        this.keys = new HashSet();
        this.instances = new ConcurrentHashMap();

        this.module = new b_2(definitionFactory, _koin);
        this.keys.add(this.module.a);
        this.instances.put(this.module.b, this.module);
    }
}
