/*
 * Another BaseStatus subtype with no state; its constructor does nothing beyond calling super().
 */
package app.bulkedit2;

public final class ReceiptAttached extends BaseStatus {
    public ReceiptAttached() {
        super();
    }
}
