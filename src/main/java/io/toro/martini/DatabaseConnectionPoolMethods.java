/*
 * Exposes JDBC connection pool management as static operations backed by a `DataSourceManager`.
 * The operations list and read pool configurations, toggle auto-start, start, stop, save, delete
 * and test pools, and check driver support. Spring injects the manager through the constructor
 * into a static field, so every static method needs that construction to have happened first. Read
 * methods parse a Gloop doc string into an output model, take its single child model and set the
 * pool's `Database` config as that child's value. `getSystemConnectionPoolInfo` creates and saves
 * a default file-based HSQLDB config when no pool of that name exists.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.database.DataSource;
import io.toro.martini.database.DataSourceManager;
import io.toro.martini.database.Database;
import io.toro.martini.database.JdbcDataSource;
import io.toro.martini.database.JdbcDatabase;
import io.toro.martini.database.JdbcDriverSupplier;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("unused")
public final class DatabaseConnectionPoolMethods {

    /**
     * Shared by all static methods and null until the Spring-managed constructor runs, so any call
     * made earlier fails with a `NullPointerException`.
     */
    private static DataSourceManager MANAGER;

    @Autowired
    DatabaseConnectionPoolMethods( DataSourceManager dataSourceManager )
    {
        // An instance constructor writes a static field, so building a second instance replaces
        // the manager for every caller.
        MANAGER = dataSourceManager;
    }

    /**
     * The same doc string is used as the method annotation and to build the returned model, which
     * keeps the declared output shape and the actual output identical.
     */
    private static final String INFO = "connectionPoolInfo{\n" +
        "  connectionPoolInfo#io.toro.martini.jdbc.JDBCConnectionPoolInfo{\n" +
        "  }\n" +
        "}";
    private static final String INFOS = "connectionPoolInfos{\n" +
        "  connectionPoolInfos#io.toro.martini.jdbc.JDBCConnectionPoolInfo[]{\n" +
        "  }\n" +
        "}";

    @GloopObjectParameter(INFOS)
    public static GloopModel getConnectionPoolInfos()
    {
        GloopModel outputModel = GloopObject.fromGloopDoc( INFOS );
        GloopModel infos = outputModel.get("connectionPoolInfos");

        // Only JDBC-backed data sources are kept; other kinds are dropped, and with none present
        // the output holds an empty list rather than null.
        List<Database> results = MANAGER.getDataSources()
            .stream()
            .filter( dataSource -> dataSource instanceof JdbcDataSource  )
            .map( DataSource::getConfig )
            .collect( Collectors.toList() );

        infos.setValue( results );
        return outputModel;
    }

    @GloopObjectParameter(INFO)
    public static GloopModel getConnectionPoolInfo( @GloopParameter(allowNull = false) String name ) {
        GloopModel outputModel = GloopObject.fromGloopDoc( INFO );
        GloopModel info = outputModel.get("connectionPoolInfo");

        // The typed lookup asks the manager for a `JdbcDataSource` under this name; the config it
        // carries is set directly as the output value.
        Database config = MANAGER.<JdbcDataSource>getDataSource( name, JdbcDataSource.class).getConfig();
        info.setValue( config );

        return outputModel;
    }

    public static boolean containsConnectionWithName( @GloopParameter(allowNull = false) String name )
    {
        return MANAGER.containsDataSource( name );
    }

    public static void enablePool( @GloopParameter(allowNull = false) String name )
    {
        // Auto-start is changed on the config object and takes effect only once `saveConfig`
        // persists it; the running state of the pool is not touched here.
        Database config = MANAGER.<JdbcDataSource>getDataSource( name, JdbcDataSource.class )
            .getConfig()
            .enableAutoStart();

        MANAGER.saveConfig( config );
    }

    /**
     * Starting and stopping go by name through the manager and do not alter the stored auto-start
     * flag.
     */
    public static void startPool( @GloopParameter(allowNull = false) String name )
    {
        MANAGER.startDataSource( name );
    }

    public static void stopPool( @GloopParameter(allowNull = false) String name )
    {
        MANAGER.stopDataSource( name );
    }

    public static void disablePool( @GloopParameter(allowNull = false) String name )
    {
        Database config = MANAGER.<JdbcDataSource>getDataSource( name, JdbcDataSource.class )
            .getConfig()
            .disableAutoStart();

        MANAGER.saveConfig( config );
    }

    /**
     * The incoming model is converted to a `Database` and handed to the manager as the new stored
     * config for that pool.
     */
    public static void savePool( @GloopObjectParameter("connectionPoolInfo#io.toro.martini.jdbc.JDBCConnectionPoolInfo{\n}") GloopModel connectionPoolInfo )
    {
        Database config = connectionPoolInfo.getValue( Database.class );
        MANAGER.saveConfig( config );
    }

    public static void deletePool( @GloopParameter(allowNull = false) String name )
    {
        MANAGER.deleteConfig( name );
    }

    /**
     * Any failure from `testConfig` propagates unchanged, so callers learn of a bad config through
     * the thrown exception.
     */
    public static void testConnection( @GloopObjectParameter("connectionPoolInfo#io.toro.martini.jdbc.JDBCConnectionPoolInfo{\n}") GloopModel connectionPoolInfo ) throws Exception
    {
        Database config = connectionPoolInfo.getValue( Database.class );
        MANAGER.testConfig( config );
    }

    @GloopComment( "Determines whether the application supports the driver class" )
    public static boolean supportsDriver( @GloopParameter(allowNull = false) Class driverClass )
    {
        // A driver counts as supported when its fully qualified class name matches a known
        // driver's class name string; the `Class` object itself is never compared.
        return JdbcDriverSupplier.getDrivers().stream().anyMatch( d -> d.className().equals(driverClass.getName()));
    }

    @GloopObjectParameter(INFO)
    @GloopComment( "Gets the information for a system datasource, if none exists with the given name, one is created" )
    public static GloopModel getSystemConnectionPoolInfo( @GloopParameter(allowNull = false) String name ) {
        GloopModel outputModel = GloopObject.fromGloopDoc( INFO );
        GloopModel info = outputModel.get("connectionPoolInfo");

        Database config;
        // The existence check decides between reading and creating; because the created config is
        // saved, a second call with the same name takes the read branch.
        if ( MANAGER.containsDataSource( name ) )
        {
            config = MANAGER.<JdbcDataSource>getDataSource( name, JdbcDataSource.class).getConfig();
        }
        else
        {
            config = createDefaultConfig( name );
            MANAGER.saveConfig( config );
        }
        info.setValue( config );

        return outputModel;
    }

    private static Database createDefaultConfig( String name )
    {
        // The pool name becomes the database file name, e.g. name "audit" yields
        // `...data/hsql/audit.db;hsqldb.tx=MVCC`; the `${toroesb.home}` token is kept literally in
        // the string.
        String url = String.format("jdbc:hsqldb:file:${toroesb.home}data/hsql/%s.db;hsqldb.tx=MVCC", name );
        return JdbcDatabase.builder()
            .driverClassName( "org.hsqldb.jdbc.JDBCDriver" )
            .name( name )
            .username( "sa" )
            .password( "" )
            .url( url )
            .autoStart( true )
            .allowLocalTransactions( true )
            .enableJdbc4ConnectionTest( true )
            .build();
    }
}
