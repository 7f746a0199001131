/*
 * Transform that receives a map from DataFile to file uri and returns the map of uris to use.
 * Without the isolated structure it returns the incoming map. With the structure but without
 * verification it returns the isolated map given at construction. With both it returns a new map
 * holding only those isolated uris whose symlink still resolves to the file's uri, and each
 * IOException met while reading or checking a link is logged for that entry instead of failing the
 * transform.
 */
package app.data;

import android.content.Context;
import android.net.Uri;
import android.system.ErrnoException;
import android.system.Os;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public final class IsolatedUriVerifier implements Transform {

    public final DownloadCoordinator coordinator;
    public final FrozenMap isolatedUris;
    public final boolean useIsolatedStructure;
    public final boolean verifyIsolatedUris;

    public IsolatedUriVerifier(DownloadCoordinator coordinator, boolean useIsolatedStructure, boolean verifyIsolatedUris, FrozenHashMap isolatedUris) {
        this.coordinator = coordinator;
        this.useIsolatedStructure = useIsolatedStructure;
        this.verifyIsolatedUris = verifyIsolatedUris;
        this.isolatedUris = isolatedUris;
    }

    @Override // Transform
    public final Object apply(Object obj) {
        DownloadCoordinator coordinator = this.coordinator;
        boolean useIsolatedStructure = this.useIsolatedStructure;
        boolean verifyIsolatedUris = this.verifyIsolatedUris;
        FrozenMap isolatedUris = this.isolatedUris;
        FrozenMap fileUris = (FrozenMap) obj;
        if (useIsolatedStructure) {
            if (verifyIsolatedUris) {
                FileGroupController controller = coordinator.fileGroupController;
                FrozenMapBuilder builder = new FrozenMapBuilder(4);
                Iterator iterator = fileUris.entrySet().unmodifiableIterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Entries with a null file uri, or whose file has no isolated uri, are left
                    // out of the result without a warning.
                    if (entry.getValue() != null && isolatedUris.containsKey(entry.getKey())) {
                        Uri isolatedUri = (Uri) isolatedUris.get(entry.getKey());
                        Uri fileUri = (Uri) entry.getValue();
                        try {
                            Context context = controller.context;
                            Uri targetUri;
                            try {
                                // The link is read from the isolated uri's local file path, and
                                // its target is rebuilt as a uri through UriBuilder so it can be
                                // compared with the file's uri as text.
                                String target = Os.readlink(UriFiles.toFile(context, isolatedUri).getAbsolutePath());
                                if (target == null) {
                                    throw new IOException("Unable to read symlink");
                                }
                                Pattern pattern = UriPatterns.PATTERN;
                                UriBuilder uriBuilder = new UriBuilder(context);
                                uriBuilder.setPath(target);
                                targetUri = uriBuilder.build();
                            } catch (MalformedUriException | ErrnoException e) {
                                throw new IOException("Unable to read symlink", e);
                            }
                            // Keep the isolated uri only if it exists and still links to the file's uri.
                            if (controller.fileStorage.exists(isolatedUri) && targetUri.toString().equals(fileUri.toString())) {
                                // Example: file A with uri X and isolated uri Y, whose link target
                                // rebuilds to X, yields A mapped to Y.
                                builder.put((DataFile) entry.getKey(), isolatedUri);
                                continue;
                            }
                            Logs.warn("%s verifyIsolatedFileUris unable to get isolated file uri! %s %s", "FileGroupManager", isolatedUri, fileUri);
                        } catch (IOException e) {
                            Logs.warn("%s verifyIsolatedFileUris unable to get isolated file uri! %s %s", "FileGroupManager", isolatedUri, fileUri);
                        }
                    }
                }
                // The verified map replaces the constructor's map only on this path.
                isolatedUris = builder.build(false);
            }
        } else {
            isolatedUris = fileUris;
        }
        return isolatedUris;
    }
}
