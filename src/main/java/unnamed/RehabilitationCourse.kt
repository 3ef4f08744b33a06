/*
 * The course list is fetched again on every resume; each result replaces the list and posts the
 * heard and seen flags on the RxBus. The isFromTaskList flag travels in the fragment arguments,
 * which the secondary constructor sets, so it is kept when the system recreates the fragment
 * through the no-argument constructor.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.fragment.KMyFragment
import com.beldavio.mycommon.event.MeditationEvent
import com.beldavio.video.viewmodel.VideoViewModel

/**
 * The meditation courses (psychological rehabilitation audio). A course opens its audio list; each
 * load tells the tabs, by MeditationEvent, what the patient has not heard or seen yet.
 */
class RehabilitationCourse() : KMyFragment(R.layout.video_fragment_course_list) {
    constructor(isFromTaskList: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isFromTaskList", isFromTaskList) }
    }

    /**
     * This is read lazily, on first use; requireArguments throws if the fragment was created
     * without arguments.
     */
    private val isFromTaskList by lazy { requireArguments().getBoolean("isFromTaskList") }
    private val adapter by lazy { PsychologicalAudioCartoonAdapter() }
    private val viewModel by lazy { ViewModelProvider(this).get(VideoViewModel::class.java) }

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // The tapped course's id and name go to the audio screen along with the task-list flag.
        adapter.setOnItemClickListener { _, _, position ->
            val course = adapter.getItem(position)
            ARouter.getInstance().build("/gsyevideo/AcceptanceTherapyActivity")
                .withString("courseId", course.id)
                .withString("courseTitle", course.name)
                .withBoolean("isFromTaskList", isFromTaskList)
                .navigation()
        }
    }

    override fun initData() {
        viewModel.meditationCourseData.observe(this) {
            // setList replaces the whole list instead of appending to it.
            adapter.setList(it.audioCourseVOList)
            RxBus.getDefault().post(MeditationEvent(it.isAudioFlag, it.isVideoFlag))
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume requests the list again, and the observer in initData receives the result.
        viewModel.getMeditationCourseList()
    }
}
