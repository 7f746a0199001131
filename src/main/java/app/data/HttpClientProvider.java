/*
 * Supplies a new ServiceClient on every get call, built on a fresh OkHttp client that takes its
 * connect, read and write timeouts from HttpTimeouts and retries on connection failure. The stored
 * context, settings and executor are reused for each client, and the executor is wrapped in
 * ExecutorWrapper before it reaches NetworkClient.
 */
package app.data;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements ValueProvider {
	public final Executor executor;
	public final Context context;
	public final ClientSettings settings;
	
	public HttpClientProvider(final Context context, final ClientSettings settings, final Executor executor) {
		this.executor = executor;
		this.context = context;
		this.settings = settings;
	}
	
	@Override
	public final Object get() {
		final Context context = this.context;
		// Each call builds a separate OkHttpClient and ServiceClient; nothing is cached between
		// calls.
		final ServiceClient serviceClient = new ServiceClient(context, new NetworkClient(new OkHttpTransport(new OkHttpClient.Builder()
			.connectTimeout(HttpTimeouts.CONNECT_MS, TimeUnit.MILLISECONDS)
			.readTimeout(HttpTimeouts.READ_MS, TimeUnit.MILLISECONDS)
			.writeTimeout(HttpTimeouts.WRITE_MS, TimeUnit.MILLISECONDS)
			.retryOnConnectionFailure(true)
			.build()), context, new ExecutorWrapper(this.executor)), this.settings);
		return serviceClient;
	}
}
