package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one shared composable lambda, built once at class load.
 */
public abstract class OverlayLambdas {
    public static final ComposableLambda overlayContent =
            ComposableLambdaKt.composableLambdaInstance(-1859176201, false, OverlayContentLambdas.overlayContent);
}
