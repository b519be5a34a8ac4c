package app.ads;

/**
 * What a full-screen ad hands control back to: launchPlayer runs the action the ad stood before,
 * destroy drops the pending one.
 */
public interface AdHandle {

  void launchPlayer();

  void destroy();
}
