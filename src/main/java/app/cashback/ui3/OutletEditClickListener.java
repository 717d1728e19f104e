/*
 * Responds to clicks on the outlet detail screen, switching on the type given at construction.
 * Type 0 only hides the keyboard, and any type other than 0 or 1 starts the business-name change.
 * Type 1 fills and expands the edit-outlet bottom sheet. It first copies the fragment's outlet and
 * business profile into the sheet, then fills the name, city and address fields and the info icon
 * from that state, so the sheet reflects the outlet as it was at the moment of the click.
 */
package app.cashback.ui3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltabex.payway.R;
import com.daltabex.payway.feature.management.outlet.fragment.EditOutletBottomSheet;
import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;
import com.google.android.material.textfield.TextInputLayout;

import app.merchant.model.BusinessProfileResponse;
import app.merchant.model.Outlet2;
import app.payway.model.VerificationStatus;
import app.scanner.ClickActionListener;
import app.ui.binding.MultiFieldFormBinding;
import app.ui.helpers.PopupMessageFactory;
import app.ui.helpers.TitleLengthCounter;
import app.cashier.ui.TextInputLayoutUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OutletEditClickListener implements View.OnClickListener {
    public final int type;
    public final OutletDetailFragment fragment;

    public OutletEditClickListener(OutletDetailFragment outletDetailFragment, int type) {
        this.type = type;
        this.fragment = outletDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // Only the type 1 branch can set this to true; in every other branch it stays false and is
        // not read.
        boolean needsVerificationInfo = false;
        OutletDetailFragment outletDetailFragment = this.fragment;
        switch (type) {
            case 0:
                int i3 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                outletDetailFragment.hideKeyboard();
                break;
            case 1:
                int i4 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                EditOutletBottomSheet editOutletBottomSheet = outletDetailFragment.editOutletBottomSheet;
                String address = null;
                if (editOutletBottomSheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editOutletBottomSheet");
                    throw null;
                }
                Outlet2 outlet2 = outletDetailFragment.outlet;
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = outletDetailFragment.businessProfileSummary;
                if (businessProfileSummary == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                }
                // The sheet receives the fragment's outlet object itself, plus a separate copyOf
                // result as its saved outlet. A null outlet leaves both null.
                editOutletBottomSheet.businessProfileSummary = businessProfileSummary;
                editOutletBottomSheet.outlet = outlet2;
                editOutletBottomSheet.setSavedOutlet(outlet2 != null ? outlet2.copyOf() : null);
                // Errors left over from a previous opening are removed from each of the sheet's
                // input layouts before new values go in.
                for (TextInputLayout inputLayout : editOutletBottomSheet.inputLayouts()) {
                    inputLayout.setError(null);
                }
                MultiFieldFormBinding multiFieldFormBinding = editOutletBottomSheet.getViewBinding();
                Outlet2 outlet23 = editOutletBottomSheet.outlet;
                // With no outlet, the fields keep whatever text they had, but the sheet is still
                // expanded below.
                if (outlet23 != null) {
                    TextInputLayout textInputLayout = multiFieldFormBinding.thirdLayout;
                    String namePrefix = editOutletBottomSheet.getNamePrefix();
                    // The business name prefix appears before the typed outlet name. The expanded
                    // hint is enabled only when that prefix is empty.
                    textInputLayout.setPrefixText(namePrefix);
                    textInputLayout.setExpandedHintEnabled(namePrefix.length() == 0);
                    TextInputLayoutUtilsKt.focusAndMoveCursorToEnd(textInputLayout);
                    TextView editText = textInputLayout.getEditText();
                    if (editText != null) {
                        editText.setText(outlet23.getOutletName());
                    }
                    TextView editText2 = textInputLayout.getEditText();
                    if (editText2 != null) {
                        // The length counter is attached as a text watcher only after the outlet
                        // name has been written into the field.
                        editText2.addTextChangedListener((TitleLengthCounter) editOutletBottomSheet.titleLengthCounter.getValue());
                    }
                    BusinessProfileResponse.BusinessProfileSummary businessProfileSummary2 = editOutletBottomSheet.businessProfileSummary;
                    Integer nemoVerificationStatus = businessProfileSummary2 != null ? businessProfileSummary2.getVerificationStatus() : null;
                    int unverifiedValue = VerificationStatus.UNVERIFIED.getValue();
                    // needsVerificationInfo becomes true when the status equals UNVERIFIED or
                    // REJECTED. A null status, or any other value, leaves it false.
                    if (nemoVerificationStatus == null || nemoVerificationStatus.intValue() != unverifiedValue) {
                        int rejectedValue = VerificationStatus.REJECTED.getValue();
                        needsVerificationInfo = nemoVerificationStatus != null && nemoVerificationStatus.intValue() == rejectedValue;
                    } else {
                        needsVerificationInfo = true;
                    }
                    if (!needsVerificationInfo) {
                        // End icon mode 0 removes the end icon. Mode -1 is the custom mode, which
                        // the info drawable in the branch below needs.
                        textInputLayout.setEndIconMode(0);
                    } else {
                        textInputLayout.setEndIconMode(-1);
                        textInputLayout.setEndIconDrawable(R.drawable.ic_info_color_primary);
                        textInputLayout.setEndIconOnClickListener(new EditOutletClickListener(editOutletBottomSheet, 1));
                        Context sheetContext = editOutletBottomSheet.getContext();
                        BusinessProfileResponse.BusinessProfileSummary businessProfileSummary3 = editOutletBottomSheet.businessProfileSummary;
                        String businessSuffix = businessProfileSummary3 != null ? businessProfileSummary3.businessSuffix : null;
                        if (businessSuffix == null) {
                            businessSuffix = "";
                        }
                        // Taps on the info icon go to EditOutletClickListener with type 1. The
                        // popup message is built with the sheet's lifecycle and the business
                        // suffix, which becomes an empty string when it is missing.
                        editOutletBottomSheet.popupMessage = PopupMessageFactory.create(sheetContext, new ClickActionListener(17, editOutletBottomSheet), null, editOutletBottomSheet.lifecycle, businessSuffix);
                    }
                    // A missing city shows the required-field error on the city layout instead of
                    // writing a city into the field.
                    if (outlet23.isCityMissing()) {
                        String string = editOutletBottomSheet.getContext().getString(R.string.error_this_field_is_required);
                        multiFieldFormBinding.secondLayout.setError(string);
                    } else {
                        multiFieldFormBinding.secondField.setText(outlet23.getCity());
                    }
                    Outlet2 outlet24 = editOutletBottomSheet.outlet;
                    if (outlet24 != null) {
                        address = outlet24.getAddress();
                    }
                    // A null address is written as an empty string, so text from an earlier
                    // opening is still replaced.
                    multiFieldFormBinding.firstField.setText(address != null ? address : "");
                }
                editOutletBottomSheet.expandSheet();
                break;
            default:
                int i7 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                outletDetailFragment.startBusinessNameChange();
                break;
        }
    }
}
