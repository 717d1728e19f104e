package recordsvm

import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject

/** View model of the records list. */
class RecordsViewModel : BaseViewModel() {

    /** true while a refresh runs, false once it has ended (ActionDispatcher.onRefresh). */
    val refreshEvents: PublishSubject<Boolean> = PublishSubject.create()
}
