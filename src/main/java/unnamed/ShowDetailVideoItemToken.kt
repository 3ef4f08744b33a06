/*
 * Gson type token that keeps the generic type List of VideoItemEntity for deserialization.
 */
package unnamed

import com.beldavio.patient.entity.response.VideoItemEntity
import com.google.gson.reflect.TypeToken

internal class ShowDetailVideoItemToken : TypeToken<List<VideoItemEntity>>()
