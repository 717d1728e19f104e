/*
 * Builds a cashback dashboard from two cards: a join-now card and a summary card with clicked and
 * reached counts and two customer figures. The whole view tree is looked up and checked while the
 * view is constructed, and every required view is verified there. After that, the setters only
 * write into the bound views. setCashback fills the summary card and attaches tap handlers to each
 * customer figure that is present.
 */
package com.daltabex.payway.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardButtonBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.TipCardBinding
import app.home.actions.ActionClickListener
import app.merchant.model.SaleAbaCashback
import app.ui.listener.ItemClickListener
import com.daltabex.payway.R
import com.daltabex.payway.core.ui.view.ShapeableConstraintLayout
import com.daltabex.payway.feature.dashboard.view.DashboardTipSummaryView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import dashboard.PagerDashboardAdapter
import koin.KoinAware
import views.ViewFinder as ViewLookup

/**
 * Inflates the join-cashback layout into itself. The listener setters below store what they are
 * given and put it on its view.
 */
class CashbackDashboardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), KoinAware {
     /**
      * This runs during construction, before the listener fields below are initialised. If any
      * required view ID is missing from the layout, construction fails with a
      * NullPointerException.
      */
     private val binding : ContainerBinding = getViewBinding()

     /**
      * This is exposed as a plain public field for Java callers. It is written by
      * setTotalTransListener, and no shown method reads it.
      */
     @JvmField var totalTransListener: PagerDashboardAdapter.PagerDashboardCallbacks? = null
     /**
      * This keeps a reference to the last listener given to setInfoListener; the same listener is
      * also set on the view.
      */
     private var infoListener: OnClickListener? = null
     /**
      * This keeps a reference to the last listener given to setJoinNowClickListener; the same
      * listener is also set on the action button.
      */
     private var joinNowListener: OnClickListener? = null
     /** Gets the taps on the cashback entry (ClickHandler kind 5). */
     var cashbackClickListener: OnClickListener? = null


     /**
      * The method finds every view the layout must contain and stops at the first one that is
      * missing, reporting its resource name. It then groups the views into a card-button binding
      * and a tip-card binding under one container binding. Some of the views are only checked for
      * presence and are not kept.
      */
     private fun getViewBinding(): ContainerBinding {
          // The layout is inflated without attaching and then added, so its root layout params are
          // resolved against this view.
          val viewRoot = LayoutInflater.from(context).inflate(R.layout.view_join_cashback_analytic, this, false)
          addView(viewRoot)

          // The join-now card is searched for in the whole layout. The lookups that follow search
          // only inside this card, so those IDs must be children of it.
          val viewViewCashbackJoinNow = ViewLookup.findChildViewById<android.view.View>(viewRoot, R.id.viewCashbackJoinNow)
          if (viewViewCashbackJoinNow == null) {
               val resources = viewRoot.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.viewCashbackJoinNow)}")
          }

          val viewBtnJoinNow = ViewLookup.findChildViewById(viewViewCashbackJoinNow, R.id.btnJoinNow) as MaterialButton?
          if (viewBtnJoinNow == null) {
               val resources = viewViewCashbackJoinNow.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.btnJoinNow)}")
          }
          val viewIvLogoCashback = ViewLookup.findChildViewById(viewViewCashbackJoinNow, R.id.ivLogoCashback) as ImageView?
          if (viewIvLogoCashback == null) {
               val resources = viewViewCashbackJoinNow.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ivLogoCashback)}")
          }
          val viewLabelNew = ViewLookup.findChildViewById(viewViewCashbackJoinNow, R.id.labelNew) as TextView?
          if (viewLabelNew == null) {
               val resources = viewViewCashbackJoinNow.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.labelNew)}")
          }
          val viewTvDesc = ViewLookup.findChildViewById(viewViewCashbackJoinNow, R.id.tvDesc) as TextView?
          if (viewTvDesc == null) {
               val resources = viewViewCashbackJoinNow.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvDesc)}")
          }
          val viewTvTitle = ViewLookup.findChildViewById(viewViewCashbackJoinNow, R.id.tvTitle) as TextView?
          if (viewTvTitle == null) {
               val resources = viewViewCashbackJoinNow.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvTitle)}")
          }
          // The card must be a MaterialCardView, or this cast throws ClassCastException.
          val binding2 = CardButtonBinding(viewViewCashbackJoinNow as MaterialCardView, viewBtnJoinNow, viewLabelNew)

          // The summary card is looked up from the root. Its children are then searched only
          // within this card.
          val viewInfoCashbackSummary = ViewLookup.findChildViewById<android.view.View>(viewRoot, R.id.viewInfoCashbackSummary)
          if (viewInfoCashbackSummary == null) {
               val resources = viewRoot.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.viewInfoCashbackSummary)}")
          }

          val viewImgInfo = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.imgInfo) as AppCompatImageView?
          if (viewImgInfo == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.imgInfo)}")
          }
          val viewLabelClicked = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.labelClicked) as TextView?
          if (viewLabelClicked == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.labelClicked)}")
          }
          val viewLabelReached = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.labelReached) as TextView?
          if (viewLabelReached == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.labelReached)}")
          }
          val viewLineView = ViewLookup.findChildViewById<android.view.View>(viewInfoCashbackSummary, R.id.lineView)
          if (viewLineView == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.lineView)}")
          }
          val viewNewCustomerSummary = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.newCustomerSummary) as DashboardTipSummaryView?
          if (viewNewCustomerSummary == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.newCustomerSummary)}")
          }
          val viewReturnedCustomerSummary = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.returnedCustomerSummary) as DashboardTipSummaryView?
          if (viewReturnedCustomerSummary == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.returnedCustomerSummary)}")
          }
          val viewTxtClickedValue = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.txtClickedValue) as TextView?
          if (viewTxtClickedValue == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.txtClickedValue)}")
          }
          val viewTxtReachedValue = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.txtReachedValue) as TextView?
          if (viewTxtReachedValue == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.txtReachedValue)}")
          }
          val viewTxtTitleAudience = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.txtTitleAudience) as TextView?
          if (viewTxtTitleAudience == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.txtTitleAudience)}")
          }
          val viewAbaMobileAudience = ViewLookup.findChildViewById(viewInfoCashbackSummary, R.id.viewAbaMobileAudience) as ShapeableConstraintLayout?
          if (viewAbaMobileAudience == null) {
               val resources = viewInfoCashbackSummary.resources
               throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.viewAbaMobileAudience)}")
          }
          // The summary card must be a ConstraintLayout, or the cast throws.
          val binding3 = TipCardBinding(
               viewInfoCashbackSummary as ConstraintLayout,
               viewImgInfo,
               viewNewCustomerSummary,
               viewReturnedCustomerSummary,
               viewTxtClickedValue,
               viewTxtReachedValue,
               viewAbaMobileAudience
          )

          val rootView = viewRoot as ConstraintLayout
          return ContainerBinding(rootView, binding2, binding3)
     }

     /**
      * Each call replaces the listener on the info icon. A later call wins.
      */
     fun setInfoListener(clickListener : OnClickListener){
          this.infoListener = clickListener
          binding.footerView.iconView.setOnClickListener(clickListener)
     }

     /**
      * Each call replaces the listener on the join-now action button.
      */
     fun setJoinNowClickListener(clickListener : OnClickListener){
          this.joinNowListener = clickListener
          binding.headerView.actionButton.setOnClickListener(clickListener)
     }

     /**
      * Shows the clicked and reached counts and the new- and returning-customer figures in
      * [currency]; a tap on either figure goes to totalTransListener.
      */
     fun setCashback(cashback: SaleAbaCashback, currency: String) {
          // Only the footer, which is the summary card, is filled. The join-now header is not
          // changed here.
          with(binding.footerView) {
               titleText.text = cashback.clicked
               amountText.text = cashback.reached
               // When newCustomer is null, tipA is skipped completely. It then keeps whatever data
               // and listener an earlier call gave it.
               cashback.newCustomer?.let {
                    tipA.bindSales(it, currency)
                    // A new listener is made on each call and receives this view, the currency,
                    // the whole cashback and the code 12. The returning-customer listener below
                    // receives 8 instead.
                    tipA.setOnClickListener(ItemClickListener(this@CashbackDashboardView, currency, cashback, 12))
               }
               // When returnCustomer is null, tipB also keeps its earlier state.
               cashback.returnCustomer?.let {
                    tipB.bindSales(it, currency)
                    tipB.setOnClickListener(ActionClickListener(this@CashbackDashboardView, currency, cashback, 8))
               }
          }
     }

     /**
      * This only stores the callbacks. Nothing is attached to a view here.
      */
     fun setTotalTransListener(callbacks: PagerDashboardAdapter.PagerDashboardCallbacks){
          this.totalTransListener = callbacks
     }

     companion object {
          const val defaultFlag = 0
     }
}
