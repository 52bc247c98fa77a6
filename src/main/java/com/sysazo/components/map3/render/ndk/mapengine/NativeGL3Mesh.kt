package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A mesh of a GL3 context: a range of a vertex buffer drawn as one primitive type.
 */
class NativeGL3Mesh(override val instance: Long) : NativeIMesh
