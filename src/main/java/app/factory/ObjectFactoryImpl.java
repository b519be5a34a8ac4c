package app.factory;

import providers.ObjectFactory;

/**
 * A concrete implementation of the {@link ObjectFactory} interface used for creating
 * instances of {@link DefaultFactoryProduct}.
 */
public final class ObjectFactoryImpl implements ObjectFactory {

  /**
   * Creates a new instance of {@link DefaultFactoryProduct}.
   *
   * <p>This method returns a new default factory product each time it is called.
   *
   * @return A new instance of {@link DefaultFactoryProduct}.
   */
  @Override
  public Object create() {
    // No instance is cached or shared; every call gives the caller its own product.
    return new DefaultFactoryProduct();
  }

}
