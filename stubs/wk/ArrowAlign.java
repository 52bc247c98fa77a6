// Invented library name for Balloon's ArrowOrientationRules.
package wk;

import com.skydoves.balloon.ArrowOrientationRules;

public enum ArrowAlign {
    ALIGN_ANCHOR(ArrowOrientationRules.ALIGN_ANCHOR),
    ALIGN_FIXED(ArrowOrientationRules.ALIGN_FIXED);

    final ArrowOrientationRules rules;

    ArrowAlign(ArrowOrientationRules rules) {
        this.rules = rules;
    }
}
