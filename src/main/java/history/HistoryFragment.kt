/*
 * Exposes its view model so that code outside the fragment can pass it a selection.
 */
package history

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import viewmodel.HistoryViewModel

/**
 * History screen. A picked transaction detail goes to its view model
 * (ActionDispatcher.onSelected).
 */
class HistoryFragment : Fragment() {

    /**
     * Created on first access and kept across configuration changes.
     */
    private val viewModel: HistoryViewModel by viewModels()

    fun requireViewModel(): HistoryViewModel = viewModel
}
