/*
 * Runs a service of an ops package that manages connection pools, transactions on the system
 * database, users, groups and tokens, and that deploys itself to a RemoteInstance. start launches
 * the RemoteInstance before the runtime so that its URI can be appended to application.properties
 * as server staging. stopRemote closes the remote, and JUnit runs it before the inherited stop
 * closes the context. Each test checks the service's results in list order.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.martini.remote.RemoteInstance;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * From a service in package {@code ops}: connection pools, transactions over the system
 * database, users and groups, remote deployment.
 */
class SystemServicesTest extends ScratchHome {

    /**
     * Source of ops.Ops. tryOut turns a thrown exception into its message, so a failing step
     * becomes a list entry. In pools, audit is configured to auto start yet is not started; after
     * a stop a query fails, and after a restart plus disable the pool keeps running with autoStart
     * false and the inserted row. In tx, rollback removes temp, showing that saveGroup joins the
     * running transaction. users reuses one user object to save a disabled second user, whose
     * correct password then fails exactly like a wrong one.
     */
    static final String OPS = """
            package ops
            import groovy.sql.Sql
            import io.toro.gloop.object.property.GloopObject
            import io.toro.martini.DatabaseConnectionPoolMethods as D
            import io.toro.martini.IdentityMethods
            import io.toro.martini.RemoteDeploymentMethods as R
            import io.toro.martini.UserGroupMethods as U
            import io.toro.martini.database.JdbcDataSource
            import io.toro.martini.transaction.Transactions
            import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
            import org.springframework.security.core.context.SecurityContextHolder
            class Ops {
                static def tryOut(Closure c) { try { c() } catch (e) { e.message } }
                static List pools() {
                    def info = D.getSystemConnectionPoolInfo('audit').connectionPoolInfo
                    def pool = { 'dataSourceManager'.bean().getDataSource('audit', JdbcDataSource) }
                    def out = [info.url, info.autoStart, pool().started]
                    D.startPool('audit')
                    def sql = new Sql(pool())
                    sql.execute('CREATE TABLE T (X INT)'); sql.execute('INSERT INTO T VALUES (1)')
                    D.stopPool('audit'); out << tryOut { sql.firstRow('SELECT COUNT(*) C FROM T') }
                    D.startPool('audit'); D.disablePool('audit')
                    out << D.getConnectionPoolInfo('audit').connectionPoolInfo.autoStart << new Sql(pool()).firstRow('SELECT COUNT(*) C FROM T').C
                    info.name = 'mem'; info.url = 'jdbc:hsqldb:mem:m'; info.autoStart = false
                    D.savePool(info); D.enablePool('mem'); D.testConnection(info)
                    out << D.getConnectionPoolInfo('mem').connectionPoolInfo.autoStart << D.getConnectionPoolInfos().connectionPoolInfos.value*.name
                    info.driverClassName = 'org.example.NoDriver'; out << tryOut { D.testConnection(info) }.take(36)
                    out << D.supportsDriver(org.hsqldb.jdbc.JDBCDriver) << D.supportsDriver(String)
                    D.deletePool('mem'); out << D.containsConnectionWithName('mem') << tryOut { D.getConnectionPoolInfo('mem') }
                }
                static List tx() {
                    def t = Transactions.start()
                    U.saveGroup('temp')
                    def out = [U.groupExists('temp')]
                    t.rollback(); out << U.groupExists('temp')
                    t = Transactions.create('keep', 'PROPAGATION_REQUIRES_NEW', 5); t.start(); U.saveGroup('kept'); t.commit()
                    out << U.groupExists('kept')
                    U.deleteGroup('kept'); out << tryOut { t.start() } << tryOut { Transactions.create('x', 'PROPAGATION_SOMETIMES') }
                }
                static List users() {
                    def u = GloopObject.fromGloopDoc('user#io.toro.martini.user.User{\\n}')
                    u.username = 'ann'; u.emailAddress = 'ann@example.com'; u.password = 'secret'
                    U.saveUser(u); U.saveGroup('ops'); U.saveGroup('dev')
                    U.addUserToGroup('ann', 'ops')
                    def found = U.findUser('ann', 'secret').user
                    def out = [found.groups, found.password, U.findUserByEmail('ann@example.com').user.username, U.findUserByEmail('x@example.com').user.username]
                    out << U.findUsers { it.username.startsWith('a') }.users.value*.username << tryOut { U.findUsers { 'yes' } }.take(45)
                    out << U.groupsExist(['ops', 'none']) << U.findGroups()
                    def t = U.generateToken('ann').token, f = U.findAccessTokenByUserId('ann').token
                    out << [t.username, t.token?.length(), [f.username, f.token] == [t.username, t.token]] << tryOut { U.generateToken('bo') }
                    def details = 'accessControlService'.bean().loadUserByUsername('ann')
                    SecurityContextHolder.context.authentication = new UsernamePasswordAuthenticationToken(details, null, details.authorities)
                    def p = IdentityMethods.getCurrentUser().principal
                    out << [p.name, p.authenticated, p.authorities.value*.authority]
                    SecurityContextHolder.clearContext(); out << IdentityMethods.getCurrentUser().principal.name
                    u.username = 'cy'; u.enabled = false; U.saveUser(u)
                    out << tryOut { U.findUser('ann', 'wrong') } << tryOut { U.findUser('cy', 'secret') } << tryOut { U.addUserToGroup('ann', 'none') }
                    U.removeUserFromGroup('ann', 'ops'); out << U.findUser('ann').user.groups
                    U.deleteUser('ann'); U.deleteGroup('dev'); out << U.findUser('ann').user.username << U.findGroups()
                }
                static List deploy(String uri, def remote) {
                    def c = GloopObject.fromGloopDoc('credentials#io.toro.martini.user.Credentials{\\n}')
                    c.type = 'basic'; c.basic.username = 'admin'; c.basic.password = 'pw'
                    'price'.savePackageProperty('1')
                    R.deployPackage(new URI(uri), 'ops', c, false, false, false)
                    def out = [remote.packages().ops.started(), remote.packages().ops.files().keySet().toList()]
                    out << tryOut { R.deployPackage('staging', 'ops', c, true, true, false) }
                    c.type = 'oauth2'; c.oauth2.accessToken = 'tok'
                    R.deployPackage('staging', 'ops', c, true, true, true)
                    c.oauth2.accessToken = 'bad'; out << tryOut { R.deployPackage('staging', 'ops', c, true, true, true) }
                    out << tryOut { R.deployPackage('nowhere', 'ops', c, true, true, true) } << tryOut { R.deployPackage(new URI(uri), 'none', c, true, true, true) }
                }
            }
            """;

    /**
     * One remote serves the whole class. The set passed in lists Authorization header values, and
     * a bearer token outside it gets 401 in the deploy test.
     */
    static RemoteInstance remote;

    @BeforeAll
    static void start() throws Exception {
        // No package names are given, so only the shipped home is copied before ops is written.
        create(home);
        write(home, "ops/conf/package.xml", "<package name='ops'/>");
        write(home, "ops/code/ops/Ops.groovy", OPS);
        remote = new RemoteInstance(0, null, Set.of("Basic YWRtaW46cHc=", "Bearer tok"));
        // Registers the remote under the server name staging, which deployPackage('staging', ...)
        // looks up; the unregistered name nowhere fails instead.
        Files.writeString(home.resolve("conf/application.properties"), "remote.server.staging=" + remote.uri() + "\n", StandardOpenOption.APPEND);
        context = Main.start();
    }

    @AfterAll
    static void stopRemote() {
        remote.close();
    }

    @Test
    void poolsAreCreatedStoppedStartedSavedTestedAndDeleted() throws Throwable {
        // The URL keeps the ${toroesb.home} placeholder unexpanded, and the bad-driver message is
        // compared only up to the 36 characters kept by take.
        assertEquals(Arrays.asList("jdbc:hsqldb:file:${toroesb.home}data/hsql/audit.db;hsqldb.tx=MVCC", true, false,
                        "Connection pool 'audit' is not started", false, 1L, true, List.of("audit", "martini", "mem"),
                        "Failed to load driver class org.exam", true, false, false, "No data source called mem exists"),
                CoreMethods.invoke("ops", "groovy:ops.Ops/pools", Map.of()));
        // The audit file database was written inside the scratch home, so the placeholder in its
        // URL pointed there when the pool connected.
        assertEquals(true, Files.exists(home.resolve("data/hsql/audit.db.script")));
    }

    @Test
    void transactionsRollBackAndCommitTheSystemDatabase() throws Throwable {
        // The last message comes from looking up the propagation name as a constant of
        // TransactionDefinition.
        assertEquals(List.of(true, false, true, "Transaction already started", "Field 'PROPAGATION_SOMETIMES' not found in class [org.springframework.transaction.TransactionDefinition]"),
                CoreMethods.invoke("ops", "groovy:ops.Ops/tx", Map.of()));
    }

    @Test
    void usersGroupsTokensAndTheCurrentUser() throws Throwable {
        // The null password shows the found user does not carry it. 48 is the generated token's
        // length, and the null after the current-user entry is the principal name once the
        // security context is cleared.
        assertEquals(Arrays.asList(List.of("ops"), null, "ann", null, List.of("ann"), "User predicate closure must return a boolean.",
                        List.of("ops"), List.of("dev", "ops"), List.of("ann", 48, true), "No user named bo exists",
                        List.of("ann", true, List.of("ROLE_ESBGROUP_ops")), null, "Invalid username or password", "Invalid username or password",
                        "No group named none exists", List.of(), null, List.of("ops")),
                CoreMethods.invoke("ops", "groovy:ops.Ops/users", Map.of()));
    }

    @Test
    void packagesAreDeployedByUriAndByServerName() throws Throwable {
        String uri = remote.uri().toString();
        // The first deploy by URI leaves ops not started and lists two files; the 409 comes from
        // deploying by name while ops already exists there.
        assertEquals(List.of(false, List.of("code/ops/Ops.groovy", "conf/package.xml"), "Deploying package ops to " + uri + " failed: 409 Package ops already exists",
                        "Deploying package ops to " + uri + " failed: 401 Unauthorized", "No Remote server found with name nowhere",
                        "Deploying package none to " + uri + " failed: No package with name none has been found"),
                CoreMethods.invoke("ops", "groovy:ops.Ops/deploy", Map.of("uri", uri, "remote", remote)));
        // After the last, successful oauth2 deploy, ops is started on the remote, and its
        // package.properties carries the price saved before deploying. Spaces are stripped so the
        // check holds however key and value are separated.
        RemoteInstance.Deployed deployed = remote.packages().get("ops");
        assertEquals(true, deployed.started());
        assertTrue(new String(deployed.files().get("conf/package.properties")).replace(" ", "").contains("price=1"));
    }
}
