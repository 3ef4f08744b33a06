/*
 * Three compile-time integer constants, PIC_ONE to PIC_THREE, holding 1, 2 and 3.
 */
package unnamed

const val PIC_ONE = 1
const val PIC_TWO = 2
const val PIC_THREE = 3
