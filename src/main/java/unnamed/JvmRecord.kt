/*
 * Source-only, documented class annotation, available since Kotlin 1.5.
 */
package unnamed

	@SinceKotlin("1.5")
	@Retention(AnnotationRetention.SOURCE)
	@Target(AnnotationTarget.CLASS)
	@MustBeDocumented
	public annotation class JvmRecord
