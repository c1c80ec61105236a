/*
 * Converts between Lettuce Redis results and Gloop models, and unwraps Lettuce scan cursors for
 * Gloop callers. Each static method takes a Lettuce value (a KeyValue, a Map or a cursor) or a
 * ScanArgs source model, and either returns one raw field of it or builds an output model whose
 * shape is set by a Gloop doc string constant kept beside it. The list converter reuses the single
 * key/value converter, and getGloopModelAsMap reads back the rows that getMapAsGloopModel writes.
 * Apart from the Spring-injected static DataSourceManager, the methods share no state.
 */
package io.toro.martini.redis;

import io.lettuce.core.KeyScanCursor;
import io.lettuce.core.KeyValue;
import io.lettuce.core.MapScanCursor;
import io.lettuce.core.ScanArgs;
import io.lettuce.core.ScanCursor;
import io.lettuce.core.ScoredValue;
import io.lettuce.core.ScoredValueScanCursor;
import io.lettuce.core.StreamScanCursor;
import io.lettuce.core.ValueScanCursor;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.builder.GloopDoubleBuilder;
import io.toro.gloop.object.builder.GloopModelBuilder;
import io.toro.gloop.object.builder.GloopObjectBuilder;
import io.toro.gloop.object.builder.GloopObjectObjectBuilder;
import io.toro.gloop.object.property.GloopDouble;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.object.property.GloopObjectObject;
import io.toro.martini.database.DataSourceManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisUtilMethods {

    /**
     * Spring calls this constructor, which writes the manager into a static field, so every static
     * method sees whichever manager the last constructed instance received.
     */
    @Autowired
    RedisUtilMethods(DataSourceManager dataSourceManager){
        RedisUtilMethods.dataSourceManager = dataSourceManager;
    }

    private static DataSourceManager dataSourceManager;
    /**
     * Gloop doc for the model that gloopModelToScanArgs reads: a long limit and an optional match
     * pattern.
     */
    public final static String SCAN_ARGS_GLOOP_DOC = "scanArgs{\n" +
            "  limit:long:Limit the scan by count:false\n" +
            " match::Set the match filter:false\n" +
            "}\n";
    /**
     * Builds Lettuce ScanArgs from the model; the limit is always applied and the match only when
     * set. The limit is cast to Long and unboxed for the builder, so the model must hold a
     * non-null long there; e.g. limit 100 and match "user:*" give COUNT 100 MATCH user:*.
     */
    protected static ScanArgs gloopModelToScanArgs(@GloopObjectParameter(SCAN_ARGS_GLOOP_DOC) GloopModel scanArgs){
        ScanArgs args = ScanArgs.Builder.limit((Long) scanArgs.get("limit"));
        String match = scanArgs.get("match");
        // Without a match, no MATCH filter is sent and the scan is not narrowed by pattern.
        if (match != null) {
            args.match(match);
        }
        return args;
    }

    /**
     * Output shapes used below: an array of key/value rows and a single key/value row, both
     * holding untyped objects.
     */
    protected static final String KEY_VALUE_OUTPUT_ARRAY_GLOOP_DOC = "output{\n" +
            "  redisKeyValues[]{\n" +
            "    key:object\n" +
            "    value:object\n" +
            "  }\n" +
            "}";
    protected static final String KEY_VALUE_OUTPUT_GLOOP_DOC = "output{\n" +
            "  redisKeyValue{\n" +
            "    key:object\n" +
            "    value:object\n" +
            "  }\n" +
            "}";

    /**
     * Wraps one Lettuce KeyValue in a fresh output model built from its doc; the inner row is
     * fetched with the "$Gloop" suffix as a model so children can be put on it.
     */
    @GloopObjectParameter(KEY_VALUE_OUTPUT_GLOOP_DOC)
    public static GloopModel getKeyValueAsGloopModel(@GloopParameter(allowNull = false) KeyValue redisKeyValue){
        GloopModel output = GloopObject.fromGloopDoc(KEY_VALUE_OUTPUT_GLOOP_DOC);
        GloopModel keyValueModel = output.get("redisKeyValue$Gloop");
        keyValueModel.put("key", redisKeyValue.getKey());
        // An empty KeyValue, such as a missing key in an MGET reply, leaves value unset, since
        // calling getValue on an empty KeyValue throws.
        if(redisKeyValue.hasValue()){
            keyValueModel.put("value", redisKeyValue.getValue());
        }
        return output;
    }

    /**
     * Builds each row through getKeyValueAsGloopModel and appends its inner row to the array in
     * list order; an empty list gives an empty array.
     */
    @GloopObjectParameter(KEY_VALUE_OUTPUT_ARRAY_GLOOP_DOC)
    public static GloopModel getKeyValuesAsGloopModel(@GloopParameter(allowNull = false) List<KeyValue> redisKeyValues){
        GloopModel output = GloopObject.fromGloopDoc(KEY_VALUE_OUTPUT_ARRAY_GLOOP_DOC);
        GloopModel keyValueModel = output.get("redisKeyValues$Gloop");
        for(KeyValue keyValue : redisKeyValues){
            keyValueModel.leftShift(getKeyValueAsGloopModel(keyValue).get("redisKeyValue"));
        }
        return output;
    }

    /**
     * Row shape shared by both map methods; the output doc wraps it, while getGloopModelAsMap
     * takes the bare array.
     */
    protected static final String MAP_ARRAY_GLOOP_DOC = "redisMap[]{\n" +
            "  name:object\n" +
            "  value:object\n" +
            "}\n";
    protected static final String MAP_OUTPUT_ARRAY_GLOOP_DOC = "output{\n" + MAP_ARRAY_GLOOP_DOC + "}";

    /**
     * Turns each map entry into a name/value row in the map's own iteration order; e.g. {a=1, b=2}
     * gives rows {name: a, value: 1} then {name: b, value: 2}.
     */
    @GloopObjectParameter(MAP_OUTPUT_ARRAY_GLOOP_DOC)
    public static GloopModel getMapAsGloopModel(@GloopParameter(allowNull = false) Map<Object, Object> map){
        GloopModel output = GloopObject.fromGloopDoc(MAP_OUTPUT_ARRAY_GLOOP_DOC);
        GloopModel mapModel = output.get("redisMap$Gloop");
        for (Map.Entry<Object,Object> entry : map.entrySet()){
            // Each row is built by hand, with untyped object children matching the row shape in
            // the doc.
            GloopModel entryModel = new GloopModel("redisMap");
            entryModel.addChild(new GloopObjectObject("name", entry.getKey()));
            entryModel.addChild(new GloopObjectObject("value", entry.getValue()));
            mapModel.leftShift(entryModel);
        }
        return output;
    }

    /**
     * Reverses getMapAsGloopModel, but expects the redisMap array itself, not the output wrapper
     * around it.
     */
    public static Map<Object, Object> getGloopModelAsMap(@GloopObjectParameter(MAP_ARRAY_GLOOP_DOC) GloopModel redisMap){
        Map<Object, Object> map = new LinkedHashMap<>();
        // The array model's value is a raw collection of entry models, hence the double cast.
        // The map keeps the rows' order; names that repeat keep the last value.
        for (GloopModel gloopModelEntry : (Collection<GloopModel>) (Collection) redisMap.getValue()){
            map.put(gloopModelEntry.get("name"), gloopModelEntry.get("value"));
        }
        return map;
    }

    /**
     * Accepts any ScanCursor, not only stream cursors; a finished cursor means the server returned
     * cursor 0 and no further SCAN call is needed.
     */
    @GloopParameter(name = "redisStreamScanCursorFinished",
            value = "boolean stating whether the cursor has completed")
    @GloopComment("Checks whether a StreamScanCursor is marked as finished")
    public static boolean isScanCursorFinished(@GloopParameter(
            name = "scanCursor",
            value = "The StreamScanCursor to check",
            allowNull = false
    )ScanCursor scanCursor){
        return scanCursor.isFinished();
    }

    @GloopParameter(name = "redisStreamScanCursorCount",
            value = "long stating the count of the cursor")
    @GloopComment("Gets a StreamScanCursor count")
    public static long getStreamScanCursorCount(@GloopParameter(
            name = "streamScanCursor",
            value = "The StreamScanCursor to get the count from",
            allowNull = false
    )StreamScanCursor streamScanCursor){
        return streamScanCursor.getCount();
    }

    /**
     * The cursor id string is what a follow-up scan passes to resume where this page ended.
     */
    @GloopParameter(name = "redisStreamScanCursorId",
            value = "String stating the id of the cursor")
    @GloopComment("Gets a scanCursor id")
    public static String getScanCursorId(@GloopParameter(
            name = "scanCursor",
            value = "The StreamScanCursor to get the id from",
            allowNull = false
    )ScanCursor scanCursor){
        return scanCursor.getCursor();
    }

    /**
     * Returns the cursor's page map as Lettuce holds it, raw-typed, with no Gloop conversion.
     */
    @GloopParameter(name = "redisMapScanCursorMap",
            value = "map of the cursor")
    @GloopComment("Gets a MapScanCursor map")
    public static Map getMapScanCursorMap(@GloopParameter(
            name = "mapScanCursor",
            value = "The MapScanCursor to get the map from",
            allowNull = false
    )MapScanCursor mapScanCursor){
        return mapScanCursor.getMap();
    }

    @GloopParameter("map of the cursor")
    @GloopComment("Gets a MapScanCursor map, as a GloopModel")
    @GloopObjectParameter("output{\n  redisMapCursorModel*{\n  }\n}")
    public static GloopModel getMapScanCursorMapAsGloopModel(
            @GloopParameter(
                    name = "mapScanCursor",
                    value = "The MapScanCursor to get the map from as a @link GloopModel",
                    allowNull = false
            )MapScanCursor mapScanCursor){

        // Builds an output whose single child accepts extra properties, then sets the cursor's
        // whole map as that child's value in one step instead of row by row as getMapAsGloopModel
        // does.
        GloopModel output = GloopModelBuilder.New("output").property(
                GloopModelBuilder.New("redisMapCursorModel").allowExtraProperties(true)
        ).build();
        GloopModel redisMapCursorModel = output.get("redisMapCursorModel$Gloop");
        redisMapCursorModel.setValue(mapScanCursor.getMap());
        return output;
    }

    /**
     * The key and value lists here and below are handed back as the cursor holds them, without
     * conversion.
     */
    @GloopParameter(name = "redisKeyScanCursorKeys",
            value = "keys of the cursor")
    @GloopComment("Gets a KeyScanCursor key list")
    public static List getKeyScanCursorKeys(@GloopParameter(
            name = "keyScanCursor",
            value = "The KeyScanCursor to get the keys from",
            allowNull = false
    )KeyScanCursor keyScanCursor){
        return keyScanCursor.getKeys();
    }

    @GloopParameter(name = "redisValueScanCursorValues",
            value = "values of the cursor")
    @GloopComment("Gets a ValueScanCursor value list")
    public static List getValueScanCursorValues(@GloopParameter(
                    name = "valueScanCursor",
                    value = "The VaueScanCursor to get the values from",
                    allowNull = false)ValueScanCursor valueScanCursor){
        return valueScanCursor.getValues();
    }

    @GloopParameter(name = "redisValueScanCursorValues",
            value = "scored values of the cursor")
    @GloopComment("Gets a ScoredValueScanCursor score list")
    public static List<ScoredValue> getScoredValueScanCursorValues(@GloopParameter(
            name = "scoredValueScanCursor",
            value = "The ScoredValueScanCursor to get the scores from",
            allowNull = false)ScoredValueScanCursor scoredValueScanCursor){
        return scoredValueScanCursor.getValues();
    }

    /**
     * Flattens a sorted-set scan page into value/score rows; e.g. one ScoredValue with member a
     * and score 1.5 yields output.scoredValues[0] = {value: a, score: 1.5}.
     */
    @GloopParameter("scored values of the cursor")
    @GloopComment("Gets a ScoredValueScanCursor score list")
    @GloopObjectParameter("output{\n  scoredValues[]{\n    value:object\n    score:double\n  }\n}")
    public static GloopModel getScoredValueScanCursorValuesAsGloopModel(@GloopParameter(
            name = "scoredValueScanCursor",
            value = "The ScoredValueScanCursor to get the scores from",
            allowNull = false)ScoredValueScanCursor scoredValueScanCursor){
        // Declares the scoredValues array with its two typed row properties before any rows are
        // added.
        GloopModel scoredValues = ((GloopModelBuilder) GloopModelBuilder.New("scoredValues").array(true)).properties(
                new GloopObjectBuilder[]{
                        GloopObjectObjectBuilder.New("value"),
                        GloopDoubleBuilder.New("score")
                }
        ).build();
        scoredValueScanCursor.getValues().forEach(t -> {
            // The cursor is raw-typed, so elements arrive as Object and are cast back to
            // ScoredValue.
            ScoredValue scoredValue = (ScoredValue) t;
            GloopModel scoredValueModel = new GloopModel("scoredValue");
            scoredValueModel.addChild(new GloopObjectObject("value", scoredValue.getValue()));
            scoredValueModel.addChild(new GloopDouble("score", scoredValue.getScore()));
            scoredValues.leftShift(scoredValueModel);
        });
        // The output wrapper is assembled by hand around the array, matching the doc on the
        // annotation.
        GloopModel output = new GloopModel("output");
        output.addChild(scoredValues);
        return output;
    }

}
