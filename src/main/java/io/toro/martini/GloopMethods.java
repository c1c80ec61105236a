/*
 * Exposes static helpers as Gloop services by declaring their inputs and outputs through Gloop
 * annotations. Two methods convert between a model with arbitrary properties and an array of
 * name/value entry models, and back. The rest read or set Java system properties, evaluate a
 * Groovy scriptlet, throw exceptions, or work a GloopCursor. Most cursor and context helpers just
 * forward to the same-named static methods in io.toro.gloop.GloopMethods. The cursor helpers keep
 * no state of their own, so callers must order the calls themselves, for example checking
 * cursorHasNext before cursorNextRecord and calling cursorClose at the end.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectRegistry;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.service.step.StepUtils;

import java.util.Collection;
import java.util.List;

/**
 * Every service here is static, so the class holds no state and calls do not affect each other
 * except through shared system properties or the cursor passed in.
 */
public class GloopMethods
{

    /**
     * Turns each property of an open model into one entry of an array. For example, a model with
     * properties a=1 and b="x" yields output.output = [{name:a, value:1}, {name:b, value:"x"}],
     * and an empty model yields an empty array.
     */
    @GloopComment("This service maps `model map` Gloop Models to a new Model that will contain new Gloop properties, whose names will be equal to the `name` in an entry, and whose value will be the `value` in an entry." +
        "\n\n" +
        "For example: If you had a `model map` model with 2 entries whose names were `TORO` and `Martini` and whose values were `Cloud`, and `Ninja` respectively, the resulting model would be represented in JSON as follows:" +
        "\n\n````json\n" +
        "{\n" +
        "    \"TORO\": \"Cloud\",\n" +
        "    \"Martini\": \"Ninja\"\n" +
        "}\n```" +
        "`" +
        "\n\n" +
        "In this example the source JSON would have looked like this:" +
        "\n````" +
        "\n" +
        "[\n" +
        "    {\n" +
        "        \"name\": \"TORO\",\n" +
        "        \"value\": \"Cloud\"\n" +
        "     },\n" +
        "     {\n" +
        "         \"name\": \"Martini\",\n" +
        "         \"value\": \"Ninja\"\n" +
        "     }\n" +
        "]\n```" +
        "`")
    @GloopObjectParameter("output{\n  output[]{\n    name\n    value:object\n  }\n}")
    public static GloopModel dynamicModelToMapModelArray(@GloopParameter(allowExtraProperties = true) GloopModel anonymousModel)
    {
        // This document must match the @GloopObjectParameter output declaration above, because the
        // returned model is built from it.
        final String modelAsGloopDoc = "output{\n" +
            "  output[]{\n" +
            "    name\n" +
            "    value:object\n" +
            "  }\n" +
            "}";

        // A new model is parsed on every call, so calls never share output.
        GloopModel outputModel = GloopObject.fromGloopDoc(modelAsGloopDoc);
        // Entries are appended to the inner output array, but the outer model is what the method
        // returns.
        GloopModel output = outputModel.get("output");


        // Template for a single array element, parsed again for each property.
        final String entryModelAsGloopDoc = "entry{\n" +
            "    name\n" +
            "    value:object\n" +
            "  }";

        List<GloopObject> properties = anonymousModel.getGloopProperties();

        // each property becomes one name/value entry in the output array
        for (GloopObject gloopObject : properties) {

            // A fresh entry is parsed per property so that each array element is its own model.
            GloopModel entryModel = GloopObject.fromGloopDoc(entryModelAsGloopDoc);

            // The entry name comes from the property's alias, not from any name field.
            entryModel.put("name", gloopObject.getAlias());
            entryModel.put("value", gloopObject.getValue());
            output.leftShift(entryModel);
        }

        // Returns the wrapper model so the caller receives it through the declared output
        // property.
        return outputModel;
    }

    @GloopComment("This service maps `model map` Gloop Models to a new Model that will contain new Gloop properties, whose names will be equal to the `name` in an entry, and whose value will be the `value` in an entry." +
        "\n\n" +
        "For example: If you had a `model map` model with 2 entries whose names were `TORO` and `Martini` and whose values were `Cloud`, and `Ninja` respectively, the resulting model would be represented in JSON as follows:" +
        "\n\n````json\n" +
        "{\n" +
        "    \"TORO\": \"Cloud\",\n" +
        "    \"Martini\": \"Ninja\"\n" +
        "}\n" +
        "````")
    @GloopParameter(allowExtraProperties = true)
    public static GloopModel mapModelArrayToDynamicModel(@GloopObjectParameter("model[]{\n" +
        "  name\n" +
        "  value:object\n" +
        "}\n") GloopModel mapModelArray)
    {
        // Properties are added under a model named output that accepts extra properties, matching
        // the allowExtraProperties output declaration.
        GloopModel output = new GloopModel("output", true);

        // Unchecked cast: the model array's value is taken to be a collection of entry models, and
        // a different value type fails here with a ClassCastException.
        Collection<GloopModel> properties = (Collection<GloopModel>) mapModelArray.getValue();
        // Each entry becomes one property. For example, entries {name:"a", value:1} and {name:"b",
        // value:"x"} produce a model with a=1 and b="x", and an empty array produces an empty
        // model.
        for (GloopModel gloopModel : properties) {
            // Each name must be a String, or the cast throws ClassCastException. The registry
            // builds the property object from that name and the entry's value.
            GloopObject gloopObject = GloopObjectRegistry.getRegisteredObject(
                (String) gloopModel.get("name"), gloopModel.get("value"));

            output.addChild(gloopObject);
        }

        return output;
    }

    @GloopParameter(name = "systemTime", value = "the time in milliseconds")
    @GloopComment("Gets the current system time in milliseconds" +
        "  @see java.lang.System#currentTimeMillis()")
    public static long getSystemTime()
    {
        // Wall-clock milliseconds since the Unix epoch, so the result can jump if the system clock
        // is changed.
        return System.currentTimeMillis();
    }

    @GloopParameter(name = "systemProperty", value = "System property value. This will return null if the property isn't set")
    @GloopComment("Gets a Java System Property" +
        "  @see java.lang.System#getSystemProperty()")
    public static String getSystemProperty(@GloopParameter(name = "name", value = "The name of the property to get") String name,
                                           @GloopParameter(name = "defaultVal", value = "The default values to use if the property isn't set") String defaultVal)
    {
        // System.getProperty returns defaultVal when the property is unset, so null comes back
        // only when defaultVal is null too.
        return System.getProperty(name, defaultVal);
    }

    @GloopParameter(value = "System property value. This will return null if the property isn't set")
    @GloopComment("Sets a Java System Property" +
        "  @see java.lang.System#setSystemProperty()")
    public static String setSystemProperty(@GloopParameter(name = "name", value = "The name of the property to get") String name,
                                           @GloopParameter(name = "value", value = "The value to assign to the system property") String value)
    {
        // System.setProperty returns the property's previous value, or null if it was unset. It
        // throws when name is null or empty or when value is null.
        return System.setProperty(name, value);
    }

    @GloopParameter("the result of the scriptlet")
    @GloopComment("Run a piece of groovy code on the current context")
    public static Object runScriptlet(@GloopParameter(name = "scriptlet", value = "The groovy code snippet to execute agains the current context") String scriptlet,
                                      @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context)
    {
        // A null context sends a null variable context to StepUtils.eval instead of dereferencing
        // it. The class's simple name is passed as the last argument.
        return StepUtils.eval(context, context != null ? context.getCurrentVariableContext() : null, null, scriptlet, GloopMethods.class.getSimpleName());
    }

    @GloopParameter("true if the cursor has more records")
    @GloopComment("Checks whether the given gloop cursor has another record")
    public static boolean cursorHasNext(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor)
    {
        // A null cursor throws NullPointerException here, and the same holds for the other cursor
        // calls made directly on the parameter.
        return cursor.hasNext();
    }

    @GloopComment("Moves the cursor to the next record")
    public static void cursorNextRecord(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor)
    {
        // Advances the cursor without checking for a next record first, so callers should check
        // cursorHasNext beforehand.
        cursor.nextRecord();
    }

    @GloopParameter("The current value of the gloop cursor (record the cursor is pointing to)")
    @GloopComment("Gets the value of the current record from the cursor")
    public static Object cursorGetValue(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor)
    {
        // Reads the record the cursor currently points at and does not move the cursor.
        return cursor.getValue();
    }

    @GloopComment("Adds all the value to the cursor. Collections, arrays and GloopObject arrays will be iterated and elements\n" +
        "will be added individually")
    public static void cursorAppend(@GloopParameter(name = "cursor", value = "Gloop Cursor", allowNull = false) GloopCursor cursor,
                                    @GloopParameter(name = "value", value = "The value to add to the cursor", allowNull = false) Object value)
    {
        // The fully qualified name is needed because this class has the same simple name as the
        // library class.
        io.toro.gloop.GloopMethods.cursorAppend(cursor, value);
    }

    @GloopParameter("the size of the cursor")
    @GloopComment("Get the size of a cursor\"")
    public static long cursorSize(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor)
    {
        // Returned as a long, unlike cursorSkip and cursorLast, which return int counts.
        return io.toro.gloop.GloopMethods.cursorSize(cursor);
    }

    @GloopParameter("How many records were actually skipped")
    @GloopComment("Skips the next X records in a cursor")
    public static int cursorSkip(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor,
                                 @GloopParameter(name = "skipCount", value = "how many records to try and skip over") int skipCount)
    {
        // The returned count can be smaller than skipCount when the cursor runs out of records
        // first.
        return io.toro.gloop.GloopMethods.cursorSkip(cursor, skipCount);
    }

    @GloopParameter("The number of records that were skipped over")
    @GloopComment("Automatically iterates through the cursor until the last record is reached")
    public static int cursorLast(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor)
    {
        // Moves the cursor forward and returns how many records it passed on the way to the last
        // one.
        return io.toro.gloop.GloopMethods.cursorLast(cursor);
    }

    @GloopComment("Closes a cursor")
    public static void cursorClose(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor)
    {
        // Only forwards the close, so the cursor should not be used after this call.
        io.toro.gloop.GloopMethods.cursorClose(cursor);
    }

    @GloopParameter("The model array containing all the cursor data")
    @GloopComment("Iterates through a cursor and creates an in-memory gloop model array")
    @GloopObjectParameter("output{\n" +
        "cursorValues[]*{\n" +
        "}\n" +
        "}")
    public static GloopModel cursorToArray(@GloopParameter(name = "cursor", value = "Gloop Cursor") GloopCursor cursor)
    {
        // Reads every remaining record into memory, so the result grows with the size of the
        // cursor.
        return io.toro.gloop.GloopMethods.cursorToArray(cursor);
    }

    @GloopParameter("A JSON string representing the gloop context")
    @GloopComment("Outputs a JSON representation of the current gloop variable context")
    public static String contextToJsonString(@GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context)
    {
        // Serializes the context's variables as they are at the moment of the call.
        return io.toro.gloop.GloopMethods.contextToJsonString(context);
    }


    @GloopComment("Throws an exception using the given message")
    public static void throwException(@GloopParameter(name = "message", value = "Exception message", allowNull = false) String message) throws Exception
    {
        // Always throws a checked Exception carrying the given message and no cause.
        throw new Exception(message);
    }

    public static void throwException(@GloopParameter(value = "Exception Message", allowNull = false) String message,
                                      @GloopParameter(value = "Cause", allowNull = false) Throwable cause) throws Exception
    {
        // Keeps the cause attached so the original stack trace is still available to whoever
        // catches the exception.
        throw new Exception(message, cause);
    }

    /**
     * Package-private, unlike the two overloads above. Exception(Throwable) takes its message from
     * cause.toString().
     */
    static void throwException(@GloopParameter(value = "Cause", allowNull = false) Throwable cause) throws Exception
    {
        throw new Exception(cause);
    }

}
