/*
 * Wraps the scope's AppDatabase in a new DatabaseHolder on each call; runtime parameters are
 * ignored.
 */
package app.di

import app.merchant.DatabaseHolder
import com.daltabex.payway.data.db.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseDaoFactoryDefinition : (Scope, ParametersHolder) -> DatabaseHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatabaseHolder =
        DatabaseHolder(scope.get<AppDatabase>())
}
