/*
 * Creates a new AnalyticsLogger on each call, reading nothing from the scope or parameters.
 */
package app.di

import app.analytics.config.AnalyticsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsSingletonDefinition : (Scope, ParametersHolder) -> AnalyticsLogger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsLogger =
        AnalyticsLogger()
}
