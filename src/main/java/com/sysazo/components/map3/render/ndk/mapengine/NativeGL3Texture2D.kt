package com.sysazo.components.map3.render.ndk.mapengine

/**
 * A GL texture wrapped for the native engine: the engine's handle, the texture's size and its
 * GL name.
 */
class NativeGL3Texture2D(
    override val instance: Long,
    val texWidth: Int,
    val texHeight: Int,
    val texturePtr: Int,
) : NativeITexture2D
