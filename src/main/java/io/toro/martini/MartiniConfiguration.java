/*
 * Java configuration of the root Spring context that Main creates. Bean methods take their
 * dependencies as parameters, and with proxyBeanMethods false they never call each other, so every
 * shared object arrives by injection. The beans cover package services, one-liner classes, the
 * embedded JMS broker, the system database and its transaction manager, Solr, rule files, flux
 * storage and HTTP clients. Home-relative paths come from ApplicationUtils when each bean is
 * built, so the home must be set before the context is created. Singletons are built at refresh,
 * in dependency order, and beans with destroy methods are closed with the context.
 */
package io.toro.martini;

import io.toro.fluxengine.FluxManager;
import io.toro.fluxengine.database.FluxContextRepository;
import io.toro.fluxengine.database.JdbcFluxContextRepository;
import io.toro.martini.database.DataSourceManager;
import io.toro.martini.database.JdbcDataSource;
import io.toro.martini.email.EmailClient;
import io.toro.martini.email.JavaMailEmailClient;
import io.toro.martini.gloop.http.GloopHttpFactories;
import io.toro.martini.http.ESBHttpClient;
import io.toro.martini.http.HttpProxyService;
import io.toro.martini.ipackage.DefaultMartiniPackageDependencyResolver;
import io.toro.martini.ipackage.EndpointFeatureConfigExtractor;
import io.toro.martini.ipackage.EndpointStateAttacher;
import io.toro.martini.ipackage.MartiniPackageDependencyResolver;
import io.toro.martini.ipackage.MartiniPackageImportExportService;
import io.toro.martini.ipackage.MartiniPackageSerializer;
import io.toro.martini.ipackage.MartiniPackageToPackageConverter;
import io.toro.martini.ipackage.PackageConfigConverter;
import io.toro.martini.ipackage.PackageDescriptorConverter;
import io.toro.martini.ipackage.PackageInfoService;
import io.toro.martini.ipackage.PackageManager;
import io.toro.martini.ipackage.XmlMartiniPackageSerializer;
import io.toro.martini.ipackage.ZipMartiniPackageImportExportService;
import io.toro.martini.coder.development.SchemaWriter;
import io.toro.martini.ipackage.MartiniPackageProvider;
import io.toro.martini.jabber.JabberConnectionManager;
import io.toro.martini.jms.JmsPublisher;
import io.toro.martini.jms.JmsTemplatePublisher;
import io.toro.martini.marshaller.MarshallerBeanConfig;
import io.toro.martini.monitor.MonitorRuleMetadata;
import io.toro.martini.monitor.SolrMonitor;
import io.toro.martini.parser.flatfile.DelimitedFlatFileParser;
import io.toro.martini.parser.flatfile.ESBFlatFileManager;
import io.toro.martini.parser.flatfile.ExcelFlatFileParser;
import io.toro.martini.permissions.AccessControlService;
import io.toro.martini.permissions.JdbcAccessControlService;
import io.toro.martini.properties.SystemPropertiesProvider;
import io.toro.martini.redis.RedisBaseMethods;
import io.toro.martini.redis.RedisConnectionMethods;
import io.toro.martini.redis.RedisGeoMethods;
import io.toro.martini.redis.RedisGloopMethods;
import io.toro.martini.redis.RedisHLLMethods;
import io.toro.martini.redis.RedisHashMethods;
import io.toro.martini.redis.RedisKeyMethods;
import io.toro.martini.redis.RedisListMethods;
import io.toro.martini.redis.RedisScriptingMethods;
import io.toro.martini.redis.RedisServerMethods;
import io.toro.martini.redis.RedisSetMethods;
import io.toro.martini.redis.RedisSortedSetMethods;
import io.toro.martini.redis.RedisStreamMethods;
import io.toro.martini.redis.RedisStringMethods;
import io.toro.martini.redis.RedisTransactionalMethods;
import io.toro.martini.redis.RedisUtilMethods;
import io.toro.martini.remote.manager.HttpRemoteDeploymentService;
import io.toro.martini.remote.manager.PropertiesRemoteServerRepository;
import io.toro.martini.remote.manager.RemoteDeploymentService;
import io.toro.martini.remote.manager.RemoteServerRepository;
import io.toro.martini.rengine.JsonFileRuleService;
import io.toro.martini.rengine.RuleService;
import io.toro.martini.rss.CachingSyndFeedClient;
import io.toro.martini.rss.SyndFeedClient;
import io.toro.martini.solr.SolrCoreContainer;
import io.toro.martini.tracker.SolrTracker;
import io.toro.martini.spring.PackageSpringContextConfigurer;
import io.toro.martini.throttling.ThrottlingRuleMetadata;
import io.toro.martini.tomcat.EmbeddedTomcat;
import io.toro.martini.spring.PackageSpringContextFiles;
import io.toro.martini.util.ApplicationUtils;
import io.toro.martini.xml.XMLObjectConverter;
import io.toro.properties.ToroProperties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.jms.ConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.http.impl.client.HttpClientBuilder;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.ApplicationContext;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jms.connection.CachingConnectionFactory;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * The runtime's root context: the package runtime and every one-liner class, built eagerly so
 * their static fields are set before any service runs. Imported: the JSON and XML marshallers (the objectMapper
 * and objectConverter beans), and the Redis one-liners, built from their classes as their constructors are
 * package-private.
 */
@Configuration(proxyBeanMethods = false)
@Import({
        // Each imported class is registered as a bean itself, besides any beans it declares.
        MarshallerBeanConfig.class,
        RedisBaseMethods.class, RedisConnectionMethods.class, RedisGeoMethods.class, RedisGloopMethods.class,
        RedisHLLMethods.class, RedisHashMethods.class, RedisKeyMethods.class, RedisListMethods.class,
        RedisScriptingMethods.class, RedisServerMethods.class, RedisSetMethods.class,
        RedisSortedSetMethods.class, RedisStreamMethods.class, RedisStringMethods.class,
        RedisTransactionalMethods.class, RedisUtilMethods.class
})
public class MartiniConfiguration {

    @Bean
    public SystemPropertiesProvider systemProperties() {
        return new SystemPropertiesProvider();
    }

    @Bean
    public MartiniPackageSerializer martiniPackageSerializer() {
        return new XmlMartiniPackageSerializer();
    }

    @Bean
    public PackageInfoService packageInfoService(MartiniPackageSerializer serializer, ObjectProvider<PackageManager> packageManager) {
        // PackageManager comes through an ObjectProvider and is fetched only when first needed,
        // because the packageManager bean itself takes this PackageInfoService; a direct parameter
        // would make a construction cycle.
        return new PackageInfoService(serializer, ApplicationUtils.getPackageHomePath(), packageManager::getObject);
    }

    /** The HTTP side; Main starts it on server.port only when the runtime runs until stopped. */
    @Bean(destroyMethod = "stop")
    public EmbeddedTomcat embeddedTomcat(ApplicationContext context) {
        // stop runs when the context closes, whether or not Main started the server.
        return new EmbeddedTomcat(context);
    }

    @Bean
    public PackageManager packageManager(PackageInfoService packageInfoService, ApplicationContext context, EmbeddedTomcat embeddedTomcat,
            SolrMonitor databaseMonitorService) {
        // The SolrMonitor arrives by type; it is the databaseMonitorService bean below.
        return new PackageManager(packageInfoService, context, embeddedTomcat, databaseMonitorService);
    }

    @Bean
    public EndpointStateAttacher endpointStateAttacher(PackageInfoService packageInfoService) {
        return new EndpointStateAttacher(packageInfoService);
    }

    @Bean
    public MartiniPackageToPackageConverter martiniPackageToPackageConverter(EndpointStateAttacher attacher,
                                                                             PackageInfoService packageInfoService) {
        // The extractor list is fixed here, with EndpointFeatureConfigExtractor, built outside
        // Spring, as its only entry.
        return new MartiniPackageToPackageConverter(List.of(new EndpointFeatureConfigExtractor()), attacher, packageInfoService);
    }

    @Bean
    public MartiniPackageDependencyResolver martiniPackageDependencyResolver(PackageInfoService packageInfoService) {
        return new DefaultMartiniPackageDependencyResolver(packageInfoService);
    }

    @Bean
    public MartiniPackageImportExportService martiniPackageImportExportService(PackageInfoService packageInfoService,
                                                                               PackageManager packageManager) {
        return new ZipMartiniPackageImportExportService(packageInfoService, packageManager);
    }

    @Bean
    public PackageDescriptorConverter packageDescriptorConverter() {
        return new PackageDescriptorConverter();
    }

    @Bean
    public PackageConfigConverter packageConfigConverter(MartiniPackageToPackageConverter converter, PackageManager packageManager) {
        return new PackageConfigConverter(converter, packageManager);
    }

    @Bean
    public MartiniMethods martiniMethods(EndpointStateAttacher attacher, PackageManager packageManager, MartiniPackageSerializer serializer,
                                         MartiniPackageDependencyResolver resolver, MartiniPackageImportExportService importExportService,
                                         PackageInfoService packageInfoService, PackageDescriptorConverter packageDescriptorConverter,
                                         PackageConfigConverter packageConfigConverter) {
        return new MartiniMethods(attacher, packageManager, serializer, resolver, importExportService, packageInfoService,
                packageDescriptorConverter, packageConfigConverter);
    }

    @Bean
    public CoreMethods coreMethods(PackageManager packageManager) {
        // Main.run and FluxManager reach services through CoreMethods' static invoke.
        return new CoreMethods(packageManager);
    }

    @Bean
    public UtilMethods utilMethods() {
        return new UtilMethods();
    }

    @Bean
    public ArrayMethods arrayMethods() {
        return new ArrayMethods();
    }

    @Bean
    public LoggerMethods loggerMethods() {
        return new LoggerMethods();
    }

    /**
     * The message codes of {@code CoreMethods.resolveCode}: the bundle {@code conf/messages*.properties} of the home.
     */
    @Bean
    public MessageSource messageSource() {
        ReloadableResourceBundleMessageSource messageSource = new ReloadableResourceBundleMessageSource();
        // The "file:" prefix reads conf/messages.properties and its locale variants, such as
        // messages_fr.properties, from the home on disk rather than from the classpath.
        messageSource.setBasename("file:" + ApplicationUtils.getHome("conf/messages"));
        messageSource.setDefaultEncoding("UTF-8");
        return messageSource;
    }

    @Bean
    public PackageSpringContextConfigurer packageSpringContextConfigurer(PackageInfoService packageInfoService, PackageManager packageManager) {
        return new PackageSpringContextFiles(packageInfoService, packageManager);
    }

    @Bean
    public SpringMethods springMethods(PackageSpringContextConfigurer configurer, PackageManager packageManager) {
        return new SpringMethods(configurer, packageManager);
    }

    @Bean
    public CacheMethods cacheMethods() {
        return new CacheMethods();
    }

    @Bean
    public GroovyMethods groovyMethods(PackageManager packageManager, MartiniPackageToPackageConverter converter,
                                       ToroProperties systemProperties, CoreMethods coreMethods, UtilMethods utilMethods,
                                       ArrayMethods arrayMethods, LoggerMethods loggerMethods) {
        // GroovyMethods receives the four one-liner beans in a fresh mutable list, in this order.
        return new GroovyMethods(packageManager, converter,
                new ArrayList<>(List.of(coreMethods, utilMethods, arrayMethods, loggerMethods)), systemProperties);
    }

    /**
     * The embedded ActiveMQ broker, also listening at {@code jms.broker.url} of application.properties
     * when that is set; the runtime's own clients connect in the JVM.
     */
    @Bean(initMethod = "start", destroyMethod = "stop")
    public BrokerService jmsBroker(ToroProperties systemProperties) throws Exception {
        // initMethod start runs before any dependent bean is built, so the broker is already up
        // when jmsConnectionFactory is created.
        BrokerService broker = new BrokerService();
        broker.setBrokerName("martini");
        // Non-persistent: queued messages live in memory and are lost when the broker stops.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setDataDirectoryFile(ApplicationUtils.getHomeFile("data/activemq"));
        if (systemProperties.getString("jms.broker.url") != null) {
            broker.addConnector(systemProperties.getString("jms.broker.url"));
        }
        return broker;
    }

    @Bean
    public ConnectionFactory jmsConnectionFactory(BrokerService jmsBroker) {
        ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory("vm://martini?create=false");
        // ObjectMessage bodies of any class can be deserialised, not only those of ActiveMQ's
        // default trusted packages.
        connectionFactory.setTrustAllPackages(true);
        // Spring's CachingConnectionFactory shares one connection and caches sessions and
        // producers instead of opening new ones for each send.
        return new CachingConnectionFactory(connectionFactory);
    }

    @Bean
    public JmsPublisher.Factory jmsPublisherFactory(ConnectionFactory jmsConnectionFactory) {
        return new JmsTemplatePublisher.Factory(jmsConnectionFactory);
    }

    @Bean
    public JmsMethods jmsMethods(JmsPublisher.Factory jmsPublisherFactory) {
        return new JmsMethods(jmsPublisherFactory);
    }

    @Bean
    public KafkaClientsMethods kafkaClientsMethods() {
        return new KafkaClientsMethods();
    }

    @Bean
    public EmailClient emailClient() {
        return new JavaMailEmailClient();
    }

    @Bean
    public EmailMethods emailMethods(EmailClient emailClient) {
        return new EmailMethods(emailClient);
    }

    @Bean
    public SyndFeedClient syndFeedClient() {
        return new CachingSyndFeedClient();
    }

    @Bean
    public RssMethods rssMethods(SyndFeedClient syndFeedClient) {
        return new RssMethods(syndFeedClient);
    }

    /**
     * The connection pools, their configurations in {@code <home>/conf/databases}.
     */
    @Bean
    public DataSourceManager dataSourceManager() throws IOException {
        // The folder path is resolved when the bean is built.
        return new DataSourceManager(ApplicationUtils.getHomePath().resolve("conf/databases"));
    }

    @Bean
    public DatabaseConnectionPoolMethods databaseConnectionPoolMethods(DataSourceManager dataSourceManager) {
        return new DatabaseConnectionPoolMethods(dataSourceManager);
    }

    /**
     * The system database: the HSQLDB pool {@code martini} in {@code <home>/data/hsql}, created on first start;
     * always the pool now under that name, as saving its configuration replaces it.
     */
    @Bean
    public DataSource systemDataSource(DataSourceManager dataSourceManager, DatabaseConnectionPoolMethods methods) {
        // The methods parameter is unused in the body but makes Spring build that bean first; this
        // call's return value is discarded.
        DatabaseConnectionPoolMethods.getSystemConnectionPoolInfo("martini");
        // Started by name before any bean receives the wrapper below.
        dataSourceManager.startDataSource("martini");
        return new DelegatingDataSource() {
            @Override
            protected DataSource obtainTargetDataSource() {
                return dataSourceManager.getDataSource("martini", JdbcDataSource.class);
            }

            @Override
            public void afterPropertiesSet() {
            }
        };
    }

    /**
     * The transaction manager of {@code Transactions}, bound in JNDI at {@code java:comp/TransactionManager}.
     */
    @Bean
    public PlatformTransactionManager transactionManager(DataSource systemDataSource) throws NamingException {
        // Spring keys bound connections by this wrapper, so JDBC code using the same
        // systemDataSource bean takes part in these transactions.
        PlatformTransactionManager transactionManager = new DataSourceTransactionManager(systemDataSource);
        // Binding during bean creation is why Main installs a JNDI provider before it creates the
        // context; rebind overwrites an earlier binding.
        new InitialContext().rebind("java:comp/TransactionManager", transactionManager);
        return transactionManager;
    }

    @Bean
    public AccessControlService accessControlService(DataSource systemDataSource) {
        return new JdbcAccessControlService(systemDataSource);
    }

    @Bean
    public UserGroupMethods userGroupMethods(AccessControlService accessControlService) {
        return new UserGroupMethods(accessControlService);
    }

    @Bean
    public IdentityMethods identityMethods() {
        return new IdentityMethods();
    }

    @Bean
    public RemoteServerRepository remoteServerRepository(ToroProperties systemProperties) {
        return new PropertiesRemoteServerRepository(systemProperties);
    }

    @Bean
    public RemoteDeploymentService remoteDeploymentService(MartiniPackageImportExportService importExportService) {
        return new HttpRemoteDeploymentService(importExportService);
    }

    @Bean
    public RemoteDeploymentMethods remoteDeploymentMethods(RemoteServerRepository remoteServerRepository,
                                                           RemoteDeploymentService remoteDeploymentService) {
        return new RemoteDeploymentMethods(remoteServerRepository, remoteDeploymentService);
    }

    @Bean
    public MarshallerMethods marshallerMethods(XMLObjectConverter objectConverter) {
        return new MarshallerMethods(objectConverter);
    }

    @Bean
    public JabberConnectionManager jabberConnectionManager() {
        return new JabberConnectionManager();
    }

    @Bean
    public JabberMethods jabberMethods(JabberConnectionManager jabberConnectionManager) {
        return new JabberMethods(jabberConnectionManager);
    }

    @Bean
    public FlatFileMethods flatFileMethods() {
        return new FlatFileMethods();
    }

    /**
     * Each record of a delimited text or Excel file to a closure: {@code 'esbFlatFileManager'.bean().eachRecord(file, 0, ',' as char) { ... }}.
     */
    @Bean
    public ESBFlatFileManager esbFlatFileManager() {
        ESBFlatFileManager manager = new ESBFlatFileManager();
        // Parsers are given in this order: delimited text first, then Excel.
        manager.setConverters(List.of(new DelimitedFlatFileParser(), new ExcelFlatFileParser()));
        return manager;
    }

    /** The embedded Solr of the package cores, under {@code <home>/data/solr}. */
    @Bean(destroyMethod = "close")
    public SolrCoreContainer solrCoreContainer() {
        // destroyMethod close shuts the cores down when the context closes.
        return new SolrCoreContainer(ApplicationUtils.getHomePath().resolve("data/solr"));
    }

    @Bean
    public SchemaWriter schemaWriter() {
        return new SchemaWriter();
    }

    @Bean
    public SolrMethods solrMethods(SchemaWriter schemaWriter, MartiniPackageProvider packageManager) {
        // Resolved by type; if several beans are MartiniPackageProvider, Spring falls back to the
        // one whose name matches the parameter, packageManager.
        return new SolrMethods(schemaWriter, packageManager);
    }

    /** The tracker on the core package's Solr core {@code tracker}. */
    @Bean
    public SolrTracker solrTracker(SolrCoreContainer solrCoreContainer) {
        return new SolrTracker(solrCoreContainer);
    }

    @Bean
    public TrackerMethods trackerMethods(SolrTracker tracker) {
        // The same tracker fills all four constructor roles.
        return new TrackerMethods(tracker, tracker, tracker, tracker);
    }

    /** Monitor rules, in {@code <home>/data/rules/monitor-rules.json}. */
    @Bean
    public RuleService<MonitorRuleMetadata> monitorRuleService() {
        // The file path is fixed when the bean is built, and getName is the function given for
        // each rule's name.
        return new JsonFileRuleService<>(ApplicationUtils.getHomePath().resolve("data/rules/monitor-rules.json"),
                MonitorRuleMetadata.class, MonitorRuleMetadata::getName);
    }

    /** The invoke documents of the core package's Solr core {@code invoke_monitor}. */
    @Bean
    public SolrMonitor databaseMonitorService(SolrCoreContainer solrCoreContainer) {
        // The method name makes this bean's name, databaseMonitorService; packageManager and
        // monitorMethods receive it by type.
        return new SolrMonitor(solrCoreContainer);
    }

    @Bean
    public MonitorMethods monitorMethods(RuleService<MonitorRuleMetadata> monitorRuleService, SolrMonitor databaseMonitorService) {
        // The same SolrMonitor fills two constructor roles.
        return new MonitorMethods(monitorRuleService, databaseMonitorService, databaseMonitorService);
    }

    /** Throttling rules, in {@code <home>/data/rules/throttling-rules.json}. */
    @Bean
    public RuleService<ThrottlingRuleMetadata> throttlingRuleService() {
        return new JsonFileRuleService<>(ApplicationUtils.getHomePath().resolve("data/rules/throttling-rules.json"),
                ThrottlingRuleMetadata.class, ThrottlingRuleMetadata::getName);
    }

    @Bean
    public ThrottlingMethods throttlingMethods(RuleService<ThrottlingRuleMetadata> throttlingRuleService) {
        return new ThrottlingMethods(throttlingRuleService);
    }

    /** Flux contexts in the system database. */
    @Bean
    public FluxContextRepository fluxContextRepository(DataSource systemDataSource) {
        // Uses the delegating systemDataSource, so flux contexts follow the current martini pool
        // just as access control and the transaction manager do.
        return new JdbcFluxContextRepository(systemDataSource);
    }

    @Bean
    public FluxManager fluxManager(FluxContextRepository fluxContextRepository) {
        // FluxManager and FluxMethods are given the same repository bean, so contexts written by
        // one can be read by the other.
        return new FluxManager(fluxContextRepository);
    }

    @Bean
    public FluxMethods fluxMethods(FluxContextRepository fluxContextRepository, MartiniPackageProvider packageManager) {
        return new FluxMethods(fluxContextRepository, packageManager);
    }

    /** Every HTTP client of the runtime starts from this builder, which takes the JVM's proxy and TLS settings. */
    @Bean
    public Supplier<HttpClientBuilder> httpClientBuilder() {
        // Each get() returns a new builder, so one caller's settings never leak into another's
        // clients.
        return () -> HttpClientBuilder.create().useSystemProperties();
    }

    @Bean
    public ESBHttpClient esbHttpClient(Supplier<HttpClientBuilder> httpClientBuilder) {
        return new ESBHttpClient(httpClientBuilder);
    }

    @Bean
    public HttpClientMethods httpClientMethods(ESBHttpClient esbHttpClient) {
        return new HttpClientMethods(esbHttpClient);
    }

    @Bean
    public GloopHttpFactories gloopHttpFactories() {
        return new GloopHttpFactories();
    }

    @Bean
    public HttpMethods httpMethods(GloopHttpFactories factories, Supplier<HttpClientBuilder> httpClientBuilder) {
        // The same factories object fills three constructor roles.
        return new HttpMethods(factories, factories, factories, httpClientBuilder);
    }

    @Bean
    public RestMethods restMethods() {
        return new RestMethods();
    }

    @Bean
    public HttpProxyService httpProxyService(Supplier<HttpClientBuilder> httpClientBuilder) {
        return new HttpProxyService(httpClientBuilder);
    }

    @Bean
    public ProxyRequestMethods proxyRequestMethods(HttpProxyService httpProxyService) {
        return new ProxyRequestMethods(httpProxyService);
    }
}
