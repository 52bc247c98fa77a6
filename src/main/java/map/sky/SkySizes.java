/*
 * Holds optional portrait and landscape sky sizes with fallbacks. A missing landscape size falls
 * back to the portrait size. A missing portrait size yields a new SkySize of -1 by -1.
 */
package map.sky;

/**
 * 縦横画面での空領域のサイズ.
 * 
 */
public class SkySizes {

    private SkySize portraitSize;
    private SkySize landscapeSize;

    /**
     * 縦画面の時に適用するサイズ.
     */
    public SkySize getPortraitSize() {
        // A fresh default object is built on every call, so callers never share or change one
        // default instance.
        return portraitSize == null ? new SkySize() : portraitSize;
    }

    /**
     * 横画面の時に適用するサイズ.<br/>
     * 縦画面の時に適用するサイズを返す場合があります.
     */
    public SkySize getLandscapeSize() {
        // May return the -1 by -1 default when neither size is stored.
        return landscapeSize == null ? getPortraitSize() : landscapeSize;
    }

    /**
     * 空領域のサイズ.
     */
    public static class SkySize {
        private int width;
        private int height;

        public SkySize() {
            this(-1, -1);
        }

        public SkySize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

}
