package com.sysazo.components.map3.render.manager.lorvano;

/** A lorvano road: its id, name and attribute (the kind of line it is drawn as). */
public class NTLorvaNoData {

    private final String mId;
    private final String mName;
    private final String mAttr;

    public NTLorvaNoData(String id, String name, String attr) {
        mId = id;
        mName = name;
        mAttr = attr;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAttr() {
        return mAttr;
    }
}
