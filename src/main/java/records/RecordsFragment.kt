/*
 * Builds its view tree in code: a SwipeRefreshLayout around a RecyclerView with a
 * LinearLayoutManager, both kept in binding. The adapter is created with the fragment, so it
 * outlives a recreated view and keeps its items.
 */
package records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import recordsvm.RecordsViewModel

/** Records list with pull-to-refresh; ActionDispatcher.onRefresh ends a refresh on it. */
class RecordsFragment : Fragment() {

    /** The views of this screen, built in code. */
    class Binding(val swipeRefreshLayout: SwipeRefreshLayout, val recyclerView: RecyclerView)

    private val viewModel: RecordsViewModel by viewModels()

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    val adapter = RecordsAdapter()

    /**
     * Exposes the fragment-scoped view model, which viewModels() creates on first access.
     */
    fun requireViewModel(): RecordsViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        val swipeRefreshLayout = SwipeRefreshLayout(context)
        // The RecyclerView becomes the refresh layout's single child, which the pull gesture
        // tracks.
        swipeRefreshLayout.addView(recyclerView)
        binding = Binding(swipeRefreshLayout, recyclerView)
        return swipeRefreshLayout
    }
}
