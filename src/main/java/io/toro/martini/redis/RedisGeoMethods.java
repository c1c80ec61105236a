package io.toro.martini.redis;

import io.lettuce.core.GeoArgs;
import io.lettuce.core.GeoCoordinates;
import io.lettuce.core.GeoRadiusStoreArgs;
import io.lettuce.core.GeoWithin;
import io.lettuce.core.Value;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.builder.GloopBigDecimalBuilder;
import io.toro.gloop.object.builder.GloopDoubleBuilder;
import io.toro.gloop.object.builder.GloopLongBuilder;
import io.toro.gloop.object.builder.GloopObjectObjectBuilder;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.database.DataSourceManager;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Martini Redis Geo related calls.
 */
public class RedisGeoMethods extends RedisBaseMethods {

    private static final String GEO_ARGS_GLOOP_DOC = "geoArgs{\n" +
            "  withDistance:boolean:Request distance for results\n" +
            "  withCoordinates:boolean:Request coordinates for results\n" +
            "  withHash:boolean:Request geohash for results\n" +
            "  count:long:Limit results to {@code count} entries\n" +
            "  sort::Sort results:::['asc','desc','none']\n" +
            "}";

    private static final String GEO_COORD_GLOOP_DOC = "output{\n" +
            "  coordinates[]{\n" +
            "    x:bigDecimal:The longitude, will not be {@literal null}\n" +
            "    y:bigDecimal:The latitude, will not be {@literal null}\n" +
            "  }\n" +
            "}";

    private static final String GEO_RADIUS_STORE_ARGS = "geoWithin{\n" +
            "  storeKey:object:Store the resulting members with their location in the new Geo set {@code storeKey}. Cannot be used together with{@link #withStoreDist(Object)}\n" +
            " storeDistKey:object:Store the resulting members with their distance in the sorted set {@code storeKey}. Cannot be used together with {@link #withStore(Object)}\n" +
            "  count:long:Limit results to {@code count} entries\n" +
            "  sort::How to sort the results:::['asc','desc','none']\n" +
            "}";

    private static final String GEO_WITHIN_GLOOP_DOC = "output{\n" +
            "  geoWithinList[]{\n" +
            "    member:object:The member\n" +
            "    distance:double:The distance, may be {@literal null}\n" +
            "    geoHash:long:The geohash, may be {@literal null}\n" +
            "    coordinates{\n" +
            "      x:bigDecimal:Longitude\n" +
            "      y:bigDecimal:Latitude\n" +
            "    }\n" +
            "  }\n" +
            "}";


    /**
     * Intialisation of the Martini Redis Geo object.
     *
     * @param dataSourceManager DataSource management instance, provided by Spring
     */
    @Autowired
    RedisGeoMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    @GloopHide
    @GloopObjectParameter(GEO_WITHIN_GLOOP_DOC)
    public static GloopModel geoWithinListToGloopModel(@GloopObjectParameter(GEO_ARGS_GLOOP_DOC) GloopModel geoArgs,
                                                       @GloopParameter(allowNull = false) List<GeoWithin<Object>> geoWithinList) {
        GeoArgs redisGeoArgs = new GeoArgs();
        if (geoArgs.get("withDistance") != null && (Boolean) geoArgs.get("withDistance")) {
            redisGeoArgs.withDistance();
        }
        if (geoArgs.get("withCoordinates") != null && (Boolean) geoArgs.get("withCoordinates")) {
            redisGeoArgs.withCoordinates();
        }
        if (geoArgs.get("withHash") != null && (Boolean) geoArgs.get("withHash")) {
            redisGeoArgs.withHash();
        }
        if (geoArgs.get("count") != null) {
            redisGeoArgs.withCount((Long) geoArgs.get("count"));
        }
        if (geoArgs.get("sort") != null) {
            redisGeoArgs.sort(GeoArgs.Sort.valueOf((String) geoArgs.get("sort")));
        }

        GloopModel geoWithinGloopModelOutput = GloopObject.fromGloopDoc(GEO_WITHIN_GLOOP_DOC);
        GloopModel geoWithinGloopModel = ((GloopModel) geoWithinGloopModelOutput.get("geoWithinList$Gloop"));

        for (GeoWithin<Object> geoWithin: geoWithinList) {
            GloopModel geoWithinModel = new GloopModel("geoWithin", true);
            // Get the member
            geoWithinModel.addChild(((GloopObjectObjectBuilder)GloopObjectObjectBuilder.New("member").value(geoWithin.getMember())).build());

            // Get the distance
            if (redisGeoArgs.isWithDistance()) {
                 geoWithinModel.addChild(((GloopDoubleBuilder)GloopDoubleBuilder.New("distance").value(geoWithin.getDistance())).build());
            }

            // Get the Hash
            if (redisGeoArgs.isWithHash()) {
                geoWithinModel.addChild(((GloopLongBuilder)GloopLongBuilder.New("geoHash").value(geoWithin.getGeohash())).build());
            }

            // Get the Geo Coords
            if (redisGeoArgs.isWithCoordinates()) {
                GloopModel coordModel = new GloopModel("coordinates");
                coordModel.addChild(((GloopBigDecimalBuilder) GloopBigDecimalBuilder.New("x").value(geoWithin.getCoordinates().getX())).build());
                coordModel.addChild(((GloopBigDecimalBuilder) GloopBigDecimalBuilder.New("y").value(geoWithin.getCoordinates().getY())).build());
                geoWithinModel.addChild(coordModel);
            }
            geoWithinGloopModel.leftShift(geoWithinModel);
        }

        return geoWithinGloopModelOutput;
    }


    @GloopHide
    @GloopObjectParameter(GEO_COORD_GLOOP_DOC)
    public static GloopModel geoCoordToGloopModel(List<GeoCoordinates> geoCoordinates) {
        GloopModel output = GloopObject.fromGloopDoc(RedisGeoMethods.GEO_COORD_GLOOP_DOC);
        GloopModel coordModel = output.get("coordinates$Gloop");

        for (GeoCoordinates coordinates: geoCoordinates) {
            GloopModel tempGloopModel = (GloopModel) coordModel.clone();
            if (coordinates != null) {
                tempGloopModel.put("x", coordinates.getX());
                tempGloopModel.put("y", coordinates.getY());
            }
            coordModel.leftShift(tempGloopModel);
        }
        return output;
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, boolean async, GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, RedisCodec codec, boolean async, GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }


    /*
    Single GEOADD
     */

    /**
     * Adds the specified geospatial item (longitude, latitude, member) to the specified {@code key}.<br/>
     * <br/>
     * You can direct the command to a specific supported connection pool using the associated connection identifier.<br/>
     * <br/>
     * eg. The following call executes "GEOADD tempKey 51.49999, -0.12577, 'Big Ben'" using the "RedisTestPooled-2"
     * connection<br/>
     * <br/>
     * RedisGeoMethods.geoadd("RedisTestPooled-2","tempKey",51.49999,-0.12577,"Big Ben");<br/>
     * <br/>
     * Returns the number of elements in the sorted.<br/>
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key of the geo set
     * @param longitude the longitude coordinate according to WGS84
     * @param latitude the latitude coordinate according to WGS84
     * @param member the member to add
     *
     * @return the number of elements that were added to the sorted set, not including elements already existing for which
     * the score was updated.
     */
    @GloopParameter(name = "redisGeoaddOutput", value = "Long integer-reply the number of elements that were added to the set")
    @GloopComment("Single geo add.")
    public static Long geoadd(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                              @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                              @GloopParameter(name = "longitude", value = "the longitude coordinate according to WGS84", allowNull = false) double longitude,
                              @GloopParameter(name = "latitude", value = "the latitude coordinate according to WGS84", allowNull = false) double latitude,
                              @GloopParameter(name = "member", value = "the member to add", allowNull = false) Object member,
                              @GloopParameter(name = "context") GloopExecutionContext context) {

        return getRedisConnection(connectionName, false, context)
                .sync()
                .geoadd(key, longitude, latitude, member);
    }


    /*
    multi GEOADD
     */

    /**
     * Adds the specified geospatial items (latitude, longitude, name) to the specified {@code key}.<br/>
     * <br/>
     * Elements are added to the sorted set named key. Latitude, longitude and names of each triplet are validated according
     * to GEOADD.<br/>
     * You can direct the command to a specific supported connection pool using the associated connection identifier.<br/>
     * <br/>
     * eg. The following call executes "GEOADD tempKey 51.49999, -0.12577, 'Big Ben' ..." using the "RedisTestPooled-2"
     * connection<br/>
     * <br/>
     * RedisGeoMethods.geoadd("RedisTestPooled-2","tempKey",51.49999,-0.12577,"Big Ben",51.99999,-0.12577,"The Eye",...);<br/>
     * <br/>
     * Returns the number of elements in the sorted.<br/>
     *
     * @param connectionName Redis connection identifier/name
     * @param key The key of the Geo set
     * @param lngLatMember triplets of double longitude, double latitude and V member
     *
     * @return the number of elements that were added to the sorted set, not including elements already existing for which
     * the score was updated
     */
    @GloopParameter(name = "redisGeoaddOutput", value = "Long integer-reply the number of elements that were added to the set")
    @GloopComment("Multi geo add.")
    public static Long geoadd(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                              @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                              @GloopParameter(name = "context") GloopExecutionContext context,
                              @GloopParameter(name = "lngLatMember", value = "triplets of double longitude, double latitude and V member", allowNull = false) Object ... lngLatMember) {

        return getRedisConnection(connectionName, false, context)
                .sync()
                .geoadd(key, lngLatMember);
    }


    /*
    async multi GEOADD
     */

    /**
     * Adds the specified geospatial items (latitude, longitude, name) to the specified {@code key}.<br/>
     * <br/>
     * Elements are added to the sorted set named key. Latitude, longitude and names of each triplet are validated according
     * to GEOADD.<br/>
     * You can direct the command to a specific supported connection pool using the associated connection identifier.<br/>
     * <br/>
     * Returns new 'Future' The number of elements in the sorted.<br/>
     *
     * @param connectionName Redis connection identifier/name
     * @param key The key of the Geo set
     * @param lngLatMember triplets of double longitude, double latitude and v member
     *
     * @return the number of elements that were added to the sorted set, not including elements already existing for which
     * the score was updated.
     */
    @GloopParameter(name = "redisFutureGeoaddOutput", value = "long integer-reply the number of elements that were added to the set")
    @GloopComment("Asynchronously multi geo add.")
    public static Future<Long> geoaddAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                           @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                           @GloopParameter(name = "context") GloopExecutionContext context,
                                           @GloopParameter(name = "lngLatMember", value = "triplets of double longitude, double latitude and v member", allowNull = false) Object ... lngLatMember) {

        return getRedisConnection(connectionName, true, context).async().geoadd(key, lngLatMember);
    }


    /*
    async single GEOADD
     */

    /**
     * Adds the specified geospatial items (latitude, longitude, name) to the specified {@code key}.<br/>
     * <br/>
     * Elements are added to the sorted set named key. Latitude, longitude and names of each triplet are validated according
     * to GEOADD.<br/>
     * You can direct the command to a specific supported connection pool using the associated connection identifier.<br/>
     * <br/>
     * Returns new 'Future' The number of elements in the sorted.<br/>
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key of the geo set
     * @param longitude the longitude coordinate according to wGS84
     * @param latitude the latitude coordinate according to wGS84
     * @param member the member to add
     *
     * @return the number of elements that were added to the sorted set, not including elements already existing for which
     * the score was updated.
     */
    @GloopParameter(name = "redisFutureGeoaddOutput", value = "long integer-reply the number of elements that were added to the set")
    @GloopComment("Asynchronously single geo add.")
    public static Future<Long> geoaddAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                           @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                           @GloopParameter(name = "longitude", value = "the longitude coordinate according to wGS84", allowNull = false) double longitude,
                                           @GloopParameter(name = "latitude", value = "the latitude coordinate according to wGS84", allowNull = false) double latitude,
                                           @GloopParameter(name = "member", value = "the member to add", allowNull = false) Object member,
                                           @GloopParameter(name = "context") GloopExecutionContext context) {

        return getRedisConnection(connectionName, true, context).async().geoadd(key, longitude, latitude, member);
    }


    /*
    GEOHASH
     */

    /**
     * Retrieve Geohash strings representing the position of one or more elements in a sorted set value representing a
     * geospatial index.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param members the members
     *
     * @return bulk reply Geohash strings in the order of {@code members}. Returns{@literal null} if a member is not
     * found.
     */
    @GloopParameter(name = "redisGeohashOutput", value = "bulk reply Geohash strings in the order of {@code members}. Returns {@literal null} if a member is not\nfound.")
    @GloopComment("Retrieve Geohash strings representing the position of one or more elements in a sorted set value representing a\ngeospatial index.")
    public static List<Value<String>> geohash(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                              @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                              @GloopParameter(name = "context") GloopExecutionContext context,
                                              @GloopParameter(name = "members", value = "the members", allowNull = false) Object ... members) {

        return (List<Value<String>>) getRedisConnection(connectionName, false, context)
               .sync()
               .geohash(key, members);
    }


    /*
    async GEOHASH
    */

    /**
     * Asynchronously retrieve geohash strings representing the position of one or more elements in a sorted set value
     * representing a geospatial index.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param members the members
     *
     * @return new 'Future' bulk reply geohash strings in the order of {@code members}. returns {@literal null} if a member is not
     * found.
     */
    @GloopParameter(name = "redisFutureGeohashOutput", value = "bulk reply geohash strings in the order of {@code members}. returns {@literal null} if a member is not\nfound.")
    @GloopComment("Asynchronously retrieve geohash strings representing the position of one or more elements in a sorted set value\nrepresenting a geospatial index.")
    public static Future<List<Value<String>>> geohashAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                           @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                           @GloopParameter(name = "context") GloopExecutionContext context,
                                                           @GloopParameter(name = "members", value = "the members", allowNull = false) Object ... members) {

        return getRedisConnection(connectionName, true, context)
               .async()
               .geohash(key, members);
    }

    /*
    GEORADIUS simple (without GeoArgs)
    */

    /**
     * Retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param longitude the longitude coordinate according to WGS84
     * @param latitude the latitude coordinate according to WGS84
     * @param distance radius distance
     * @param unit distance unit
     *
     * @return bulk reply
     */
    @GloopParameter(name = "redisGeoradiusOutput", value = "bulk reply")
    @GloopComment("Retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.")
    public static Set<Object> georadius(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                        @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                        @GloopParameter(name = "longitude", value = "the longitude coordinate according to WGS84", allowNull = false) double longitude,
                                        @GloopParameter(name = "latitude", value = "the latitude coordinate according to WGS84", allowNull = false) double latitude,
                                        @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                        @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                        @GloopParameter(name = "context") GloopExecutionContext context) {

        return (Set<Object>) getRedisConnection(connectionName, false, context)
                .sync()
                .georadius(key, longitude, latitude, distance, GeoArgs.Unit.valueOf(unit));
    }


    /*
    GEORADIUS (GEOARGS specified version)
    */

    /**
     * Retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param longitude the longitude coordinate according to WGS84
     * @param latitude the latitude coordinate according to WGS84
     * @param distance radius distance
     * @param unit distance unit
     * @param geoArgs args to control the result
     *
     * @return nested multi-bulk reply. The {@link GeoWithin} contains only fields which were requested by
     * geoArgs.
     */
    @GloopParameter("nested multi-bulk reply. The {@link GeoWithin} contains only fields which were requested by {@link\nGeoArgs}")
    @GloopComment("Retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.")
    @GloopObjectParameter(GEO_WITHIN_GLOOP_DOC)
    public static GloopModel georadius(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                       @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                       @GloopParameter(name = "longitude", value = "the longitude coordinate according to WGS84", allowNull = false) double longitude,
                                       @GloopParameter(name = "latitude", value = "the latitude coordinate according to WGS84", allowNull = false) double latitude,
                                       @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                       @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                       @GloopParameter(name = "geoArgs", value = "args to control the result")
                                           @GloopObjectParameter(GEO_ARGS_GLOOP_DOC) GloopModel geoArgs,
                                       @GloopParameter(name = "context") GloopExecutionContext context) {
        GeoArgs redisGeoArgs = new GeoArgs();
        if (geoArgs.get("withDistance") != null && (Boolean) geoArgs.get("withDistance")) {
            redisGeoArgs.withDistance();
        }
        if (geoArgs.get("withCoordinates") != null && (Boolean) geoArgs.get("withCoordinates")) {
            redisGeoArgs.withCoordinates();
        }
        if (geoArgs.get("withHash") != null && (Boolean) geoArgs.get("withHash")) {
            redisGeoArgs.withHash();
        }
        if (geoArgs.get("count") != null) {
            redisGeoArgs.withCount((Long) geoArgs.get("count"));
        }
        if (geoArgs.get("sort") != null) {
            redisGeoArgs.sort(GeoArgs.Sort.valueOf((String) geoArgs.get("sort")));
        }

       List<GeoWithin<Object>> response = (List<GeoWithin<Object>>) getRedisConnection(connectionName, false, context)
                .sync()
                .georadius(key, longitude, latitude, distance, GeoArgs.Unit.valueOf(unit), redisGeoArgs);

        return geoWithinListToGloopModel(geoArgs, response);
    }


    /*
    Asynchronous GEORADIUS (simple without GeoArgs)
     */

    /**
     * Asynchronously retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param longitude the longitude coordinate according to wGS84
     * @param latitude the latitude coordinate according to wGS84
     * @param distance radius distance
     * @param unit distance unit
     *
     * @return new 'Future' bulk reply
     */
    @GloopParameter(name = "redisFutureGeoradiusOutput", value = "bulk reply")
    @GloopComment("Asynchronously retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.")
    public static Future<Set<Object>> georadiusAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                     @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                     @GloopParameter(name = "longitude", value = "the longitude coordinate according to wGS84", allowNull = false) double longitude,
                                                     @GloopParameter(name = "latitude", value = "the latitude coordinate according to wGS84", allowNull = false) double latitude,
                                                     @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                     @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                     @GloopParameter(name = "context") GloopExecutionContext context) {

        return getRedisConnection(connectionName, true, context).async().georadius(key, longitude, latitude, distance, GeoArgs.Unit.valueOf(unit));
    }


    /*
    Asynchronous GEORADIUS (with GeoArgs)
     */

    /**
     * Asynchronously retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param longitude the longitude coordinate according to wGS84
     * @param latitude the latitude coordinate according to wGS84
     * @param distance radius distance
     * @param unit distance unit
     * @param geoArgs args to control the result
     *
     * @return new 'Future' nested multi-bulk reply. the {@link GeoWithin} contains only fields which were requested by {@link
     * GeoArgs}
     */
    @GloopParameter(name = "redisFutureGeoradiusOutput", value = "nested multi-bulk reply. the {@link GeoWithin} contains only fields which were requested by {@link\nGeoArgs}")
    @GloopComment("Asynchronously retrieve members selected by distance with the center of {@code longitude} and {@code latitude}.")
    public static Future<List<GeoWithin<Object>>> georadiusAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                                 @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                                 @GloopParameter(name = "longitude", value = "the longitude coordinate according to wGS84", allowNull = false) double longitude,
                                                                 @GloopParameter(name = "latitude", value = "the latitude coordinate according to wGS84", allowNull = false) double latitude,
                                                                 @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                                 @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                                 @GloopParameter(name = "geoArgs", value = "args to control the result") @GloopObjectParameter(GEO_ARGS_GLOOP_DOC) GloopModel geoArgs,
                                                                 @GloopParameter(name = "context") GloopExecutionContext context) {
        GeoArgs redisGeoArgs = new GeoArgs();
        if (geoArgs.get("withDistance") != null && (Boolean) geoArgs.get("withDistance")) {
            redisGeoArgs.withDistance();
        }
        if (geoArgs.get("withCoordinates") != null && (Boolean) geoArgs.get("withCoordinates")) {
            redisGeoArgs.withCoordinates();
        }
        if (geoArgs.get("withHash") != null && (Boolean) geoArgs.get("withHash")) {
            redisGeoArgs.withHash();
        }
        if (geoArgs.get("count") != null) {
            redisGeoArgs.withCount((Long) geoArgs.get("count"));
        }
        if (geoArgs.get("sort") != null) {
            redisGeoArgs.sort(GeoArgs.Sort.valueOf((String) geoArgs.get("sort")));
        }

       return getRedisConnection(connectionName, true, context)
                .async()
                .georadius(key, longitude, latitude, distance, GeoArgs.Unit.valueOf(unit), redisGeoArgs);
    }


    /*
    GEORADIUS (GeoRadiusStoreArgs as GEOARGS specified)
    */

    /**
     * Perform a {@link #georadius(String, Object, double, double, double, String, GloopModel)} query and store the
     * results in a sorted set.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param longitude the longitude coordinate according to WGS84
     * @param latitude the latitude coordinate according to WGS84
     * @param distance radius distance
     * @param unit distance unit
     * @param geoWithin args to store either the resulting elements with their distance or the resulting
     * elements with        their locations a sorted set.
     *
     * @return long integer-reply the number of elements in the result
     */
    @GloopParameter(name = "redisGeoradiusOutput", value = "Long integer-reply the number of elements in the result")
    @GloopComment("Perform a {@link #georadius(String, Object, double, double, double, String, GloopModel)} query and store the\nresults in a sorted set.")
    public static Long georadiusWithStoreArgs(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                              @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                              @GloopParameter(name = "longitude", value = "the longitude coordinate according to WGS84", allowNull = false) double longitude,
                                              @GloopParameter(name = "latitude", value = "the latitude coordinate according to WGS84", allowNull = false) double latitude,
                                              @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                              @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                              @GloopParameter(name = "geoWithin", value = "args to store either the resulting elements with their distance or the resulting\nelements with        their locations a sorted set.")
                                                  @GloopObjectParameter(GEO_RADIUS_STORE_ARGS) GloopModel geoWithin,
                                              @GloopParameter(name = "context") GloopExecutionContext context) {

        GeoRadiusStoreArgs radiusStoreArgs = new GeoRadiusStoreArgs();
        if (geoWithin.get("storeKey") != null) {
            radiusStoreArgs.withStore(geoWithin.get("storeKey"));
        }

        if (geoWithin.get("storeDistKey") != null) {
            radiusStoreArgs.withStoreDist(geoWithin.get("storeDistKey"));
        }

        if (geoWithin.get("count") != null) {
            radiusStoreArgs.withCount((Long) geoWithin.get("count"));
        }

        if ("asc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.asc();
        }
        else if ("desc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.desc();
        }

        return getRedisConnection(connectionName, false, context)
                    .sync()
                    .georadius(key, longitude, latitude, distance, GeoArgs.Unit.valueOf(unit), radiusStoreArgs);
    }


    /*
    Asynchronous GEORADIUS (with GeoRadiusStoreArgs)
     */

    /**
     * Asynchronously perform a {@link #georadius(String, Object, double, double, double, String, GloopModel)} query and
     * store the results in a sorted set.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param longitude the longitude coordinate according to wGS84
     * @param latitude the latitude coordinate according to wGS84
     * @param distance radius distance
     * @param unit distance unit
     * @param geoWithin args to store either the resulting elements with their distance or the resulting
     * elements with        their locations a sorted set.
     *
     * @return new 'Future' long integer-reply the number of elements in the result
     */
    @GloopParameter(name = "redisFutureGeoradiusOutput", value = "long integer-reply the number of elements in the result")
    @GloopComment("Asynchronously perform a {@link #georadius(String, Object, double, double, double, String, GloopModel)} query and\nstore the results in a sorted set.")
    public static Future<Long> georadiusAsyncWithStoreArgs(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                           @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                           @GloopParameter(name = "longitude", value = "the longitude coordinate according to wGS84", allowNull = false) double longitude,
                                                           @GloopParameter(name = "latitude", value = "the latitude coordinate according to wGS84", allowNull = false) double latitude,
                                                           @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                           @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                           @GloopParameter(name = "geoWithin", value = "args to store either the resulting elements with their distance or the resulting\nelements with        their locations a sorted set.") @GloopObjectParameter(GEO_RADIUS_STORE_ARGS) GloopModel geoWithin,
                                                           @GloopParameter(name = "context") GloopExecutionContext context) {

        GeoRadiusStoreArgs radiusStoreArgs = new GeoRadiusStoreArgs();
        if (geoWithin.get("storeKey") != null) {
            radiusStoreArgs.withStore(geoWithin.get("storeKey"));
        }
        if (geoWithin.get("storeDistKey") != null) {
            radiusStoreArgs.withStoreDist(geoWithin.get("storeDistKey"));
        }
        if (geoWithin.get("count") != null) {
            radiusStoreArgs.withCount((Long) geoWithin.get("count"));
        }
        if ("asc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.asc();
        }
        else if ("desc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.desc();
        }
        return getRedisConnection(connectionName, true, context)
                .async()
                .georadius(key, longitude, latitude, distance, GeoArgs.Unit.valueOf(unit), radiusStoreArgs);
    }


    /*
    GEORADIUSBYMEMBER (simple)
    */

    /**
     * Retrieve members selected by distance with the center of {@code member}. The member itself is always contained in
     * the results.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param member reference member
     * @param distance radius distance
     * @param unit distance unit
     *
     * @return set of members
     */
    @GloopParameter(name = "redisGeoradiusbymemberOutput", value = "set of members")
    @GloopComment("Retrieve members selected by distance with the center of {@code member}. The member itself is always contained in\nthe results.")
    public static Set<Object> georadiusbymember(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                @GloopParameter(name = "member", value = "reference member", allowNull = false) Object member,
                                                @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                @GloopParameter(name = "context") GloopExecutionContext context) {

        return (Set<Object>) getRedisConnection(connectionName, false, context)
                .sync()
                .georadiusbymember(key, member, distance, GeoArgs.Unit.valueOf(unit));
    }


    /*
    GEORADIUSBYMEMBER (GEOARGS specified version)
    */

    /**
     * Retrieve members selected by distance with the center of {@code member}. The member itself is always contained in
     * the results.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param member reference member
     * @param distance radius distance
     * @param unit distance unit
     * @param geoArgs args to control the result
     *
     * @return nested multi-bulk reply. The {@link GeoWithin} contains only fields which were requested by
     * geoArgs.
     */
    @GloopParameter("nested multi-bulk reply. The {@link GeoWithin} contains only fields which were requested by {@link\nGeoArgs}")
    @GloopComment("Retrieve members selected by distance with the center of {@code member}. The member itself is always contained in\nthe results.")
    @GloopObjectParameter(GEO_WITHIN_GLOOP_DOC)
    public static GloopModel georadiusbymember(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                               @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                               @GloopParameter(name = "member", value = "reference member", allowNull = false) Object member,
                                               @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                               @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                               @GloopParameter(name = "geoArgs", value = "args to control the result")
                                                   @GloopObjectParameter(GEO_ARGS_GLOOP_DOC)GloopModel geoArgs,
                                               @GloopParameter(name = "context") GloopExecutionContext context) {
        GeoArgs redisGeoArgs = new GeoArgs();
        if (geoArgs.get("withDistance") != null && (Boolean) geoArgs.get("withDistance")) {
            redisGeoArgs.withDistance();
        }
        if (geoArgs.get("withCoordinates") != null && (Boolean) geoArgs.get("withCoordinates")) {
            redisGeoArgs.withCoordinates();
        }
        if (geoArgs.get("withHash") != null && (Boolean) geoArgs.get("withHash")) {
            redisGeoArgs.withHash();
        }
        if (geoArgs.get("count") != null) {
            redisGeoArgs.withCount((Long) geoArgs.get("count"));
        }
        if (geoArgs.get("sort") != null) {
            redisGeoArgs.sort(GeoArgs.Sort.valueOf((String) geoArgs.get("sort")));
        }

        List<GeoWithin<Object>> response = (List<GeoWithin<Object>>) getRedisConnection(connectionName, false, context)
                .sync()
                .georadiusbymember(key, member, distance, GeoArgs.Unit.valueOf(unit), redisGeoArgs);

        return geoWithinListToGloopModel(geoArgs, response);
    }


    /*
    Asynchronous GEORADIUSBYMEMBER (simple)
     */

    /**
     * Asynchronously retrieve members selected by distance with the center of {@code member}. the member itself is
     * always contained in the results.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param member reference member
     * @param distance radius distance
     * @param unit distance unit
     *
     * @return new 'Future' set of members
     */
    @GloopParameter(name = "redisFutureGeoradiusbymemberOutput", value = "set of members")
    @GloopComment("Asynchronously retrieve members selected by distance with the center of {@code member}. the member itself is\nalways contained in the results.")
    public static Future<Set<Object>> georadiusbymemberAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                             @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                             @GloopParameter(name = "member", value = "reference member", allowNull = false) Object member,
                                                             @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                             @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                             @GloopParameter(name = "context") GloopExecutionContext context) {

        return getRedisConnection(connectionName, true, context).async().georadiusbymember(key, member, distance, GeoArgs.Unit.valueOf(unit));
    }


    /*
    Asynchronous GEORADIUSBYMEMBER (with GeoArgs)
     */

    /**
     * Asynchronously retrieve members selected by distance with the center of {@code member}. the member itself is
     * always contained in the results.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param member reference member
     * @param distance radius distance
     * @param unit distance unit
     * @param geoArgs args to control the result
     *
     * @return new 'Future' nested multi-bulk reply. the {@link GeoWithin} contains only fields which were requested by {@link
     * GeoArgs}
     */
    @GloopParameter(name = "redisFutureGeoradiusbymemberOutput", value = "nested multi-bulk reply. the {@link GeoWithin} contains only fields which were requested by {@link\nGeoArgs}")
    @GloopComment("Asynchronously retrieve members selected by distance with the center of {@code member}. the member itself is\nalways contained in the results.")
    public static Future<List<GeoWithin<Object>>> georadiusbymemberAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                                         @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                                         @GloopParameter(name = "member", value = "reference member", allowNull = false) Object member,
                                                                         @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                                         @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                                         @GloopParameter(name = "geoArgs", value = "args to control the result") @GloopObjectParameter(GEO_ARGS_GLOOP_DOC) GloopModel geoArgs,
                                                                         @GloopParameter(name = "context") GloopExecutionContext context) {
        GeoArgs redisGeoArgs = new GeoArgs();
        if (geoArgs.get("withDistance") != null && (Boolean) geoArgs.get("withDistance")) {
            redisGeoArgs.withDistance();
        }
        if (geoArgs.get("withCoordinates") != null && (Boolean) geoArgs.get("withCoordinates")) {
            redisGeoArgs.withCoordinates();
        }
        if (geoArgs.get("withHash") != null && (Boolean) geoArgs.get("withHash")) {
            redisGeoArgs.withHash();
        }
        if (geoArgs.get("count") != null) {
            redisGeoArgs.withCount((Long) geoArgs.get("count"));
        }
        if (geoArgs.get("sort") != null) {
            redisGeoArgs.sort(GeoArgs.Sort.valueOf((String) geoArgs.get("sort")));
        }

        return getRedisConnection(connectionName, true, context)
                .async()
                .georadiusbymember(key, member, distance, GeoArgs.Unit.valueOf(unit), redisGeoArgs);
    }

    /*
    GEORADIUSBYMEMBER (GeoRadiusStoreArgs specified as GEOARGS)
    */

    /**
     * Perform a {@link #georadiusbymember(String, Object, Object, double, String, GloopModel)} query and store the
     * results in a sorted set.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param member reference member
     * @param distance radius distance
     * @param unit distance unit
     * @param geoWithin args to store either the resulting elements with their distance or the resulting
     * elements with        their locations a sorted set.
     *
     * @return long integer-reply the number of elements in the result
     */
    @GloopParameter(name = "redisGeoradiusbymemberOutput", value = "Long integer-reply the number of elements in the result")
    @GloopComment("Perform a {@link #georadiusbymember(String, Object, Object, double, String, GloopModel)} query and store the\nresults in a sorted set.")
    public static Long georadiusbymemberWithRadiusStoreArgs(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                            @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                            @GloopParameter(name = "member", value = "reference member", allowNull = false) Object member,
                                                            @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                            @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                            @GloopParameter(name = "geoWithin", value = "args to store either the resulting elements with their distance or the resulting\nelements with        their locations a sorted set.") @GloopObjectParameter(GEO_RADIUS_STORE_ARGS) GloopModel geoWithin,
                                                            @GloopParameter(name = "context") GloopExecutionContext context) {

        GeoRadiusStoreArgs radiusStoreArgs = new GeoRadiusStoreArgs();
        if (geoWithin.get("storeKey") != null) {
            radiusStoreArgs.withStore(geoWithin.get("storeKey"));
        }
        if (geoWithin.get("storeDistKey") != null) {
            radiusStoreArgs.withStoreDist(geoWithin.get("storeDistKey"));
        }
        if (geoWithin.get("count") != null) {
            radiusStoreArgs.withCount((Long) geoWithin.get("count"));
        }
        if ("asc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.asc();
        }
        else if ("desc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.desc();
        }
        return getRedisConnection(connectionName, false, context)
                .sync()
                .georadiusbymember(key, member, distance, GeoArgs.Unit.valueOf(unit), radiusStoreArgs);
    }


    /*
    Asynchronous GEORADIUSBYMEMBER (with GeoRadiusStoreArgs as GEOARGS)
     */

    /**
     * Asynchronously perform a {@link #georadiusbymember(String, Object, Object, double, String, GloopModel)} query and
     * store the results in a sorted set.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param member reference member
     * @param distance radius distance
     * @param unit distance unit
     * @param geoWithin args to store either the resulting elements with their distance or the resulting
     * elements with        their locations a sorted set.
     *
     * @return new 'Future' long integer-reply the number of elements in the result
     */
    @GloopParameter(name = "redisFutureGeoradiusbymemberOutput", value = "long integer-reply the number of elements in the result")
    @GloopComment("Asynchronously perform a {@link #georadiusbymember(String, Object, Object, double, String, GloopModel)} query and\nstore the results in a sorted set.")
    public static Future<Long> georadiusbymemberAsyncWithRadiusStoreArgs(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                                         @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                                         @GloopParameter(name = "member", value = "reference member", allowNull = false) Object member,
                                                                         @GloopParameter(name = "distance", value = "radius distance", allowNull = false) double distance,
                                                                         @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                                                         @GloopParameter(name = "geoWithin", value = "args to store either the resulting elements with their distance or the resulting\nelements with        their locations a sorted set.") @GloopObjectParameter(GEO_RADIUS_STORE_ARGS) GloopModel geoWithin,
                                                                         @GloopParameter(name = "context") GloopExecutionContext context) {

        GeoRadiusStoreArgs radiusStoreArgs = new GeoRadiusStoreArgs();
        if (geoWithin.get("storeKey") != null) {
            radiusStoreArgs.withStore(geoWithin.get("storeKey"));
        }
        if (geoWithin.get("storeDistKey") != null) {
            radiusStoreArgs.withStoreDist(geoWithin.get("storeDistKey"));
        }
        if (geoWithin.get("count") != null) {
            radiusStoreArgs.withCount((Long) geoWithin.get("count"));
        }
        if ("asc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.asc();
        }
        else if ("desc".equals(geoWithin.get("sort"))) {
            radiusStoreArgs.desc();
        }
        return getRedisConnection(connectionName, true, context)
                .async()
                .georadiusbymember(key, member, distance, GeoArgs.Unit.valueOf(unit), radiusStoreArgs);
    }


    /*
    GEOPOS
    */

    /**
     * Get geo coordinates for the {@code members}.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param members the members
     *
     * @return a list of {@link GeoCoordinates}s representing the x,y position of each element specified in the
     * arguments. For         missing elements {@literal null} is returned.
     */
    @GloopParameter("a list of {@link GeoCoordinates}s representing the x,y position of each element specified in the\narguments. For         missing elements {@literal null} is returned.")
    @GloopComment("Get geo coordinates for the {@code members}.")
    @GloopObjectParameter(GEO_COORD_GLOOP_DOC)
    public static GloopModel geopos(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                               @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                               @GloopParameter(name = "context") GloopExecutionContext context,
                                                               @GloopParameter(name = "members", value = "the members", allowNull = false) Object ... members) {
        return geoCoordToGloopModel((getRedisConnection(connectionName, false, context)
                .sync()
                .geopos(key, members)));
    }


    /*
    Asynchronous GEOPOS
     */

    /**
     * Asynchronously get geo coordinates for the {@code members}.
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param members the members
     *
     * @return new 'Future' a list of {@link GeoCoordinates}s representing the x,y position of each element specified in the
     * arguments. for         missing elements {@literal null} is returned.
     */
    @GloopParameter(name = "redisFutureGeoposOutput", value = "a list of {@link GeoCoordinates}s representing the x,y position of each element specified in the\narguments. for         missing elements {@literal null} is returned.")
    @GloopComment("Asynchronously get geo coordinates for the {@code members}.")
    public static Future<List<GeoCoordinates>> geoposAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                           @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                                           @GloopParameter(name = "context") GloopExecutionContext context,
                                                           @GloopParameter(name = "members", value = "the members", allowNull = false) Object ... members) {

        return getRedisConnection(connectionName, true, context).async().geopos(key, members);
    }


    /*
    GEODIST
     */

    /**
     * Retrieve distance between points {@code from} and {@code to}. If one or more elements are missing {@literal null}
     * is
     * returned. Default in meters by, otherwise according to {@code unit}
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param from from member
     * @param to to member
     * @param unit distance unit
     *
     * @return distance between points {@code from} and {@code to}. If one or more elements are missing {@literal null}
     * is         returned.
     */
    @GloopParameter(name = "redisGeodistOutput", value = "distance between points {@code from} and {@code to}. If one or more elements are missing {@literal null}\nis         returned.")
    @GloopComment("Retrieve distance between points {@code from} and {@code to}. If one or more elements are missing {@literal null}\nis returned. Default in meters by, otherwise according to {@code unit}")
    public static Double geodist(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                 @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                 @GloopParameter(name = "from", value = "from member", allowNull = false) Object from,
                                 @GloopParameter(name = "to", value = "to member", allowNull = false) Object to,
                                 @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                 @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context)
               .sync()
               .geodist(key, from, to, GeoArgs.Unit.valueOf(unit));
    }


    /*
    Asynchronous GEODIST
     */

    /**
     * Asynchronously retrieve distance between points {@code from} and {@code to}. if one or more elements are missing
     * {@literal null} is returned. default in meters by, otherwise according to {@code unit}
     *
     * @param connectionName Redis connection identifier/name
     * @param key the key
     * @param from from member
     * @param to to member
     * @param unit distance unit
     *
     * @return new 'Future' distance between points {@code from} and {@code to}. if one or more elements are missing {@literal null}
     * is         returned.
     */
    @GloopParameter(name = "redisFutureGeodistOutput", value = "distance between points {@code from} and {@code to}. if one or more elements are missing {@literal null}\nis         returned.")
    @GloopComment("Asynchronously retrieve distance between points {@code from} and {@code to}. if one or more elements are missing\n{@literal null} is returned. default in meters by, otherwise according to {@code unit}")
    public static Future<Double> geodistAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                              @GloopParameter(name = "key", value = "the key of the geo set", allowNull = false) Object key,
                                              @GloopParameter(name = "from", value = "from member", allowNull = false) Object from,
                                              @GloopParameter(name = "to", value = "to member", allowNull = false) Object to,
                                              @GloopParameter(name = "unit", allowNull = false, choices = {"m", "km", "ft", "mi"}, value = "distance unit") String unit,
                                              @GloopParameter(name = "context") GloopExecutionContext context) {

        return getRedisConnection(connectionName, true, context).async().geodist(key, from, to, GeoArgs.Unit.valueOf(unit));
    }

}
