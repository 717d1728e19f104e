package app.cashier.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.daltabex.payway.ui.widget.SearchBoxView;

import app.address.AddressFragment;
import app.location.AddressSearchFragment;
import app.callbacks.PairCallback;
import errors.ErrorType;
import app.network.NetworkUtils;

import ql.h_2;

import zk.a_2;

public final class SearchBoxEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBoxView searchBox;
    public final a_2 submitListener;

    public SearchBoxEditorActionListener(SearchBoxView searchBoxView, a_2 textSubject) {
        this.searchBox = searchBoxView;
        this.submitListener = textSubject;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = SearchBoxView.DEFAULT_INDEX;
        SearchBoxView searchBoxView = this.searchBox;
        h_2.f(searchBoxView, "this$0");
        a_2 submitListener = this.submitListener;
        h_2.f(submitListener, "$this_with");
        // 3 is the search IME action, 6 the done IME action.
        if (i == 3 || i == 6) {
            String text = searchBoxView.getText();
            boolean submit = false;
            // Without a search listener the text is never submitted.
            SearchBoxView.OnSearchListener searchListener = searchBoxView.searchListener;
            if (searchListener != null) {
                // The listener must be a PairCallback holding an AddressSearchFragment and a
                // SearchBoxView; any other type throws ClassCastException.
                PairCallback callback = (PairCallback) searchListener;
                AddressSearchFragment fragment = (AddressSearchFragment) callback.first;
                SearchBoxView searchView = (SearchBoxView) callback.second;
                int i3 = AddressSearchFragment.DEFAULT_VALUE;
                h_2.f(fragment, "this$0");
                h_2.f(searchView, "$this_run");
                h_2.f(text, "it");
                Context requireContext = fragment.requireContext();
                h_2.e(requireContext, "requireContext(...)");
                boolean offline;
                // Offline, results are reset and a no-connection dialog is shown, and the text is
                // not submitted.
                if (!NetworkUtils.isNetworkAvailable(requireContext)) {
                    AddressFragment addressFragment = fragment.getAddressFragment();
                    if (addressFragment != null) {
                        addressFragment.resetAdapter();
                    }
                    fragment.showMessageDialog(ErrorType.NO_CONNECTION.getValue(), null);
                    offline = true;
                } else {
                    AddressFragment addressFragment2 = fragment.getAddressFragment();
                    if (addressFragment2 != null) {
                        // Searches with the paired view's text, which is not necessarily this
                        // box's text.
                        addressFragment2.searchPlaces(searchView.getText());
                    }
                    offline = false;
                }
                if (!offline) {
                    submit = true;
                }
            }
            if (submit) {
                // Submission happens before the box collapses.
                submitListener.d(text);
            }
        }
        searchBoxView.collapse();
        return true;
    }
}
