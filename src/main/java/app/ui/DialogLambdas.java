package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared dialog content lambdas, each built once at class load and reused by every composition.
 * The integer is the group key. Keep each key unique and unchanged, or Compose treats the content
 * as a new group and discards its remembered state.
 */
public abstract class DialogLambdas {
    public static final ComposableLambda dialogContentA =
            ComposableLambdaKt.composableLambdaInstance(-308481899, false, LogoImageLambdaKt.getLogoImageLambda());
}
