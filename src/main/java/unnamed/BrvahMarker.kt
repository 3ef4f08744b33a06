package unnamed

/**
 *
 * 描述： 标识接口
 */
public interface BrvahMarker {
}
