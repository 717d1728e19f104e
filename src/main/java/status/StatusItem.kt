package status

/** The status badge of a cashier row; each row holder builds one on first use (LazyHolder.factory). */
class StatusItem
