/*
 * Handles the search and done keyboard actions in a SearchBoxView. It reads the box's text and
 * hands it to the map screen's address search when the device has a network. Offline, it shows a
 * no-connection dialog and resets the results instead. It pushes the text into a PublishSubject
 * only when a search was started. Every editor action, including ones other than search or done,
 * ends by collapsing the box and returning true, so the event is always consumed.
 */
package app.cashier.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.daltabex.payway.ui.widget.SearchBoxView;

import app.location.MapFragment;
import app.location.AddressSearchFragment;
import app.callbacks.PairCallback;
import errors.ErrorType;
import app.util.NetworkUtil;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

public final class SearchBoxEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBoxView searchBox;
    /**
     * Subscribers receive each submitted search text; nothing is emitted when offline or when the
     * box has no search listener.
     */
    public final PublishSubject<String> submitListener;

    public SearchBoxEditorActionListener(SearchBoxView searchBoxView, PublishSubject<String> textSubject) {
        this.searchBox = searchBoxView;
        this.submitListener = textSubject;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = SearchBoxView.DEFAULT_INDEX;
        SearchBoxView searchBoxView = this.searchBox;
        Intrinsics.checkNotNullParameter(searchBoxView, "this$0");
        PublishSubject<String> submitListener = this.submitListener;
        Intrinsics.checkNotNullParameter(submitListener, "$this_with");
        // 3 is the search IME action, 6 the done IME action.
        if (i == 3 || i == 6) {
            String text = searchBoxView.getText();
            // Stays false unless a search listener exists and the network check passes.
            boolean submit = false;
            SearchBoxView.OnSearchListener searchListener = searchBoxView.searchListener;
            if (searchListener != null) {
                // The listener must be a PairCallback holding a MapFragment and a
                // SearchBoxView; any other type throws ClassCastException.
                PairCallback callback = (PairCallback) searchListener;
                MapFragment fragment = (MapFragment) callback.first;
                SearchBoxView searchView = (SearchBoxView) callback.second;
                int i3 = AddressSearchFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(searchView, "$this_run");
                Intrinsics.checkNotNullParameter(text, "it");
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                boolean offline;
                // Offline, the address list is reset and a dialog shows the no-connection message,
                // and the text is not emitted.
                if (!NetworkUtil.isNetworkAvailable(requireContext)) {
                    AddressSearchFragment addressFragment = fragment.getAddressFragment();
                    if (addressFragment != null) {
                        addressFragment.resetAdapter();
                    }
                    fragment.showMessageDialog(ErrorType.NO_CONNECTION.getValue(), null);
                    offline = true;
                } else {
                    AddressSearchFragment addressFragment2 = fragment.getAddressFragment();
                    if (addressFragment2 != null) {
                        // Searches with the text read again from searchView rather than the
                        // captured text; if getAddressFragment() returns null, no search runs but
                        // the text is still emitted.
                        addressFragment2.searchPlaces(searchView.getText());
                    }
                    offline = false;
                }
                if (!offline) {
                    submit = true;
                }
            }
            if (submit) {
                submitListener.onNext(text);
            }
        }
        // Runs for every action id, so any editor action closes the box, not just search or done.
        searchBoxView.collapse();
        return true;
    }
}
