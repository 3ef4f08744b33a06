package unnamed

import com.beldavio.common.entity.FileUploadDTO
import com.beldavio.common.http.CommonCallBack
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * The client the OSS service's single-file upload goes through. It stores the object through the
 * server's upload endpoint (the one uploadFiles uses) and answers the stored file's URL.
 */
object OssClientManager {
    private var ready = false

    @JvmStatic
    fun getInstance() = this

    fun init() {
        ready = true
    }

    fun isReady(): Boolean = ready

    fun upload(path: String, callback: OssCallback<String>) {
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-comp/upload")
            .addFiles("files", listOf(File(path)), null)
            .execute(object : CommonCallBack<List<FileUploadDTO>>(false) {
                override fun onSuccess(result: List<FileUploadDTO>?) {
                    val url = result?.firstOrNull()?.originUrl
                    if (url.isNullOrEmpty()) callback.onFailure(path, "fail") else callback.onSuccess(url)
                }

                override fun onError(e: ApiException?) {
                    callback.onFailure(path, "fail")
                }
            })
    }
}
