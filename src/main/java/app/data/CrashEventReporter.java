/*
 * Sends crash events as serialized LogRequest payloads through one of two transports, chosen per
 * event by the config's mode. The constructor initializes the runtime registry with the context
 * and gets one transport factory for the default destination. JSON and proto transport providers
 * are built around that factory. report picks a transport and hands it the payload from
 * buildEventPayload.
 */
package app.data;

import android.content.Context;

import java.util.Set;

public final class CrashEventReporter implements EventSink {
    public support.LazyValue jsonProvider;
    public final ReporterConfig config;
    public final support.LazyValue protoProvider;

    public CrashEventReporter(Context context, ReporterConfig crashEventComposer) {
        this.config = crashEventComposer;
        backends.DefaultDestination crashEventOracle = backends.DefaultDestination.INSTANCE;
        runtime.RuntimeRegistry.initialize(context);
        runtime.TransportCreator crashEventFactory = runtime.RuntimeRegistry.getInstance().newFactory(crashEventOracle);

        transport.EncodingName crashEventEncoder = new transport.EncodingName("json");
        Set<transport.EncodingName> crashEventDecoder = backends.DefaultDestination.SUPPORTED_ENCODINGS;
        // The JSON provider is created only when the default destination lists the json encoding.
        // Otherwise jsonProvider stays null, and report sends nothing for mode 0.
        if (crashEventDecoder.contains(crashEventEncoder)) {
            this.jsonProvider = new support.LazyValue(new JsonTransportProvider(crashEventFactory));
        }
        this.protoProvider = new support.LazyValue(new ProtoTransportProvider(crashEventFactory));
    }

    public static transport.EventPayload buildEventPayload(ReporterConfig crashEventComposer, androidx.lifecycle.t_2 crashEventReportableFactory) {
        crashEventComposer.getMode();
        // Copies the request's client details into a builder and clears their flag. It then writes
        // the rebuilt details back into the same request builder before serializing, so the
        // cleared flag is part of the uploaded bytes.
        GeneratedBuilder eventMessage = (ClientDetailsBuilder) ((LogRequest) ((DefaultRequestMessage) crashEventReportableFactory.a).instance).getClientDetails().toBuilder();
        eventMessage.ensureMutable();
        ClientDetails.setFlag((ClientDetails) eventMessage.instance, false);
        GeneratedBuilder requestHeader = (DefaultRequestMessage) crashEventReportableFactory.a;
        requestHeader.ensureMutable();
        LogRequest.setClientDetails((LogRequest) requestHeader.instance, (ClientDetails) eventMessage.build());

        byte[] data = ((LogRequest) ((DefaultRequestMessage) crashEventReportableFactory.a).build()).toByteArray();
        // Every payload is sent with VERY_LOW upload priority.
        return new transport.EventPayload<>(data, transport.UploadPriority.VERY_LOW);
    }

    @Override
    public final void report(androidx.lifecycle.t_2 event) {
        ReporterConfig crashEventComposer = config;
        int type = crashEventComposer.getMode();
        // Mode 0 uses the JSON transport when it exists; every other mode uses the proto
        // transport.
        if (type == 0) {
            if (jsonProvider != null) {
                ((transport.EventTransport) jsonProvider.get()).send(buildEventPayload(crashEventComposer, event));
            }
        } else {
            ((transport.EventTransport) protoProvider.get()).send(buildEventPayload(crashEventComposer, event));
        }
    }
}
