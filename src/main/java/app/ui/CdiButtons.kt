package app.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import app.funding.LoadingIndicator
import app.funding.LoadingState
import ui.theme.resolveContentColor

/*
 * 버튼 시스템
 *
 * - SolidButton: Solid 배경 버튼 (Primary 액션 + Loading)
 * - OutlinedButton: Outline 버튼 (Secondary 액션 + Loading)
 * - TextButton: 텍스트 버튼
 */

// ==================== Constants ====================

/**
 * Pill shape (완전 둥근 모서리)
 * 50%를 사용하여 반응형으로 자동 조절됨
 */
private val pillShape = RoundedCornerShape(50)

/**
 * Standard button padding (균형잡힌 패딩)
 */
private val buttonPadding = PaddingValues(
    horizontal = 16.dp,
    vertical = 16.dp
)

// ==================== SolidButton ====================

/**
 * Solid 배경 버튼 (Button 역할)
 *
 * Primary 액션에 사용 (높은 시각적 강조)
 *
 * @param text 버튼 텍스트 (로딩 중이 아닐 때 표시)
 * @param modifier Modifier
 * @param onClick 클릭 콜백
 * @param enabled 활성화 상태
 * @param loading 로딩 상태 (버튼 비활성화 + 로딩 상태 표시)
 * @param state 로딩 인디케이터 상태
 * @param colors 버튼 색상
 * @param interactionSource Interaction source
 */
@Composable
fun SolidButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    loading: Boolean = false,
    state: LoadingState = LoadingState.Pulsing,
    colors: ButtonColors = ButtonDefaults.solidCdiButtonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Loading forces the disabled state, so onClick cannot fire again while the indicator is
    // shown.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,  // ✨ 로딩 중 자동 비활성화
        interactionSource = interactionSource,
        shape = pillShape,
        colors = colors,
        contentPadding = buttonPadding
    ) {
      ButtonContent(
        text = text,
        loading = loading,
        state = state
      )
    }
}

@Composable
private fun ButtonContent(text: String, loading: Boolean, state: LoadingState) {
  // 텍스트와 로딩 인디케이터를 모두 측정하고, 상태에 따라 하나만 중앙에 배치

  Layout(
    content = {
      // 1. 텍스트 컴포넌트
      Text(
        text = text,
        modifier = Modifier.layoutId("buttonText")
      )
      // 2. 로딩 인디케이터 컴포넌트
      // Composed only while loading: its pulse never ends, so it would keep drawing frames under the text.
      if (loading) LoadingIndicator(
        state = state,
        modifier = Modifier.layoutId("loadingIndicator")
      ) else Spacer(Modifier.layoutId("loadingIndicator").size(32.dp, 8.dp))
    },
  ) { measurables, constraints ->
   // buttonText, loadingIndicator 컴포넌트 찾기
    val textPlaceable = measurables.first { it.layoutId == "buttonText" }
      .measure(constraints)
    // first {} throws if no child carries this id, so both layoutId strings must match the ones
    // set in content above.
    val indicatorPlaceable = measurables.first { it.layoutId == "loadingIndicator" }
      .measure(constraints)

    // 버튼 크기는 텍스트와 로딩 인디케이터 중 큰 쪽으로 고정 (상태 전환 시 크기 변화 방지)
    val width = textPlaceable.width.coerceAtLeast(indicatorPlaceable.width)
    // Example: text 120x20 and indicator 24x24 give a 120x24 box, so the button keeps the same
    // size when loading flips.
    val height = textPlaceable.height.coerceAtLeast(indicatorPlaceable.height)

    layout(width, height) {
      // Both children are measured, but only one is placed; the unplaced child takes up no visible
      // space and is not drawn.
      if (loading) {
        // 로딩 중이면 인디케이터를 중앙에
        val x = (width - indicatorPlaceable.width) / 2
        // Integer division rounds an odd remainder down: 24 - 20 = 4 gives y = 2, while 9 gives 4.
        val y = (height - indicatorPlaceable.height) / 2
        indicatorPlaceable.place(x, y)
      } else {
        // 로딩 아니면 텍스트를 중앙에
        val x = (width - textPlaceable.width) / 2
        val y = (height - textPlaceable.height) / 2
        textPlaceable.place(x, y)
      }
    }
  }
}

// ==================== OutlinedButton (+ Custom Loading) ====================

/**
 * Outline 버튼 (OutlinedButton 역할)
 */
@Composable
fun OutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    loading: Boolean = false,
    state: LoadingState = LoadingState.Pulsing,
    colors: ButtonColors = ButtonDefaults.outlinedCdiButtonColors(),
) {
    // Only the border follows the animated color, moving between the enabled and disabled content
    // colors of the passed colors.
    val contentColor = animateColorAsState(targetValue = colors.contentColor(enabled).value) // ContainerColor(투명색)은 색상 애니메이션이 필요 없음. Content Color만 전환.
    val containerColor = Color.Transparent
    // Enabled text takes the ambient content color rather than colors; only the disabled text
    // color comes from the passed colors.
    val contentColor_ = LocalContentColor.current
    val disabledContentColor = colors.contentColor(false).value

    // This shadows the colors parameter, so the code below sees only these rebuilt colors.
    val colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = containerColor,
        contentColor = contentColor_,
        disabledContentColor = disabledContentColor
    )

    androidx.compose.material.OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        shape = pillShape,
        colors = colors,
        contentPadding = buttonPadding,
        border = BorderStroke(2.dp, contentColor.value) // ✨ 색상 애니메이션 적용
    ) {
      ButtonContent(
        text = text, // 텍스트
        loading = loading,
        state = state
      )
    }
}

// ==================== TextButton ====================

/**
 * 클릭 가능한 텍스트 버튼
 *
 * @param text 버튼 텍스트
 * @param modifier Modifier
 * @param onClick 클릭 콜백
 * @param enabled 활성화 상태
 * @param colors 버튼 색상 (비활성화 상태의 텍스트 색상에 사용)
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedCdiButtonColors()
) {
    // As in OutlinedButton, the passed colors supply only the disabled text color.
    val colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = LocalContentColor.current,
        disabledContentColor = colors.contentColor(false).value
    )

    // Horizontal padding is zero, so the pill hugs the text width.
    val padding = PaddingValues(vertical = 16.dp)

    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = pillShape,
        contentPadding = padding,
        colors = colors
    ) {
        Text(
            text = text,
        )
    }
}

// ==================== Helper Functions ====================

/**
 * Outline 버튼 색상 생성
 *
 * @param color Content/Border 색상 (기본: Primary)
 */
@Composable
fun ButtonDefaults.outlinedCdiButtonColors(
    color: Color = MaterialTheme.colors.primary
): ButtonColors = outlinedButtonColors(
    backgroundColor = Color.Transparent,
    contentColor = color,
    disabledContentColor = color.copy(alpha = 0.5f)
)

/**
 * Solid 버튼 색상 생성 (자동 대비 색상 계산)
 *
 * @param color Container 색상
 */
@Composable
fun ButtonDefaults.solidCdiButtonColors(
    color: Color = MaterialTheme.colors.primary
): ButtonColors {
    // Only an exact Color.White match takes this branch; near-white colors go through
    // resolveContentColor.
    val contentColor = if (color == Color.White) {
        MaterialTheme.colors.primary // 흰색 배경일 때
    } else {
        resolveContentColor(color) // 일반적인 경우 자동 대비 색상
    }
    // Disabled colors are the enabled ones at half alpha, for both container and content.
    return buttonColors(
        backgroundColor = color,
        contentColor = contentColor,
        disabledBackgroundColor = color.copy(alpha = 0.5f),
        disabledContentColor = contentColor.copy(alpha = 0.5f)
    )
}
