/*
 * Exposes a single modifier string through an interface; create passes it to ModifierImpl.
 */
package unnamed

public interface Modifier {

  public val modifier: String

  public companion object {
    public fun create(modifier: String): Modifier = ModifierImpl(modifier)
  }
}
