/*
 * Base modifier node that draws press ripples and a state layer for a single InteractionSource.
 * onAttach collects interactions. Presses are buffered until onRemeasured first records a size and
 * radius; the buffer is then replayed, and later presses are handled at once. Subclasses keep the
 * ripples through addRipple and removeRipple and paint them in drawRipples. Other interactions go
 * to a StateLayer that is created when first needed and drawn between the content and the ripples.
 */
package ripple

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.launch

internal abstract class RippleNode(
  private val interactionSource: InteractionSource,
  private val bounded: Boolean,
  private val specifiedRadius: Dp,
  private val color: ColorProducer,
  private val rippleConfig: () -> RippleConfigValues,
) : Modifier.Node(), CompositionLocalConsumerModifierNode, DrawModifierNode, LayoutAwareModifierNode {

  abstract fun addRipple(interaction: PressInteraction.Press, size: Size, radius: Float)
  abstract fun drawRipples(drawScope: DrawScope)
  abstract fun removeRipple(interaction: PressInteraction.Press)

  private var rippleAnimation: StateLayer? = null

  // Press interactions received before the first measurement are replayed once the size is known.
  private val pendingInteractions = MutableObjectList<PressInteraction>()

  /**
   * Once set by the first remeasure, this stays true, so later presses skip the buffer.
   */
  private var hasSize = false
  private var size: Size = Size.Zero
  private var radius = 0f

  /**
   * Returning false stops the node from being redrawn automatically, which is why first creating
   * the state layer calls invalidateDraw itself.
   */
  override val shouldAutoInvalidate: Boolean
    get() = false

  override fun onRemeasured(size: IntSize) {
    hasSize = true
    val density = requireDensity()
    this.size = size.toSize()
    // A NaN radius means unspecified, so the end radius is derived from density, bounded and size.
    // Otherwise the Dp value is converted to pixels; for example, 20.dp at density 2 gives 40f.
    radius = if (specifiedRadius.value.isNaN()) {
      getRippleEndRadius(density, bounded, this.size)
    } else {
      with(density) { specifiedRadius.toPx() }
    }
    // The buffer is replayed in arrival order and then cleared, so nothing is handled twice. A
    // Release whose Press is also buffered is replayed after that Press.
    pendingInteractions.forEach { handleInteraction(it) }
    pendingInteractions.clear()
  }

  private fun handleInteraction(interaction: PressInteraction) {
    when (interaction) {
      is PressInteraction.Press -> addRipple(interaction, size, radius)
      is PressInteraction.Release -> removeRipple(interaction.press)
      is PressInteraction.Cancel -> removeRipple(interaction.press)
    }
  }

  override fun ContentDrawScope.draw() {
    drawContent()
    // The layer is drawn after the content and before the ripples, so the ripples paint over it.
    // color() is read again on every draw.
    rippleAnimation?.draw(this, radius, color())
    drawRipples(this)
  }

  override fun onAttach() {
    coroutineScope.launch {
      interactionSource.interactions.collect { interaction ->
        if (interaction is PressInteraction) {
          if (hasSize) {
            handleInteraction(interaction)
          } else {
            pendingInteractions.add(interaction)
          }
        } else {
          var stateLayer = rippleAnimation
          // The layer is made on the first non-press interaction only and reused after that.
          if (stateLayer == null) {
            stateLayer = StateLayer(bounded, rippleConfig)
            invalidateDraw()
            rippleAnimation = stateLayer
          }
          stateLayer.handleInteraction(interaction, this)
        }
      }
    }
  }
}
