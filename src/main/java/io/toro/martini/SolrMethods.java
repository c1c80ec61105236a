/*
 * Exposes Solr operations to Gloop as static methods: delete, index, query, schema conversion, and
 * cursors for bulk inserts. Many operations come in pairs: a hidden overload returns the raw SolrJ
 * response, and a visible one wraps that response in a Gloop output model. A Spring-built instance
 * stores a SchemaWriter and a MartiniPackageProvider in static fields that the static methods
 * read. For each Solr call, a MartiniPackage is resolved first. A non-empty name is looked up in
 * the provider, and a null or empty one falls back to the package GroovyMethods reports as
 * current. That package's SolrFeature then supplies the MartiniSolrClient for the named core.
 */
package io.toro.martini;

import com.google.common.base.Strings;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.cursor.solr.GloopSolrOutputCursor;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.coder.development.SchemaWriter;
import io.toro.martini.exception.ToroException;
import io.toro.martini.exception.ToroRuntimeException;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageProvider;
import io.toro.martini.solr.MartiniSolrClient;
import io.toro.martini.solr.SolrFeature;
import io.toro.martini.solr.util.RawSchema;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.response.UpdateResponse;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.params.MapSolrParams;
import org.springframework.beans.factory.annotation.Autowired;

public final class SolrMethods {

    /**
     * Set by the constructor and used only by the two schema-conversion methods.
     */
    private static SchemaWriter writer;
    /**
     * Source of packages looked up by name whenever a caller supplies a non-empty packageName.
     */
    private static MartiniPackageProvider packageRepository;

    /**
     * Gloop doc for the query output: one queryResponse property whose type declares no fields of
     * its own.
     */
    private static final String QUERY_RESPONSE_OUTPUT = "output{\n" +
            "queryResponse#io.toro.martini.solr.QueryResponse{\n" +
            "  }\n" +
            "}";

    /**
     * Gloop doc for the update output: one updateResponse property whose type declares no fields.
     * It is shared by deleteById, deleteByQuery and the model-based writeToIndex.
     */
    private static final String UPDATE_RESPONSE_OUTPUT = "output{\n" +
            "updateResponse#io.toro.martini.solr.UpdateResponse{\n" +
            "  }\n" +
            "}";

    /**
     * Assigns the static fields through this, so each instance Spring creates overwrites the
     * values every static method sees.
     */
    @Autowired
    SolrMethods( final SchemaWriter writer,
                 final MartiniPackageProvider packageRepository ){
        this.writer = writer;
        this.packageRepository = packageRepository;
    }

    /**
     * Resolves the package, then its SolrFeature, then the client for coreName. For example, ("",
     * "products") uses the current package's "products" core, while ("shop", "products") uses the
     * loaded package "shop".
     */
    private static MartiniSolrClient getSolrClient( final String packageName, final String coreName )
    {
        return getMartiniPackage(packageName).getFeature(SolrFeature.class).getSolrClient( coreName );
    }

    @GloopObjectParameter(UPDATE_RESPONSE_OUTPUT)
    public static GloopModel deleteByQuery( final @GloopParameter(value = "Solr core name",allowNull = false) String coreName,
                                            final @GloopParameter("Martini Package of the solr core. If empty the default package will be the current package where the service is invoked") String packageName,
                                            final @GloopParameter(value = "Solr delete query parameter",allowExtraProperties =  false,allowNull = false) String query ) throws SolrServerException, IOException
    {
        // The work is delegated to the hidden String-returning overload. Only the wrapping of the
        // response into a model happens here.
        UpdateResponse response = deleteByQueryString(coreName,packageName,query);

        GloopModel outputModel = GloopObject.fromGloopDoc(UPDATE_RESPONSE_OUTPUT);
        final GloopModel retVal = outputModel.get("updateResponse");
        // The declared updateResponse type lists no properties, so extra properties are enabled
        // before setValue to let the response's contents be held.
        retVal.setAllowExtraProperties(true);
        retVal.setValue(response);
        return outputModel;
    }

    /**
     * Takes an already resolved package, so the public writeToIndex overload does the name lookup
     * once and passes the result in.
     */
    private static UpdateResponse writeToIndex( final MartiniPackage martiniPackage, final String coreName, final Object bean )
            throws IOException, SolrServerException
    {
        MartiniSolrClient client = martiniPackage.getFeature(SolrFeature.class).getSolrClient( coreName );
        // A SolrInputDocument is sent unchanged, for example one carrying atomic-update modifiers.
        // Any other object goes through SolrJ's addBean, which builds the document from fields
        // annotated with @Field.
        return bean instanceof SolrInputDocument ? client.add( (SolrInputDocument) bean ) : client.addBean( bean );
    }


    /**
     * Converts the checked SolrServerException and IOException into ToroRuntimeException. As a
     * result, both public query overloads need no throws clause.
     */
    private static QueryResponse query( final MartiniPackage martiniPackage, final String coreName,
                                        final Map<String, String> query )
    {
        try {
            // MapSolrParams gives each key exactly one value. The map passed in cannot express a
            // repeated parameter such as several fq entries.
            MapSolrParams solrParams = new MapSolrParams(query);
            return martiniPackage.getFeature(SolrFeature.class).getSolrClient(coreName).query(solrParams);
        } catch (SolrServerException | IOException e) {
            throw new ToroRuntimeException(e);
        }
    }

    /**
     * The current package comes from GroovyMethods. If none is set, the call fails with an
     * unchecked ToroRuntimeException instead of a null dereference further on.
     */
    private static MartiniPackage getMartiniPackage(){
        final io.toro.martini.ipackage.MartiniPackage martiniPackage = GroovyMethods.getPackage();
        if ( martiniPackage == null )
        {
            throw new ToroRuntimeException( "No package has been set, cannot get solr servers" );
        }
        return martiniPackage;
    }

    /**
     * Both null and "" select the current package. Any other name is passed straight to the
     * provider without further checks.
     */
    private static MartiniPackage getMartiniPackage( final String packageName ) {
        if( packageName == null || "".equals( packageName ))
        {
            return getMartiniPackage();
        }
        return packageRepository.getLoadedPackage(packageName);
    }

    @GloopComment("Delete a document by id")
    @GloopObjectParameter(UPDATE_RESPONSE_OUTPUT)
    public static GloopModel deleteById( @GloopParameter(name = "coreName",value = "Solr core name",allowNull = false) String coreName,
                                         @GloopParameter(name = "packageName",value = "Martini Package of the solr core. If empty the default package will be the current package where the service is invoked")String packageName,
                                         @GloopParameter(name = "ids",value = "List of document id to delete")List<String> ids) throws SolrServerException, IOException
    {

        // Every id in the list is sent in a single deleteById call on the resolved core.
        UpdateResponse response = getSolrClient(packageName,coreName).deleteById(ids);
        GloopModel outputModel = GloopObject.fromGloopDoc(UPDATE_RESPONSE_OUTPUT);
        final GloopModel retVal = outputModel.get("updateResponse");
        retVal.setAllowExtraProperties(true);
        retVal.setValue(response);
        return outputModel;
    }

    @GloopComment("Delete a solr document by query </br>")
    @GloopHide
    public static UpdateResponse deleteByQueryString( @GloopParameter(name = "coreName",value = "The SolrServer name") final String coreName,
                                                      @GloopParameter(name = "packageName",value = "Martini Package where solr core resides If empty the default package will be the current\n" +
                                                              "       package where the service is invoked") final String packageName,
                                                      @GloopParameter(name = "query",value = "solr query parameters </br>") final String query )
            throws SolrServerException, IOException
    {
        // The query string is handed to Solr as it is, so its syntax decides which documents are
        // removed.
        return getSolrClient( packageName, coreName ).deleteByQuery( query );
    }

    @GloopComment("Creates a solr schema in the provided destination directory from the supplied gloop model")
    public static void gloopModelToSolrSchema( @GloopParameter(name = "destination",value = "The output directory of the generated schema",allowNull = false) final String destination,
                                               @GloopParameter(name = "packageName",value = "The martini package name where the gloop model resides") final String packageName,
                                               @GloopParameter(name = "modelNamespace",value = "The gloop model to be converted to a solr schema") String modelNamespace ) throws
            IOException
    {
        // Builds an otherwise empty model whose name is derived from the namespace reference, then
        // sets that reference on it. The writer receives only this name-and-reference model, not a
        // loaded definition.
        GloopModel model = new GloopModel(GloopModel.getNameFromReference(modelNamespace));
        model.setReference(modelNamespace);
        // The destination string is turned into a Path here. packageName is passed through without
        // the null or empty fallback the Solr methods apply.
        writer.writeAsSchema(packageName,Paths.get(destination),model);
    }

    @GloopComment("Create a GloopModel file in the selected Martini Package's model\n" +
            "folder based from a Solr schema.xml input string\n" +
            "and the provided resources\n</br>")
    @GloopHide
    public static void solrSchemaToGloopModel( final @GloopParameter(name = "name") String name,
                                               final @GloopParameter(name = "schema",value = "solr schema xml") String schema,
                                               final @GloopParameter(name = "packageName",value = "Martini Package of where the generated GloopModel will reside.\n" +
                                                       "If empty the  default package will be the current package where the service is invoked") String packageName,
                                               final @GloopParameter(name = "namespace",value = "Package namespace of the GloopModel") String namespace,
                                               final @GloopParameter(name = "resources",value = "the required resources needed to properly parse the solr schema\n" +
                                                       "such as specifying the enumConfig.xml.</br>\n\n" +
                                                       "For example:\n" +
                                                       "if your schema xml looks like this </br>\n" +
                                                       "<code>\n" +
                                                       "<schema>\n" +
                                                       "...\n" +
                                                       " <types>\n" +
                                                       "     <fieldType name=\"enum\" class=\"solr.EnumField\" enumsConfig=\"enumsConfig.xml\" enumName=\"priority\"/>\n" +
                                                       " </types>\n" +
                                                       " <fields>\n" +
                                                       "     <field indexed=\"true\" multiValued=\"false\" name=\"priorityLevel\" required=\"true\" stored=\"true\"  type=\"enum\"/>\n" +
                                                       " </fields>\n" +
                                                       " ...\n" +
                                                       "</code>\n</br>\n" +
                                                       "The fieldType enum requires external xml config resource enumConfig.xml to\n" +
                                                       "know what are the choices for the priorityLevel field. To satisfy the requirement,\n" +
                                                       "simply populate the resources map with key value of 'enumsConfig.xml' and its xml string") Map<String, String> resources)
    {
        // RawSchema bundles the schema XML with its resources map, for example "enumsConfig.xml"
        // mapped to that file's XML, so the writer can resolve external references the schema
        // makes.
        writer.writeAsGloopModel(packageName,namespace,name,new RawSchema(schema,resources));
    }

    @GloopComment("Create a GloopModel file in the selected Martini Package's model folder based from a Solr schema.xml string and the provided resources")
    public static void solrSchemaToGloopModel( final @GloopParameter(name = "name",value = "Output model file name")String name,
                                               final @GloopParameter(name = "schema",value = "schema xml in string")String schema,
                                               final @GloopParameter(name = "packageName",value = "Martini Package of where the generated GloopModel will reside. If empty the default package will be the current package where the service is invoked")String packageName,
                                               final @GloopParameter(name = "namespace",allowNull = false, value = "Package namespace of the GloopModel",defaultValue = "model")String namespace,
                                               final @GloopParameter(name = "resources", allowNull = true,allowExtraProperties = false, value = "Additional resources needed to properly parse the schema string")
                                               @GloopObjectParameter(value = "resources[]{\n" +
                                                       "  resourceName\n" +
                                                       "  resourceContent\n" +
                                                       "}") List<GloopModel> resources)
    {
        // Flattens the list of resourceName/resourceContent models into the map the hidden
        // overload expects. A null list gives an empty map.
        Map<String,String> resourceMap = new HashMap<>();
        if ( resources != null)
        {
            for ( GloopModel resource : resources )
            {
                final String resourceName = resource.get( "resourceName" );
                // A null or empty name aborts the whole call before anything is written, even if
                // the other entries are valid.
                if( Strings.isNullOrEmpty( resourceName ))
                {
                    throw new IllegalArgumentException("One or more resources contains empty resource name");
                }
                final String resourceContent = resource.get( "resourceContent" );
                // A repeated resourceName overwrites the earlier one. For example, two
                // "enumsConfig.xml" entries leave only the last content. A null content is stored
                // as null.
                resourceMap.put( resourceName, resourceContent );
            }
        }
        // Uses the same name, schema, package and namespace, so the visible and hidden overloads
        // produce the same output for equivalent resources.
        solrSchemaToGloopModel(name,schema,packageName, namespace,resourceMap);
    }

    @GloopComment("Index or update a bean object and store it to the selected Martini Package's Solr Core.\n" +
            "To index a new bean, the bean object fields must be annotated with {@link Field}\n" +
            "for solr to know what field to index\n</br>\n\n" +
            "If user wants to replace an entire document in solr, all you need is to create your\n" +
            "bean object with the id of the existing document in the bean object field. Calling this\n" +
            "method will replace the existing document with your new bean object document.\n\n" +
            "If however user wants to partially update a solr document, one must create a\n" +
            "{@link SolrInputDocument} and populate the field with solr syntax for updating\n" +
            "a solr document.\n\n" +
            "For example if the following document exist in the index:\n" +
            "<code>\n" +
            "  {\"id\":\"mydoc\",\n" +
            "   \"price\":10,\n" +
            "   \"popularity\":42,\n" +
            "   \"categories\":[\"kids\"],\n" +
            "   \"promo_ids\":[\"a123x\"],\n" +
            "   \"tags\":[\"free_to_try\",\"buy_now\",\"clearance\",\"on_sale\"]\n" +
            "  }\n" +
            "</code>\n</br>\n" +
            "In order to update the price. User will need to create a solr document and use the\n" +
            "existing id field\n</br>\n" +
            "<code>\n" +
            "     SolrInputDocument doc = new SolrInputDocument();\n" +
            "     doc.setField(\"id\", \"mydoc\") //the ID of the existing docs\n" +
            "     Map<String,Object> modifier = new HashMap<>();\n" +
            "     modifier.put( \"set\", 500 ); //set is one of solr's modifier.\n" +
            "     doc.setField( \"price\", modifier );\n" +
            "     SolrMethods.writeToIndex( \"coreName\", \"packageName\", doc )\n" +
            "</code>")
    @GloopHide
    public static UpdateResponse writeToIndex( @GloopParameter(name = "coreName",value = "Solr core name") final String coreName,
                                               @GloopParameter(name = "packageName",value = "Martini Package where solr core resides If empty the  default\npackage will be the current package where the service is invoked")final String packageName,
                                               @GloopParameter(name = "bean",value = "bean object to index")final Object bean )
            throws IOException, SolrServerException {
        // The package is resolved before delegating, so an empty packageName with no current
        // package fails with ToroRuntimeException before any client is touched.
        return writeToIndex(getMartiniPackage( packageName ),coreName,bean);
    }

    @GloopComment("Index or update a bean object and store it to selected Martini Package's Solr Core." +
            " The bean object fields must be annotated with @org.apache.solr.client.solrj.beans.Field" +
            " for solr to know what field to index" +
            "based from a Solr schema.xml string and the provided resources")
    @GloopObjectParameter(UPDATE_RESPONSE_OUTPUT)
    public static GloopModel writeToIndex( @GloopParameter(name = "coreName",value = "Solr core name",allowNull = false) String coreName,
                                           @GloopParameter(name = "packageName",value = "Martini Package of the solr core. If empty the default package will be the current package where the service is invoked") String packageName,
                                           @GloopParameter(name = "gloopModel",allowNull = false,allowExtraProperties = true,value = "the gloop model to index") GloopModel gloopModel )
            throws IOException, SolrServerException
    {
        // getValue converts the Gloop model into a SolrInputDocument, so this path always uses
        // add, never addBean.
        SolrInputDocument doc = gloopModel.getValue(SolrInputDocument.class);
        UpdateResponse response = getSolrClient(packageName,coreName).add(doc);
        GloopModel outputModel = GloopObject.fromGloopDoc(UPDATE_RESPONSE_OUTPUT);
        final GloopModel retVal = outputModel.get("updateResponse");
        retVal.setAllowExtraProperties(true);
        retVal.setValue(response);
        return outputModel;
    }

    @GloopComment("Query a Martini Package Solr Core using solr query parameters.")
    @GloopHide
    public static QueryResponse query( @GloopParameter(name = "coreName",value = "Solr core name")final String coreName,
                                       @GloopParameter(name = "packageName",value = "Martini Package where solr core resides If\nempty the default package will be the current\n       package where the service is invoked")final String packageName,
                                       @GloopParameter(name = "solrParams",value = "Solr query parameters") final Map<String, String> solrParams )
    {

        // Same as the visible overload, but it takes the parameters as a ready-made map and
        // returns the raw QueryResponse.
        return query(getMartiniPackage(packageName),coreName,solrParams);
    }

    @GloopComment("Query a Martini Package Solr Core using solr query parameters.")
    @GloopObjectParameter(QUERY_RESPONSE_OUTPUT)
    public static GloopModel query( @GloopParameter(name = "coreName",value = "Solr core name",allowNull = false) String coreName,
                                    @GloopParameter(name = "packageName",value = "Martini Package of the solr core. If empty the default package will be the current package where the service is invoked") String packageName,
                                    @GloopParameter(name = "solrParams",allowExtraProperties = false,allowNull = true,value = "Solr query parameter") @GloopObjectParameter(value = "solrParams[]{\n" +
                                            "  paramKey\n" +
                                            "  paramValue\n" +
                                            "}") List<GloopModel> solrParams )
    {
        // Flattens the paramKey/paramValue models into a map. A null list yields an empty map, and
        // a repeated key keeps only its last value. For example, two entries with key "fq" send
        // just the second.
        Map<String,String> parameters = new HashMap<>();

        if ( solrParams != null) {
            for ( GloopModel solrParam : solrParams )
            {
                final String paramKey = solrParam.get( "paramKey" );
                if( Strings.isNullOrEmpty( paramKey ))
                {
                    // A null or empty key fails the call before any query is sent.
                    throw new IllegalArgumentException("One or more SolrParam contains empty paramKey");
                }
                final String paramValue = solrParam.get( "paramValue" );
                parameters.put( paramKey, paramValue );
            }
        }

        // Goes through the private query, so Solr or I/O failures surface as ToroRuntimeException.
        QueryResponse response = query(getMartiniPackage(packageName),coreName,parameters);

        GloopModel outputModel = GloopObject.fromGloopDoc(QUERY_RESPONSE_OUTPUT);
        final GloopModel retVal = outputModel.get("queryResponse");
        // The declared queryResponse type lists no properties, so extra properties are enabled
        // before setValue to let the response's contents be held.
        retVal.setAllowExtraProperties(true);
        retVal.setValue(response);
        return outputModel;
    }

    @GloopParameter("Solr Search Result")
    @GloopComment("<p>\n" +
            "Get configured SolrServer for specific core\n" +
            "</p>\n" +
            "<p>\n" +
            "<b>Example usage:</b>\n" +
            "</p>\n\n" +
            "<pre>\n" +
            "   def solr = 'solrName'.solr()\n" +
            "   def query = new SolrQuery( 'q=video&sort=price desc' )\n" +
            "   def queryResult = solr.query( query )\n" +
            "</pre>")
    public static MartiniSolrClient solr( @GloopParameter(name = "coreName",value = "The SolrServer name") final String coreName)
            throws ToroException {
        // Uses only the current package and has no packageName fallback. When no package is set,
        // it throws the checked ToroException instead of the runtime exception used elsewhere in
        // this class.
        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        if ( martiniPackage != null )
        {
            return martiniPackage.getFeature(SolrFeature.class).getSolrClient( coreName );
        }
        throw new ToroException( "No package has been set, cannot get solr servers" );
    }

    @GloopParameter("GloopCursor that will be accepting GloopModels that will be written to Solr")
    @GloopComment("Open a GloopCursor which accepts a GloopModel that is converted to a SolrInputDocument, allowing Gloop to write\n" +
            "records.")
    public static GloopCursor insertMany( @GloopParameter(name = "coreName",value = "the SolrCore name",allowNull = false) String coreName,
                                          @GloopParameter(name = "packageName",value = "Martini Package of where the SolrCore is located.\nIf empty the default package will be the current package where the service is invoked") String packageName,
                                          @GloopParameter(name = "commitMode", choices = {"Never","Batch", "On Close"},
                                                  value ="tells the cursor when to commit the cached documents <br />\n" +
                                                          "<ul>\n" +
                                                          "<li>Never - Do not commit any documents to Solr</li>\n" +
                                                          "<li>Batch - Only commit the documents when the batch size specified is satisfied</li>\n" +
                                                          "<li>On Close - Commit documents only when the cursor is closed</li>\n" +
                                                          "</ul>",defaultValue = "On Close",allowNull = false) String commitMode,
                                          @GloopParameter(name = "closeClient",value = "boolean stating whether the cursor will close the client after it has been exhausted",
                                                  defaultValue = "false",allowNull = false) boolean closeClient,
                                          @GloopParameter(name = "context",value = "the Gloop Execution Context") GloopExecutionContext context){
        // The cursor receives the core's client together with the commit mode string, one of
        // "Never", "Batch" or "On Close". closeClient decides whether the cursor closes that
        // client once exhausted. This overload passes no batch size.
        SolrClient solrClient = getSolrClient(packageName,coreName);
        return new GloopSolrOutputCursor(solrClient,commitMode,closeClient,context);
    }

    @GloopParameter("GloopCursor that will be accepting GloopModels that will be written to Solr")
    @GloopComment("Open a GloopCursor which accepts a GloopModel that is converted to a SolrInputDocument, allowing Gloop to write\n" +
            "records.")
    public static GloopCursor insertMany( @GloopParameter(name = "coreName",value = "the SolrCore name",allowNull = false) String coreName,
                                          @GloopParameter(name = "packageName",value = "Martini Package of where the SolrCore is located.\nIf empty the default package will be the current package where the service is invoked") String packageName,
                                          @GloopParameter(name = "commitMode", choices = {"Never","Batch", "On Close"},
                                                  value ="tells the cursor when to commit the cached documents <br />\n" +
                                                          "<ul>\n" +
                                                          "<li>Never - Do not commit any documents to Solr</li>\n" +
                                                          "<li>Batch - Only commit the documents when the batch size specified is satisfied</li>\n" +
                                                          "<li>On Close - Commit documents only when the cursor is closed</li>\n" +
                                                          "</ul>",defaultValue = "On Close",allowNull = false) String commitMode,
                                          @GloopParameter(name = "closeClient",value = "boolean stating whether the cursor will close the client after it has been exhausted",
                                                  defaultValue = "false",allowNull = false) boolean closeClient,
                                          @GloopParameter(name = "batchSize",value="how many write models to cache before sending them to solr",
                                                  allowNull = false,defaultValue = "1000") int batchSize,
                                          @GloopParameter(name = "context",value = "the Gloop Execution Context") GloopExecutionContext context){
        // Same as the overload above, but batchSize, 1000 by default, sets how many models are
        // cached before they are sent to Solr, which is the threshold the "Batch" commit mode
        // relies on.
        SolrClient solrClient = getSolrClient(packageName,coreName);
        return new GloopSolrOutputCursor(solrClient,commitMode,closeClient,batchSize,context);
    }



}
