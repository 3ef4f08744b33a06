package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs [testBody] on [testContext] and fails with an [AssertionError] if the context
 * recorded any exception other than a [CancellationException].
 *
 * @param testContext the context in which to run the test, constructed by default
 * @param testBody The code of the unit-test.
 */
@Deprecated(
    message = "This API has been deprecated to integrate with Structured Concurrency.",
    replaceWith = ReplaceWith(
        "testContext.runBlockingTest(testBody)",
        "kotlin.coroutines.test"
    ),
    level = DeprecationLevel.WARNING
)
public fun runBlockingTest(
    testContext: TestCoroutineContext = TestCoroutineContext(),
    testBody: TestCoroutineContext.() -> Unit
):Unit {
    // An exception thrown by the body itself propagates directly and skips the recorded-exception
    // check.
    testBody.invoke(testContext)
    val exceptions: List<Throwable> = testContext.exceptions
    // all() is true for an empty list, so a run with no recorded exceptions passes, and one
    // non-CancellationException fails it.
    if (exceptions.all { any -> any is CancellationException }.not()) {
        throw AssertionError(
            "Coroutine encountered unhandled exceptions:\n"+exceptions
        )
    } else {
        return
    }
}
