package com.sysazo.components.map3.render.ndk.gl;

import com.sysazo.components.map3.render.ndk.NTNvCamera;

/**
 * The camera handed to GL drawing code.
 */
public class NTNvGLCamera extends NTNvCamera {

    public NTNvGLCamera() {
        super();
    }
}
