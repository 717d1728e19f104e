/*
 * Item-action callbacks for the cashback list that either open bottom-sheet dialogs on the owning
 * fragment's child fragment manager or report a chosen previous campaign to the fragment's
 * listener. Dialogs that need a currency or business name read it from the fragment's business
 * profile summary and use an empty string when it is absent.
 */
package app.cashback.ui2

import app.ui.adapter.CashbackAdapter
import app.cashback.ui.CashbackArgsSetter
import app.cashback.ui.CashbackArgsSetter2
import app.cashback.ui.CashbackArgsSetter3
import app.cashback.ui.CashbackCooldownDialog
import app.cashback.ui.DeclinedCashbackDialog
import app.cashback.ui.FutureCashbackDialog
import app.merchant.model.CashbackCampaign

class CashbackActionListener(private val fragment: CashbackFragment) : CashbackAdapter.ItemActionListener {
    override fun onFutureCashbackClicked(campaign: CashbackCampaign?) : Unit {
        val summary = fragment.businessProfileSummary
        val currency = summary.currency ?: ""
        val dialog = FutureCashbackDialog()
        // The campaign is nullable in the interface but asserted non-null here, so a null campaign
        // throws NullPointerException before any dialog is built.
        dialog.setArgs(CashbackArgsSetter2(campaign!!, currency))
        val childFm = fragment.childFragmentManager
        val tag = FutureCashbackDialog::class.java.simpleName
        dialog.showSheet(childFm, tag)
    }

    override fun onCampaignUpdateClicked(cashback: CashbackCampaign) : Unit {
        val childFm = fragment.childFragmentManager
        // Looking up the fixed tag first keeps a second cooldown sheet from stacking while one is
        // already attached under that tag.
        val existing = childFm.findFragmentByTag("CashbackCampaignUpdateBottomSheetDialog")
        if (existing is CashbackCooldownDialog) return
        val dialog = CashbackCooldownDialog()
        dialog.setArgs(CashbackArgsSetter(cashback))
        dialog.showSheet(fragment.childFragmentManager, "CashbackCampaignUpdateBottomSheetDialog")
    }

    override fun onPreviousCashbackOpened(previousCashback: CashbackCampaign) : Unit {
        // Opening and selecting a previous campaign both report it with false, and a null listener
        // makes either call a no-op.
        fragment.listener?.onItemChecked(previousCashback, false)
    }

    override fun onPreviousCashbackSelected(previousCashback: CashbackCampaign) : Unit {
        fragment.listener?.onItemChecked(previousCashback, false)
    }

    override fun onCashbackIdClicked(cashbackId: String) : Unit {
        val summary = fragment.businessProfileSummary
        val name = summary.businessName ?: ""
        val currency = summary.currency ?: ""
        val dialog = DeclinedCashbackDialog()
        dialog.setArgs(CashbackArgsSetter3(cashbackId, name, currency))
        val childFm = fragment.childFragmentManager
        val tag = DeclinedCashbackDialog::class.java.simpleName
        dialog.showSheet(childFm, tag)
    }
}
