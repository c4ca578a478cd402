/*
 * Gathers set helpers under one static class. Each method passes its arguments unchanged to the
 * same-named method on SetsKt__SetsKt, SetsKt__SetsJVMKt or SetsKt___SetsKt.
 */
package kotlin.collections;

import java.util.Set;

public abstract class SetsKt extends SetsKt___SetsKt {
    public static <T> Set<T> emptySet() {
        return SetsKt__SetsKt.emptySet();
    }

    public static <T> Set<T> build(Set<T> builder) {
        return SetsKt__SetsJVMKt.build(builder);
    }

    public static <T> Set<T> setOf(T t) {
        return SetsKt__SetsJVMKt.setOf(t);
    }

    public static <T> Set<T> createSetBuilder() {
        return SetsKt__SetsJVMKt.createSetBuilder();
    }

    /**
     * Raw types here give callers no element-type checking at compile time.
     */
    public static Set plus(Set set, Iterable elements) {
        return SetsKt___SetsKt.plus(set, elements);
    }
}
