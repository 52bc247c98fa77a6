/*
 * Three tutorial pages, declared FIRST to THIRD, each bundling an image drawable, a title string
 * and a message string resource. Callers can walk values() in that order and read each resource
 * through the getters.
 */
package com.sysazo.travel.constants;

import com.sysazo.travel.R;

public enum TutorialPage {
    FIRST(R.drawable.img_walkthrough_01, R.string.tutorial_first_page_title, R.string.tutorial_first_page_message),
    SECOND(R.drawable.img_walkthrough_02, R.string.tutorial_second_page_title, R.string.tutorial_second_page_message),
    THIRD(R.drawable.img_walkthrough_03, R.string.tutorial_third_page_title, R.string.tutorial_third_page_message);

    private final int imageRes;
    private final int titleRes;
    private final int messageRes;

    /**
     * The order is image, title, message. All three are ints, so swapping the two string ids would
     * compile and show the title text as the message.
     */
    TutorialPage(int imageRes, int titleRes, int messageRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    public final int getImageRes() {
        return imageRes;
    }

    public final int getMessageRes() {
        return messageRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
