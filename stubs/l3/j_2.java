// Invented library name for Glide's DiskCacheStrategy (its instances are held).
package l3;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j_2 {

    public static final j_2 ALL = new j_2(DiskCacheStrategy.ALL);
    public static final j_2 NONE = new j_2(DiskCacheStrategy.NONE);
    public static final j_2 DATA = new j_2(DiskCacheStrategy.DATA);
    public static final j_2 RESOURCE = new j_2(DiskCacheStrategy.RESOURCE);
    public static final j_2 AUTOMATIC = new j_2(DiskCacheStrategy.AUTOMATIC);

    public final DiskCacheStrategy strategy;

    public j_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
