/*
 * Declaration order is the severity order Logger compares, and NONE ranks highest.
 */
package logging

enum class LogLevel { DEBUG, INFO, ERROR, NONE }
