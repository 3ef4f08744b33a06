/*
 * Gson type token that keeps the generic type List of DrugsListBean for deserialization.
 */
package unnamed

import com.beldavio.mycommon.entity.response.DrugsListEntity
import com.google.gson.reflect.TypeToken

internal class ShowDetailDrugsToken : TypeToken<List<DrugsListEntity.DrugsListBean>>()
