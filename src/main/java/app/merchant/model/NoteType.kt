/*
 * Two kinds of note, tipping or remark, used to tag a SelectableItem.
 */
package app.merchant.model

enum class NoteType {
    TIPPING,REMARK
}
