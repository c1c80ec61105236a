/*
 * Checks the Gloop doc parser, GloopObject.fromGloopDoc, in three ways. A hand-written doc with a
 * nested model, an array and a class-referencing model is filled in and read back. Every doc found
 * in the main sources is parsed, and the size of its tree is compared with its count of
 * declaration lines. Malformed docs must throw IllegalArgumentException. The source scan uses only
 * javac's parser: it turns String constants, concatenations and annotation values back into text
 * without compiling.
 */
package io.toro.martini.gloop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.source.tree.AnnotationTree;
import com.sun.source.tree.AssignmentTree;
import com.sun.source.tree.BinaryTree;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.tree.ExpressionTree;
import com.sun.source.tree.LiteralTree;
import com.sun.source.tree.MemberSelectTree;
import com.sun.source.tree.MethodInvocationTree;
import com.sun.source.tree.VariableTree;
import com.sun.source.util.JavacTask;
import com.sun.source.util.TreeScanner;

import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GloopDocTest {

    private static String previousHome;

    @BeforeAll
    static void home() {
        // setProperty returns the old value, or null if the property was unset, which restoreHome
        // uses to put the JVM back as it was.
        previousHome = System.setProperty("toroesb.home", "home");
    }

    @AfterAll
    static void restoreHome() {
        if (previousHome == null)
            System.clearProperty("toroesb.home");
        else
            System.setProperty("toroesb.home", previousHome);
    }

    @Test
    void docWithNestedModelArrayAndPackageReference() {
        // In the doc, "count:long" declares a long property, "tags[]" an array, and
        // "martiniPackage#…{" a model that refers to a class, which getReference returns.
        GloopModel output = (GloopModel) GloopObject.fromGloopDoc("output{\n  info:a comment{\n    count:long\n  }\n"
                + "  tags[]\n  martiniPackage#io.toro.martini.package.Package{\n  }\n}");
        ((GloopModel) output.get("info")).put("count", "3");
        output.put("tags", List.of("a", "b"));
        GloopModel pkg = output.get("martiniPackage");
        pkg.setValue(Map.of("name", "demo", "version", "1.0", "startupServices", List.of("groovy:a.B/c")));

        // The string "3" put into count comes back as the Long 3, so put converts the value to the
        // declared type.
        assertEquals(3L, (Long) ((GloopModel) output.get("info")).get("count"));
        assertEquals("io.toro.martini.package.Package", pkg.getReference());
        assertEquals("{\"info\":{\"count\":3},\"tags\":[\"a\",\"b\"],\"martiniPackage\":{\"name\":\"demo\",\"version\":\"1.0\","
                + "\"startupServices\":[\"groovy:a.B/c\"]}}", output.asJson(false, false));
        assertEquals("demo", pkg.getValue(Map.class).get("name"));
        // Putting a key that the referenced model does not hold is rejected rather than added.
        assertThrows(IllegalArgumentException.class, () -> pkg.put("colour", "red"));
    }

    @Test
    void everyDocInTheCodeParsesToOneRootWithItsDeclarations() throws IOException {
        // Walks src/main/java relative to the working directory, so the test must run from the
        // project root.
        Set<String> docs = docsInSources();
        // 77 distinct values: a text block in RedisStreamMethods equals another doc once its indentation is stripped
        assertTrue(docs.size() >= 77, "docs found: " + docs.size());
        for (String doc : docs) {
            // Each line that is neither blank nor a lone "}" declares one node. For example,
            // "output{\n  count:long\n}" has two such lines, and count gives 1 for output plus 1
            // for count, which is 2.
            long declarations = doc.lines().map(String::trim).filter(l -> !l.isEmpty() && !l.equals("}")).count();
            assertEquals(declarations, count(GloopObject.fromGloopDoc(doc)), doc);
        }
    }

    @Test
    void badDocsAreRejected() {
        // Covers an empty doc, a brace opened but never closed, a brace closed but never opened,
        // two top-level roots and a name starting with a digit, among others.
        for (String doc : new String[]{"", "a{\n", "a\n}", "a\nb", "a{\n}\nb", "a:nosuchtype", "1a", "a#x.Y", "a{\nb:c:d:e{\n}\n}"})
            assertThrows(IllegalArgumentException.class, () -> GloopObject.fromGloopDoc(doc), doc);
    }

    /**
     * A plain property, or a model that refers to a class, counts as 1 because its members are not
     * written in the doc. Any other model counts as 1 plus its children.
     */
    private static long count(GloopObject<?> property) {
        if (!(property instanceof GloopModel) || ((GloopModel) property).getReference() != null)
            return 1;
        return 1 + ((GloopModel) property).getGloopProperties().stream().mapToLong(p -> count((GloopObject<?>) p)).sum();
    }

    /** The docs in @GloopObjectParameter values, fromGloopDoc arguments and String variables that hold a model doc. */
    private static Set<String> docsInSources() throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Path.of("src/main/java"))) {
            files = walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        // Only parse runs, never analyze, so no names are resolved and constants are matched by
        // their source text.
        JavacTask task = (JavacTask) ToolProvider.getSystemJavaCompiler().getTask(null, null, null, null, null,
                ToolProvider.getSystemJavaCompiler().getStandardFileManager(null, null, null).getJavaFileObjectsFromPaths(files));
        List<CompilationUnitTree> units = new ArrayList<>();
        task.parse().forEach(units::add);
        // globals maps simple names to initializers across all files, and a later file overwrites
        // an earlier one with the same name. initializers records every String initializer node by
        // identity, so that bare constants can be told apart from real doc uses later.
        Map<String, ExpressionTree> globals = new HashMap<>();
        Set<ExpressionTree> initializers = Collections.newSetFromMap(new IdentityHashMap<>());
        Map<ExpressionTree, Map<String, ExpressionTree>> uses = new IdentityHashMap<>();
        for (CompilationUnitTree unit : units) {
            // Uses added during the walk hold this same map, so a constant declared further down
            // the file is still found when evaluate runs afterwards.
            Map<String, ExpressionTree> constants = new HashMap<>();
            unit.accept(new TreeScanner<Void, Void>() {
                @Override
                public Void visitVariable(VariableTree variable, Void v) {
                    if (variable.getInitializer() != null && variable.getType().toString().equals("String")) {
                        constants.put(variable.getName().toString(), variable.getInitializer());
                        globals.put(variable.getName().toString(), variable.getInitializer());
                        initializers.add(variable.getInitializer());
                    }
                    return super.visitVariable(variable, v);
                }

                @Override
                public Void visitAnnotation(AnnotationTree annotation, Void v) {
                    if (annotation.getAnnotationType().toString().endsWith("GloopObjectParameter"))
                        annotation.getArguments().forEach(a -> uses.put(a instanceof AssignmentTree ? ((AssignmentTree) a).getExpression() : a, constants));
                    return super.visitAnnotation(annotation, v);
                }

                @Override
                public Void visitMethodInvocation(MethodInvocationTree call, Void v) {
                    if (call.getMethodSelect().toString().endsWith("fromGloopDoc") && call.getArguments().size() == 1)
                        uses.put(call.getArguments().get(0), constants);
                    return super.visitMethodInvocation(call, v);
                }
            }, null);
            // Every String initializer in the file also becomes a candidate use, and the filter
            // below decides which of them count.
            constants.values().forEach(initializer -> uses.put(initializer, constants));
        }
        Set<String> docs = new LinkedHashSet<>();
        for (Map.Entry<ExpressionTree, Map<String, ExpressionTree>> use : uses.entrySet()) {
            String doc = evaluate(use.getKey(), use.getValue(), globals);
            // Annotation and fromGloopDoc uses are kept whenever they evaluate. Bare initializers
            // are kept only if they start like a model: a name, an optional #class, [], *, or
            // :text, then "{" and a newline. "x{\n y\n}" passes and "hello" does not.
            if (doc != null && (!initializers.contains(use.getKey()) || doc.trim().matches("(?s)[\\w$]+(#[\\w.]+)?(\\[])?\\*?(:[^\n]*)?\\{\n.*")))
                docs.add(doc);
        }
        return docs;
    }

    private static String evaluate(ExpressionTree expression, Map<String, ExpressionTree> constants, Map<String, ExpressionTree> globals) {
        if (expression instanceof LiteralTree)
            return ((LiteralTree) expression).getValue() instanceof String ? (String) ((LiteralTree) expression).getValue() : null;
        // Any binary operator is treated as concatenation, and an unknown side makes the whole
        // result null. For example, "a{\n" + INNER + "}" with INNER = "  b\n" gives "a{\n  b\n}".
        if (expression instanceof BinaryTree) {
            String left = evaluate(((BinaryTree) expression).getLeftOperand(), constants, globals);
            String right = evaluate(((BinaryTree) expression).getRightOperand(), constants, globals);
            return left == null || right == null ? null : left + right;
        }
        // For Docs.MODEL only MODEL is looked up. A method call or other expression is looked up
        // by its full text and is normally found nowhere.
        String name = expression instanceof MemberSelectTree ? ((MemberSelectTree) expression).getIdentifier().toString() : expression.toString();
        // The file's own constants win; other files are searched only for all-capital names.
        ExpressionTree value = constants.containsKey(name) ? constants.get(name) : name.matches("[A-Z0-9_]+") ? globals.get(name) : null;
        return value != null && value != expression ? evaluate(value, constants, globals) : null;
    }
}
