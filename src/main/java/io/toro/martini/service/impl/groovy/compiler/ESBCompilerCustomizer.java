/*
 * Groovy compiler customizer that edits each compiled method's parameter annotations in place. For
 * a method node it passes every parameter to addParameterAnnotations. When a parameter has both
 * @ValueOptions and @ApiParam, that method copies the @ValueOptions value list into @ApiParam's
 * allowableValues as one comma-joined string.
 */
package io.toro.martini.service.impl.groovy.compiler;

import com.toro.annotation.customizer.AnnotationCompilationCustomiser;

import io.swagger.annotations.ApiParam;
import io.toro.martini.service.annotation.ValueOptions;

import org.codehaus.groovy.ast.AnnotatedNode;
import org.codehaus.groovy.ast.AnnotationNode;
import org.codehaus.groovy.ast.MethodNode;
import org.codehaus.groovy.ast.Parameter;
import org.codehaus.groovy.ast.expr.ConstantExpression;
import org.codehaus.groovy.ast.expr.Expression;
import org.codehaus.groovy.ast.expr.ListExpression;

public class ESBCompilerCustomizer extends AnnotationCompilationCustomiser {
    protected void addAnnotations( AnnotatedNode node ) {
        // Only method nodes are handled; every other node kind is left unchanged.
        if( node instanceof MethodNode ) {
            MethodNode mn = (MethodNode)node;
            Parameter[] ps = mn.getParameters();
            if( ps != null ) {
                for( Parameter p : ps ) {
                    addParameterAnnotations( p );
                }
            }
        }
    }

    private void addParameterAnnotations( Parameter node ) {
        AnnotationNode apiParam = getAnnotation( node, ApiParam.class );
        AnnotationNode valueOptions = getAnnotation( node, ValueOptions.class );
        if( valueOptions != null && apiParam != null ) {
            // Copies only when othersAllowed is absent or the literal false and allowableValues is
            // not already set, so a value written by hand is never overwritten.
            if( ( valueOptions.getMember( "othersAllowed" ) == null ||  "false".equals( valueOptions.getMember( "othersAllowed" ).getText() ) )
                    && apiParam.getMember( "allowableValues" ) == null ) 
            {
                Expression exp = valueOptions.getMember( "value" );
                if( exp != null && exp instanceof ListExpression ) {
                    // Each element's text gets a leading comma, and the first comma is then cut
                    // off; e.g. the list [A, B] builds ",A,B" and ends as "A,B".
                    String val = "";
                    for( Expression e : ( (ListExpression) exp).getExpressions() ) {
                        val += "," + e.getText();
                    }
                    val = val.substring( 1 );
                    apiParam.setMember( "allowableValues", new ConstantExpression( val ) );
                }
            }
        }
    }
}
