package app.obronix.db;

/**
 * Declares no members; AllocationDao_Impl carries the database handle and both insert adapters.
 */
public interface AllocationDao {
}
