// Invented library name for Balloon (com.skydoves.balloon): a tooltip built by TooltipBuilder, handing each setting on to Balloon.Builder.
package wk;

import android.content.Context;
import android.view.View;

import com.skydoves.balloon.Balloon;

public class Tooltip {

    private final Balloon balloon;

    Tooltip(Balloon balloon) {
        this.balloon = balloon;
    }

    public Balloon getBalloon() {
        return balloon;
    }

    public void showAbove(View anchor) {
        balloon.showAlignTop(anchor);
    }

    public void showBelow(View anchor) {
        balloon.showAlignBottom(anchor);
    }

    public void showWithLeftBalloon(View anchor) {
        balloon.showAlignLeft(anchor);
    }

    public void showWithRightBalloon(View anchor) {
        balloon.showAlignRight(anchor);
    }

    public void dismiss() {
        balloon.dismiss();
    }

    public static class TooltipBuilder {

        private final Balloon.Builder builder;
        private int defaultStyle;

        public TooltipBuilder(Context context) {
            builder = new Balloon.Builder(context);
        }

        /** Margin between the balloon and the screen's sides. */
        public void setSideMarginRes(int dimenRes) {
            builder.setMarginHorizontalResource(dimenRes);
        }

        /** Margin between the balloon and its anchor. */
        public void setAnchorMarginRes(int dimenRes) {
            builder.setMarginVerticalResource(dimenRes);
        }

        public void setSide(BalloonSide side) {
            builder.setArrowOrientation(side.orientation);
        }

        public void setAlignMode(AlignMode mode) {
            builder.setArrowPositionRules(mode.rules);
        }

        public void setArrowAlign(ArrowAlign align) {
            builder.setArrowOrientationRules(align.rules);
        }

        public void setWidthRatio(float ratio) {
            builder.setWidthRatio(ratio);
        }

        /** In pixels; Integer.MIN_VALUE wraps the content. */
        public void setWidth(int width) {
            builder.setWidth(width);
        }

        public void setHeight(int height) {
            builder.setHeight(height);
        }

        public void setBodyMarginNormal(int dimenRes) {
            builder.setPaddingHorizontalResource(dimenRes);
        }

        public void setBodyMarginNarrow(int dimenRes) {
            builder.setPaddingVerticalResource(dimenRes);
        }

        public void setArrowSize(int dimenRes) {
            builder.setArrowSizeResource(dimenRes);
        }

        public void setText(CharSequence text) {
            builder.setText(text);
        }

        public void setTextSize(int dimenRes) {
            builder.setTextSizeResource(dimenRes);
        }

        public void setTextColor(int colorRes) {
            builder.setTextColorResource(colorRes);
        }

        public void setGravity(int gravity) {
            builder.setTextGravity(gravity);
        }

        public void setBackgroundColor(int colorRes) {
            builder.setBackgroundColorResource(colorRes);
        }

        public void setAnimationStyle(AnimationStyle style) {
            builder.setBalloonAnimation(style.animation);
        }

        /** A style resource for the balloon's show and dismiss animation; 0 keeps the animation set above. */
        public int getDefaultStyle() {
            return defaultStyle;
        }

        public void setDefaultStyle(int styleRes) {
            defaultStyle = styleRes;
            if (styleRes != 0) {
                builder.setBalloonAnimationStyle(styleRes);
            }
        }

        public Tooltip build() {
            return new Tooltip(builder.build());
        }
    }
}
