/*
 * Holds a GLSL ES 3.00 shader source and loads it through native code as soon as an instance is
 * constructed, keeping the returned native handle in `instance`. The private constructor is
 * reached only through the companion factories, which fix the shader stage. The header variants
 * put shared declarations in front of the caller's source, so shaders built with them can call
 * `_ApplyFogFactor` and `_GetFragColorWithFog`. A vertex and a fragment shader built this way
 * share the `_vFogFactor` varying.
 */
package com.sysazo.components.map3.render.ndk.mapengine

internal class NativeGL3Shader private constructor(
    val type: ShaderType,
    val source: String,
) {
    /**
     * Picks which native loader `instance` calls, vertex or fragment.
     */
    enum class ShaderType {
        VERTEX,
        FRAGMENT,
    }

    /**
     * Worked fog example for the header helpers: with `_FogDistance` (100, 500), a view depth of
     * 300 gives (500-300)/(500-100) = 0.5, so the fog factor is 1-0.5 = 0.5. A depth of 50 gives
     * 1.125, which is clamped to 1, so the factor is 0 (no fog). A depth beyond 500 goes negative,
     * is clamped to 0, and gives full fog colour. The fragment header blends the base colour with
     * `_FogColor` by that factor.
     */
    companion object {
        fun createVertexShader(source: String) = NativeGL3Shader(ShaderType.VERTEX, source)

        fun createFragmentShader(source: String) = NativeGL3Shader(ShaderType.FRAGMENT, source)

        // Prepends the shared transform uniforms and fog helpers to the given vertex shader source.
        fun createVertexShaderWithCommonHeader(source: String) = createVertexShader("""
            #version 300 es
            uniform mat4 _Model;
            uniform mat4 _View;
            uniform mat4 _Projection;

            uniform mat4 _ModelView;
            uniform mat4 _ModelViewProjection;

            /* フォグ有効フラグ */
            uniform bool _FogEnableFlag;
            /* フォグの有効距離(start, end) */
            uniform vec2 _FogDistance;

            smooth out float _vFogFactor;

            float _GetFogFactor(vec4 viewSpacePos) {
                float fogCoord = abs(viewSpacePos.z / viewSpacePos.w);
                float start = _FogDistance.x;
                float end = _FogDistance.y;
                float factor = (end - fogCoord) / (end - start);
                factor = 1.0 - clamp(factor, 0.0, 1.0);
                return factor;
            }

            void _ApplyFogFactor(vec4 viewSpacePos) {
                _vFogFactor = _FogEnableFlag ? _GetFogFactor(viewSpacePos) : 0.0;
            }
        """.trimIndent() + "\n" + source)

        // Prepends the shared fog helpers to the given fragment shader source.
        fun createFragmentShaderWithCommonHeader(source: String) = createFragmentShader("""
            #version 300 es
            precision mediump float;

            in float _vFogFactor;

            /* フォグの色 */
            uniform vec4 _FogColor;

            vec4 _GetFragColorWithFog(vec4 baseColor) {
                return mix(baseColor, _FogColor, _vFogFactor);
            }
        """.trimIndent() + "\n" + source)
    }

    /**
     * Runs during construction, so creating a shader loads it natively right away.
     */
    val instance: Long = when (type) {
        ShaderType.VERTEX -> ndkLoadVertexShader(source)
        ShaderType.FRAGMENT -> ndkLoadFragmentShader(source)
    }

    private external fun ndkLoadVertexShader(source: String): Long

    private external fun ndkLoadFragmentShader(source: String): Long
}
