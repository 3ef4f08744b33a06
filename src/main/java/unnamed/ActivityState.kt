package unnamed

/** A screen's lifecycle state as ActivityLifecycle reports it. */
enum class ActivityState { STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }
