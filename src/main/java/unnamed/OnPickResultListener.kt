package unnamed

import com.beldavio.picker.bean.ImageItem
import com.beldavio.picker.bean.PickerError

/** The end of a pick: the chosen pictures, or why there are none. */
abstract class OnPickResultListener {
    abstract fun onPickComplete(items: ArrayList<ImageItem>)

    abstract fun onPickFailed(error: PickerError)
}
