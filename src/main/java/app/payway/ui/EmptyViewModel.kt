package app.payway.ui

import androidx.lifecycle.w_2
import app.viewmodel.BaseViewModel

class EmptyViewModel : BaseViewModel() {
    /**
     * The class declares no other members, and this private holder cannot be reached from outside
     * it.
     */
    private val mutableState = w_2<Any>()
}
