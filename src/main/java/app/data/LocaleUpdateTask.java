/*
 * Runnable that finishes an event record held in a t_2 holder and passes the holder to the
 * detector's loader. It stamps the event code, then rebuilds the record's ClientInfo from the
 * detector's package name, signature and module version, the given name, the version name already
 * on the record, an SDK version and the device's language tags. The language tags are computed
 * from the system locales once and kept in a static field of BarcodeDetectorImpl shared by every
 * task.
 */
package app.data;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Arrays;
import java.util.Locale;

public final class LocaleUpdateTask implements Runnable {
    public final BarcodeDetectorImpl detector;

    public final androidx.lifecycle.t_2 holder;
    public final String name;

    public final int event;
    public LocaleUpdateTask(BarcodeDetectorImpl detector, androidx.lifecycle.t_2 holder, int event, String name) {
        this.detector = detector;
        this.holder = holder;
        this.event = event;
        this.name = name;
    }

    @Override
    public final void run() {
        String versionName;
        BarcodeDetectorImpl detector = this.detector;
        androidx.lifecycle.t_2 holder = this.holder;
        int event = this.event;
        String name = this.name;
        // getClass() makes a null detector fail here with a NullPointerException before the record
        // is touched.
        detector.getClass();
        LiteBuilder eventBuilder = (EventBuilder) holder.a;
        // The event is shifted down by one before conversion, so event 1 is passed to toWireValue
        // as 0.
        int eventCode = EventCodes.toWireValue(event - 1);
        eventBuilder.copyOnWrite();
        EventRecord.setEventCode((EventRecord) eventBuilder.instance, eventCode);
        // Building the record reads back the client info already on it; its version name is
        // carried into the new ClientInfo.
        ClientInfo currentInfo = ((EventRecord) ((EventBuilder) holder.a).build()).getClientInfo();
        if (currentInfo.getVersionName().isEmpty()) {
            versionName = "";
        } else {
            versionName = currentInfo.getVersionName();
        }
        String packageName = detector.packageName;
        String signature = detector.signature;
        FrozenList languageTags;
        // Locking on BarcodeDetectorImpl.class makes the null check and the store one step, so
        // concurrent tasks cannot each build the list.
        synchronized (BarcodeDetectorImpl.class) {
            languageTags = BarcodeDetectorImpl.languageTags;
            // Collected once from the system locales and cached for all later events.
            if (languageTags == null) {
                LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                androidx.appcompat.widget.l_2.n(4, "initialCapacity");
                // The tag array starts with four slots and grows only when the next count exceeds
                // its length; with five locales the fifth tag triggers one expansion.
                Object[] tags = new Object[4];
                int index = 0;
                int count = 0;
                while (index < locales.size()) {
                    Locale locale = locales.get(index);
                    function.Mapping defaultMapping = mapping.Mappings.DEFAULT;
                    String tag = locale.toLanguageTag();
                    tag.getClass();
                    int nextCount = count + 1;
                    int length = tags.length;
                    if (length < nextCount) {
                        tags = Arrays.copyOf(tags, sizing.CapacityMath.expandedCapacity(length, nextCount));
                    }
                    tags[count] = tag;
                    index++;
                    count = nextCount;
                }
                // Only the first count slots are frozen, so unused capacity in tags is left out.
                languageTags = FrozenLists.fromArray(count, tags);
                BarcodeDetectorImpl.languageTags = languageTags;
            }
        }
        Boolean bool = Boolean.TRUE;
        // A value present in secondaryTask takes priority over the client's reported version.
        String sdkVersion = detector.secondaryTask.isPresent() ? (String) detector.secondaryTask.get() : detector.client.getVersion();
        Integer.valueOf(10).intValue();
        // The level is fixed at 10, so the ClientInfo level is always set to 10.
        Integer level = 10;
        Integer moduleVersion = detector.moduleVersion;
        LiteBuilder infoBuilder = ClientInfo.newBuilder();
        String packageNameText = TextUtil.nullToEmpty(packageName);
        // Each setter on infoBuilder follows its own copyOnWrite() call on the same builder; keep
        // that pairing when adding fields.
        infoBuilder.copyOnWrite();
        ClientInfo.setPackageName((ClientInfo) infoBuilder.instance, packageNameText);
        String signatureText = TextUtil.nullToEmpty(signature);
        infoBuilder.copyOnWrite();
        ClientInfo.setSignature((ClientInfo) infoBuilder.instance, signatureText);
        String projectText = TextUtil.nullToEmpty(null);
        infoBuilder.copyOnWrite();
        ClientInfo.setProjectName((ClientInfo) infoBuilder.instance, projectText);
        String eventNameText = TextUtil.nullToEmpty(name);
        infoBuilder.copyOnWrite();
        ClientInfo.setEventName((ClientInfo) infoBuilder.instance, eventNameText);
        String versionText = TextUtil.nullToEmpty(versionName);
        infoBuilder.copyOnWrite();
        ClientInfo.setVersionName((ClientInfo) infoBuilder.instance, versionText);
        String channelText = TextUtil.nullToEmpty(null);
        infoBuilder.copyOnWrite();
        ClientInfo.setChannelId((ClientInfo) infoBuilder.instance, channelText);
        String keyText = TextUtil.nullToEmpty(null);
        infoBuilder.copyOnWrite();
        ClientInfo.setAccessKey((ClientInfo) infoBuilder.instance, keyText);
        String sdkVersionText = TextUtil.nullToEmpty(sdkVersion);
        infoBuilder.copyOnWrite();
        ClientInfo.setSdkVersion((ClientInfo) infoBuilder.instance, sdkVersionText);
        // Boolean.TRUE.equals(null) is false, so the primary flag is set false, while equals(bool)
        // below is true for the secondary flag.
        boolean equals = bool.equals(null);
        infoBuilder.copyOnWrite();
        ClientInfo.setPrimaryFlag((ClientInfo) infoBuilder.instance, equals);
        boolean equals2 = bool.equals(bool);
        infoBuilder.copyOnWrite();
        ClientInfo.setSecondaryFlag((ClientInfo) infoBuilder.instance, equals2);
        int levelValue = level == null ? 0 : level.intValue();
        infoBuilder.copyOnWrite();
        ClientInfo.setLevel((ClientInfo) infoBuilder.instance, levelValue);
        // A null module version is written as 0.
        int moduleVersionValue = moduleVersion != null ? moduleVersion.intValue() : 0;
        infoBuilder.copyOnWrite();
        ClientInfo.setModuleVersion((ClientInfo) infoBuilder.instance, moduleVersionValue);
        if (languageTags != null) {
            infoBuilder.copyOnWrite();
            ClientInfo.setLanguages((ClientInfo) infoBuilder.instance, languageTags);
        }
        LiteBuilder recordBuilder = (EventBuilder) holder.a;
        recordBuilder.copyOnWrite();
        // The finished ClientInfo is set on the holder's record before submission.
        EventRecord.setClientInfo((EventRecord) recordBuilder.instance, (ClientInfo) infoBuilder.build());
        // Submitting must come last, after the event code and client info are set on the holder's
        // record.
        detector.loader.submit(holder);
    }
}
