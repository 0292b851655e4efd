/*
 * Holds image-load settings that can be chained and merged. Each setter records the field it
 * touched as a bit in flags, and applyOptions copies only the fields whose bits are set in the
 * other object, then ORs in its flags and merges its option values. An immutable instance is never
 * changed in place: each setter and applyOptions first clone it, and the clone is mutable and
 * unlocked and has its own options and transformation maps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class RequestOptions implements Cloneable {
    public CacheStrategy diskCacheStrategy    = CacheStrategy.DEFAULT;
    public LoadPriority priority            = LoadPriority.NORMAL;
    public Options options         = new Options();
    public ArrayMap transformations       = new ArrayMap();
    public Class resourceClass  = Object.class;
    /**
     * Bit set of the settings made explicitly: 0x4 disk cache strategy, 0x8 priority, 0x100
     * cacheable, 0x200 override size, 0x400 signature, 0x800 transformations, 0x1000 resource
     * class, 0x100000 animation pool. applyOptions reads it from the other object.
     */
    public int flags;
    public boolean isTransformationRequired;
    /**
     * Checked by checkLocked at the end of every setter.
     */
    public boolean locked;
    /**
     * Setters on an immutable instance work on a clone and leave this one untouched.
     */
    public boolean immutable;
    /**
     * -1 means no override size; override sets both sizes together with bit 0x200.
     */
    public int overrideHeight     = -1;
    public int overrideWidth      = -1;
    public boolean isCacheable = true;
    public boolean useAnimationPool;
    public Key signature        = EmptyKey.INSTANCE;
    public boolean isScaleOnlyOrNoTransform = true;

    public RequestOptions() { }

    public final void checkLocked() {
        if (this.locked) ThrowHelper.throwIllegalState("You cannot modify locked T, consider clone()");
    }

    public static boolean isFlagSet(int flags, int flag) { return (flags & flag) != 0; }

    public RequestOptions applyOptions(RequestOptions other) {
        if (this.immutable) return this.clone().applyOptions(other);
        if (isFlagSet(other.flags, 1048576)) this.useAnimationPool = other.useAnimationPool;
        if (isFlagSet(other.flags, 4)) this.diskCacheStrategy = other.diskCacheStrategy;
        if (isFlagSet(other.flags, 8)) this.priority = other.priority;
        // The bit pairs 16/32, 64/128 and 8192/16384 exclude each other: taking one from other
        // clears its partner here before the OR below adds other's bit. For example, this.flags
        // 0x20 merged with other.flags 0x10 ends as 0x10.
        if (isFlagSet(other.flags, 16)) this.flags &= ~0x20;
        if (isFlagSet(other.flags, 32)) this.flags &= ~0x10;
        if (isFlagSet(other.flags, 64)) this.flags &= ~0x80;
        if (isFlagSet(other.flags, 128)) this.flags &= ~0x40;
        if (isFlagSet(other.flags, 256)) this.isCacheable = other.isCacheable;
        if (isFlagSet(other.flags, 512)) { this.overrideHeight = other.overrideHeight; this.overrideWidth = other.overrideWidth; }
        if (isFlagSet(other.flags, 1024)) this.signature = other.signature;
        if (isFlagSet(other.flags, 4096)) this.resourceClass = other.resourceClass;
        if (isFlagSet(other.flags, 8192)) this.flags &= ~0x4000;
        if (isFlagSet(other.flags, 16384)) this.flags &= ~0x2000;
        if (isFlagSet(other.flags, 131072)) this.isTransformationRequired = other.isTransformationRequired;
        // Transformations merge key by key, so other's entry replaces this one's for the same
        // resource class and entries for other classes are kept.
        if (isFlagSet(other.flags, 2048)) { this.transformations.putAll(other.transformations); this.isScaleOnlyOrNoTransform = other.isScaleOnlyOrNoTransform; }
        // OR-ing last keeps every bit already set here and adds other's, so a later merge still
        // sees what either side set.
        this.flags |= other.flags;
        // Option values are merged whatever the flags say.
        this.options.values.putAll(other.options.values);
        this.checkLocked();
        return this;
    }

    public RequestOptions clone() {
        try {
            RequestOptions result = (RequestOptions)super.clone();
            // super.clone() is shallow, so both maps are replaced with fresh copies; otherwise a
            // change to the clone's options or transformations would show in the original.
            result.options = new Options();
            result.options.values.putAll(this.options.values);
            result.transformations = new ArrayMap();
            result.transformations.putAll(this.transformations);
            // The copy starts unlocked and mutable, which is what lets setters called on an
            // immutable instance go ahead on it.
            result.locked = false;
            result.immutable = false;
            return result;
        }
        catch (CloneNotSupportedException e) {
            // Not expected, since the class implements Cloneable.
            throw new RuntimeException(e);
        }
    }

    public final RequestOptions setResourceClass(Class resourceClass) {
        if (this.immutable) return this.clone().setResourceClass(resourceClass);
        this.resourceClass = resourceClass;
        this.flags |= 0x1000;
        this.checkLocked();
        return this;
    }

    public final RequestOptions setDiskCacheStrategy(CacheStrategy strategy) {
        if (this.immutable) return this.clone().setDiskCacheStrategy(strategy);
        this.diskCacheStrategy = strategy;
        this.flags |= 4;
        this.checkLocked();
        return this;
    }

    /**
     * Ignores flags, useAnimationPool and isScaleOnlyOrNoTransform. hashCode must cover the same
     * fields or equal objects could hash differently.
     */
    public boolean equals(Object o) {
        if (o instanceof RequestOptions) {
            RequestOptions other = (RequestOptions)o;
            if (Float.compare(1.0f, 1.0f) == 0 && this.isCacheable == other.isCacheable && this.overrideWidth == other.overrideWidth && this.overrideHeight == other.overrideHeight && this.isTransformationRequired == other.isTransformationRequired && this.diskCacheStrategy.equals(other.diskCacheStrategy) && this.priority == other.priority && this.options.equals(other.options) && this.transformations.equals(other.transformations) && this.resourceClass.equals(other.resourceClass) && this.signature.equals(other.signature)) return true;
        }
        return false;
    }

    public final RequestOptions downsample(ScaleStrategy strategy, BitmapTransform transformation) {
        if (this.immutable) return this.clone().downsample(strategy, transformation);
        // Stores the scale strategy as an option, then adds the transformation with isRequired
        // false, so this call does not set isTransformationRequired.
        this.setOption(ScaleStrategy.OPTION, strategy);
        return this.transformInternal(transformation, false);
    }

    /**
     * Height comes before width in this signature.
     */
    public final RequestOptions override(int height, int width) {
        if (this.immutable) return this.clone().override(height, width);
        this.overrideHeight = height;
        this.overrideWidth = width;
        this.flags |= 0x200;
        this.checkLocked();
        return this;
    }

    public final RequestOptions lowPriority() {
        if (this.immutable) return this.clone().lowPriority();
        this.priority = LoadPriority.LOW;
        this.flags |= 8;
        this.checkLocked();
        return this;
    }

    public int hashCode() {
        // Constant terms are folded in ahead of and between the stored fields.
        int result = CollectionUtil.hashInt(Float.floatToIntBits(1.0f), 17);
        result = CollectionUtil.hashInt(0, result);
        result = CollectionUtil.hashObject(result, null);
        result = CollectionUtil.hashInt(0, result);
        result = CollectionUtil.hashObject(result, null);
        result = CollectionUtil.hashInt(0, result);
        result = CollectionUtil.hashObject(result, null);
        result = CollectionUtil.hashInt(this.isCacheable ? 1 : 0, result);
        result = CollectionUtil.hashInt(this.overrideWidth, result);
        result = CollectionUtil.hashInt(this.overrideHeight, result);
        result = CollectionUtil.hashInt(this.isTransformationRequired ? 1 : 0, result);
        result = CollectionUtil.hashInt(1, result);
        result = CollectionUtil.hashInt(0, result);
        result = CollectionUtil.hashInt(0, result);
        result = CollectionUtil.hashObject(result, this.diskCacheStrategy);
        result = CollectionUtil.hashObject(result, this.priority);
        result = CollectionUtil.hashObject(result, this.options);
        result = CollectionUtil.hashObject(result, this.transformations);
        result = CollectionUtil.hashObject(result, this.resourceClass);
        result = CollectionUtil.hashObject(result, this.signature);
        result = CollectionUtil.hashObject(result, null);
        return result;
    }

    public final RequestOptions setOption(Option option, ScaleStrategy value) {
        if (this.immutable) return this.clone().setOption(option, value);
        // Only the option key is null-checked; the value is stored as given. No flag bit is set,
        // and applyOptions merges option values without consulting flags.
        Preconditions.checkNotNull(option);
        this.options.values.put(option, value);
        this.checkLocked();
        return this;
    }

    public final RequestOptions setSignature(Key signature) {
        if (this.immutable) return this.clone().setSignature(signature);
        this.signature = signature;
        this.flags |= 0x400;
        this.checkLocked();
        return this;
    }

    public final RequestOptions skipMemoryCache() {
        if (this.immutable) return this.clone().skipMemoryCache();
        this.isCacheable = false;
        // Bit 0x100 makes applyOptions copy isCacheable, so a merge carries false across from
        // here.
        this.flags |= 0x100;
        this.checkLocked();
        return this;
    }

    public final RequestOptions transformInternal(ResourceTransform transformation, boolean isRequired) {
        if (this.immutable) return this.clone().transformInternal(transformation, isRequired);
        // One DrawableTransform wraps the bitmap transformation and is shared by the Drawable and
        // BitmapDrawable entries, while AnimatedImage gets its own wrapper.
        DrawableTransform drawableTransformation = new DrawableTransform(transformation, isRequired);
        this.transformFor(Bitmap.class, transformation, isRequired);
        this.transformFor(Drawable.class, drawableTransformation, isRequired);
        this.transformFor(BitmapDrawable.class, drawableTransformation, isRequired);
        this.transformFor(AnimatedImage.class, new AnimatedImageTransform(transformation), isRequired);
        this.checkLocked();
        return this;
    }

    public final RequestOptions transformFor(Class resourceClass, ResourceTransform transformation, boolean isRequired) {
        if (this.immutable) return this.clone().transformFor(resourceClass, transformation, isRequired);
        Preconditions.checkNotNull(transformation);
        this.transformations.put(resourceClass, transformation);
        // 0x10800 is 0x800, the bit applyOptions checks to merge transformations, plus 0x10000.
        this.flags |= 0x10800;
        // Any transformation added this way clears the scale-only marker, which applyOptions
        // copies along with the transformations.
        this.isScaleOnlyOrNoTransform = false;
        if (isRequired) {
            // Adds 0x20000 (131072), so applyOptions also carries isTransformationRequired over.
            this.flags |= 0x30800;
            this.isTransformationRequired = true;
        }
        this.checkLocked();
        return this;
    }

    public final RequestOptions useAnimationPool() {
        if (this.immutable) return this.clone().useAnimationPool();
        this.useAnimationPool = true;
        // 0x100000 is 1048576, the bit applyOptions checks before copying useAnimationPool.
        this.flags |= 0x100000;
        this.checkLocked();
        return this;
    }
}
