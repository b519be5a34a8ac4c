package app.factory;

/**
 * What ObjectFactoryImpl makes.
 */
public final class DefaultFactoryProduct {
}
