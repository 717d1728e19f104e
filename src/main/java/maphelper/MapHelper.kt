package maphelper

/**
 * Map helper held by MapFragment; no member of it is called in this tree.
 */
class MapHelper
