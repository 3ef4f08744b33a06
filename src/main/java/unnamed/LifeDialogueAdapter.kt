package unnamed

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.beldavio.life.R
import com.beldavio.mycommon.entity.response.QuestionDTO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The questionnaire chat: questions on the left with a read-aloud button, the patient's answers
 * (qaType 2) on the right. A bubble still to be animated in stays hidden.
 */
class LifeDialogueAdapter :
    BaseQuickAdapter<QuestionDTO, BaseViewHolder>(R.layout.life_item_dialogue) {

    init {
        addChildClickViewIds(R.id.llVoicePlay)
    }

    override fun convert(holder: BaseViewHolder, item: QuestionDTO) {
        val answer = item.qaType == 2
        (holder.itemView as LinearLayout).gravity = if (answer) Gravity.END else Gravity.START
        holder.setText(R.id.tvContent, item.content)
        holder.setGone(R.id.llVoicePlay, answer)
        holder.setText(
            R.id.tvVoicePlay, when {
                item.isPlayerLoading -> R.string.life_voice_loading
                item.isPlaying -> R.string.life_voice_playing
                else -> R.string.life_voice_play
            }
        )
        holder.getView<View>(R.id.clAnimationContent).visibility =
            if (item.isAnimator) View.INVISIBLE else View.VISIBLE
    }
}
