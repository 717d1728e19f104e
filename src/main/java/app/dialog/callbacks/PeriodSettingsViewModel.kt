package app.dialog.callbacks

import androidx.lifecycle.w_2
import app.api2.SecurityApi
import app.screentime.option.ScreenTimeOption
import app.viewmodel.BaseViewModel

class PeriodSettingsViewModel(
    private val repository: SecurityApi
) : BaseViewModel() {

    /**
     * getStateView returns this same instance.
     */
    val state = w_2<ProfileState>()
    /**
     * Maps the stored value to its option; any other value falls back to TIME_3_MINUTES.
     */
    fun getCurrentPeriod(): ScreenTimeOption {
        val storedSeconds = repository.deviceId.toInt()

        // Branches are checked in order. A value matching no option gives TIME_3_MINUTES, the same
        // as a stored 3-minute value.
        return when (storedSeconds) {
            ScreenTimeOption.TIME_30_SECONDS.seconds -> ScreenTimeOption.TIME_30_SECONDS
            ScreenTimeOption.TIME_1_MINUTE.seconds -> ScreenTimeOption.TIME_1_MINUTE
            ScreenTimeOption.TIME_2_MINUTES.seconds -> ScreenTimeOption.TIME_2_MINUTES
            ScreenTimeOption.TIME_3_MINUTES.seconds -> ScreenTimeOption.TIME_3_MINUTES
            else -> ScreenTimeOption.TIME_3_MINUTES
        }
    }

    fun getStateView(): w_2<ProfileState> = state
}
