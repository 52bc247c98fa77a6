/*
 * Holds a typhoon's names and number under snake_case c_2 keys. The manager keys overlays by the
 * id and drops typhoons without one, and passes the number, possibly null, to the overlay label.
 */
package com.sysazo.components.map3.render.manager.typhoon.type;

import nb.c_2;

/**
 * 台風名のデータ.
 */
public class NTTyphoonNameData {
    /**
     * アルファベット表記名.
     */
    @c_2("alphabet")
    private String mAlphabet;

    /**
     * 識別ID.
     */
    @c_2("id")
    private String mId;

    /**
     * カナ表記名.
     */
    @c_2("kana")
    private String mKana;
    /**
     * 台風番号.
     */
    @c_2("numbering")
    private Integer mNumbering;

    /**
     * アルファベット表記名を返す.
     *
     * @return アルファベット表記名
     */
    public String getAlphabet() {
        return mAlphabet;
    }

    /**
     * 識別IDを返す.
     *
     * @return 識別ID
     */
    public String getId() {
        // Must be non-null for the typhoon to be drawn.
        return mId;
    }

    /**
     * カナ表記名を返す.
     *
     * @return カナ表記名
     */
    public String getKana() {
        return mKana;
    }

    /**
     * 台風番号を返す.
     *
     * @return 台風番号
     */
    public Integer getNumbering() {
        return mNumbering;
    }
}
