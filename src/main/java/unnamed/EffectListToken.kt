/*
 * Gson type token that keeps the generic type List of EffectListEntity for deserialization.
 */
package unnamed

import com.beldavio.patient.entity.response.EffectListEntity
import com.google.gson.reflect.TypeToken

internal class EffectListToken : TypeToken<List<EffectListEntity>>()
