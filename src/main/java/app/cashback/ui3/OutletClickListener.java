/*
 * Handles two clicks on the add-outlet screen, chosen by type. Type 0 opens a map as a child
 * fragment tagged "MapFragment", seeded with the fragment's location argument and the trimmed city
 * and address typed in the form. Any other type passes finishWithResult an AddOutletIntent built
 * from the activity's current intent and the business profile summary.
 */
package app.cashback.ui3;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daltabex.payway.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;

import app.intent.AddOutletIntent;
import app.location.MapFragment;
import app.map.MapData;
import maputil.MapUtils;
import app.cashier.ui.TextInputLayoutUtilsKt;
import app.merchant.model.BusinessProfileResponse;
import app.ui.binding.FormScreenBinding;

import views.ViewFinder;
import app.view.FragmentTransactionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OutletClickListener implements View.OnClickListener {
    public final int type;
    public final AddOutletFragment fragment;

    public OutletClickListener(AddOutletFragment addOutletFragment, int type) {
        this.type = type;
        this.fragment = addOutletFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        AddOutletFragment addOutletFragment = this.fragment;
        switch (type) {
            case 0:
                int i3 = AddOutletFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addOutletFragment, "this$0");
                int i4 = MapFragment.INIT_FLAG;
                // If a fragment with this tag already exists, the click does nothing, so repeated
                // taps do not stack a second map on the first.
                Fragment fragment = addOutletFragment.getChildFragmentManager().findFragmentByTag("MapFragment");
                MapFragment mapFragment = fragment instanceof MapFragment ? (MapFragment) fragment : null;
                if (mapFragment == null) {
                    FragmentManager childFragmentManager = addOutletFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    LatLng locationArgument = addOutletFragment.getLocationArgument();
                    FormScreenBinding formScreenBinding = addOutletFragment.binding;
                    if (formScreenBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // input2 is the city field and input1 the address field, as the null-check
                    // labels show. MapData receives the location, then the city, then the address,
                    // in that order.
                    TextInputEditText textInputEditText = formScreenBinding.input2;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextOutletCity");
                    String trimmedEditText = TextInputLayoutUtilsKt.getTrimmedEditText(textInputEditText);
                    FormScreenBinding formScreenBinding2 = addOutletFragment.binding;
                    if (formScreenBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputEditText textInputEditText2 = formScreenBinding2.input1;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText2, "editTextOutletAddress");
                    String trimmedEditText2 = TextInputLayoutUtilsKt.getTrimmedEditText(textInputEditText2);
                    // The map goes into mapFragmentContainer with the default map options, false
                    // and two null arguments. It uses the same tag as the lookup above, so the
                    // next click finds it.
                    FragmentTransactionsKt.showFragment(childFragmentManager, R.id.mapFragmentContainer, MapFragment.MapFragmentFactory.newInstance(MapUtils.INSTANCE.defaultMapOptions(), new MapData(locationArgument, trimmedEditText, trimmedEditText2), false, null, null), "MapFragment");
                    break;
                }
                break;
            default:
                int i7 = AddOutletFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addOutletFragment, "this$0");
                Intent intent = addOutletFragment.requireActivity().getIntent();
                BusinessProfileResponse.BusinessProfileSummary businessProfileSummary = addOutletFragment.businessProfileSummary;
                if (businessProfileSummary != null) {
                    // businessProfileSummary is late-initialised; if it is unset, this branch
                    // throws instead of calling finishWithResult.
                    addOutletFragment.finishWithResult(new AddOutletIntent(intent, businessProfileSummary));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("businessProfileSummary");
                    throw null;
                }
        }
    }
}
