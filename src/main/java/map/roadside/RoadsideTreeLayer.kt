/*
 * Draws a set of 3D roadside trees on the map with a perspective camera, skipping trees whose
 * location projects outside the draw area. Trees are added and removed at runtime. The layer's
 * alpha and fixed ambient values are pushed onto each tree as it is added, and setAlpha pushes a
 * new alpha onto all of them. The public methods lock on the layer, and drawing also locks the
 * list.
 */
package map.roadside

import app.eventbus.TouchState
import app.geom.Point2F
import app.map.RenderContext
import app.render.gl.GraphicContext
import com.sysazo.components.map3.render.manager.roadsidetree.type.NTRoadside3DTree
import layer.BaseLayer

class RoadsideTreeLayer(env: RenderContext) : BaseLayer(env) {
    private val trees = arrayListOf<NTRoadside3DTree>()
    /**
     * Given to every tree added later, so a tree added after setAlpha gets the new value.
     */
    private var alpha = 0.75f
    private val ambient = 0.4f

    override fun update2(gc: GraphicContext) {
    }

    @Synchronized
    override fun drawContent(gc: GraphicContext?, env: RenderContext?) {
        if (gc == null || env == null) return
        if (trees.isEmpty()) return

        val camera = env.camera
        // The perspective projection is set before projecting locations, so culling and drawing
        // use the same camera setup.
        camera.setProjectionPerspective()

        val drawArea = camera.drawArea

        synchronized(trees) {
            for (tree in trees) {
                // Receives the tree's screen position, which is checked against drawArea.
                val point = Point2F()
                camera.worldToClient(tree.location, point)

                // skip trees outside the visible area
                if (!drawArea.contains(point.x, point.y)) continue

                tree.draw(gc, camera)
            }
        }
    }

    override fun handleGesture(state: TouchState): Boolean {
        return false
    }

    @Synchronized
    fun addTree(tree: NTRoadside3DTree?) {
        if (tree == null) return
        // The layer's current alpha and ambient overwrite any values the tree already had.
        tree.alpha = alpha
        tree.ambient = ambient
        trees.add(tree)
    }

    @Synchronized
    fun removeTree(tree: NTRoadside3DTree?) {
        if (tree == null) return
        trees.remove(tree)
    }

    @Synchronized
    fun setAlpha(alpha: Float?) {
        // A null alpha leaves both the stored value and the trees unchanged.
        if (alpha == null) return
        this.alpha = alpha
        for(tree in trees) {
            tree.alpha = this.alpha
        }
    }

    override fun onDestroy() {
    }

    override fun onUnload() {
    }
}
