/*
 * Declares an experimental contracts-DSL effect interface extending SimpleEffect.
 */
package unnamed

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.SimpleEffect

@SinceKotlin("1.3")
@ContractsDsl
@ExperimentalContracts
public interface ReturnsEffect : SimpleEffect
