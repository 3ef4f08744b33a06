/*
 * Gives each ViewModel one lazily created coroutine scope, stored under a fixed tag key and built
 * on a supervisor job with the main dispatcher.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

val ViewModel.viewModelScope: CoroutineScope
    get() = getTag(JOB_KEY)
        ?: setTagIfAbsent<CoroutineScope>(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main)
        )
