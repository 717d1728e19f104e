/*
 * Three ways new request headers can be combined with existing ones.
 */
package app.text

enum class HeaderMergeMode {
    CLEAR_OLD_HEADERS,
    OVERRIDE_OLD_HEADERS,
    ADD_IF_ABSENT
}
