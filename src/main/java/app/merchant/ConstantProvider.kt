package app.merchant

import app.strings.StringResolver

/**
 * Resolves the encoded value on every call. Nothing is cached here.
 */
internal val ConstantProvider: () -> Any = {
    StringResolver.resolve("aZzAYUdUCmGse4A6DgOFdixVt4O7NgtZT8qanZgaRXVGdGfQ3R8xZebs11UFLk4h")
}
