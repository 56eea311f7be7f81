package app.ui;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts the plan load and, when refreshOnStart (the login flag) is set, also loads the purchase
 * requests.
 */
public final class ConditionalRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean refreshOnStart;
    public final SubscriptionViewModel viewModel;

    public ConditionalRefreshCoroutine(SubscriptionViewModel subscriptionViewModel, boolean refreshOnStart, Continuation continuation) {
        super(2, continuation);
        this.viewModel = subscriptionViewModel;
        this.refreshOnStart = refreshOnStart;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new ConditionalRefreshCoroutine(this.viewModel, this.refreshOnStart, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ConditionalRefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SubscriptionViewModel viewModel = this.viewModel;
        // The task is launched, not awaited. The request load below may run before the started task does,
        // so neither may rely on the other having finished.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscriptionStartCoroutine(viewModel));
        if (this.refreshOnStart) {
            viewModel.loadPurchaseRequests();
        }
        return Unit.INSTANCE;
    }
}
