/*
 * GL filter that looks up a contrast uniform after init and uploads the contrast field on each
 * draw.
 */
package app.filter

import android.opengl.GLES20
import gl.GlFilter

class ContrastFilter(
    vertexShader: String,
    fragmentShader: String,
) : GlFilter(vertexShader, fragmentShader) {

    var contrastLocation = 0
    var contrast = 0f

    override fun onInit() {
        super.onInit()
        // Must run after super.onInit so that program exists.
        contrastLocation = GLES20.glGetUniformLocation(program, "contrast")
    }

    override fun onDraw() {
        setFloat(contrast, contrastLocation)
    }
}
