/*
 * Runs a coroutine body that calls a navigation callback only when the subscription view model
 * reports a logged-in user. invoke builds a fresh instance through create, with the same view
 * model and callback, and runs its body at once. The body never suspends and returns Unit whether
 * or not the callback ran.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.navigation.NavigationLambda;

public final class ConditionalInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onReady;
    public final SubscriptionViewModel viewModel;

    /**
     * The arity of 2 passed to super matches the scope-and-continuation shape of Function2. The
     * callback is stored as a Function0, but create casts it back to NavigationLambda, so onReady
     * must hold that type.
     */
    public ConditionalInvokeCoroutine(SubscriptionViewModel subscriptionViewModel, NavigationLambda navigationLambda, Continuation continuation) {
        super(2, continuation);
        this.viewModel = subscriptionViewModel;
        this.onReady = navigationLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ConditionalInvokeCoroutine(this.viewModel, (NavigationLambda) this.onReady, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ConditionalInvokeCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the login check, so onReady is not
        // called in that case.
        ResultKt.throwOnFailure(result);
        if (viewModel.isLoggedIn()) {
            onReady.invoke();
        }
        return Unit.INSTANCE;
    }
}
