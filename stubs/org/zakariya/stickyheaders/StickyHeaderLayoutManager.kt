// Stand-in for org.zakariya:stickyheaders' StickyHeaderLayoutManager (library not served for AndroidX): lays the sections out as a vertical list; headers scroll with their rows.
package org.zakariya.stickyheaders

import androidx.recyclerview.widget.LinearLayoutManager

/** Needs a RecyclerView's context only once attached, so it can be built before the view. */
class StickyHeaderLayoutManager : LinearLayoutManager(null, VERTICAL, false)
