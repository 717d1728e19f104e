package com.daltabex.payway.feature.contactus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.BalanceApi
import app.viewmodel.BaseViewModel

/**
 * repository is read by the fragment to start observeNotes.
 */
class HelpFeedbackViewModel(
    val repository: BalanceApi,
) : BaseViewModel(){

    /**
     * Actions write here; the view observes the same instance through stateLiveData.
     */
    val state: MutableLiveData<ContactUsState> = MutableLiveData()

    /**
     * Observer-able state, view class can observe this [LiveData] to detect state change
     */
    val stateLiveData:  LiveData<ContactUsState> = state
}
