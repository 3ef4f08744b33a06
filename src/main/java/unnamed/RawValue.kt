/*
 * Public type-usage marker, kept in compiled output but not reflectively visible.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
	public annotation class RawValue
