package com.ralvefen.pro

import androidx.compose.runtime.Composable
import ui.compose.ScreenLambda

/** The activity's root content: theme, login redirect and the current screen (ScreenLambda kind 1). */
@Composable
fun ScreenRouter(activity: MainActivity) = ScreenLambda(activity, 1)()
