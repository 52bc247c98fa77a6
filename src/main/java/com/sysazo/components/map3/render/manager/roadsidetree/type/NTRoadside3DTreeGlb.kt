package com.sysazo.components.map3.render.manager.roadsidetree.type

import com.sysazo.components.map3.render.ndk.gl.landmark.NTNvGlb

/**
 * The 3D model (glb) of one roadside tree style, shared by every tree drawn in that style.
 */
class NTRoadside3DTreeGlb(data: ByteArray) : NTNvGlb(data)
