/*
 * Builds a barcode detector client from a context, capturing the app's package name and signing
 * signature, creating one shared SharedRegistry per process, and submitting two background tasks
 * to TaskRunner while the constructor runs. The module name passed in is looked up in a one-entry
 * map. If it is found, the mapped name is passed to DynamiteModule.a and the result becomes
 * moduleVersion. Any other name gives -1.
 */
package app.data;

import android.content.Context;

import app.tasks.CompletableTask;

import com.google.android.gms.dynamite.DynamiteModule;

import common.ClientComponent;
import common.SignatureUtils;
import common.TaskRunner;

import java.util.HashMap;

public final class BarcodeDetectorImpl {
	public static final CompactImmutableMap OPTIONAL_MODULES;
	public static CachedList instance;
	
	static {
		// Holds a single pair: the key "optional-module-barcode" maps to the second string, the
		// name later handed to DynamiteModule.a.
		OPTIONAL_MODULES = CompactImmutableMap.create(1,
			new Object[] {
				"optional-module-barcode",
				"com.google.android.gms.vision.barcode"
			},
			null
		);
	}
	
	public final ClientComponent client;
	public final String module;
	public final BarcodeLoader loader;
	public final String packageName;
	public final CompletableTask primaryTask;
	public final String signature;
	public final CompletableTask secondaryTask;
	public final int moduleVersion;
	
	public BarcodeDetectorImpl(Context context, ClientComponent client, BarcodeLoaderImpl loader, final String module) {
		new HashMap();
		new HashMap();
		packageName = context.getPackageName();
		signature = SignatureUtils.getSignature(context);
		this.client = client;
		this.loader = loader;
		// Creation runs under the class lock, so constructors running at once still create at most
		// one SharedRegistry.
		synchronized (SharedRegistry.class) {
			if (SharedRegistry.instance == null) {
				SharedRegistry.instance = new SharedRegistry();
			}
		}
		this.module = module;
		// Both tasks start during construction. PrimaryTaskCallable receives this instance after
		// module is assigned but before moduleVersion is.
		primaryTask = TaskRunner.getInstance().submit(new PrimaryTaskCallable(this));
		secondaryTask = TaskRunner.getInstance().submit(new ClientCallable(1, client));
		final CompactImmutableMap optional_MODULES = OPTIONAL_MODULES;
		// Example: the module "optional-module-barcode" is a key, so its mapped name goes to
		// DynamiteModule.a; any other module name leaves moduleVersion at -1.
		if (optional_MODULES.containsKey(module)) {
			moduleVersion = DynamiteModule.a(context, (String)optional_MODULES.get(module));
		} else {
			moduleVersion = -1;
		}
	}
}
