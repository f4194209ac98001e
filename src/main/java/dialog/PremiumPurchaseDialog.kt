package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.TierSelectionListener
import fd.a_2
import ixvelio.app.remove.R

/**
 * What a free user chooses before a gated result: watch a rewarded video (standard) or go premium
 * (pro). Closing it chooses nothing. The choice goes to [listener]; the dialog closes itself.
 */
class PremiumPurchaseDialog : DialogFragment() {
    var listener: TierSelectionListener? = null

    val service: String get() = arguments?.getString(ARG_SERVICE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        return inflater.inflate(R.layout.dialog_premium_purchase_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog brought back after its screen was recreated has lost its listener: nothing to answer.
        val listener = listener ?: return dismissAllowingStateLoss()
        view.findViewById<View>(R.id.btnWatchAd).setOnClickListener { choose("standard") { listener.onStandardSelected() } }
        view.findViewById<View>(R.id.btnGoPremium).setOnClickListener { choose("pro") { listener.onProSelected() } }
        view.findViewById<View>(R.id.btnClose).setOnClickListener { dismiss() }
        a_2.a().a.b(null, "POPUP_SELECT_TIER_LAUNCH", bundleOf("service_mode" to service), false)
    }

    private fun choose(tier: String, action: () -> Unit) {
        a_2.a().a.b(null, "POPUP_SELECT_TIER_CLICK", bundleOf("service_mode" to service, "tier" to tier), false)
        dismiss()
        action()
    }

    companion object {
        const val TAG = "PremiumPurchaseDialog"
        const val ARG_SERVICE = "BUNDLE_SERVICE"

        /** Shows the choice for [service] (a feature key such as "passport_maker"). */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, service: String, listener: TierSelectionListener): PremiumPurchaseDialog? {
            if (fragmentManager.isStateSaved) return null
            val dialog = PremiumPurchaseDialog()
            dialog.arguments = bundleOf(ARG_SERVICE to service)
            dialog.listener = listener
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
