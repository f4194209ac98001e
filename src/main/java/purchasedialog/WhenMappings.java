package purchasedialog;

import premiumplans.PurchaseStatus;

/** The case numbers the premium popup's purchase-state switch uses: 1 for a purchase (it closes). */
public final class WhenMappings {
    public static final int[] $SwitchMap$premiumplans$PurchaseStatus = new int[PurchaseStatus.values().length];

    static {
        $SwitchMap$premiumplans$PurchaseStatus[PurchaseStatus.PURCHASED.ordinal()] = 1;
    }

    private WhenMappings() {
    }
}
