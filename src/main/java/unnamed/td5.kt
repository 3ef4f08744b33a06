@file:JvmName("td5")

package unnamed

// Creates a broadcast channel; -2 takes the default capacity, 0 and Int.MAX_VALUE are rejected.
@db5
public fun <E> a(capacity: Int): sd5<E> =
    when (capacity) {
        -1 -> ge5()
        -2 -> qd5(wd5.c0.a())
        0 -> throw IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel")
        Int.MAX_VALUE -> throw IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel")
        else -> qd5(capacity)
    }
