package unnamed

/** How soon TaskManager runs a task: waiting tasks run in the order of their level, then of submission. */
enum class PriorityLevel {
    HIGH
}
