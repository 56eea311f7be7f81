package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared screen content lambdas, created once at class load and reused on every composition. Their
 * blocks must not rely on values captured per call.
 */
public abstract class ScreenLambdas {
    /**
     * The integer is this lambda's group key. Keys must stay unique and fixed, because changing
     * one makes Compose see a new group and drop the state remembered under it. False marks the
     * lambda untracked, which suits only a block that captures nothing that changes.
     */
    public static final ComposableLambda screenContentA =
            ComposableLambdaKt.composableLambdaInstance(-1709434255, false, InfoBackButtonContent.INSTANCE);

    public static final ComposableLambda screenContentB =
            ComposableLambdaKt.composableLambdaInstance(-482882636, false, OverlayContentLambdas.screenContentB);

    public static final ComposableLambda screenContentC =
            ComposableLambdaKt.composableLambdaInstance(-1070840076, false, OverlayContentLambdas.screenContentC);

    public static final ComposableLambda screenContentD =
            ComposableLambdaKt.composableLambdaInstance(-1363975373, false, InfoTipLambda.INSTANCE);

    public static final ComposableLambda screenContentE =
            ComposableLambdaKt.composableLambdaInstance(781426625, false, GuideStepsLambda.INSTANCE);

    public static final ComposableLambda screenContentF =
            ComposableLambdaKt.composableLambdaInstance(-737262464, false, ContentLambdaT.INSTANCE);

    public static final ComposableLambda screenContentG =
            ComposableLambdaKt.composableLambdaInstance(2068852520, false, OverlayContentLambdas.screenContentG);

    public static final ComposableLambda screenContentH =
            ComposableLambdaKt.composableLambdaInstance(-958345505, false, OverlayContentLambdas.screenContentH);

    public static final ComposableLambda screenContentI =
            ComposableLambdaKt.composableLambdaInstance(-1662208480, false, OverlayContentLambdas.screenContentI);

    public static final ComposableLambda screenContentJ =
            ComposableLambdaKt.composableLambdaInstance(1928895841, false, OverlayContentLambdas.screenContentJ);

    public static final ComposableLambda screenContentK =
            ComposableLambdaKt.composableLambdaInstance(-1960866321, false, ContentLambdaP.INSTANCE);

    public static final ComposableLambda screenContentL =
            ComposableLambdaKt.composableLambdaInstance(845248663, false, OverlayContentLambdas.screenContentL);

    public static final ComposableLambda screenContentM =
            ComposableLambdaKt.composableLambdaInstance(2113017934, false, OverlayContentLambdas.screenContentM);

    public static final ComposableLambda screenContentN =
            ComposableLambdaKt.composableLambdaInstance(1409154959, false, OverlayContentLambdas.screenContentN);

    public static final ComposableLambda screenContentO =
            ComposableLambdaKt.composableLambdaInstance(705291984, false, OverlayContentLambdas.screenContentO);
}
