package app.coroutine

import androidx.datastore.preferences.core.Preferences
import app.preferences.PreferencesRepository
import kotlinx.coroutines.flow.firstOrNull

// Reads the first stored preferences snapshot, or an empty map when there is none
internal suspend fun runImageLoad(source: PreferencesRepository): Map<Preferences.Key<*>, Any> =
    source.preferences.dataStore.data.firstOrNull()?.asMap() ?: emptyMap()

/**
 * The result is whatever the errors' source returns from load.
 */
internal suspend fun runErrorsLoad(errors: Errors) = errors.source.load()
