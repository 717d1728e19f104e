/*
 * Passes each focus change of a view on to the stored description input, so that input's stroke
 * color tracks whether focus was just gained or lost.
 */
package app.auth.form;

import android.view.View;

import com.daltabex.payway.ui.widget.textinput.PaymentLinkDescriptionEditTextInput;

public final class DescriptionFocusListener implements View.OnFocusChangeListener {
    public final PaymentLinkDescriptionEditTextInput editText;

    public DescriptionFocusListener(PaymentLinkDescriptionEditTextInput paymentLinkDescriptionEditTextInput) {
        this.editText = paymentLinkDescriptionEditTextInput;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.editText.setTextInputStrokeColor(hasFocus);
    }
}
