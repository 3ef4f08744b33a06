package unnamed

import kotlin.jvm.JvmStatic
import com.beldavio.common.entity.FileUploadDTO

/**
 * A post keeps its pictures in two strings (images, thumbnails): the URLs separated by ",", each
 * with its size as "?width=W&height=H".
 */
object ImagePathHelper {
    @JvmStatic
    fun getImagePathsWithWH(files: List<FileUploadDTO>): String =
        files.joinToString(",") { withWH(it.originUrl, it.originWidth, it.originHeight) }

    @JvmStatic
    fun getThumbnailsPathWithWH(files: List<FileUploadDTO>): String =
        files.joinToString(",") { withWH(it.thumbnailUrl, it.thumbnailWidth, it.thumbnailHeight) }

    /** The original pictures' URLs of a post. */
    @JvmStatic
    fun getOriginImageArrayPaths(images: String?): ArrayList<String> =
        ArrayList(split(images).map { it.substringBefore("?") })

    /** The pictures of a post, originals and thumbnails paired by position, with their sizes. */
    @JvmStatic
    fun getFileUploadList(images: String?, thumbnails: String?): ArrayList<FileUploadDTO> {
        val origins = split(images)
        val thumbs = split(thumbnails)
        val list = ArrayList<FileUploadDTO>()
        for (i in origins.indices) {
            val file = FileUploadDTO()
            file.originUrl = origins[i].substringBefore("?")
            file.originWidth = size(origins[i], "width")
            file.originHeight = size(origins[i], "height")
            val thumb = thumbs.getOrElse(i) { origins[i] }
            file.thumbnailUrl = thumb.substringBefore("?")
            file.thumbnailWidth = size(thumb, "width")
            file.thumbnailHeight = size(thumb, "height")
            list.add(file)
        }
        return list
    }

    private fun withWH(url: String?, width: Float, height: Float) =
        "$url?width=${width.toInt()}&height=${height.toInt()}"

    private fun split(paths: String?): List<String> =
        if (paths.isNullOrEmpty()) emptyList() else paths.split(",").filter { it.isNotEmpty() }

    private fun size(path: String, name: String): Float =
        Regex("[?&]$name=(\\d+)").find(path)?.groupValues?.get(1)?.toFloat() ?: 0f
}
