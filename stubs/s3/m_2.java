// Invented library name for Glide's DownsampleStrategy (its instances are held).
package s3;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class m_2 {

    /**
     * Glide's AT_LEAST, AT_MOST and DEFAULT strategies have no constant here.
     */
    public static final m_2 CENTER_INSIDE = new m_2(DownsampleStrategy.CENTER_INSIDE);
    public static final m_2 CENTER_OUTSIDE = new m_2(DownsampleStrategy.CENTER_OUTSIDE);
    public static final m_2 FIT_CENTER = new m_2(DownsampleStrategy.FIT_CENTER);
    public static final m_2 NONE = new m_2(DownsampleStrategy.NONE);

    public final DownsampleStrategy strategy;

    public m_2(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
