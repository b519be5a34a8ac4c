package providers;

/**
 * Makes objects.
 */
public interface ObjectFactory {

  Object create();
}
