/*
 * Holds the time, title and text of a typhoon's normally entry, each under a snake_case c_2 key,
 * returned unchanged.
 */
package com.sysazo.components.map3.render.manager.typhoon.type;

import nb.c_2;

public class NTTyphoonNormallyData {

    @c_2("time")
    private String mTime;
    @c_2("text")
    private String mText;
    @c_2("title")
    private String mTitle;

    public String getText() {
        return mText;
    }

    public String getTime() {
        return mTime;
    }

    public String getTitle() {
        return mTitle;
    }
}
