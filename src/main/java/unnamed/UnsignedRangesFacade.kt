package unnamed

/**
 * Facade part of the unsigned range functions; not meant to be instantiated.
 */
public class UnsignedRangesFacade private constructor() : h35()
