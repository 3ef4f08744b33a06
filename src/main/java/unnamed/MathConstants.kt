package unnamed

import kotlin.jvm.JvmField
import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

object MathConstants {
    @JvmField
    val ln2 = ln(2.0)
    @JvmField
    val machineEpsilon = 1.0.ulp // the machine epsilon - the gap between 1.0 and the next larger double
    @JvmField
    val taylor2Bound = sqrt(machineEpsilon) // the upper bound for machine-precision second taylor series
    @JvmField
    val taylorNBound = sqrt(taylor2Bound) // the upper bound for machine-precision n-th taylor series
    @JvmField
    val upperTaylor2Bound = 1.0/taylor2Bound // the upper bound for a noticeable change in second taylor series
    @JvmField
    val upperTaylorNBound = 1.0/taylorNBound // the upper bound for a noticeable change in n-th taylor series
}
