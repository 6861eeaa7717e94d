/*
 * Creates and compiles one shader of the given type from source while the object is built, so
 * handle holds a compiled shader or construction throws.
 */
package app.gl

import android.opengl.GLES20

internal class Shader2(
    type: Int,
    codeString: String
) {

    val handle: Int = run {
        val shaderHandle = GLES20.glCreateShader(type)
        GlUtils.checkGlError("glCreateShader type=$type")

        GLES20.glShaderSource(shaderHandle, codeString)
        GLES20.glCompileShader(shaderHandle)

        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compiled, 0)
        // A zero status means compilation failed; the shader is deleted before throwing, so no GL
        // object is left behind.
        if (compiled[0] == 0) {
            val infoLog = GLES20.glGetShaderInfoLog(shaderHandle)
            GLES20.glDeleteShader(shaderHandle)
            throw RuntimeException(
                "Could not compile shader $type: '$infoLog' source: $codeString"
            )
        }
        shaderHandle
    }
}
