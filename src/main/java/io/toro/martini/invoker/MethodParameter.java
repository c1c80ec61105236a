package io.toro.martini.invoker;

import io.toro.martini.service.annotation.ESBDefaultValueType;
import io.toro.martini.service.annotation.InputTypeField;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;

/**
 * Describes one parameter of an invokable service method: its type, name, default values and how
 * its value is entered. Collections are held and returned as is, so callers share them.
 */
public class MethodParameter {


    /**
     * The Class that represents the parameter.
     */
    private Class parameterClass;

    /**
     * The parameter name which should match one to one with the method parameters.
     */
    private String parameterName;

    /**
     * In some service invokers, this stores the default value of the parameter for good measure.
     */
    private Map<ESBDefaultValueType, String> defaultValues = new HashMap<>();

    /**
     * Specifies where the default values should be taken from.
     */
    private ESBDefaultValueType esbDefaultValueType;

    /**
     * If the default value type is STATIC and the available values to choose from.
     */
    private List<String> defaultOptions = new LinkedList<>();

    /**
     * If true, the parameter is allowed to take in values not set in the {@link MethodParameter#defaultOptions}.
     */
    private boolean allowOtherOptions = false;

    /**
     * The type of field we will use to present the ability to enter the parameter value in the Execution Service UI.
     */
    private InputTypeField inputTypeField = InputTypeField.TEXT;

    /**
     * If the parameter has any annotations, and this will be collected here.
     */
    private Annotation[] annotations = new Annotation[]{};


    /**
     * If true, this is an array of the {@link MethodParameter#parameterClass}.
     */
    private boolean array = false;


    /**
     * Instantiates a new method parameter, after use {@link #setParameterClass(Class)},
     * {@link #setParameterName(String)}, and {@link #setAnnotations(Annotation[])},
     * or call the {@link MethodParameter#MethodParameter(String, Class)} constructor.
     */
    public MethodParameter() {
    }

    /**
     * Instantiates a new Method parameter.
     *
     * @param parameterName
     *     the parameter name
     * @param type
     *     the type
     */
    public MethodParameter(String parameterName, Class type) {
        this.parameterName = parameterName;
        this.parameterClass = type;
    }

    /**
     * Points to the Class that represents the parameter.
     *
     * @return the class
     */
    public Class getParameterClass() {
        return parameterClass;
    }

    /**
     * Sets parameter class.
     *
     * @param parameterClass
     *     the parameter class
     */
    public void setParameterClass(Class parameterClass) {
        this.parameterClass = parameterClass;
    }

    /**
     * Gets parameter name.
     *
     * @return the parameter name which should match one to one with the method parameters
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * Sets parameter name.
     *
     * @param parameterName
     *     the parameter name which should match one to one with the method parameters
     */
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * Gets annotations.
     *
     * @return the annotations if the parameter has any
     */
    public Annotation[] getAnnotations() {
        return annotations;
    }

    /**
     * Sets annotations.
     *
     * @param annotations
     *     if the parameter has any
     */
    public void setAnnotations(Annotation[] annotations) {
        this.annotations = annotations;
    }


    /**
     * Gets annotation.
     *
     * @param annotationType
     *     the annotation class
     * @return the annotation if the parameter has them
     */
    public Annotation getAnnotation(Class annotationType) {
        // A null type yields null instead of reaching isInstance.
        if (annotationType == null) {
            return null;
        }
        // The first match wins. isInstance also matches supertypes, so passing Annotation.class
        // returns the first annotation of any kind.
        for (Annotation annotation : annotations) {
            if (annotationType.isInstance(annotation)) {
                return annotation;
            }
        }
        return null;
    }

    /**
     * Checks if an annotation is present in the {@link #annotations} array.
     *
     * @param annotation
     *     the annotation
     * @return the boolean
     */
    public boolean containsAnnotation(Class annotation) {
        return getAnnotation(annotation) != null;

    }

    /**
     * Gets the available default values as specified in the default value enumeration
     *
     * @return the value map
     */
    public Map<ESBDefaultValueType, String> getDefaultValues() {
        // Returns the backing map, so changes made by the caller show up here.
        return defaultValues;
    }

    /**
     * Gets default value.
     *
     * @param type
     *     the type
     * @return the default value
     */
    public String getDefaultValue(ESBDefaultValueType type) {
        return defaultValues.get(type);
    }

    /**
     * Adds a default value for the given type.
     *
     * @param type
     *     the type
     * @param defaultValue
     *     the default value
     */
    public void addDefaultValue(ESBDefaultValueType type, String defaultValue) {
        defaultValues.put(type, defaultValue);
    }


    /**
     * Gets default options if the {@link MethodParameter#defaultValues} are set to {@link
     * ESBDefaultValueType#STATIC}.
     *
     * @return the list of default options
     */
    public List<String> getDefaultOptions() {
        return defaultOptions;
    }

    /**
     * Sets default options.
     *
     * @param defaultOptions
     *     the default options if the {@link MethodParameter#defaultValues} are static
     */
    public void setDefaultOptions(List<String> defaultOptions) {
        this.defaultOptions = defaultOptions;
    }

    /**
     * Check if we allow none options to be set.
     *
     * @return the boolean
     */
    public boolean isAllowOtherOptions() {
        return allowOtherOptions;
    }

    /**
     * Sets allow other options.
     *
     * @param allowOtherOptions
     *     True: Allows None default options to be set.
     *     False: Default, meaning the parameter can only be set to the available default options.
     */
    public void setAllowOtherOptions(boolean allowOtherOptions) {
        this.allowOtherOptions = allowOtherOptions;
    }

    /**
     * Gets input type field.
     *
     * @return the input type of the field: e.g sequence, text, number etc. This is to provide a good visually to the
     * user. We could also do validations on thee input.
     */
    public InputTypeField getInputTypeField() {
        return inputTypeField;
    }

    /**
     * Sets input type field.
     *
     * @param inputTypeField the input type of the field: e.g sequence, text, number etc. This is to provide a good
     * UI experience to the user. We could also do validations on thee input.
     */
    public void setInputTypeField(InputTypeField inputTypeField) {
        this.inputTypeField = inputTypeField;
    }


    /**
     * Is Primitive.
     *
     * @return true, if {@link #parameterClass} is a primitive or a primitive wrapper, false otherwise
     */
    public boolean isPrimitive() {
        return ClassUtils.isPrimitiveOrWrapper(getParameterClass());
    }


    /**
     * Is string.
     *
     * @return true, if {@link #parameterClass} is a CharSequence, false otherwise
     */
    public boolean isString() {
        // Needs parameterClass set, since isAssignableFrom throws NullPointerException on null.
        // String, StringBuilder and other CharSequence types all count.
        return CharSequence.class.isAssignableFrom(getParameterClass());
    }


    /**
     * Is Object.
     *
     * @return true, if {@link #parameterClass} is neither primitive nor string, false otherwise
     */
    public boolean isObject() {
        // Wrappers such as Integer count as primitive, so this covers everything else, including
        // array classes.
        return !isPrimitive() && !isString();
    }


    /**
     * Checks to see all the defaults values are populated
     *
     * @return the boolean
     */
    public boolean defaultValuesPopulated() {

        // True once two or more types have a value; it does not check which types they are.
        return defaultValues.size() >= 2;

    }

    /**
     * Checks if is array of {@link MethodParameter#parameterClass}.
     *
     * @return the boolean
     */
    public boolean isArray() {
        // Kept apart from parameterClass, which then names the element type.
        return array;
    }

    /**
     * Sets array.
     *
     * @param array
     *     the boolean
     */
    public void setArray(boolean array) {
        this.array = array;
    }
}
