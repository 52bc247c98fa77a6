package com.sysazo.components.map3.render.ndk.mapengine

/**
 * Points built by NativePointGeometryBuilder.
 */
class NativePointGeometry(override val instance: Long) : NativeIPointGeometry
