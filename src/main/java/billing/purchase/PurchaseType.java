/*
 * Purchase kinds, each carrying a fixed string from getValue; the restore-only constant returns
 * "RESTORE_ONLY", not its own constant name.
 */
package billing.purchase;

/**
 * 課金の種別
 */
public enum PurchaseType {

    /** 購入 */
    PURCHASE("PURCHASE"),
    /** 復元（購入扱いとする） */
    RESTORE_FOR_PURCHASE("RESTORE_FOR_PURCHASE"),
    /** 復元のみ（非購入扱い） */
    RESTORE("RESTORE_ONLY");

    private final String value;

    PurchaseType(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
