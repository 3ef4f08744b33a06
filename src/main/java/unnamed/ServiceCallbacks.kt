package unnamed

// Callback and bean types named in the service interfaces (mycommon/service, common/service).
// Nothing calls a member on them yet.

interface MultiUploadCallback
interface ShareCallback
interface CaCertificateCallback
interface CaSignatureCallback
interface OssUploadListener
interface OssMultiUploadListener
class UserInfoBean
