package app.ixmevel;

import app.bulkedit2.BaseStatus;
import app.bulkedit2.Transaction;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IxmeVelRepository {
    /**
     * Kotlin suspend function seen from Java. It resolves to a BaseStatus.
     */
    Object submitTransactions(List<Transaction> tranNumbers, Continuation<? super BaseStatus> continuation);
}
