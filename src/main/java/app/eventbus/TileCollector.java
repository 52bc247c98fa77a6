/*
 * A tile scanner that keeps two tile lists per camera update. tiles holds the result of a scan
 * with the given camera. tiltTiles holds the same tiles when tilt is 45 degrees or less; otherwise
 * it holds a second scan made with a copy of the camera limited to a 45-degree tilt. getTileList
 * returns tiles.
 */
package app.eventbus;

import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLCamera;
import com.sysazo.components.map3.render.ndk.tile.NTNvTileScanner;

import app.map.overlay.DatumStatus;
import app.map.overlay.TileCoordinate;

import java.util.LinkedList;
import java.util.List;

public class TileCollector extends NTNvTileScanner {

    private List<TileCoordinate> tiles;
    private List<TileCoordinate> tiltTiles;
    private NTNvGLCamera tiltCamera;

    public TileCollector(){
        super();
        this.tiles = new LinkedList<>();
        this.tiltTiles = new LinkedList<>();
        this.tiltCamera = new NTNvGLCamera();
    }

    public boolean updateTiles(NTNvCamera camera, DatumStatus inCache){
        // The zoom level is truncated to an int. A failed scan returns false and leaves both lists
        // unchanged.
        if (!super.update(camera, (int) camera.getTileZoomLevel(), inCache)){
            return false;
        }

        this.tiles.clear();
        // tiles gets its own copy of the first scan's list before the second scan runs.
        this.tiles.addAll(super.getTileList());

        if (camera.getTilt() <= 45) {
            this.tiltTiles.clear();
            this.tiltTiles.addAll(this.tiles);
        } else {
            // Above 45 degrees, scan again with a copy tilted to 45 degrees and a 1.4 times taller viewport.
            this.tiltCamera.set(camera);
            this.tiltCamera.setTilt(45);
            this.tiltCamera.setClientSize(
                    this.tiltCamera.getClientWidth(),
                    this.tiltCamera.getClientHeight() * 1.4f
            );
            if (!super.update(this.tiltCamera, (int) this.tiltCamera.getTileZoomLevel(), inCache)){
                // If the second scan fails, tiles already holds the new result while tiltTiles
                // keeps its previous contents.
                return false;
            }

            this.tiltTiles.clear();
            this.tiltTiles.addAll(super.getTileList());
        }

        return true;
    }

    @Override
    public List<TileCoordinate> getTileList(){
        return this.tiles;
    }
}
