// Invented library name for Balloon's ArrowPositionRules: the arrow is placed along the balloon or at the anchor.
package wk;

import com.skydoves.balloon.ArrowPositionRules;

public enum AlignMode {
    ALIGN_BALLOON(ArrowPositionRules.ALIGN_BALLOON),
    ALIGN_ANCHOR(ArrowPositionRules.ALIGN_ANCHOR);

    final ArrowPositionRules rules;

    AlignMode(ArrowPositionRules rules) {
        this.rules = rules;
    }
}
