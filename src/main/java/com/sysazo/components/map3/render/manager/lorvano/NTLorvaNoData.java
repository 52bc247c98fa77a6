package com.sysazo.components.map3.render.manager.lorvano;

/** A lorvano road: its id and name. */
public class NTLorvaNoData {

    private final String mId;
    private final String mName;

    public NTLorvaNoData(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
