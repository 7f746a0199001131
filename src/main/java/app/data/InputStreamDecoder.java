/*
 * Opens the source's file for reading and keeps a list of wrapping streams around it: optional
 * buffering, then a monitoring layer when monitors take part, then one inflating layer per patch.
 * The last layer appended is returned. With no monitors and no patches, the result is the base
 * stream itself.
 */
package app.data;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.InflaterInputStream;

public final class InputStreamDecoder implements StreamDecoder {

  public boolean bufferInput = false;

  @Override
  public final InputStream openDecodedStream(DownloadSpec inputSource) throws IOException {
    InputStream originalStream = inputSource.config.openForRead(inputSource.path);
    // Buffering replaces the base stream, so the monitoring layer and the list's first entry are
    // the buffered stream.
    if (bufferInput) {
      originalStream = new BufferedInputStream(originalStream);
    }
    List<InputStream> streams = new ArrayList<>();
    streams.add(originalStream);

    // Add a monitoring stream when any of the registered monitors takes part
    if (!inputSource.files.isEmpty()) {
        int flags = MonitoringInputStream.FLAGS;
        List monitors = new ArrayList<>();
        for (FileMonitor monitor : inputSource.files) {
            Object participant = monitor.readMonitor();
            // Monitors whose readMonitor returns null do not take part; if all return null, no
            // monitoring layer is added.
            if (participant != null) {
                monitors.add(participant);
            }
        }
        MonitoringInputStream monitoringStream;
        if (!monitors.isEmpty()) {
            monitoringStream = new MonitoringInputStream(originalStream, monitors);
        } else {
            monitoringStream = null;
        }
        if (monitoringStream != null) {
            streams.add(monitoringStream);
        }
    }

    // Add InflaterInputStreams for each patch
    for (PatchStep patch : inputSource.patches) {
        InputStream latestStream = (InputStream) androidx.appcompat.widget.l_2.k(streams);
        streams.add(new InflaterInputStream(latestStream));
    }

    // The last stream added is the outermost one; reversing the list puts it first.
    Collections.reverse(streams);

    return streams.get(0);
  }
}
