/*
 * Declares the Koin module of eleven repository holders, each built from one dependency that get()
 * resolves by the type of the holder's constructor parameter.
 */
package app.di

import app.repository.holder.CartRepositoryHolder
import app.repository.holder.CustomerRepositoryHolder
import app.repository.holder.OrderRepositoryHolder
import app.repository.holder.OutletRepositoryHolder
import app.repository.holder.OutletSearchHolder
import app.repository.holder.PaymentRepositoryHolder
import app.repository.holder.ProductRepositoryHolder
import app.repository.holder.ReportRepositoryHolder
import app.repository.holder.StockRepositoryHolder
import app.repository.holder.UserRepositoryHolder
import app.repository.holder.UserSearchHolder
import org.koin.dsl.module

val appModule = module {

    // factory gives every injection a new holder; if the inferred dependency type has no
    // definition in a loaded module, resolution fails at runtime.
    factory { PaymentRepositoryHolder(get()) }
    factory { OutletSearchHolder(get()) }
    factory { UserSearchHolder(get()) }
    factory { StockRepositoryHolder(get()) }
    factory { CartRepositoryHolder(get()) }
    factory { CustomerRepositoryHolder(get()) }
    factory { OrderRepositoryHolder(get()) }
    // The HomeViewModel definition requests this holder, so each HomeViewModel receives its own
    // new instance.
    factory { ReportRepositoryHolder(get()) }
    factory { UserRepositoryHolder(get()) }
    factory { OutletRepositoryHolder(get()) }
    factory { ProductRepositoryHolder(get()) }

}
