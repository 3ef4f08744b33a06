package unnamed;

import com.beldavio.common.entity.FileUploadDTO;

import java.util.List;

/** Result of the OSS service's multi-file upload. */
public interface ListCallback {
    void onSuccess(List<FileUploadDTO> files);

    void onError();
}
