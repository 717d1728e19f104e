package app.callback

import com.daltabex.payway.feature.contactus.UserFeedbackBottomSheetWrapper

/**
 * The feedback sheet's callback: carries the screen that owns the sheet ([target]), which the
 * sheet's text watcher updates as the feedback text changes.
 */
class BottomSheetCallback(val target: Any) : UserFeedbackBottomSheetWrapper.FeedbackCallback
