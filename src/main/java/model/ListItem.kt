package model

/** A row of a grouped list; data is the object the row shows. */
class ListItem(val data: Any?)
