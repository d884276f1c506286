package app.ixmevel.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.bulkedit2.Transaction;
import app.ixmevel.IxmeVelRepository;
import app.ixmevel.IxmeVelViewModel;

import java.util.List;

/**
 * Supplies IxmeVelViewModel with its transactions and repository, which a plain
 * ViewModelProvider cannot pass in.
 */
public final class IxmeVelViewModelFactory implements ViewModelProvider.Factory {
    public final List<Transaction> transactions;
    public final IxmeVelRepository ixmeVelRepository;

    public IxmeVelViewModelFactory(List<Transaction> transactions, IxmeVelRepository ixmeVelRepository) {
        this.transactions = transactions;
        this.ixmeVelRepository = ixmeVelRepository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Classes that IxmeVelViewModel cannot be assigned to are rejected, so the unchecked
        // cast below holds.
        if (!modelClass.isAssignableFrom(IxmeVelViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new IxmeVelViewModel(transactions, ixmeVelRepository);
    }
}
