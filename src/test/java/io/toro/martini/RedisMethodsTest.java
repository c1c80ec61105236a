/*
 * Writes a Groovy service class R into package rds and starts a runtime whose data source test
 * points at Redis database 15. Each group of Redis one-liners in R is run through
 * CoreMethods.invoke. A parameterized test names a job and compares String.valueOf of the list it
 * returns with an expected row. A separate test covers looking up, creating, deleting and failing
 * to connect data sources through the data source manager. Every job starts by flushing database
 * 15, so the rows are independent of each other and of their order.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The Redis one-liners from a service in package {@code rds}, against the redis-server on 127.0.0.1:6379
 * (data source {@code test}: database 15, emptied first; {@code idle} is never started).
 */
class RedisMethodsTest extends ScratchHome {

    /**
     * Groovy calls each one-liner as a method on the data source name T, with the execution
     * context c as the last argument. run flushes the database, calls the method named by job and
     * closes the context when done. Trace for lists: rpush b,c gives 2, lpush a gives 3 and [a, b,
     * c], linsert before c gives 4 with x at index 2, rpoplpush moves c, and blpop takes a,
     * leaving llen 2. In keys, a descending sort with offset 1 turns [3, 2, 1] into [2, 1].
     */
    static final String SERVICE = """
            package rds
            import io.lettuce.core.*
            import io.toro.gloop.engine.GloopExecutionContext
            import io.toro.gloop.object.property.*
            import io.toro.martini.redis.*
            import io.toro.martini.GloopMethods as G
            class R {
                static final String T = 'test'
                static GloopModel m(Map values) { def m = new GloopModel('m', true); values.each { k, v -> m.put(k, v) }; m }
                static GloopModel map(Map values) { RedisUtilMethods.getMapAsGloopModel(values).redisMap }
                static String json(GloopObject o) { o.asJson(false, false) }
                static List run(String job) {
                    new GloopExecutionContext().withCloseable { c -> T.flushdb(c); "$job"(c) }
                }
                static List strings(def c) {
                    [T.set('s', 'a', c), T.append('s', 'bc', c), T.get('s', c), T.set('s', 'x', m(nx: true), c), T.incrby('n', 5L, c),
                     T.incrbyfloat('n', 0.5d, c), T.mset(map([k1: 1, k2: 2]), c), json(T.mget(c, 'k1', 'nope')), T.getrange('s', 1L, 2L, c),
                     T.setex('e', 100L, 'v', c), T.ttl('e', c), T.setbit('b', 7L, 1, c), T.bitcount('b', c), T.strlen('s', c), T.getAsync('s', c).get()]
                }
                static List hashes(def c) {
                    [T.hset('h', 'f', 'v', c), T.hmset('h', map([g: 2, a: 3]), c), json(T.hgetall('h', c)), T.hincrby('h', 'g', 3L, c),
                     T.hexists('h', 'x', c), T.hkeys('h', c), T.hdel('h', c, 'a'), RedisUtilMethods.getMapScanCursorMap(T.hscan('h', c)), T.hlen('h', c)]
                }
                static List lists(def c) {
                    [T.rpush('l', c, 'b', 'c'), T.lpush('l', c, 'a'), T.lrange('l', 0L, -1L, c), T.linsert('l', true, 'c', 'x', c),
                     T.lindex('l', 2L, c), T.rpoplpush('l', 'l2', c), json(T.blpop(1L, c, 'l')), T.llen('l', c), T.lpop('l3', c)]
                }
                static List sets(def c) {
                    def scan = m(limit: 100L, match: 'a*')
                    [T.sadd('s1', c, 'a', 'b', 'ab'), T.sadd('s2', c, 'b'), T.sinter(c, 's1', 's2'), T.sunion(c, 's1', 's2').sort(),
                     RedisUtilMethods.getValueScanCursorValues(T.sscan('s1', scan, c)).sort(), T.sismember('s1', 'x', c), T.srem('s1', c, 'a'), T.scard('s1', c)]
                }
                static List sortedSets(def c) {
                    [T.zadd('z', c, 1d, 'a', 2d, 'b', 3d, 'c'), T.zscore('z', 'b', c), T.zrank('z', 'c', c), T.zrangebyscore('z', Range.create(1, 2), c),
                     T.zincrby('z', 5d, 'a', c), T.zrevrange('z', 0L, 0L, c), json(RedisUtilMethods.getScoredValueScanCursorValuesAsGloopModel(T.zscan('z', c))),
                     T.zpopmin('z', c).value, json(T.bzpopmax(1L, c, 'z')), T.zcard('z', c)]
                }
                static List keys(def c) {
                    T.rpush('k', c, '3', '1', '2')
                    def sort = io.toro.gloop.object.property.GloopObject.fromGloopDoc(RedisKeyMethods.SORT_ARGS_GLOOP_DOC)
                    sort.limit.offset = 1L; sort.limit.count = 5L; sort.asc = false
                    def scan = T.scan(m(limit: 100L, match: 'k*'), c)
                    [T.exists(c, 'k', 'nope'), T.type('k', c), T.expire('k', 100L, c), T.persist('k', c), T.ttl('k', c), T.sort('k', c),
                     T.sort('k', sort, c), T.rename('k', 'k2', c), T.keys('k*', c), RedisUtilMethods.getKeyScanCursorKeys(scan),
                     RedisUtilMethods.isScanCursorFinished(scan), RedisUtilMethods.getScanCursorId(scan),
                     RedisUtilMethods.getKeyScanCursorKeys(T.scan(m(limit: 100L), c)), T.del(c, 'k2', 'nope')]
                }
                static List geo(def c) {
                    [T.geoadd('g', 13.361389d, 38.115556d, 'Palermo', c), T.geoadd('g', c, 15.087269d, 37.502669d, 'Catania'),
                     Math.round(T.geodist('g', 'Palermo', 'Catania', 'km', c)), T.geopos('g', c, 'Palermo', 'x').coordinates.value.collect { it.x?.intValue() },
                     T.georadius('g', 15d, 37d, 200d, 'km', m(withDistance: true, withCoordinates: true, sort: 'asc'), c).geoWithinList.value
                             .collect { [it.member, Math.round(it.distance), it.coordinates.y.intValue()] },
                     T.georadiusbymember('g', 'Palermo', 10d, 'km', c), T.geohash('g', c, 'Palermo')*.value,
                     json(T.georadius('g', 15d, 37d, 200d, 'km', m(withHash: true, count: 1L, sort: 'desc'), c)),
                     T.georadiusbymemberWithRadiusStoreArgs('g', 'Palermo', 200d, 'km', m(storeDistKey: 'd', sort: 'desc'), c), T.zrange('d', 0L, -1L, c)]
                }
                static List hll(def c) {
                    [T.pfadd('p1', c, 'a', 'b', 'c'), T.pfadd('p2', c, 'c', 'd'), T.pfcount(c, 'p1', 'p2'), T.pfmerge('p3', c, 'p1', 'p2'), T.pfcount(c, 'p3')]
                }
                static List streams(def c) {
                    def id = T.xadd('x', map([f: 'v', a: 'b']), c)
                    T.xadd('x', c, 'f', 'w')
                    [T.xlen('x', c), T.xrange('x', Range.create('-', '+'), c)*.body, T.xgroupCreate(XReadArgs.StreamOffset.from('x', '0'), 'g', c),
                     T.xreadgroup(Consumer.from('g', 'me'), c, XReadArgs.StreamOffset.lastConsumed('x')).size(), T.xack('x', 'g', c, id),
                     T.xpending('x', 'g', c)[0], T.xdel('x', c, id), T.xtrim('x', 0L, c), T.xgroupDestroy('x', 'g', c)]
                }
                static List scripting(def c) {
                    def sha = T.scriptLoad("return redis.call('get', KEYS[1])", c)
                    T.set('s', 'v', c)
                    [T.eval("return ARGV[1] .. KEYS[1]", 'VALUE', ['k'] as Object[], c, 'a'), T.evalsha(sha, 'VALUE', c, 's'),
                     T.scriptExists(c, sha, 'f' * 40), T.digest("return redis.call('get', KEYS[1])", c) == sha, T.eval('return 1', 'INTEGER', c)]
                }
                static List transactions(def c) {
                    def out = [T.watch(c, 't'), T.multi(c), T.set('t', '1', c), T.incr('t', c), T.exec(c).collect(), T.get('t', c)]
                    T.multi(c); T.set('t', '5', c)
                    out + [T.discard(c), T.get('t', c), T.unwatch(c)]
                }
                static List server(def c) {
                    T.set('a', '1', c)
                    [T.dbsize(c), T.info('server', c).contains('redis_version'), json(T.configGet('maxmemory-policy', c)), T.clientSetname('rds', c),
                     T.clientGetname(c), T.clientList(c).contains('name=rds'), T.time(c).size(), T.commandCount(c) > 100,
                     T.lastsave(c) instanceof Date, T.slowlogLen(c) >= 0, T.flushdb(c), T.dbsize(c)]
                }
                static List connection(def c) {
                    [T.ping(c), T.echo('hi', c), T.publish('ch', 'm', c), json(T.pubsubNumsub(c, 'ch')), T.isOpen(c), T.getTimeout(c).seconds,
                     T.pubsubNumpat(c), T.publishAsync('ch', 'm', c).get()]
                }
                static List gloop(def c) {
                    def model = m(a: 1, b: [c: 'd'])
                    def out = [T.gloopSet('gm', model, c), json(T.gloopGet('gm', c))]
                    new GloopExecutionContext().withCloseable { c2 ->
                        def cursor = T.openRedisOutputCursor(2, 5, c2).redisOutputCursor.value
                        G.cursorAppend(cursor, [[redisKey: 'o1', redisValue: 'v1'], [redisKey: 'o2', redisValue: m(x: 1)], [redisKey: 'o3', redisValue: 3]])
                        out << T.exists(c, 'o1', 'o2', 'o3')
                    }
                    out << T.mget(c, 'o1', 'o2', 'o3').redisKeyValues.getValue()*.value
                    def input = T.openRedisInputCursor(m(limit: 1L, match: 'o*'), c).redisKeyValues.getValue()
                    out << G.cursorToArray(input).cursorValues.value.collect { [it.key, it.value instanceof GloopModel ? json(it.value) : it.value] }.sort { it[0] }
                    def keys = T.getKeyScanCursorAsGloopCursor(T.scan(m(limit: 100L, match: 'g*'), c), c).redisKeys
                    def all = []
                    while (keys.hasNext()) { keys.nextRecord(); all << keys.value }
                    out << all
                }
                static List util(def c) {
                    def map = RedisUtilMethods.getGloopModelAsMap(map([z: 1, a: 2, m: 3]))
                    [map.keySet() as List, json(RedisUtilMethods.getKeyValueAsGloopModel(KeyValue.empty('k'))),
                     json(RedisUtilMethods.getKeyValuesAsGloopModel([KeyValue.just('k', 'v')])), json(RedisUtilMethods.getMapAsGloopModel([:]))]
                }
                static List pools() {
                    def out = []
                    for (name in ['nope', 'idle']) try { name.ping(null) } catch (e) { out << e.message }
                    new GloopExecutionContext().withCloseable { c -> out << T.clientSetname('one', c) << T.clientGetname(c) }
                    def manager = 'dataSourceManager'.bean()
                    manager.saveConfig(new io.toro.martini.database.RedisDatabase(name: 'tmp', uri: 'redis://127.0.0.1:6379/14'))
                    manager.startDataSource('tmp')
                    out << 'tmp'.echo('up', null)
                    manager.deleteConfig('tmp')
                    try { manager.testConfig(new io.toro.martini.database.RedisDatabase(name: 'bad', uri: 'redis://127.0.0.1:1')) } catch (e) { out << e.class.simpleName }
                    out << manager.containsDataSource('tmp') << manager.dataSources.findAll { it instanceof io.toro.martini.database.LettuceRedisDataSource }*.config*.name
                }
            }
            """;

    /**
     * Lays out the scratch home before Main.start(), so the rds package and both data source files
     * exist when the runtime comes up.
     */
    @BeforeAll
    static void start() throws Exception {
        create(home);
        // Class R in package rds matches the service id groovy:rds.R used by every call below.
        write(home, "rds/code/rds/R.groovy", SERVICE);
        write(home, "rds/conf/package.xml", "<package name='rds'/>");
        // Files.writeString creates no directories, so conf/databases must already exist here.
        // test has autoStart true and is the pool every job uses.
        Files.writeString(home.resolve("conf/databases/test.json"), "{\"type\":\"redis\",\"name\":\"test\",\"uri\":\"redis://127.0.0.1:6379/15\",\"autoStart\":true}");
        // idle points at the same database but has no autoStart, so pools() finds no connection
        // pool for it.
        Files.writeString(home.resolve("conf/databases/idle.json"), "{\"type\":\"redis\",\"name\":\"idle\",\"uri\":\"redis://127.0.0.1:6379/15\"}");
        // The runtime starts once for all rows; only database 15 is reset between jobs.
        context = Main.start();
    }

    /**
     * Rows are split on | because the expected lists contain commas, and the spaces around | are
     * trimmed. In transactions, the set and incr inside MULTI return null and exec gives [OK, 2];
     * the later set is discarded, leaving t at 2. In scripting, eval joins ARGV[1] a and KEYS[1] k
     * into ak. The digest of forty f characters was never loaded, so scriptExists gives false. In
     * strings, setbit returns the previous bit 0, and the nx set on an existing key gives null.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', textBlock = """
            strings      | [OK, 3, abc, null, 5, 5.5, OK, {"redisKeyValues":[{"key":"k1","value":"1"},{"key":"nope"}]}, bc, OK, 100, 0, 1, 3, abc]
            hashes       | [true, OK, {"redisMap":[{"name":"f","value":"v"},{"name":"g","value":"2"},{"name":"a","value":"3"}]}, 5, false, [f, g, a], 1, {f=v, g=5}, 2]
            lists        | [2, 3, [a, b, c], 4, x, c, {"redisKeyValue":{"key":"l","value":"a"}}, 2, null]
            sets         | [3, 1, [b], [a, ab, b], [a, ab], false, 1, 2]
            sortedSets   | [3, 2.0, 2, [a, b], 6.0, [a], {"scoredValues":[{"value":"b","score":2.0},{"value":"c","score":3.0},{"value":"a","score":6.0}]}, b, {"redisKeyValue":{"key":"z","value":{"value":"a","score":6.0}}}, 1]
            keys         | [1, list, true, true, -1, [1, 2, 3], [2, 1], OK, [k2], [k], true, 0, [k2], 1]
            geo          | [1, 1, 166, [13, null], [[Catania, 56, 37], [Palermo, 190, 38]], [Palermo], [sqc8b49rny0], {"geoWithinList":[{"member":"Palermo","geoHash":3479099956230698}]}, 2, [Palermo, Catania]]
            hll          | [1, 1, 4, OK, 4]
            streams      | [2, [{f=v, a=b}, {f=w}], OK, 2, 1, 1, 1, 1, true]
            scripting    | [ak, v, [true, false], true, 1]
            transactions | [OK, OK, null, null, [OK, 2], 2, OK, 2, OK]
            server       | [1, true, {"redisMap":[{"name":"maxmemory-policy","value":"noeviction"}]}, OK, rds, true, 2, true, true, true, OK, 0]
            connection   | [PONG, hi, 0, {"redisMap":[{"name":"ch","value":0}]}, true, 60, 0, 0]
            gloop        | [OK, {"a":1,"b":{"c":"d"}}, 2, [v1, {"x":1}, 3], [[o1, v1], [o2, {"x":1}], [o3, 3]], [gm]]
            util         | [[z, a, m], {"redisKeyValue":{"key":"k"}}, {"redisKeyValues":[{"key":"k","value":"v"}]}, {}]
            """)
    void job(String job, String expected) throws Throwable {
        // String.valueOf renders the list, with null elements as null and maps as {k=v}. In
        // sortedSets, zincrby lifts a from 1 to 6, so zrevrange and bzpopmax return a, zpopmin
        // takes b, and only c is left. In geo, a radius search from 15,37 puts Catania (56 km)
        // before Palermo (190 km). In gloop, exists counts only 2 of the 3 appended keys while c2
        // is open, and mget sees all three after c2 closes.
        assertEquals(expected, String.valueOf(CoreMethods.invoke("rds", "groovy:rds.R/run", Map.of("job", job))));
    }

    @Test
    void poolsAreNamedStartedSavedAndDeleted() throws Throwable {
        // Trace of pools(): nope has no data source and idle has no started pool, so both pings
        // fail with those messages. A client name set on test reads back as one. tmp is saved,
        // started and echoes up before deleteConfig removes it. testConfig against port 1 fails
        // with RedisConnectionException. The final list of Lettuce data sources no longer holds
        // tmp.
        assertEquals(List.of("No data source called nope exists", "No connection pool called idle exists", "OK", "one", "up",
                        "RedisConnectionException", false, List.of("idle", "redis", "test")),
                CoreMethods.invoke("rds", "groovy:rds.R/pools", Map.of()));
        // After deleteConfig, no tmp.json remains in conf/databases.
        assertEquals(false, Files.exists(home.resolve("conf/databases/tmp.json")));
    }
}
