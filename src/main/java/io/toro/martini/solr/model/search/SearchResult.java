package io.toro.martini.solr.model.search;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.toro.martini.StringMethods;
import io.toro.martini.solr.util.SolrUtils;

import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.FieldStatsInfo;
import org.apache.solr.client.solrj.response.PivotField;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.response.RangeFacet;
import org.apache.solr.common.util.NamedList;

/**
 * Wraps a Solr QueryResponse, mapping its documents to beans of type T and exposing facets and
 * paging counts.
 */
public class SearchResult<T> {
    private List<T> results;
    private Integer rows;
    /**
     * Jackson leaves the whole queryResponse property out of JSON, so its parts reach JSON only
     * through the other getters.
     */
    @JsonIgnore
    private QueryResponse queryResponse;

    /**
     * queryResponse must not be null, since beans are read from it here; a null rows is stored as
     * 0.
     */
    public SearchResult(Class<T> type, QueryResponse queryResponse, Integer rows) {
        this.queryResponse = queryResponse;
        this.results = queryResponse.getBeans( type );
        this.rows = rows == null ? 0 : rows;
    }

    public NamedList getResponseHeader() {
        return queryResponse.getResponseHeader();
    }

    public List<FacetField> getFacetFields() {
        return queryResponse.getFacetFields();
    }

    public List<RangeFacet> getFacetRanges() {
        return queryResponse.getFacetRanges();
    }

    public Map<String, FieldStatsInfo> getStats() {
        return queryResponse.getFieldStatsInfo();
    }
    
    public NamedList<List<PivotField>> getFacetPivot() {
    	return queryResponse.getFacetPivot();
    }

    public List<T> getResults() {
        return results;
    }
    
    /**
     * Returns 0 when the response or its result list is null.
     */
    public long getTotalHits() {
    	return queryResponse != null && queryResponse.getResults() != null ? queryResponse.getResults().getNumFound() : 0l;
    }

    public QueryResponse getQueryResponse() {
        return queryResponse;
    }

    @Override
    public String toString() {
        return "SearchResult{" + "documents=" + results + ", facetFields=" + getFacetFields() + ", queryResponse=" + queryResponse + '}';
    }
    
    /**
     * Returns the count for one named query facet, null if not exists
     * 
     * @param key The facet name
     * @return The count
     */
    public Integer getFacetQueryCount(String key) {
    	// Returns null when no facet query has that key.
    	return queryResponse.getFacetQuery().get(key);
    }
    
    /**
     * Returns a map of query result facets
     * 
     * @return The query result facet map
     */
    public Map<String, Integer> getFacetQuery() {
    	return queryResponse.getFacetQuery();
    }
    
    /**
     * Returns the FacetField for a given name
     * 
     * @param name Name of the facet field
     * @return The FacetField or null if not found
     */
    public FacetField getFacet(String name) {
		// Null or empty names return null without scanning.
		if (StringMethods.isEmpty(name)) {
			return null;
		}
		
		for(FacetField facet : queryResponse.getFacetFields()) {
			if (name.equals(facet.getName())) {	
				return facet;
			}
		}
		return null; 
	}
    
    /**
	 * Returns the provided range facet
	 * 
	 * @param key Name of the range facet (key of the range facet to return)
	 * @return The RangeFacet or null if not found
	 */
	public RangeFacet getFacetRange(String key) {
		return SolrUtils.findRangeFacet(getFacetRanges(), key);
	}

	/**
	 * Returns total number of pages
	 * 
	 * @return Total number of pages
	 */
	public int getPageCount() {
		// Rounds up: 25 hits with 10 rows gives 3 pages.
		return rows == 0 ? 0 : (int) Math.ceil((double) getTotalHits() / rows);
	}
}
