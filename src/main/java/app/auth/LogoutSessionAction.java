/*
 * Zero-arity callback that, when invoked, hands completeLoginIfSuccessful a new LoginRequest built
 * on the same view model, then returns Unit.
 */
package app.auth;

public final class LogoutSessionAction extends kotlin.jvm.internal.Lambda implements k.z.b.a {
    public final AuthViewModel viewModel;

    public LogoutSessionAction(AuthViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public Object invoke() {
        this.viewModel.completeLoginIfSuccessful((kotlin.jvm.functions.Function1) new LoginRequest(this.viewModel));
        return kotlin.Unit.INSTANCE;
    }
}
