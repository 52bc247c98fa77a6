package sky;

/**
 * The sky and fog colours for day and for night.
 */
public class SkyStyle {

    private final Colors dayStyle;
    private final Colors nightStyle;

    public SkyStyle(Colors dayStyle, Colors nightStyle) {
        this.dayStyle = dayStyle;
        this.nightStyle = nightStyle;
    }

    public Colors getDayStyle() {
        return dayStyle;
    }

    public Colors getNightStyle() {
        return nightStyle;
    }

    /** A sky colour and a fog colour (ARGB). */
    public static class Colors {

        private int skyColor;
        private int fogColor;

        public Colors() {
        }

        public Colors(int skyColor, int fogColor) {
            this.skyColor = skyColor;
            this.fogColor = fogColor;
        }

        public int getSkyColor() {
            return skyColor;
        }

        public int getFogColor() {
            return fogColor;
        }
    }
}
