package app.ixmevel.state;

/**
 * IxmeVelResultObserver reads only isComplete to decide whether to close the screen.
 */
public final class IxmeVelFinishedState extends IxmeVelUiState {
    public final boolean isLoading;
    public final boolean isComplete;

    public IxmeVelFinishedState(boolean isLoading, boolean isComplete) {
        super();
        this.isLoading = isLoading;
        this.isComplete = isComplete;
    }
}
