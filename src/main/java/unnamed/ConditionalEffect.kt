/*
 * Contract effect kind, usable only with the experimental contracts opt-in.
 */
package unnamed

import kotlin.contracts.Effect
import kotlin.contracts.ExperimentalContracts

@ExperimentalContracts
public interface ConditionalEffect : Effect
