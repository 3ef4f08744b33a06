/*
 * Shows the quality-of-life question list in a RecyclerView. initView attaches a linear layout
 * manager and the lazily built adapter. initData then observes the view model's question LiveData
 * before asking it to load, so every list it emits is handed to the adapter.
 */
package unnamed

import com.beldavio.common.fragment.KMyLoadSirFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.life.R
import com.beldavio.life.viewmodel.LifeViewModel
import com.beldavio.mycommon.entity.response.QolQuestionDTO

/**
 * <pre>
 *     desc   : 生活质量
 * </pre>
 */
@Route(path = "/life/QualityLifeFragment")
class QualityLifeFragment : KMyLoadSirFragment(R.layout.life_fragment_quality_life) {

    /**
     * Scoped to this fragment and created on first access, so initData and later calls share one
     * LifeViewModel instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(LifeViewModel::class.java) }

    /**
     * 生活质量列表适配器
     */
    private val adapter: LifeLineChatAdapter by lazy { LifeLineChatAdapter() }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rivQualityLife).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rivQualityLife).adapter = adapter
    }

    /**
     * The observer is registered before the request so the loaded list is not missed; the fragment
     * is the lifecycle owner.
     */
    override fun initData() {
        // 观察生活质量问题
        viewModel.mQolQuestions.observe(this) { result ->
            this.qolLine(result)
        }
        // 请求生活质量问题
        viewModel.qolLine()
    }

    /**
     * 将问题列表设置到适配器
     *
     * @param result
     */
    private fun qolLine(result: List<QolQuestionDTO>) {
        adapter.setList(result)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
