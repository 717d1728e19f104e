package business.cache

import app.preferences.ContentView

/**
 * The stored app content (preferences) a background job works with.
 */
class ContentCache(val preferences: ContentView)
