// Stand-in for the Gloop library's gloop-doc parser: one declaration a line, models in braces, references to model definitions.
package io.toro.gloop.service.step.invoke.decorate.gloopdoc;

import io.toro.gloop.object.property.GloopBigDecimal;
import io.toro.gloop.object.property.GloopBoolean;
import io.toro.gloop.object.property.GloopDouble;
import io.toro.gloop.object.property.GloopInteger;
import io.toro.gloop.object.property.GloopLong;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.object.property.GloopObjectObject;
import io.toro.gloop.object.property.GloopString;
import io.toro.martini.util.ApplicationUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A doc holds one root declaration. A line ending in an opening brace opens a model
 * ("name[#reference][[]][*][:comment[:flag]]"), closed by a line holding only the closing brace; any other line is a
 * leaf ("name[[]]:type:comment:flag:default:choices:javaClass", trailing fields optional, type empty for string).
 * "[]" makes an array, "*" an open model, the flag is allowNull. A reference takes its properties from the definition
 * "core/models/(reference with dots as slashes).gloop" under the packages folder.
 */
public final class GloopObjectParserUtils {

    private static final Map<String, Function<String, GloopObject<?>>> TYPES = Map.of(
            "", GloopString::new, "string", GloopString::new, "object", GloopObjectObject::new,
            "boolean", GloopBoolean::new, "integer", GloopInteger::new, "long", GloopLong::new,
            "double", GloopDouble::new, "bigDecimal", GloopBigDecimal::new);
    private static final Pattern NAME = Pattern.compile("([A-Za-z_$][A-Za-z0-9_$]*)(?:#([A-Za-z0-9_$.]+))?(\\[])?(\\*)?");
    private static final Pattern CHOICE = Pattern.compile("'([^']*)'");

    private GloopObjectParserUtils() {
    }

    public static GloopObject parseGloopDoc(String gloopDoc) {
        Deque<GloopModel> models = new ArrayDeque<>();
        GloopObject<?> root = null;
        String[] lines = gloopDoc.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty())
                continue;
            if (line.equals("}")) {
                if (models.isEmpty())
                    throw error(i, "'}' without an open model");
                models.pop();
                continue;
            }
            boolean model = line.endsWith("{");
            String[] fields = (model ? line.substring(0, line.length() - 1) : line).split(":", -1);
            Matcher name = NAME.matcher(fields[0].trim());
            if (!name.matches() || fields.length > (model ? 3 : 7) || (!model && name.group(2) != null))
                throw error(i, "bad declaration '" + line + "'");
            GloopObject<?> property;
            if (model) {
                GloopModel gloopModel = new GloopModel(name.group(1), name.group(4) != null);
                if (name.group(2) != null)
                    gloopModel.setReference(name.group(2));
                property = gloopModel;
            } else {
                Function<String, GloopObject<?>> type = TYPES.get(field(fields, 1));
                if (type == null || name.group(4) != null)
                    throw error(i, "unknown type '" + field(fields, 1) + "'");
                property = type.apply(name.group(1));
                property.setDefaultValue(field(fields, 4).isEmpty() ? null : field(fields, 4));
                List<String> choices = new ArrayList<>();
                for (Matcher choice = CHOICE.matcher(field(fields, 5)); choice.find(); )
                    choices.add(choice.group(1));
                property.setChoices(choices.isEmpty() ? null : choices);
            }
            int comment = model ? 1 : 2;
            property.setArray(name.group(3) != null);
            property.setComment(field(fields, comment).isEmpty() ? null : field(fields, comment));
            property.setAllowNull(!"false".equals(field(fields, comment + 1)));
            if (models.isEmpty() && root != null)
                throw error(i, "a second root '" + line + "'");
            if (models.isEmpty())
                root = property;
            else
                models.peek().addChild(property);
            if (model)
                models.push((GloopModel) property);
        }
        if (root == null || !models.isEmpty())
            throw new IllegalArgumentException(root == null ? "Empty gloop doc" : "Gloop doc misses a '}' for '" + models.peek().getName() + "'");
        return root;
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }

    private static IllegalArgumentException error(int line, String message) {
        return new IllegalArgumentException("Gloop doc line " + (line + 1) + ": " + message);
    }

    /** The model definition of a reference, or null if there is none. */
    public static GloopModel resolveReference(String reference) {
        if (System.getProperty("toroesb.home") == null && System.getProperty("packages.home") == null)
            return null;
        Path file = ApplicationUtils.getPackageHomePath().resolve("core/models/" + reference.replace('.', '/') + ".gloop");
        if (!Files.isRegularFile(file))
            return null;
        try {
            GloopObject<?> definition = parseGloopDoc(Files.readString(file));
            if (!(definition instanceof GloopModel))
                throw new IllegalArgumentException("Gloop model " + reference + " is not a model: " + file);
            return (GloopModel) definition;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
