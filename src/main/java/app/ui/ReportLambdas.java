package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared report content lambdas, each created once when the class loads and reused on every
 * composition. Because the instances are never rebuilt, a block must not depend on values captured
 * per call. Fields are independent of each other, so their order here does not matter.
 */
public abstract class ReportLambdas {
    /**
     * The first argument is the group key. A new field needs a key distinct from its siblings, and
     * an existing key should not change, or Compose treats the content as a different group and
     * drops whatever it remembered. The false argument marks the lambda untracked, which fits only
     * blocks whose captured values never change.
     */
    public static final ComposableLambda reportContentA =
            ComposableLambdaKt.composableLambdaInstance(607488372, false, LogoImageLambda2.INSTANCE);

    public static final ComposableLambda reportContentB =
            ComposableLambdaKt.composableLambdaInstance(-330069319, false, OverlayContentLambdas.reportContentB);

    public static final ComposableLambda reportContentC =
            ComposableLambdaKt.composableLambdaInstance(1382177392, false, OverlayContentLambdas.reportContentC);

    public static final ComposableLambda reportContentD =
            ComposableLambdaKt.composableLambdaInstance(2050284464, false, OverlayContentLambdas.reportContentD);

    public static final ComposableLambda reportContentE =
            ComposableLambdaKt.composableLambdaInstance(1406621653, false, OverlayContentLambdas.reportContentE);

    public static final ComposableLambda reportContentF =
            ComposableLambdaKt.composableLambdaInstance(1634405772, false, OverlayContentLambdas.reportContentF);

    public static final ComposableLambda reportContentG =
            ComposableLambdaKt.composableLambdaInstance(-1993682450, false, ScreenContentLambdas.reportContentG);

    public static final ComposableLambda reportContentH =
            ComposableLambdaKt.composableLambdaInstance(-1514983029, false, ScreenContentLambdas.reportContentH);

    public static final ComposableLambda reportContentI =
            ComposableLambdaKt.composableLambdaInstance(-1533515120, false, LogoImageLambda3.INSTANCE);

    public static final ComposableLambda reportContentJ =
            ComposableLambdaKt.composableLambdaInstance(1131766671, false, OverlayContentLambdas.reportContentJ);

    public static final ComposableLambda reportContentK =
            ComposableLambdaKt.composableLambdaInstance(-1974028424, false, OverlayContentLambdas.reportContentK);

    public static final ComposableLambda reportContentL =
            ComposableLambdaKt.composableLambdaInstance(1283928471, false, OverlayContentLambdas.reportContentL);

    public static final ComposableLambda reportContentM =
            ComposableLambdaKt.composableLambdaInstance(246918070, false, OverlayContentLambdas.reportContentM);

    public static final ComposableLambda reportContentN =
            ComposableLambdaKt.composableLambdaInstance(1601175737, false, OverlayContentLambdas.reportContentN);

    public static final ComposableLambda reportContentO =
            ComposableLambdaKt.composableLambdaInstance(-509897844, false, ScreenContentLambdas.reportContentO);

    public static final ComposableLambda reportContentP =
            ComposableLambdaKt.composableLambdaInstance(-1627507588, false, LoadingIndicatorCard.INSTANCE);

    public static final ComposableLambda reportContentQ =
            ComposableLambdaKt.composableLambdaInstance(-320085782, false, NoMatchCardLambda.INSTANCE);

    public static final ComposableLambda reportContentR =
            ComposableLambdaKt.composableLambdaInstance(1972570185, false, EmptyResultText.INSTANCE);

    public static final ComposableLambda reportContentS =
            ComposableLambdaKt.composableLambdaInstance(479723102, false, ScreenContentLambdas.reportContentS);

    public static final ComposableLambda reportContentT =
            ComposableLambdaKt.composableLambdaInstance(878305489, false, DeleteIcon.INSTANCE);

    public static final ComposableLambda reportContentU =
            ComposableLambdaKt.composableLambdaInstance(-1197415654, false, OverlayContentLambdas.reportContentU);

    public static final ComposableLambda reportContentV =
            ComposableLambdaKt.composableLambdaInstance(-1293472325, false, BackButtonText.INSTANCE);

    public static final ComposableLambda reportContentW =
            ComposableLambdaKt.composableLambdaInstance(75623851, false, OverlayContentLambdas.reportContentW);

    public static final ComposableLambda reportContentX =
            ComposableLambdaKt.composableLambdaInstance(-354722422, false, OverlayContentLambdas.reportContentX);

    public static final ComposableLambda reportContentY =
            ComposableLambdaKt.composableLambdaInstance(1508889381, false, ScreenContentLambdas.reportContentY);

    public static final ComposableLambda reportContentZ =
            ComposableLambdaKt.composableLambdaInstance(698786020, false, ScreenContentLambdas.reportContentZ);

    public static final ComposableLambda reportContentAA =
            ComposableLambdaKt.composableLambdaInstance(561586675, false, ScreenContentLambdas.reportContentAA);
}
