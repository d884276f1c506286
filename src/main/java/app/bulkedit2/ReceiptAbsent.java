/*
 * A BaseStatus subtype that holds no state and only calls its parent constructor.
 */
package app.bulkedit2;

public final class ReceiptAbsent extends BaseStatus {
    public ReceiptAbsent() {
        super();
    }
}
