package transform;

import encoding.ReportJsonWriter;

/**
 * Holds the encoder that turns crash events into JSON.
 */
public final class ReportTransformer {
  public static final ReportJsonWriter ENCODER = new ReportJsonWriter();
}
