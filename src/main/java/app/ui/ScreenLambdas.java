/*
 * Holds composable lambdas for the information screens, built once at class load under fixed keys
 * with tracking off. One forwards a RowScope receiver to a composable function. The others wrap
 * lambdas read from getters during static initialisation.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    /**
     * The scope, composer and changed flags go to InfoBackButtonContent unchanged, and the lambda
     * then returns Unit.
     */
    public static final ComposableLambda infoBackButtonContent =
            ComposableLambdaKt.composableLambdaInstance(-1709434255, false,
                    (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit>)
                    (scope, composer, changed) -> {
                        InfoBackButtonContentKt.InfoBackButtonContent(scope, composer, changed);
                        return kotlin.Unit.INSTANCE;
                    });

    public static final ComposableLambda infoTipContent =
            ComposableLambdaKt.composableLambdaInstance(-1363975373, false, InfoTipLambdaKt.getInfoTipLambda());

    public static final ComposableLambda howToUseContent =
            ComposableLambdaKt.composableLambdaInstance(781426625, false, GuideStepsLambdaKt.getGuideStepsLambda());

    /**
     * This field and aboutContent both read their lambdas from InfoScreensKt, each through its own
     * getter.
     */
    public static final ComposableLambda whatIsYzFutbolContent =
            ComposableLambdaKt.composableLambdaInstance(1184760512, false, InfoScreensKt.getWhatIsYzFutbolContent());

    public static final ComposableLambda aboutContent =
            ComposableLambdaKt.composableLambdaInstance(-1426311929, false, InfoScreensKt.getAboutContent());
}
