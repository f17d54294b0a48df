/*
 * Forwards content change notifications to the callback, but only those that carry a URI; changes
 * reported without one are dropped.
 */
package se.tormerio.feeder.provider.observer

import android.database.ContentObserver
import android.net.Uri

class AlarmsObserver(private val onChangeListener: (Uri) -> Unit) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (uri != null) {
            onChangeListener.invoke(uri)
        }
    }
}
