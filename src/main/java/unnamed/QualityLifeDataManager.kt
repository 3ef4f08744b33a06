package unnamed

import kotlin.jvm.JvmStatic
import com.beldavio.life.entity.request.GadDataDTO
import com.beldavio.life.entity.request.QolDataDTO
import com.beldavio.mycommon.entity.response.QolQuestionDTO
import com.beldavio.mycommon.entity.response.QuestionDTO

/**
 * The questionnaire being answered: its record id, the questions shown by number (from 1) and the
 * answer chosen for each question. Reset when a questionnaire starts.
 */
class QualityLifeDataManager private constructor() {
    private var qolRecordId: String = ""
    private val questions = HashMap<Int, QolQuestionDTO>()
    private val answers = HashMap<String, QuestionDTO>()

    fun reset() {
        qolRecordId = ""
        questions.clear()
        answers.clear()
    }

    fun setQolId(id: String) {
        qolRecordId = id
    }

    fun getQolRecordId(): String = qolRecordId

    fun saveQuestion(index: Int, question: QolQuestionDTO) {
        questions[index] = question
    }

    fun saveAnswer(questionId: String, answer: QuestionDTO) {
        answers[questionId] = answer
    }

    fun getAnswer(index: Int): QuestionDTO? =
        questions[index]?.let { answers[it.nextQuestion.id] }

    fun getPreviousQuestion(index: Int): QolQuestionDTO = questions.getValue(index - 1)

    fun getQolUpLoadData(index: Int): List<QolDataDTO> =
        answered(index).map { (questionId, answer) -> QolDataDTO(qolRecordId, questionId, answer.id) }

    fun getGadUpLoadData(index: Int): List<GadDataDTO> =
        answered(index).map { (questionId, answer) -> GadDataDTO(qolRecordId, questionId, answer.id) }

    /** Questions 1..index with their answers; a question left unanswered is left out. */
    private fun answered(index: Int): List<Pair<String, QuestionDTO>> =
        (1..index).mapNotNull { i ->
            questions[i]?.nextQuestion?.id?.let { id -> answers[id]?.let { id to it } }
        }

    companion object {
        private val instance = QualityLifeDataManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
