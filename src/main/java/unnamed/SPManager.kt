/*
 * Keeps user state in one MMKV store reached through MMKVHelper: first-open flag, phone, token,
 * patient id and patient info. Getters pass a default, so a missing key reads as true or an empty
 * string.
 */
package unnamed

import com.beldavio.mycommon.entity.response.PatientInfoEntity

/**
 *  本地保存的用户相关数据
 */
object SPManager {
    /**
     * 是否首次打开，默认为true
     */
    fun isFirstOpen(): Boolean{
        // A fresh or cleared store counts as first open until clearFirstOpen writes false.
        return MMKVHelper.getInstance().getKV().decodeBool("firstOpen",true)
    }
    /**
     * 标记已不是首次打开，返回是否写入成功
     */
    fun clearFirstOpen():Boolean{
        return MMKVHelper.getInstance().getKV().encode("firstOpen",false)
    }

    /**
     * 获取当前用户手机号
     */
    fun getCurrentUserPhone() = MMKVHelper.getInstance().getKV().decodeString("currentUserPhone","")

    /**
     * 保存当前用户手机号
     */
    fun setCurrentUserPhone(mobile: String):Boolean{
        return MMKVHelper.getInstance().getKV().encode("currentUserPhone",mobile)
    }

    /**
     * 获取本地保存的token
     */
    fun getToken() = MMKVHelper.getInstance().getKV().decodeString("Authorization","")

    /**
     * 保存token
     */
    fun setToken(token: String):Boolean{
        // getToken reads this same "Authorization" key.
        return MMKVHelper.getInstance().getKV().encode("Authorization",token)
    }
    fun getPatientId() = MMKVHelper.getInstance().getKV().decodeString("patientId","")
    fun setPatientId(patientId: String):Boolean{
        return MMKVHelper.getInstance().getKV().encode("patientId",patientId)
    }
    fun setPatientInfo(info: PatientInfoEntity?){
        // A null argument changes nothing, so earlier stored info stays.
        if (info != null){
            val s = info
            MMKVHelper.getInstance().putObject("PatientInfoJson",s)
        }
    }
    /**
     * Reads the "PatientInfoJson" key that setPatientInfo writes.
     */
    fun getPatientInfo(): PatientInfoEntity? {
        return  MMKVHelper.getInstance().getObject("PatientInfoJson",PatientInfoEntity::class.java)
    }
}
