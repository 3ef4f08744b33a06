package unnamed

import com.beldavio.mycommon.entity.response.EnquiryRecordEntity
import kotlin.jvm.JvmStatic

/** Picks among the patient's enquiry (deer chat) records. */
object EnquiryRecordUtils {
    /** The most recent record: the one with the highest id; an empty record when there is none. */
    @JvmStatic
    fun getLatest(records: List<EnquiryRecordEntity>?): EnquiryRecordEntity =
        records?.maxByOrNull { it.id } ?: EnquiryRecordEntity()
}
