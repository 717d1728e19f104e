/*
 * Supplies the report download screen: when the host asks for its page, createFragment returns a
 * new DownloadReportFragment, which does the filtering and generation.
 */
package com.daltabex.payway.feature.management.transaction.report.activity

import app.feature.filter.DownloadReportFragment
import app.notifications.host.FragmentHostActivity
import app.ui.BaseFragment

/**
 * The "Download report" screen: hosts DownloadReportFragment, where the period and the outlet,
 * cashier and payment-method filters are picked before the report is generated.
 */
class GenerateReportActivity : FragmentHostActivity() {

    override fun createFragment(): BaseFragment<*> = DownloadReportFragment()
}
