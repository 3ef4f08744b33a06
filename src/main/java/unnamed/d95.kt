package unnamed

// Creates an instance attached to the given parent.
fun <T> b(parent: nb5? = null): b95<T> = c95<T>(parent)

// Creates an instance without a parent and passes the given value to it.
fun <T> a(value: T): b95<T> {
    // Starts with no parent; the value is passed in before returning.
    val c = c95<T>(null)
    c.O(value)
    return c
}
