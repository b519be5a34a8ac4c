package encoding;

import android.util.JsonWriter;

import app.stacktrace.ThrowableInfo;

import java.io.IOException;
import java.io.Writer;

import model.CrashEvent;

/**
 * Writes a crash event as JSON: its time, then the throwable's class name, message, frames and
 * cause (nested the same way, or null).
 */
public final class ReportJsonWriter {

  public void write(CrashEvent event, Writer writer) throws IOException {
    JsonWriter json = new JsonWriter(writer);
    json.beginObject();
    json.name("time").value(event.time);
    writeThrowable(json, event.throwable);
    json.endObject();
    json.flush();
  }

  private void writeThrowable(JsonWriter json, ThrowableInfo info) throws IOException {
    json.name("className").value(info.className);
    json.name("message").value(info.message);
    json.name("frames").beginArray();
    for (StackTraceElement frame : info.stackTrace) {
      json.value(frame.toString());
    }
    json.endArray();
    json.name("cause");
    if (info.cause == null) {
      json.nullValue();
    } else {
      json.beginObject();
      writeThrowable(json, info.cause);
      json.endObject();
    }
  }
}
