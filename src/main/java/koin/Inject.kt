package koin

/** Resolves [T] from the started Koin on first use. */
inline fun <reified T : Any> KoinAware.inject(): Lazy<T> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) { koin.get<T>() }
