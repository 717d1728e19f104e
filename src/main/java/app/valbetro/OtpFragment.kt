/*
 * Runs the one-time-code step for the reset data passed in the fragment arguments, on top of
 * BaseOtpFragment. requestOtp sends a code and showErrorText checks the entered one. Each picks
 * its path by whether the data carries an invite code, and each uses the activation view model's
 * repositories and ApiResultHandler with handler objects bound to the model. Results come back as
 * FlowState values on viewModel.state, which ValbeTroStateHandler turns into UI steps. That
 * handler is registered with observeForever in onViewCreated, and onDestroy must remove it because
 * such an observer is not tied to a lifecycle.
 */
package app.valbetro

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.activation.EmitCodeSentHandler
import app.activation.EmitCodeSentHandler2
import app.activation.EmitCompletedAction
import app.activation.EmitCompletedAction2
import app.activation.EmitCompletedAction3
import app.activation.EmitLoadingAction
import app.activation.EmitLoadingAction2
import app.activation.EmitLoadingAction3
import app.activation.HandleErrorHandler
import app.activation.HandleErrorHandler2
import app.activation.HandleErrorHandler3
import app.activation.ParseSuccessHandler
import app.activation.SimpleActivationViewModel
import app.credential.ValbeTroData
import app.flow.FlowState
import app.taltatra.BaseOtpFragment
import app.network.ApiResultHandler
import app.merchant.model.TokenResponse
import io.reactivex.Single
import kotlin.jvm.internal.FunctionAdapter

class OtpFragment : BaseOtpFragment<SimpleActivationViewModel>(SimpleActivationViewModel::class) {

    lateinit var valbeTroData : ValbeTroData

    /**
     * Kept so that onDestroy can unregister the same handler; it is set in onViewCreated.
     */
    lateinit var valbeTroStateObserver : ValbeTroStateHandler

    override fun requestOtp() {
        val inviteCode = valbeTroData.inviteCode
        // A null, empty or blank invite code takes the plain activation request with name and
        // phone.
        if (inviteCode.isNullOrBlank()) {
            viewModel.requestActivationCode(
                valbeTroData.name, valbeTroData.phone)
        } else {
            // A resent code restarts the countdown with the new expiry.
            val model = viewModel
            // model.disposables is handed over so the request is tracked with the model's other
            // subscriptions.
            ApiResultHandler.handle(
                model.activationWithSharedCodeRepository.fetchDefaults(),
                EmitLoadingAction(model), EmitCompletedAction(model),
                ParseSuccessHandler(model), HandleErrorHandler(model), model.disposables)
        }
    }

    /**
     * Verifies the entered code. It uses the same invite-code test as requestOtp, so both calls
     * pick the same repository for given reset data. A verified code moves on (FlowState.Initial).
     */
    override fun showErrorText(otpCode : CharSequence) {
        val inviteCode = valbeTroData.inviteCode
        if (inviteCode.isNullOrBlank()) {
            val model = viewModel
            val code = otpCode.toString()
            // The cast states the element type that loadCheckout is expected to emit. Nothing
            // checks it at this point, so a different type shows up only when a handler receives
            // the value.
            @Suppress("UNCHECKED_CAST")
            ApiResultHandler.handle(
                model.repository.loadCheckout(code) as Single<TokenResponse>,
                EmitLoadingAction2(model), EmitCompletedAction2(model),
                EmitCodeSentHandler(model), HandleErrorHandler2(model), model.disposables)
        } else {
            val model = viewModel
            val code = otpCode.toString()
            ApiResultHandler.handle(
                model.activationWithSharedCodeRepository.fetchDetails(code),
                EmitLoadingAction3(model), EmitCompletedAction3(model),
                EmitCodeSentHandler2(model), HandleErrorHandler3(model), model.disposables)
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        valbeTroData = requireArguments().get(
            "ARG_RESET_CREDENTIAL_DATA") as ValbeTroData
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever got the handler adapted to Observer. StateObserver's equality compares
        // only the wrapped function, so a new wrapper around the same handler matches the
        // registered one and removal finds it. valbeTroStateObserver must already be set, which
        // lateinit enforces.
        viewModel.state.removeObserver(StateObserver(valbeTroStateObserver))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetTimer()

        val stateHandler = ValbeTroStateHandler(this)
        // The handler is stored right after registering so that onDestroy removes that exact
        // function.
        viewModel.state.observeForever(stateHandler)
        valbeTroStateObserver = stateHandler

    }



    /**
     * Adapts a function to Observer and exposes it through FunctionAdapter, which lets equality go
     * by the wrapped function.
     */
    private class StateObserver(
        private val function : (FlowState) -> Unit,
    ) : Observer<FlowState>, FunctionAdapter {

        override fun onChanged(value : FlowState) {
            function(value)
        }

        override fun equals(other : Any?) : Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                // Equal to any Observer that is also a FunctionAdapter wrapping the same function,
                // whatever its class.
                function == other.getFunctionDelegate()
            } else {
                false
            }
        }

        override fun hashCode() : Int {
            // Hashing by the function gives equal wrappers equal hash codes.
            return function.hashCode()
        }

        override fun getFunctionDelegate() : Function<*> {
            return function
        }
    }

}
