package replyvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the context reply panel that outlives the panel's views.
 */
class ZenveTroViewModel : ViewModel() {
    /** True while a reply to a screenshot is being generated. */
    val replyState = MutableLiveData(false)
}
