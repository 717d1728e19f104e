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

/**
 * Each holder is a factory, so every injection builds a fresh instance and none is shared.
 */
val appModule = module {

    // Both arguments resolve by type; if either type is unregistered, creating the holder throws.
    factory { PaymentRepositoryHolder(get(), get()) }
    factory { OutletSearchHolder(get(), get()) }
    factory { UserSearchHolder(get(), get()) }
    factory { StockRepositoryHolder(get(), get()) }
    factory { CartRepositoryHolder(get(), get()) }
    factory { CustomerRepositoryHolder(get(), get()) }
    factory { OrderRepositoryHolder(get(), get()) }
    factory { ReportRepositoryHolder(get(), get()) }
    factory { UserRepositoryHolder(get(), get()) }
    factory { OutletRepositoryHolder(get(), get()) }
    factory { ProductRepositoryHolder(get(), get()) }

}
