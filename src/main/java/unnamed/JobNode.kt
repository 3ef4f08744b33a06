/*
 * Declares an abstract Node subclass that restricts its type parameter to SmartNode.
 */
package unnamed

public abstract class JobNode<J : SmartNode>(job: J) : Node<J>(job)
