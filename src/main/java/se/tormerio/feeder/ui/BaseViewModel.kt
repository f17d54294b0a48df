/*
 * Gives each view model its own single-thread executor wrapped as a coroutine scope, so all
 * background work of one view model runs one task at a time.
 */
package se.tormerio.feeder.ui

import androidx.lifecycle.ViewModel

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel() {
    /**
     * Provides a CoroutineScope that executes on its own single thread.
     */
    private val backgroundDispatcher = Executors.newSingleThreadExecutor()
            .asCoroutineDispatcher()
    val backgroundScope = CoroutineScope(backgroundDispatcher)

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops the scope's coroutines. Closing then shuts down the executor so its
        // thread does not outlive the view model.
        backgroundScope.cancel()
        backgroundDispatcher.close()
    }
}
