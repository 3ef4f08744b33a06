/*
 * Declares a marker interface for contract effects, extending the experimental Effect type.
 */
package unnamed

import kotlin.contracts.Effect
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
@SinceKotlin("1.3")
public interface CallsInPlace: Effect
