package app.ixmevel.state

/**
 * UI state exposed by the bulk submit view model
 */
abstract class IxmeVelUiState
