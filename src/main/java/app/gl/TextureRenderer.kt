/*
 * Holds the state for drawing one texture: matrices, vertex data, bounds and the program's
 * position, texture-coordinate and matrix variables.
 */
package app.gl

import android.graphics.RectF
import java.nio.FloatBuffer

internal class TextureRenderer(
    programId: Int
) {

    /**
     * A copy, so changes here leave the shared identity matrix untouched.
     */
    var matrix = GlUtils.IDENTITY_MATRIX.copyOf()

    var index = -1
    var ready = false

    var program: ShaderProgram? = null
    var vertexBuffer: FloatBuffer = BufferUtils.createFloatBuffer(8)

    val bounds = RectF()
    val shaders = arrayOf<Shader2>()

    /**
     * Each variable is looked up against the constructor's programId, not the program field.
     */
    val texMatrixLocation = ShaderVariable(programId, VariableKind.UNIFORM, "uTexMatrix")
    val textureCoordAttrib = ShaderVariable(programId, VariableKind.ATTRIB, "aTextureCoord")
    val positionAttrib = ShaderVariable(programId, VariableKind.ATTRIB, "aPosition")
    val mvpMatrixLocation = ShaderVariable(programId, VariableKind.UNIFORM, "uMVPMatrix")
}
