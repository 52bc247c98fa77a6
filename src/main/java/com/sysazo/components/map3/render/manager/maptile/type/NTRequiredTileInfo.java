package com.sysazo.components.map3.render.manager.maptile.type;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.map.overlay.TileCoordinate;

/** The tiles to draw this frame (cached ones standing in included) and those still to be loaded, in order. */
public class NTRequiredTileInfo {

    private final Set<TileCoordinate> mDrawTiles = new LinkedHashSet<>();
    private final Set<TileCoordinate> mRequiredTiles = new LinkedHashSet<>();

    public void addDrawTile(TileCoordinate tile) {
        mDrawTiles.add(tile);
    }

    public void addRequiredTile(TileCoordinate tile) {
        mRequiredTiles.add(tile);
    }

    public void addRequiredTileList(List<TileCoordinate> tiles) {
        mRequiredTiles.addAll(tiles);
    }

    public List<TileCoordinate> getDrawMaxTileList() {
        return new ArrayList<>(mDrawTiles);
    }

    public List<TileCoordinate> getRequiredTileList() {
        return new ArrayList<>(mRequiredTiles);
    }
}
