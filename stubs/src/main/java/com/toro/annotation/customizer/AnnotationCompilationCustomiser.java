// Stand-in for com.toro.annotation.customizer.AnnotationCompilationCustomiser: a Groovy compilation customiser that hands every annotated node of a compiled class to addAnnotations.
package com.toro.annotation.customizer;

import java.lang.annotation.Annotation;

import org.codehaus.groovy.ast.AnnotatedNode;
import org.codehaus.groovy.ast.AnnotationNode;
import org.codehaus.groovy.ast.ClassNode;
import org.codehaus.groovy.classgen.GeneratorContext;
import org.codehaus.groovy.control.CompilePhase;
import org.codehaus.groovy.control.SourceUnit;
import org.codehaus.groovy.control.customizers.CompilationCustomizer;

public abstract class AnnotationCompilationCustomiser extends CompilationCustomizer {

    protected AnnotationCompilationCustomiser() {
        // after SEMANTIC_ANALYSIS has resolved the annotation types
        super(CompilePhase.SEMANTIC_ANALYSIS);
    }

    @Override
    public void call(SourceUnit source, GeneratorContext context, ClassNode classNode) {
        addAnnotations(classNode);
        classNode.getFields().forEach(this::addAnnotations);
        classNode.getProperties().forEach(this::addAnnotations);
        classNode.getDeclaredConstructors().forEach(this::addAnnotations);
        classNode.getMethods().forEach(this::addAnnotations);
    }

    protected abstract void addAnnotations(AnnotatedNode node);

    /**
     * @return the node's first annotation of that type, or null
     */
    protected AnnotationNode getAnnotation(AnnotatedNode node, Class<? extends Annotation> type) {
        return node.getAnnotations().stream()
                .filter(a -> a.getClassNode().getName().equals(type.getName()))
                .findFirst().orElse(null);
    }
}
