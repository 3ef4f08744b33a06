/*
 * Type annotation naming a Parceler class. With source retention, it never reaches compiled
 * bytecode.
 */
package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlinx.android.parcel.Parceler

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class WriteWith<P : Parceler<*>>
