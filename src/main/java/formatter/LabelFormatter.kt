/*
 * Subclasses decide the text; the type of arg is not checked here.
 */
package formatter

/** Turns a value into the text a label shows. */
abstract class LabelFormatter {
    abstract fun format(arg: Any): CharSequence
}
