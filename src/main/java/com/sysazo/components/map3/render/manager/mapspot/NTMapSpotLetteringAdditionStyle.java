package com.sysazo.components.map3.render.manager.mapspot;

import android.content.Context;

import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData;

import app.map.spot.LetteringItem;

/** An extra label drawn with a spot's main label, made for each spot. */
public interface NTMapSpotLetteringAdditionStyle {

    LetteringItem create(Context context, NTMapSpotData spot);
}
