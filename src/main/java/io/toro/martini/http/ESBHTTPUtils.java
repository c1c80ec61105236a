/*
 * Helpers that read the path left over after Spring MVC's mapping and feed it, with the server
 * name and query string, into a Groovy template that builds the target URL for proxying a request.
 */
package io.toro.martini.http;

import groovy.text.SimpleTemplateEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.AntPathMatcher;

/**
 * Values of an incoming servlet request for proxying it on.
 */
public final class ESBHTTPUtils {

    /** Set by Spring MVC's handler mapping on a request it mapped. */
    private static final String PATH_WITHIN_MAPPING = "org.springframework.web.servlet.HandlerMapping.pathWithinHandlerMapping";
    private static final String BEST_MATCHING_PATTERN = "org.springframework.web.servlet.HandlerMapping.bestMatchingPattern";

    private ESBHTTPUtils() {
    }

    /**
     * The part of the path that the mapping pattern left unmatched ({@code /api/**} and {@code /api/a/b} give
     * {@code a/b}); without Spring MVC's attributes, the servlet's path info without its leading slash.
     */
    public static String getOriginalPath(HttpServletRequest request) {
        Object path = request.getAttribute(PATH_WITHIN_MAPPING);
        Object pattern = request.getAttribute(BEST_MATCHING_PATTERN);
        // Both attributes are needed; with either one missing, the path info is used instead.
        if (path != null && pattern != null)
            return new AntPathMatcher().extractPathWithinPattern(pattern.toString(), path.toString());
        // A null path info becomes empty, and only one leading slash is removed, so /a/b gives
        // a/b.
        return StringUtils.removeStart(Objects.toString(request.getPathInfo(), ""), "/");
    }

    /**
     * Expands a Groovy template with {@code $serverName}, {@code $queryString} (empty if none), {@code $matchingPath}
     * and the given variables, which win over those.
     */
    public static String convertUrl(HttpServletRequest request, String groovyTemplate, Map variables) throws Exception {
        // The defaults go in first and putAll follows, which is how a caller's variables replace
        // them.
        Map<Object, Object> binding = new HashMap<>();
        binding.put("serverName", request.getServerName());
        binding.put("queryString", Objects.toString(request.getQueryString(), ""));
        binding.put("matchingPath", getOriginalPath(request));
        if (variables != null)
            binding.putAll(variables);
        // The template is parsed anew on every call; nothing is cached between calls.
        return new SimpleTemplateEngine().createTemplate(groovyTemplate).make(binding).toString();
    }
}
