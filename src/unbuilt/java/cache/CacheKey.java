/*
 * Immutable composite key of a resource key, load options and a tag, with equality over all three
 * fields and a hash computed once in the constructor. Because the stored hash is never recomputed,
 * the referenced objects must not change their own hashes while the key sits in a hashed
 * collection.
 */
package cache;

import java.util.Arrays;

import callbacks.AnimationLoopListener;

import app.connection.LoadOptions;

import util.ObjectEquality;

public final class CacheKey {
    public final int hash;
    public final LoadOptions loadOptions;
    public final AnimationLoopListener resourceKey;
    public final String tag;

    public CacheKey(AnimationLoopListener animationLoopListener, LoadOptions loadOptions, String str) {
        this.resourceKey = animationLoopListener;
        this.loadOptions = loadOptions;
        this.tag = str;

        this.hash = Arrays.hashCode(new Object[]{animationLoopListener, loadOptions, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }

        CacheKey cacheKey = (CacheKey) obj;

        return ObjectEquality.areEqual(this.resourceKey, cacheKey.resourceKey) && ObjectEquality.areEqual(this.loadOptions, cacheKey.loadOptions) && ObjectEquality.areEqual(this.tag, cacheKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
