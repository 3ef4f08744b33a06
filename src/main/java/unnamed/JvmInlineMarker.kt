/*
 * Declares a documented class annotation kept at runtime, marked as available since Kotlin 1.5.
 */
package unnamed

import kotlin.annotation.MustBeDocumented

@Target(AnnotationTarget.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@SinceKotlin("1.5")
annotation class JvmInlineMarker
