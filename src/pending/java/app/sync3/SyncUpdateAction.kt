/*
 * Records the adapter's found position in the holder, applies the key update, then optionally
 * emits an event.
 */
package app.sync3

import kotlin.jvm.internal.Ref

// ==================== 回调 ====================
suspend fun KeyModel.syncUpdate(source: ListContext, holder: Ref.IntRef, key: Any?, notify: Boolean) {
    val position = source.adapter().findPosition()
    holder.element = position
    update(key)
    if (notify) {
        // The event takes the key's hash code, or 0 for a null key, and the position stored in the
        // holder.
        source.events.emit(AppContext(key, key?.hashCode() ?: 0, holder.element))
    }
}
