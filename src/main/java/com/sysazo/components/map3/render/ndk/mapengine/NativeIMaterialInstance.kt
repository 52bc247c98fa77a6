package com.sysazo.components.map3.render.ndk.mapengine

import app.geom.Mat4

/**
 * A material with its parameters, drawn on the mesh set on it.
 */
interface NativeIMaterialInstance {
    val instance: Long

    fun draw()

    fun setMatrix(model: Mat4, view: Mat4, projection: Mat4)

    fun setMesh(mesh: NativeIMesh)

    fun setStencilTestEnable(enable: Boolean)
}
