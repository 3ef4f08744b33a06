/*
 * Builds a loading dialog that cannot be cancelled and does not dim the screen. Its hint text
 * switches to a slow-network message when a countdown finishes. Creating the dialog starts the
 * countdown. Dismissing it disposes the timer and resets the count and hint, so the next creation
 * starts fresh.
 */
package unnamed

import com.beldavio.common.views.dialog.base.BaseDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * @功能描述: 网络请求加载dialog
 */

class MyCommonLoadingDialog {
    class Builder(activity: FragmentActivity) :
        BaseDialog.Builder<Builder>(activity) {
        private var disposable: Disposable? = null
        /**
         * Looked up lazily, so the view is found only after the content view set in init exists.
         */
        private val tvNetworkHint: TextView by lazy { findViewById(R.id.tvNetworkHint) }

        private var countdownSeconds: Int = 4

        init {
            setContentView(R.layout.mycommon_dialog_loading_view)
            setAnimStyle(R.style.mycommon_AnimStyle_noanim)
            setCancelable(false)
            setDimAmount(0.0f)
        }

        override fun dismiss() {
            super.dismiss()
            disposable?.dispose()
            countdownSeconds = 4
            tvNetworkHint.text = context.getString(R.string.mycommon_network_is_loading)
        }

        override fun onlyCreate(): BaseDialog {
            // 开始倒计时
            startTiming()

            return super.onlyCreate()
        }

        /**
         * 倒计时
         */
        fun startTiming() {
            countdownSeconds = 4
            tvNetworkHint.text = context.getString(R.string.mycommon_network_is_loading)
            // interval emits 0, 1, 2, 3 at 0, 1, 2 and 3 seconds, mapped to 4, 3, 2, 1. take(4)
            // completes right after the fourth, so the slow-network hint appears about three
            // seconds after start.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds.toLong())
                .map {
                    countdownSeconds -
                            it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // 执行了 4 次
                    },
                    {
                        it.printStackTrace()
                    },
                    {
                        tvNetworkHint.text =
                            context.getString(R.string.mycommon_network_is_not_awesome)
                    },
                    {
                        // Keeps the subscription so dismiss can cancel the countdown before it
                        // completes.
                        disposable = it
                    }
                )
        }
    }
}
