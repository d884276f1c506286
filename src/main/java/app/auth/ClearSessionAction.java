/*
 * Zero-arity callback that, when invoked, hands completeLoginIfSuccessful a new SessionRequest
 * built on the same view model, then returns Unit.
 */
package app.auth;

public final class ClearSessionAction extends kotlin.jvm.internal.Lambda implements k.z.b.a {
    public final AuthViewModel viewModel;

    public ClearSessionAction(AuthViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public Object invoke() {
        this.viewModel.completeLoginIfSuccessful((kotlin.jvm.functions.Function1) new SessionRequest(this.viewModel));
        return kotlin.Unit.INSTANCE;
    }
}
