/*
 * Gathers up to nine byte grids, one mesh and its eight neighbours, into a fixed array through
 * chained setters, then passes the array and the mesh name to one native call that returns the
 * handle of a new pixel blob. Instances come only from builder(). Each setter writes one slot, so
 * calling a setter twice keeps the last grid, and a slot never set reaches native code as null.
 * The returned handle is what NTNvPixelBlobInfo's constructor takes.
 */
package com.sysazo.components.map3.render.ndk.gl.rainfallgradation;

/**
 * Collects the rainfall grid of a mesh and of its eight neighbours and has the native library
 * turn them into one pixel blob.
 */
public class NTNvRainfallGridToPixelBlobBuilder {

    static {
        // Both libraries load when the class is first used, so ndkBuild is bound before build can
        // call it.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /**
     * Slot numbers in mGrids. The native call receives the array by position, so changing a number
     * changes which neighbour it finds in which slot.
     */
    private static final int CENTER = 0;
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 3;
    private static final int BOTTOM = 4;
    private static final int LEFT_TOP = 5;
    private static final int RIGHT_TOP = 6;
    private static final int LEFT_BOTTOM = 7;
    private static final int RIGHT_BOTTOM = 8;

    /**
     * Nine slots, one per constant above; each is null until its setter runs.
     */
    private final byte[][] mGrids = new byte[9][];

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private NTNvRainfallGridToPixelBlobBuilder() {
    }

    public static NTNvRainfallGridToPixelBlobBuilder builder() {
        return new NTNvRainfallGridToPixelBlobBuilder();
    }

    public NTNvRainfallGridToPixelBlobBuilder center(byte[] grid) {
        mGrids[CENTER] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder left(byte[] grid) {
        mGrids[LEFT] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder top(byte[] grid) {
        mGrids[TOP] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder right(byte[] grid) {
        mGrids[RIGHT] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder bottom(byte[] grid) {
        mGrids[BOTTOM] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder leftTop(byte[] grid) {
        mGrids[LEFT_TOP] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder rightTop(byte[] grid) {
        mGrids[RIGHT_TOP] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder leftBottom(byte[] grid) {
        mGrids[LEFT_BOTTOM] = grid;
        return this;
    }

    public NTNvRainfallGridToPixelBlobBuilder rightBottom(byte[] grid) {
        mGrids[RIGHT_BOTTOM] = grid;
        return this;
    }

    /** The handle of the pixel blob of the mesh, for NTNvPixelBlobInfo. */
    public long build(String meshName) {
        // The builder's own array is passed, holding the caller's grid arrays as given; a later
        // setter call changes what the next build sees.
        return ndkBuild(meshName, mGrids);
    }

    private static native long ndkBuild(String meshName, byte[][] grids);
}
