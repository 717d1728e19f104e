/*
 * Plain holders for pin configuration: a Config wraps an optional list of entries, each pairing
 * one domain with its pins.
 */
package app.security

/**
 * Certificate pins per host, as kept in preferences (ContentView.getToken): each entry names a
 * domain and the pins (for example "sha256/...") that its certificates must match.
 */
class SslPinning {
    class Config(val data: List<Entry>?)

    class Entry(val domain: String, val signatures: List<String>)
}
