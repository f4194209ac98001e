/*
 * Receives the tier chosen in TierSelectDialog. TierClickListener calls exactly one of these per
 * tap, before dismissing the dialog.
 */
package app.dialog;

public interface TierSelectionListener {
    void onProSelected();

    void onStandardSelected();
}
