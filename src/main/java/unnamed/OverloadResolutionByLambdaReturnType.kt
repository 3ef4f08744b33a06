package unnamed

import kotlin.experimental.ExperimentalTypeInference

/**
 * Marks functions whose overloads may be resolved by the return type of a lambda argument.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@ExperimentalTypeInference
@SinceKotlin("1.4")
public annotation class OverloadResolutionByLambdaReturnType
