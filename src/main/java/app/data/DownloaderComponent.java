/*
 * Wires the downloader's object graph by hand. The constructor turns the context, token, executor,
 * config and database modules into factories, wraps each one with CachingProviders.cache into a
 * LazyProvider, and keeps as fields only the providers that the create methods read. Each create
 * method then calls obtain on those providers and builds a new NetworkHelper, GroupStore or
 * Downloader. createDownloader also calls the other two create methods, so one Downloader request
 * builds all three.
 */
package app.data;

import android.content.Context;
import app.common.ResponseBodyReader;
import app.fetch.FetchMessage;
import app.locale.InkRecognizerFactory;
import app.logging.LoggerFactory;
import app.prefs.PrefsFactory;
import app.stats.NetworkStatsFactory;
import app.store.SecondaryStoreFactory;
import app.time.ClockFactory;
import app.token.HttpClientFactory;
import app.token.KeyStoreFactory;
import java.util.concurrent.Executor;
import util.NetworkExecutorFactory;

public final class DownloaderComponent {
	/**
	 * Built from SessionProviderFactory over SessionFactory, and yields the DownloadSession used
	 * by all three create methods.
	 */
	public final LazyProvider sessionProvider;
	/**
	 * Built from EncoderFactory over the config and context, and read only by createDownloader,
	 * which passes it in the Downloader's streamBodyOpener slot.
	 */
	public final LazyProvider encoderProvider;
	/**
	 * Built from FetchMessage over the config, and passed by createDownloader as the Downloader's
	 * httpClient argument.
	 */
	public final LazyProvider tokenProvider;
	/**
	 * Held directly rather than behind a provider, and only null-checked in createNetworkHelper.
	 */
	public final ConfigHolder configHolder;
	/**
	 * Supplies the Android Context, which each create method checks with
	 * ResponseBodyReader.checkProvided before use.
	 */
	public final ContextHolder contextHolder;
	/**
	 * Built from DataSourceHolder over the config, and read as an EmptyHolder by GroupStore and
	 * Downloader.
	 */
	public final LazyProvider clockProvider;
	/**
	 * Built from a new ExecutorsModule that wraps the module given to the constructor, and yields
	 * the plain Executor for CloudLogger, GroupStore, Downloader and several manager factories.
	 */
	public final LazyProvider schedulerProvider;
	/**
	 * Built from NetworkExecutorFactory, and yields the NetworkClient given to GroupStore,
	 * CloudLogger and Downloader, as well as to every store adapter factory.
	 */
	public final LazyProvider networkExecutorProvider;
	/**
	 * Built from KeyStoreFactory over the token module, and used only to build CloudLogger.
	 */
	public final LazyProvider keyStoreProvider;
	/**
	 * Built from LoggerFactory over the config, and supplies the EventCounter handed to
	 * CloudLogger.
	 */
	public final LazyProvider loggerProvider;
	/**
	 * Built from ClockFactory, a different factory from clockProvider's, and yields the
	 * OptionalValue clock used by CloudLogger and GroupStore.
	 */
	public final LazyProvider clockHolder;
	/**
	 * Built from NetworkStatsFactory over the cache store, service and scheduler providers, and
	 * yields CloudLogger's NetworkStatsMonitor.
	 */
	public final LazyProvider cacheProvider;
	/**
	 * Built from PrefsFactory, and also an input to the data access factory and to every store and
	 * adapter factory.
	 */
	public final LazyProvider prefsProvider;
	/**
	 * Built from ResultMergerProvider over ResultMergerFactory, and yields the ResultMerger given
	 * to GroupStore.
	 */
	public final LazyProvider uploaderProvider;
	/**
	 * Built from GuideBinding over the config, and yields the EmptyHolder4 store for GroupStore
	 * and Downloader, which the manager, SDK service and guide factories also take.
	 */
	public final LazyProvider dataStoreProvider;
	/**
	 * Built from IoExecutorFactory, and yields the IoDispatcher that each create method obtains
	 * and that several factories take.
	 */
	public final LazyProvider ioExecutorProvider;
	/**
	 * Built from ProtoSupplier over the cached default InkRecognizerFactory delegate, and yields
	 * the Downloader's DownloadTarget.
	 */
	public final LazyProvider serviceProvider;
	/**
	 * Built from HttpClientFactory over the token module, and passed to GroupStore in its
	 * streamBodyOpener slot.
	 */
	public final LazyProvider httpClientProvider;

	/**
	 * Returns a new NetworkHelper on each call, after obtaining the session, scheduler and I/O
	 * dispatcher and null-checking the config holder.
	 */
	public final NetworkHelper createNetworkHelper() {
		DownloadSession session = (DownloadSession) this.sessionProvider.obtain();
		this.configHolder.getClass();
		Executor executor = (Executor) this.schedulerProvider.obtain();
		IoDispatcher dispatcher = (IoDispatcher) this.ioExecutorProvider.obtain();
		return new NetworkHelper();
	}

	/**
	 * Builds a new GroupStore on each call. It first assembles a CloudLogger from the context, key
	 * store, network client, event counter, ClockFactory clock, network stats monitor and both
	 * executors, then gathers GroupStore's own inputs. The context is read and checked twice, and
	 * the network, clock, scheduler and I/O providers are each obtained again for each consumer.
	 */
	public final GroupStore createDownloadManager() {
		Context context = (Context) this.contextHolder.value;
		// Runs the context check before any provider is obtained.
		ResponseBodyReader.checkProvided(context);
		EmptyHolder4 dataStore = (EmptyHolder4) this.dataStoreProvider.obtain();
		ResultMerger d8Helper = (ResultMerger) this.uploaderProvider.obtain();
		NetworkClient executor = (NetworkClient) this.networkExecutorProvider.obtain();
		Context context2 = (Context) this.contextHolder.value;
		ResponseBodyReader.checkProvided(context2);
		KeyStoreHandle handler = (KeyStoreHandle) this.keyStoreProvider.obtain();
		NetworkClient networkExecutor = (NetworkClient) this.networkExecutorProvider.obtain();
		EventCounter counter = (EventCounter) this.loggerProvider.obtain();
		OptionalValue clock = (OptionalValue) this.clockHolder.obtain();
		NetworkStatsMonitor networkStatsMonitor = (NetworkStatsMonitor) this.cacheProvider.obtain();
		Executor executor2 = (Executor) this.schedulerProvider.obtain();
		IoDispatcher executor3 = (IoDispatcher) this.ioExecutorProvider.obtain();
		CloudLogger cloudLogger = new CloudLogger(context2, handler, networkExecutor, counter, clock, networkStatsMonitor, executor2, executor3);
		// From here on, the arguments fill GroupStore's trailing slots in constructor order, so
		// renaming the locals changes nothing but reordering them does.
		OptionalValue streamBodyOpener = (OptionalValue) this.httpClientProvider.obtain();
		OptionalValue clock2 = (OptionalValue) this.clockHolder.obtain();
		EmptyHolder clock1 = (EmptyHolder) this.clockProvider.obtain();
		IoDispatcher executor1 = (IoDispatcher) this.ioExecutorProvider.obtain();
		DownloadSession logger = (DownloadSession) this.sessionProvider.obtain();
		OptionalValue prefs = (OptionalValue) this.prefsProvider.obtain();
		Executor executor4 = (Executor) this.schedulerProvider.obtain();
		return new GroupStore(context, dataStore, d8Helper, executor, cloudLogger, streamBodyOpener, clock2, clock1, executor1, logger, prefs, executor4);
	}

	/**
	 * Creates every provider in dependency order. Each factory is built only after the locals it
	 * takes have been assigned, so moving a step above one it depends on would not compile.
	 * Providers used only inside the graph, such as the primary, secondary and tertiary store
	 * chains, stay in locals.
	 */
	public DownloaderComponent(ContextHolder contextHolder, TokenModule tokenModule, ExecutorsModule executorsModule, ConfigHolder configHolder, DbModule dbModule) {
		this.contextHolder = contextHolder;
		this.configHolder = configHolder;
		// The DataSourceHolder provider is shared by the three store adapter factories,
		// UriRequestProvider, ResultMergerFactory and SessionFactory.
		LazyProvider initializerProvider = CachingProviders.cache(new DataSourceHolder(configHolder));
		this.clockProvider = initializerProvider;
		LazyProvider initializerProvider2 = CachingProviders.cache(new GuideBinding(configHolder));
		this.dataStoreProvider = initializerProvider2;
		// A single ContextModule over the context holder is passed to every context-dependent
		// factory below.
		ContextModule contextModule = new ContextModule(contextHolder);
		PrefsFactory prefsFactory = new PrefsFactory(configHolder);
		LazyProvider initializerProvider3 = CachingProviders.cache(prefsFactory);
		this.prefsProvider = initializerProvider3;
		IoExecutorFactory ioExecutorFactory = new IoExecutorFactory(configHolder);
		LazyProvider initializerProvider4 = CachingProviders.cache(ioExecutorFactory);
		this.ioExecutorProvider = initializerProvider4;
		// DataAccessFactory is not cached here; ResultMergerFactory takes the factory object
		// itself.
		DataAccessFactory dataAccessFactory = new DataAccessFactory(contextModule, initializerProvider2, initializerProvider3, initializerProvider4);
		PrimaryStoreFactory primaryStoreFactory = new PrimaryStoreFactory(contextModule, initializerProvider3);
		LazyProvider primaryStoreProvider = CachingProviders.cache(primaryStoreFactory);
		NetworkExecutorFactory networkExecutorFactory = new NetworkExecutorFactory(configHolder);
		LazyProvider initializerProvider5 = CachingProviders.cache(networkExecutorFactory);
		this.networkExecutorProvider = initializerProvider5;
		// ExecutorWrapperFactory is likewise passed unwrapped, to each adapter factory,
		// UriRequestProvider, ResultMergerFactory and SessionFactory.
		ExecutorWrapperFactory executorWrapperFactory = new ExecutorWrapperFactory(initializerProvider4);
		// The primary chain goes store, then adapter over the database module, then manager, and
		// the secondary chain below repeats that shape.
		PrimaryStoreAdapterFactory primaryAdapterFactory = new PrimaryStoreAdapterFactory(dbModule, contextModule, primaryStoreProvider, initializerProvider5, initializerProvider, executorWrapperFactory, initializerProvider3);
		LazyProvider initializerProvider6 = CachingProviders.cache(primaryAdapterFactory);
		ExecutorsModule schedulerModule = new ExecutorsModule(executorsModule);
		LazyProvider initializerProvider7 = CachingProviders.cache(schedulerModule);
		this.schedulerProvider = initializerProvider7;
		PrimaryStoreManagerFactory primaryManagerFactory = new PrimaryStoreManagerFactory(contextModule, initializerProvider2, initializerProvider6, initializerProvider7, initializerProvider4);
		LazyProvider initializerProvider8 = CachingProviders.cache(primaryManagerFactory);
		SecondaryStoreFactory secondaryStoreFactory = new SecondaryStoreFactory(contextModule, initializerProvider3);
		LazyProvider initializerProvider9 = CachingProviders.cache(secondaryStoreFactory);
		SecondaryStoreAdapterFactory secondaryAdapterFactory = new SecondaryStoreAdapterFactory(dbModule, contextModule, initializerProvider9, initializerProvider5, initializerProvider, executorWrapperFactory, initializerProvider3);
		LazyProvider initializerProvider10 = CachingProviders.cache(secondaryAdapterFactory);
		SecondaryStoreManagerFactory secondaryManagerFactory = new SecondaryStoreManagerFactory(contextModule, initializerProvider2, initializerProvider10, initializerProvider7, initializerProvider4);
		LazyProvider initializerProvider11 = CachingProviders.cache(secondaryManagerFactory);
		// ResultMergerFactory joins both store chains, their managers, data access and the shared
		// executors before it is cached behind ResultMergerProvider.
		ResultMergerFactory resultMergerFactory =
				new ResultMergerFactory(contextModule, initializerProvider, dataAccessFactory, initializerProvider8, initializerProvider11, primaryStoreProvider, initializerProvider9, executorWrapperFactory, initializerProvider5, initializerProvider7, initializerProvider4);
		LazyProvider initializerProvider12 = CachingProviders.cache(new ResultMergerProvider(resultMergerFactory));
		this.uploaderProvider = initializerProvider12;
		KeyStoreFactory keyStoreFactory = new KeyStoreFactory(tokenModule);
		LazyProvider initializerProvider13 = CachingProviders.cache(keyStoreFactory);
		this.keyStoreProvider = initializerProvider13;
		LoggerFactory loggerFactory = new LoggerFactory(configHolder);
		LazyProvider initializerProvider14 = CachingProviders.cache(loggerFactory);
		this.loggerProvider = initializerProvider14;
		ClockFactory clockFactory = new ClockFactory(configHolder);
		LazyProvider initializerProvider15 = CachingProviders.cache(clockFactory);
		this.clockHolder = initializerProvider15;
		CacheStoreFactory cacheStoreFactory = new CacheStoreFactory(dbModule, contextModule, initializerProvider3);
		LazyProvider initializerProvider16 = CachingProviders.cache(cacheStoreFactory);
		// The service provider has to exist before the network stats, SDK service, download
		// manager and second guide factories, all of which take it.
		LazyProvider initializerProvider17 = CachingProviders.cache(InkRecognizerFactory.DEFAULT_DELEGATE);
		ProtoSupplier protoSupplier = new ProtoSupplier(initializerProvider17);
		LazyProvider initializerProvider18 = CachingProviders.cache(protoSupplier);
		this.serviceProvider = initializerProvider18;
		NetworkStatsFactory networkStatsFactory =
				new NetworkStatsFactory(initializerProvider16, initializerProvider18, initializerProvider7);
		LazyProvider initializerProvider19 = CachingProviders.cache(networkStatsFactory);
		this.cacheProvider = initializerProvider19;
		HttpClientFactory httpClientFactory = new HttpClientFactory(tokenModule);
		LazyProvider initializerProvider20 = CachingProviders.cache(httpClientFactory);
		this.httpClientProvider = initializerProvider20;
		// SdkServiceFactory is not cached; SessionFactory receives it directly.
		SdkServiceFactory sdkServiceFactory =
				new SdkServiceFactory(contextModule, initializerProvider18, initializerProvider2, initializerProvider3, initializerProvider7);
		TertiaryStoreFactory tertiaryStoreFactory = new TertiaryStoreFactory(contextModule, initializerProvider3);
		LazyProvider initializerProvider21 = CachingProviders.cache(tertiaryStoreFactory);
		TertiaryStoreAdapterFactory tertiaryAdapterFactory = new TertiaryStoreAdapterFactory(dbModule, contextModule, initializerProvider21, initializerProvider5, initializerProvider, executorWrapperFactory, initializerProvider3);
		LazyProvider initializerProvider22 = CachingProviders.cache(tertiaryAdapterFactory);
		DownloadManagerFactory factory =
				new DownloadManagerFactory(contextModule, initializerProvider18, initializerProvider2, initializerProvider22, initializerProvider7);
		LazyProvider initializerProvider23 = CachingProviders.cache(factory);
		api.manager.GuideBinding guideBinding = new api.manager.GuideBinding(contextModule, initializerProvider3);
		LazyProvider initializerProvider24 = CachingProviders.cache(guideBinding);
		UriRequestProvider uriRequestProvider =
				new UriRequestProvider(dbModule, contextModule, initializerProvider24, initializerProvider5, initializerProvider, executorWrapperFactory, initializerProvider3);
		LazyProvider initializerProvider25 = CachingProviders.cache(uriRequestProvider);
		SecondGuideBinding secondGuideBinding =
				new SecondGuideBinding(contextModule, initializerProvider18, initializerProvider2, initializerProvider25, initializerProvider7, initializerProvider4);
		LazyProvider initializerProvider26 = CachingProviders.cache(secondGuideBinding);
		// SessionFactory gathers the SDK service, download manager, second guide, tertiary store
		// and guide binding providers, along with the shared executors and the network client.
		SessionFactory sessionFactory =
				new SessionFactory(initializerProvider, sdkServiceFactory, initializerProvider23, initializerProvider26, initializerProvider21, initializerProvider24, executorWrapperFactory, initializerProvider5, initializerProvider7, initializerProvider4);
		LazyProvider initializerProvider27 = CachingProviders.cache(new SessionProviderFactory(sessionFactory));
		this.sessionProvider = initializerProvider27;
		// The encoder and token providers read only the config, plus the context for the encoder,
		// and nothing else in the graph depends on them.
		EncoderFactory encoderFactory = new EncoderFactory(configHolder, contextModule);
		LazyProvider initializerProvider28 = CachingProviders.cache(encoderFactory);
		this.encoderProvider = initializerProvider28;
		FetchMessage fetchMessage = new FetchMessage(configHolder);
		LazyProvider initializerProvider29 = CachingProviders.cache(fetchMessage);
		this.tokenProvider = initializerProvider29;
	}

	/**
	 * Builds a new Downloader from the context, the DataSourceHolder clock, the data store,
	 * session, target, scheduler, prefs, network client, token value and I/O dispatcher. Each call
	 * also runs createDownloadManager and createNetworkHelper, so it builds a fresh GroupStore,
	 * CloudLogger and NetworkHelper too.
	 */
	public final Downloader createDownloader() {
		Context context = (Context) this.contextHolder.value;
		ResponseBodyReader.checkProvided(context);
		EmptyHolder clock = (EmptyHolder) this.clockProvider.obtain();
		EmptyHolder4 dataStore = (EmptyHolder4) this.dataStoreProvider.obtain();
		DownloadSession session = (DownloadSession) this.sessionProvider.obtain();
		GroupStore downloadManager = createDownloadManager();
		DownloadTarget downloadTarget = (DownloadTarget) this.serviceProvider.obtain();
		OptionalValue streamBodyOpener = (OptionalValue) this.encoderProvider.obtain();
		Executor executor = (Executor) this.schedulerProvider.obtain();
		OptionalValue prefs = (OptionalValue) this.prefsProvider.obtain();
		NetworkClient networkClient = (NetworkClient) this.networkExecutorProvider.obtain();
		OptionalValue httpClient = (OptionalValue) this.tokenProvider.obtain();
		NetworkHelper networkHelper = createNetworkHelper();
		IoDispatcher settings = (IoDispatcher) this.ioExecutorProvider.obtain();
		return new Downloader(context, clock, dataStore, session, downloadManager, downloadTarget, executor, prefs, networkClient, httpClient, settings);
	}
}
