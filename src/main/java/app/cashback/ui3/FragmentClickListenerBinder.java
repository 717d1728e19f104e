/*
 * Attaches a caller-supplied click listener to a view inside one of three fragments. The integer
 * type picks which class the stored BaseFragment is cast to and which view receives the listener.
 * Type 0 targets the header's right icon on AddOutletFragment, and type 1 targets the banner in
 * OutletDetailFragment's app bar. Any other value targets the file picker on
 * BusinessNameSetupFragment.
 */
package app.cashback.ui3;

import android.view.View;

import com.daltabex.payway.feature.management.outlet.fragment.OutletDetailFragment;

import app.businessname.BusinessNameSetupFragment;
import app.cashier.ui.ClickListenerBinder;
import app.ui.BaseFragment;
import app.ui.binding.FormScreenBinding;
import app.ui.binding.TelegramBotBinding;
import app.ui.binding.UploadFormBinding;

import listeners.ClickListenerWrapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type and the fragment must agree. If the type's branch casts to a different class than the
 * fragment passed in, bindClickListener throws ClassCastException.
 */
public final class FragmentClickListenerBinder implements ClickListenerBinder {
    public final int type;
    public final BaseFragment fragment;

    public FragmentClickListenerBinder(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override // app.cashier.ui.ClickListenerBinder
    public final void bindClickListener(View.OnClickListener listener) {
        int type = this.type;
        BaseFragment baseFragment = this.fragment;
        switch (type) {
            case 0:
                AddOutletFragment addOutletFragment = (AddOutletFragment) baseFragment;
                int i3 = AddOutletFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(addOutletFragment, "this$0");
                FormScreenBinding formScreenBinding = addOutletFragment.binding;
                // The binding is late-initialised, so calling this before the fragment's binding
                // is set throws instead of silently binding nothing.
                if (formScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                formScreenBinding.includedHeader.rightIcon.setOnClickListener(listener);
                break;
            case 1:
                OutletDetailFragment outletDetailFragment = (OutletDetailFragment) baseFragment;
                int i4 = OutletDetailFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(outletDetailFragment, "this$0");
                TelegramBotBinding outletDetailBinding = outletDetailFragment.binding;
                // The same rule applies here: the detail fragment's binding must already exist, or
                // the call throws.
                if (outletDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                outletDetailBinding.getAppbarLayout().banner.setOnClickListener(listener);
                break;
            default:
                BusinessNameSetupFragment businessNameSetupFragment = (BusinessNameSetupFragment) baseFragment;
                int i5 = BusinessNameSetupFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(businessNameSetupFragment, "this$0");
                UploadFormBinding uploadFormBinding = businessNameSetupFragment.requireBinding();
                // Only this branch wraps the listener in a ClickListenerWrapper, built with the
                // argument 1, before setting it; the other two branches set the listener directly.
                uploadFormBinding.filePicker.setOnClickListener(new ClickListenerWrapper(listener, 1));
                break;
        }
    }
}
