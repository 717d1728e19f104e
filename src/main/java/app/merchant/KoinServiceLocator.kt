package app.merchant

import app.repository.holder.UserSearchHolder

internal class KoinServiceLocator(
    private val component: op.a_2
) : () -> UserSearchHolder {
    override fun invoke(): UserSearchHolder {
        // Takes the scope from component.c() when it is op.b_2, otherwise from getKoin().
        val scope = if (component is op.b_2) component.c() else component.getKoin().a.b
        return scope.a(null, UserSearchHolder::class, null)
    }
}
