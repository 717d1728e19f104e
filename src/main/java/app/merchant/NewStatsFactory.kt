/*
 * Factory function that builds a new PairAccountMapper on every invoke, sharing no instance
 * between calls.
 */
package app.merchant

import app.account.mapper.PairAccountMapper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object NewStatsFactory : Lambda<PairAccountMapper>(0), Function0<PairAccountMapper> {
    override fun invoke(): PairAccountMapper = PairAccountMapper()
}
