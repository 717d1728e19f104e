package app.notification

import androidx.viewpager.widget.ViewPager

/**
 * Forwards page selections from the ViewPager to the fragment's page selection subject.
 */
class PageChangeForwarder(
    private val fragment: BaseNotificationsFragment
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // Every selection is pushed. Debouncing happens in the fragment's subscriber.
        fragment.pageSelectionSubject.onNext(position)
    }
}
