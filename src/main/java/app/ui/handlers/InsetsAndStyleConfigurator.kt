package app.ui.handlers

import app.camera.CameraState

/** Several small insetter and state lambdas in one class; [variant] picks which one runs. */
public class InsetsAndStyleConfigurator(
  @JvmField
  public val variant: Int,
) : (Any?) -> Any? {
  /**
   * Variants 0 and 2 make the identical call. All variants but the last return Unit; the last
   * returns a copied camera state.
   */
  public override fun invoke(value: Any?): Any? =
    when (variant) {
      0 -> {
        Na.e_2.a(value as Na.e_2, true, false, false, false, 119)
        Unit
      }
      1 -> {
        Na.f_2.a(value as Na.f_2, false, true, false, InsetTypeConfigurator(1), 253)
        Unit
      }
      2 -> {
        Na.e_2.a(value as Na.e_2, true, false, false, false, 119)
        Unit
      }
      else -> (value as CameraState).copy(isTakingPicture = true)
    }
}
