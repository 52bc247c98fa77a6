package com.sysazo.components.map3.render.ndk;

/**
 * The camera that layers copy from the map's camera and change for their own drawing (client size,
 * projection, scale) without moving the map.
 */
public class NTNvCamera extends NTNvProjectionCamera {

    public NTNvCamera() {
        super();
    }
}
