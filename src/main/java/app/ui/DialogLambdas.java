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
            ComposableLambdaKt.composableLambdaInstance(-308481899, false, LogoImageLambda.INSTANCE);

    public static final ComposableLambda dialogContentB =
            ComposableLambdaKt.composableLambdaInstance(1713715864, false, ScreenContentLambdas.dialogContentB);

    public static final ComposableLambda dialogContentC =
            ComposableLambdaKt.composableLambdaInstance(1712212837, false, PlansButtonTextLambda.INSTANCE);

    public static final ComposableLambda dialogContentD =
            ComposableLambdaKt.composableLambdaInstance(217694962, false, NoAnalysisTodayTextLambda.INSTANCE);

    public static final ComposableLambda dialogContentE =
            ComposableLambdaKt.composableLambdaInstance(1440826144, false, NoHistoryTextLambda.INSTANCE);

    public static final ComposableLambda dialogContentF =
            ComposableLambdaKt.composableLambdaInstance(-646577393, false, ScreenContentLambdas.dialogContentF);

    public static final ComposableLambda dialogContentG =
            ComposableLambdaKt.composableLambdaInstance(-357972456, false, HomeBackButtonContent.INSTANCE);
}
