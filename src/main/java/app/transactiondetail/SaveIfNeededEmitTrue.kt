package app.transactiondetail

import kotlinx.coroutines.flow.FlowCollector

/**
  Emits true to the downstream collector.
 */
class SaveIfNeededEmitTrue {
  /**
   * Always emits exactly one true and ignores any other input.
   */
  suspend operator fun invoke(downstream: FlowCollector<Boolean>) = downstream.emit(true)
}
