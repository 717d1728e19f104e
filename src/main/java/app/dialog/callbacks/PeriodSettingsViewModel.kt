package app.dialog.callbacks

import androidx.lifecycle.MutableLiveData
import app.api2.SecurityApi
import app.screentime.option.ScreenTimeOption
import app.viewmodel.BaseViewModel
import app.merchant.model.SuccessResponse
import app.network.ApiResultHandler
import io.reactivex.Single

class PeriodSettingsViewModel(
    val repository: SecurityApi
) : BaseViewModel() {

    /**
     * getStateView returns this same instance.
     */
    val state = MutableLiveData<ProfileState>()
    /**
     * Maps the stored value to its option; any other value falls back to TIME_3_MINUTES.
     */
    /** The saved lock-screen time (getCurrentPeriod), as the settings click listener reads it. */
    fun getLockScreenTime(): ScreenTimeOption = getCurrentPeriod()

    fun getCurrentPeriod(): ScreenTimeOption {
        val storedSeconds = repository.deviceId.toInt()

        // Branches are checked in order. A value matching no option gives TIME_3_MINUTES, the same
        // as a stored 3-minute value.
        return when (storedSeconds) {
            ScreenTimeOption.TIME_30_SECONDS.value -> ScreenTimeOption.TIME_30_SECONDS
            ScreenTimeOption.TIME_1_MINUTE.value -> ScreenTimeOption.TIME_1_MINUTE
            ScreenTimeOption.TIME_2_MINUTES.value -> ScreenTimeOption.TIME_2_MINUTES
            ScreenTimeOption.TIME_3_MINUTES.value -> ScreenTimeOption.TIME_3_MINUTES
            else -> ScreenTimeOption.TIME_3_MINUTES
        }
    }

    val stateView: MutableLiveData<ProfileState> get() = state

    /**
     * Saves days as the user's default transaction period; progress shows as
     * ProfileDismissedState / ProfileIdleState and success as SetDefaultPeriod(days).
     */
    fun setDefaultTransactionPeriod(days: Int) {
        @Suppress("UNCHECKED_CAST")
        ApiResultHandler.handle(
            repository.setRetryLimit(days) as Single<SuccessResponse>,
            ProfileDismissedHandler(this),
            ProfileIdleHandler(this),
            SendIndexedEventCallback(this, days),
            ProfileErrorHandler(this),
            disposables
        )
    }
}
