/*
 * Dispatches three buttons on RequestAbaQrFragment by the selector passed in. Selector 0 shows the
 * outlet selection dialog under the tag SelectOutletDialogFragment. Selector 1 opens a map chosen
 * by the selected receiving option. Any other value opens the business profile switch sheet at the
 * current profile's position. A newly built outlet dialog and the switch sheet both need the
 * fragment's businessProfileSummary set, and the sheet also needs its
 * switchBusinessProfileDelegate; reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.cashback.ui3;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.merchant.model.BusinessProfileResponse;
import app.payway.model.ReceivingQrOption;
import com.daltabex.payway.R;
import com.daltabex.payway.feature.home.SwitchBusinessProfileDelegate;
import outlet.switcher.DialogArgsSetter;
import outlet.switcher.ElneDorDialog;
import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int selector;
    public final RequestAbaQrFragment fragment;

    public HomeClickListener(RequestAbaQrFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        RequestAbaQrFragment fragment = this.fragment;
        switch (selector) {
            case 0: {
                int i = RequestAbaQrFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Fragment fragment3 = fragment.getChildFragmentManager().findFragmentByTag("SelectOutletDialogFragment");
                ElneDorDialog dialog = fragment3 instanceof ElneDorDialog ? (ElneDorDialog) fragment3 : null;
                // Only a newly built dialog gets args from businessProfileSummary. An
                // ElneDorDialog already found under the tag is reused with the args it
                // already has.
                if (dialog == null) {
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = fragment.businessProfileSummary;
                    if (businessProfileSummary == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                        throw null;
                    }
                    String hint = fragment.getString(R.string.hint_choose_outlet);
                    dialog = new ElneDorDialog();
                    dialog.setArgs(new DialogArgsSetter(true, true, businessProfileSummary, false, hint));
                }
                androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // show runs for both a reused and a newly built dialog, under the same tag the
                // lookup above uses.
                dialog.show(childFragmentManager, "SelectOutletDialogFragment");
            }

              break;
            case 1: {
                int i = RequestAbaQrFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ReceivingQrOption receivingQrOption = fragment.selectedReceivingOption;
                // With no option or key selected, or with an ordinal other than 0 and 1, the click
                // does nothing.
                if (receivingQrOption != null) {
                    ReceivingQrOption.DeliveryType key = receivingQrOption.key;
                    if (key != null) {
                        switch (key.ordinal()) {
                            case 0: {
                                // Ordinal 0 opens the branches map with no branch passed, and
                                // ordinal 1 opens the map fragment; both return at once, so
                                // nothing after the switch runs.
                                fragment.showBranchesMap(null, false);
                                return;
                            }

                            case 1: {
                                fragment.showMapFragment();
                                return;
                            }
                        }
                    }
                }
            }

              break;
            default: {
                int i = RequestAbaQrFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary2 = fragment.businessProfileSummary;
                if (businessProfileSummary2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                }
                // A null position leaves the delegate's initial selection as it was; otherwise the
                // number is narrowed with intValue and handed over.
                Number number = businessProfileSummary2.position;
                if (number != null) {
                    int intValue = number.intValue();
                    SwitchBusinessProfileDelegate switchBusinessProfileDelegate = fragment.switchBusinessProfileDelegate;
                    if (switchBusinessProfileDelegate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("switchBusinessProfileDelegate");
                        throw null;
                    }
                    switchBusinessProfileDelegate.setInitialSelectedPosition(intValue);
                }
                SwitchBusinessProfileDelegate switchBusinessProfileDelegate2 = fragment.switchBusinessProfileDelegate;
                if (switchBusinessProfileDelegate2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchBusinessProfileDelegate");
                    throw null;
                }
                // The delegate is marked as coming from a deep link before the sheet is shown, so
                // showSwitchSheet already sees the flag set.
                switchBusinessProfileDelegate2.isFromDeepLink = true;
                switchBusinessProfileDelegate2.showSwitchSheet(false);
            }

              break;
        }
    }
}
