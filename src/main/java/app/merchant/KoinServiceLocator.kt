package app.merchant

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import app.repository.holder.UserSearchHolder

internal class KoinServiceLocator(
    private val component: KoinComponent
) : () -> UserSearchHolder {
    override fun invoke(): UserSearchHolder {
        // Takes the component's own scope when it has one, otherwise Koin's root scope.
        return if (component is KoinScopeComponent) component.scope.get(UserSearchHolder::class, null, null)
        else component.getKoin().get(UserSearchHolder::class, null, null)
    }
}
