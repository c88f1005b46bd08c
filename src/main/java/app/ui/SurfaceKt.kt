package app.ui

import androidx.compose.runtime.Composable
import d1.a0_2
import d1.c1_2
import d1.w0_2
import h2.g_2
import i0.v0_2
import i0.y1_2
import n0.r_2
import w.e_2
import y0.f_2
import ui.theme.getLocalContentColor
import ui.theme.resolveContentColor

/**
 * contentColor defaults from color through resolveContentColor, so passing only color also changes
 * the default contentColor.
 */
@Composable
fun Surface(
  modifier: f_2 = f_2.f0,
  shape: c1_2 = w0_2.a(),
  color: a0_2 = v0_2.a.a().n(),
  contentColor: a0_2 = resolveContentColor(color),
  border: e_2? = null,
  elevation: g_2 = g_2.g(0),
  content: @Composable () -> Unit
) {
  // only a surface in the theme's j() color provides the theme's d() color
  val providedColor = if (color == v0_2.a.a().j()) v0_2.a.a().d() else a0_2.b.d()
  r_2.a(getLocalContentColor().c(providedColor)) {
    y1_2.b(modifier, shape, color, contentColor, border, elevation, content)
  }
}
