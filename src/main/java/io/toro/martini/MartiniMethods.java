/*
 * Exposes Martini package and endpoint administration as static, Gloop-annotated methods, each of
 * which hands the work to services held in static fields. The Spring-autowired constructor fills
 * those fields, so every static method depends on one instance having been constructed first;
 * until then the fields are null. Package lookups and saves go through PackageInfoService, and
 * lifecycle changes (load, unload, start, stop) go through PackageManager. Results are packed into
 * GloopModel trees parsed from the Gloop doc constants, after EndpointStateAttacher has added
 * endpoint state to each package config. Endpoint calls reach an EndpointService through the
 * loaded package's EndpointFeature.
 */
package io.toro.martini;

import com.google.common.base.Converter;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.endpoint.Endpoint;
import io.toro.martini.endpoint.EndpointFeature;
import io.toro.martini.endpoint.EndpointImpl;
import io.toro.martini.endpoint.EndpointService;
import io.toro.martini.exception.ToroRuntimeException;
import io.toro.martini.ipackage.EndpointStateAttacher;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageDependencyResolver;
import io.toro.martini.ipackage.MartiniPackageImportExportService;
import io.toro.martini.ipackage.MartiniPackageSerializer;
import io.toro.martini.ipackage.PackageConfig;
import io.toro.martini.ipackage.PackageDescriptor;
import io.toro.martini.ipackage.PackageInfo;
import io.toro.martini.ipackage.PackageInfoService;
import io.toro.martini.ipackage.PackageManager;
import io.toro.martini.ipackage.PackageState;
import io.toro.martini.ipackage.exception.PackageLifeCycleException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class MartiniMethods {
    private static final Logger logger = LoggerFactory.getLogger(MartiniMethods.class);

    /**
     * Static so that the static Gloop methods can reach these services without an instance; they
     * are written only by the constructor, so constructing another instance replaces them for
     * every caller.
     */
    private static PackageInfoService packageInfoService;
    private static PackageManager packageManager;
    private static MartiniPackageSerializer martiniPackageSerializer;
    private static MartiniPackageDependencyResolver martiniPackageDependencyResolver;
    private static MartiniPackageImportExportService martiniPackageImportExportService;

    private static EndpointStateAttacher endpointStateAttacher;
    /**
     * Two converters, picked by bean qualifier, turn descriptors (used for the dependency lists)
     * and configs (used for full package output) into GloopModel values.
     */
    private static Converter<PackageDescriptor, GloopModel> packageDescriptorGloopModelConverter;
    private static Converter<PackageConfig, GloopModel> packageConfigGloopModelConverter;

    /**
     * Gloop doc template for a single-package result: a root model with one martiniPackage
     * property of the Package type. Each method parses it again with fromGloopDoc, so every call
     * builds its own fresh output model.
     */
    private static final String MARTINI_PACKAGE = "martiniPackage{\n" +
            "  martiniPackage#io.toro.martini.package.Package{\n" +
            "  }\n" +
            "}";
    /**
     * Template for a result holding an array of Package models under martiniPackages; shared by
     * getPackages and the private collection convert.
     */
    private static final String MARTINI_PACKAGES = "martiniPackages{\n" +
            "  martiniPackages#io.toro.martini.package.Package[]{\n" +
            "  }\n" +
            "}";
    /**
     * Same property name as MARTINI_PACKAGES, but the elements are PackageDescriptor models; used
     * by getChildPackages and getParentPackages, whose items come from the descriptor converter.
     */
    private static final String MARTINI_PACKAGE_DESCRIPTORS = "martiniPackages{\n" +
            "  martiniPackages#io.toro.martini.package.PackageDescriptor[]{\n" +
            "  }\n" +
            "}";

    /**
     * Publishes the injected beans into the static fields; the static methods below read them with
     * no null checks.
     */
    @Autowired
    public MartiniMethods(EndpointStateAttacher endpointStateAttacher,
                          PackageManager packageManager,
                          MartiniPackageSerializer martiniPackageSerializer,
                          MartiniPackageDependencyResolver martiniPackageDependencyResolver,
                          MartiniPackageImportExportService martiniPackageImportExportService,
                          PackageInfoService packageInfoService,
                          @Qualifier("packageDescriptorConverter") Converter<PackageDescriptor, GloopModel> packageDescriptorGloopModelConverter,
                          @Qualifier("packageConfigConverter") Converter<PackageConfig, GloopModel> packageConfigGloopModelConverter) {
        MartiniMethods.packageManager = packageManager;
        MartiniMethods.martiniPackageSerializer = martiniPackageSerializer;
        MartiniMethods.martiniPackageDependencyResolver = martiniPackageDependencyResolver;
        MartiniMethods.martiniPackageImportExportService = martiniPackageImportExportService;
        MartiniMethods.packageInfoService = packageInfoService;
        MartiniMethods.endpointStateAttacher = endpointStateAttacher;
        MartiniMethods.packageDescriptorGloopModelConverter = packageDescriptorGloopModelConverter;
        MartiniMethods.packageConfigGloopModelConverter = packageConfigGloopModelConverter;
    }

    /**
     * Reads the endpoint GloopModel back as an Endpoint so it can be handed to EndpointService;
     * the annotation declares the Gloop shape the model is expected to have.
     */
    private static Endpoint convert(@GloopObjectParameter("endpoint#io.toro.martini.package.Endpoint::false{\n"
            + "}") GloopModel endpoint) {
        return endpoint.getValue(Endpoint.class);
    }

    /**
     * Builds the same array output as getPackages, but only for the given packages, each turned
     * into a model through the PackageConfig overload of packageConfigToGloopModel.
     */
    private static GloopModel convert(Collection<PackageInfo> packages) {
        GloopModel outputModel = ((GloopModel) GloopObject.fromGloopDoc(MARTINI_PACKAGES));

        GloopModel pkgs = outputModel.get("martiniPackages");

        pkgs.setValue(packages.stream()
                .map(PackageInfo::getConfig)
                .map(MartiniMethods::packageConfigToGloopModel)
                .collect(Collectors.toList()));

        return outputModel;
    }

    /**
     * Resolves through getLoadedPackage, so every endpoint method works on the endpoint service of
     * the package as PackageManager currently holds it loaded.
     */
    private static EndpointService getEndpointService(String packageName) {
        return packageManager.getLoadedPackage(packageName)
                .getFeature(EndpointFeature.class)
                .getEndpointService();
    }

    /**
     * Registers the descriptor with PackageInfoService, then moves the new package to the
     * requested state and returns its model. When resolveParent is true it is passed through to
     * PackageManager for the load or start.
     */
    private static GloopModel createPackage(PackageDescriptor packageDescriptor,
                                            PackageState stateOnCreate,
                                            boolean resolveParent) throws PackageLifeCycleException {
        PackageInfo packageInfo = packageInfoService.create(packageDescriptor);

        // A null state, which the addPackage overloads pass when stateOnCreate is null, means the
        // package is only registered and left unloaded.
        if (stateOnCreate == null) {
            stateOnCreate = PackageState.UNLOADED;
        }

        // Only these three states are accepted here; any other PackageState ends in an
        // IllegalArgumentException that lists the accepted choices.
        if (!(PackageState.LOADED == stateOnCreate
                || PackageState.UNLOADED == stateOnCreate
                || PackageState.STARTED == stateOnCreate)) {
            throw new IllegalArgumentException("Package state '" + stateOnCreate + "' not supported. Supported " +
                    "choices: [" + PackageState.LOADED + ", " + PackageState.UNLOADED + ", " + PackageState.STARTED + "]");
        }

        final String packageName = packageDescriptor.getName();

        switch (stateOnCreate) {
            case LOADED:
                // LOADED converts whatever loadPackage returns, so the output reflects the package
                // as it stands after loading.
                return packageConfigToGloopModel(packageManager.loadPackage(packageName, resolveParent));
            case STARTED:
                // startPackage returns nothing that is used, so the started package is fetched
                // again; get() assumes PackageManager holds it once the start has succeeded.
                packageManager.startPackage(packageName, resolveParent);
                return packageConfigToGloopModel(packageManager.getPackage(packageName).get());
            default:
                // Only UNLOADED reaches the default branch after the check above; it converts the
                // config that create returned.
                return packageConfigToGloopModel(packageInfo.getConfig());
        }
    }

    /**
     * Endpoint state is attached from the live MartiniPackage before conversion, so the model
     * shows the endpoints as that package currently holds them.
     */
    public static GloopModel packageConfigToGloopModel(MartiniPackage martiniPackage) {
        PackageConfig packageConfig = endpointStateAttacher.attachState(martiniPackage);
        return packageConfigGloopModelConverter.convert(packageConfig);
    }

    /**
     * Prefers the live package when PackageManager knows the name and falls back to the stored
     * config otherwise; either way attachState runs before conversion.
     */
    public static GloopModel packageConfigToGloopModel(PackageConfig packageConfig) {
        Optional<MartiniPackage> martiniPackage = packageManager.getPackage(packageConfig.getName());
        if (martiniPackage.isPresent()) {
            return packageConfigToGloopModel(martiniPackage.get());
        }

        packageConfig = endpointStateAttacher.attachState(packageConfig);
        return packageConfigGloopModelConverter.convert(packageConfig);
    }

    @GloopParameter("Array of {@link GloopModel Martini packages}")
    @GloopComment(
            "Returns all the packages currently installed on this instance of Martini"
    )
    @GloopObjectParameter("martiniPackages{\n" +
            "  martiniPackages#io.toro.martini.package.Package[]{\n" +
            "  }\n" +
            "}")
    public static GloopModel getPackages() {
        // Lists every package known to PackageInfoService, loaded or not; each entry goes through
        // packageConfigToGloopModel, which uses the live package when there is one.
        GloopModel outputModel = ((GloopModel) GloopObject.fromGloopDoc(MARTINI_PACKAGES));

        GloopModel packages = outputModel.get("martiniPackages");

        // setValue replaces the array contents with the full converted list; an empty findAll
        // gives an empty list.
        packages.setValue(packageInfoService.findAll().stream()
                .map(PackageInfo::getConfig)
                .map(MartiniMethods::packageConfigToGloopModel)
                .collect(Collectors.toList()));

        return outputModel;
    }

    @GloopParameter("Martini {@link GloopModel package}")
    @GloopComment("Returns the package with the given name, if it exists")
    @GloopObjectParameter("martiniPackage{\n" +
            "  martiniPackage#io.toro.martini.package.Package{\n" +
            "  }\n" +
            "}")
    public static GloopModel getPackage(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName) {
        // Returns null rather than an empty model when no package has the name; callers must check
        // for null.
        return packageInfoService.findByName(packageName)
                .map(PackageInfo::getConfig)
                .map(MartiniMethods::packageConfigToGloopModel)
                .map(gloopModel -> {
                    // The converted package is wrapped in its own freshly parsed single-package
                    // template under martiniPackage.
                    GloopModel outputModel = ((GloopModel) GloopObject.fromGloopDoc(MARTINI_PACKAGE));
                    outputModel.put("martiniPackage", gloopModel);

                    return outputModel;
                }).orElse(null);
    }

    @GloopComment("Loads the package with the given name")
    public static void loadPackage(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "resolveParent", defaultValue = "true",
                    value = "whether to also load the dependencies of the package {@code name}") boolean resolveParent) throws PackageLifeCycleException {
        // Delegates directly; any lifecycle failure surfaces as PackageLifeCycleException to the
        // caller.
        packageManager.loadPackage(packageName, resolveParent);
    }

    @GloopComment("Unloads the package with the given name")
    public static void unloadPackage(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "resolveChild", defaultValue = "true",
                    value = "whether to also unload the packages that depends on the package {@code name}") boolean resolveChild) throws PackageLifeCycleException {
        // resolveChild is passed straight to PackageManager, which decides how dependent packages
        // are handled.
        packageManager.unloadPackage(packageName, resolveChild);
    }

    @Deprecated
    @GloopParameter("Martini {@link GloopModel package} that has been added")
    @GloopComment("Returns the package with the given name, if it exists")
    @GloopObjectParameter("martiniPackage{\n" +
            "  martiniPackage#io.toro.martini.package.Package{\n" +
            "  }\n" +
            "}")
    public static GloopModel addPackage(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "id", value = "marketplace ID of Martini package",
                    allowNull = false) String id,
            @GloopParameter(name = "version", value = "version of Martini package",
                    allowNull = false) String version,
            @GloopParameter(name = "stateOnCreate", choices = {"STARTED", "LOADED", "UNLOADED"},
                    allowNull = false) String stateOnCreate,
            @GloopParameter(name = "resolveParent", defaultValue = "true") boolean resolveParent) throws PackageLifeCycleException {
        // Parsed before the descriptor is built, so the output model is ready to receive the
        // created package.
        GloopModel outputModel = ((GloopModel) GloopObject.fromGloopDoc(MARTINI_PACKAGE));

        // Builds the descriptor from name, id and version; the GloopModel overload below takes the
        // same fields from a model instead.
        PackageDescriptor packageDescriptor = new PackageDescriptor.Builder(packageName, id)
                .version(version)
                .build();

        PackageState packageState = null;
        // PackageState.fromKey maps keys such as "STARTED"; a null argument stays null and
        // createPackage then defaults it to UNLOADED.
        if (stateOnCreate != null) {
            packageState = PackageState.fromKey(stateOnCreate);
        }

        // Validation of the state, registration and the load or start all happen inside
        // createPackage, so a failure there leaves outputModel unused.
        GloopModel packageGloopModel = createPackage(packageDescriptor, packageState, resolveParent);

        outputModel.put("martiniPackage", packageGloopModel);

        return outputModel;
    }

    @GloopParameter("Martini {@link GloopModel package} that has been added")
    @GloopComment("Returns the package with the given name, if it exists")
    @GloopObjectParameter("martiniPackage{\n" +
            "  martiniPackage#io.toro.martini.package.Package{\n" +
            "  }\n" +
            "}")
    public static GloopModel addPackage(
            @GloopParameter(name = "martiniPackage", value = "a {@link GloopModel GloopModel} that requires the " +
                    "{@link String name}, {@link String id},\nand {@link String version} of the Martini package")
            @GloopObjectParameter("martiniPackage#io.toro.martini.package.PackageDescriptor::false{\n" +
                    "}") GloopModel martiniPackage,
            @GloopParameter(name = "stateOnCreate", choices = {"STARTED", "LOADED", "UNLOADED"},
                    allowNull = false) String stateOnCreate,
            @GloopParameter(name = "resolveParent", defaultValue = "true") boolean resolveParent) throws PackageLifeCycleException {
        // Same flow as the deprecated overload, except the descriptor is read from the
        // martiniPackage model.
        GloopModel outputModel = ((GloopModel) GloopObject.fromGloopDoc(MARTINI_PACKAGE));

        PackageState packageState = null;
        if (stateOnCreate != null) {
            packageState = PackageState.fromKey(stateOnCreate);
        }

        // getValue maps the model onto PackageDescriptor; the name, id and version the annotation
        // asks for must be present there.
        GloopModel packageGloopModel = createPackage(martiniPackage.getValue(PackageDescriptor.class), packageState, resolveParent);

        outputModel.put("martiniPackage", packageGloopModel);

        return outputModel;
    }

    @GloopComment("Saves the package")
    public static void savePackage(
            @GloopParameter(name = "martiniPackage", value = "a {@link GloopModel GloopModel} that requires the " +
                    "{@link String name}, {@link String id},\nand {@link String version} of the Martini package") @GloopObjectParameter("martiniPackage#io.toro.martini.package.Package::false{\n" +
                    "}") GloopModel martiniPackage) {
        // The model is read as a full PackageConfig, not a descriptor, and saved as is; the
        // package's lifecycle state is not touched.
        packageInfoService.save(martiniPackage.getValue(PackageConfig.class));
    }


    @GloopComment("Deletes the package with the given name")
    public static void deletePackage(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName) {
        // packageInfoService unloads the package first if it is loaded.
        packageInfoService.delete(packageName);
    }

    @GloopComment("Starts the package with the given name")
    public static void startPackage(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName) throws PackageLifeCycleException {
        // Always passes true as the second argument, the same flag that createPackage and
        // importPackage pass as resolveParent.
        packageManager.startPackage(packageName, true);
    }

    @GloopComment("Stops the package with the given name")
    public static void stopPackage(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName) throws PackageLifeCycleException {
        // Always passes true as the second argument; unlike unloadPackage, callers cannot choose
        // it.
        packageManager.stopPackage(packageName, true);
    }

    @GloopParameter("Array of Martini {@link GloopModel package} child")
    @GloopComment("Gets the child packages of the package with the given name")
    @GloopObjectParameter("martiniPackages{\n" +
            "  martiniPackages#io.toro.martini.package.PackageDescriptor[]{\n" +
            "  }\n" +
            "}")
    public static GloopModel getChildPackages(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName) {
        // The template is parsed up front, so an unknown package name still returns the descriptor
        // array model, with its value never set.
        GloopModel outputModel = ((GloopModel) GloopObject.fromGloopDoc(MARTINI_PACKAGE_DESCRIPTORS));
        GloopModel packages = outputModel.get("martiniPackages");

        // Looks up the stored package info, not the loaded package, so the dependency lists work
        // for unloaded packages too.
        Optional<PackageInfo> martiniPackage = packageInfoService.findByName(packageName);

        if (martiniPackage.isPresent()) {
            PackageConfig martiniPackageConfig = martiniPackage.get().getConfig();

            // Each node returned by the resolver wraps a descriptor; only that descriptor is
            // converted, so items hold descriptor fields rather than full package data.
            List<GloopModel> results = martiniPackageDependencyResolver.resolveChildren(martiniPackageConfig)
                    .stream()
                    .map(node -> packageDescriptorGloopModelConverter.convert(node.getNode()))
                    .collect(Collectors.toList());

            packages.setValue(results);
        }

        return outputModel;
    }

    @GloopParameter("String representation of Martini package")
    @GloopComment("Gets the xml as a string of the package with the given name")
    public static String getPackageXml(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName) {
        // Serializes the stored config with the package serializer; returns null when no package
        // has the name.
        return packageInfoService.findByName(packageName)
                .map(packageInfo -> martiniPackageSerializer.to(packageInfo.getConfig()))
                .orElse(null);
    }

    @GloopParameter("Martini {@link GloopModel package} parent")
    @GloopComment("Gets the parent packages of the package with the given name")
    @GloopObjectParameter("martiniPackages{\n" +
            "  martiniPackages#io.toro.martini.package.PackageDescriptor[]{\n" +
            "  }\n" +
            "}")
    public static GloopModel getParentPackages(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName) {
        GloopModel outputModel = ((GloopModel) GloopObject.fromGloopDoc(MARTINI_PACKAGE_DESCRIPTORS));
        GloopModel packages = outputModel.get("martiniPackages");

        Optional<PackageInfo> martiniPackage = packageInfoService.findByName(packageName);

        if (martiniPackage.isPresent()) {
            PackageConfig martiniPackageConfig = martiniPackage.get().getConfig();

            // Mirrors getChildPackages, but asks the resolver for parents instead of children.
            List<GloopModel> results = martiniPackageDependencyResolver.resolveParents(martiniPackageConfig)
                    .stream()
                    .map(node -> packageDescriptorGloopModelConverter.convert(node.getNode()))
                    .collect(Collectors.toList());

            packages.setValue(results);
        }

        return outputModel;
    }

    @GloopParameter("Imported Martini {@link GloopModel package}")
    @GloopComment("Imports the package that the path points to")
    @GloopObjectParameter("martiniPackages{\n" +
            "  martiniPackages#io.toro.martini.package.Package[]{\n" +
            "  }\n" +
            "}")
    public static GloopModel importPackage(
            @GloopParameter(name = "path", value = "Martini package path",
                    allowNull = false) Path path,
            @GloopParameter(name = "stateOnCreate",
                    choices = {"STARTED", "LOADED", "UNLOADED"},
                    value = "the state package will be on when import is successful") String stateOnCreate,
            @GloopParameter(name = "resolveParent", defaultValue = "true") boolean resolveParent,
            @GloopParameter(name = "replaceExisting", allowNull = false, value = "replace existing package",
                    defaultValue = "false") boolean replaceExisting) throws IOException {
        // try-with-resources closes the file stream once the stream-based import returns or
        // throws.
        try (InputStream inputStream = Files.newInputStream(path)) {
            return importPackage(inputStream, stateOnCreate, resolveParent, replaceExisting);
        }
    }

    @GloopParameter("Imported Martini {@link GloopModel package}")
    @GloopComment("Imports the package that the input stream is pointing to")
    @GloopObjectParameter("martiniPackages{\n" +
            "  martiniPackages#io.toro.martini.package.Package[]{\n" +
            "  }\n" +
            "}")
    public static GloopModel importPackage(@GloopParameter(name = "inputStream",
            value = "Martini package InputStream", allowNull = false) InputStream inputStream,
                                           @GloopParameter(name = "stateOnCreate", choices = {"STARTED", "LOADED", "UNLOADED"},
                                                   value = "the state package will be on when import is successful")
                                                   String stateOnCreate,
                                           @GloopParameter(name = "resolveParent", defaultValue = "true") boolean resolveParent,
                                           @GloopParameter(name = "replaceExisting", allowNull = false,
                                                   value = "replace existing package", defaultValue = "false") boolean replaceExisting) throws IOException {
        // A missing stateOnCreate means import only, with no load or start afterwards.
        PackageState packageStateOnCreate = null;
        if (stateOnCreate == null) {
            packageStateOnCreate = PackageState.UNLOADED;
        } else {
            packageStateOnCreate = PackageState.fromKey(stateOnCreate);
        }

        // The state is checked before anything is imported, so an unsupported state throws without
        // changing the package store.
        if (!(PackageState.LOADED == packageStateOnCreate
                || PackageState.UNLOADED == packageStateOnCreate
                || PackageState.STARTED == packageStateOnCreate)) {
            throw new IllegalArgumentException("Package state '" + packageStateOnCreate +
                    "' not supported. Supported choices: [" + PackageState.LOADED + ", " +
                    PackageState.UNLOADED +
                    ", " + PackageState.STARTED + "]");
        }

        // replaceExisting is passed to the import service, which decides what happens to packages
        // that already exist; the returned collection drives the loop below.
        Collection<PackageInfo> martiniPackages = martiniPackageImportExportService.importPackage(inputStream, replaceExisting);
        // Collects only the packages that reached the requested state; for example, if three are
        // imported with LOADED and the second fails to load, this ends with the first and third.
        Collection<PackageInfo> packages = new ArrayList<>();

        // Import has already happened by now, so a package that fails to load or start is logged
        // and left out of the result but stays imported. The loop carries on with the rest.
        for (PackageInfo martiniPackage : martiniPackages) {
            switch (packageStateOnCreate) {
                case LOADED:
                    try {
                        packageManager.loadPackage(martiniPackage.getName(), resolveParent);
                        packages.add(martiniPackage);
                    } catch (PackageLifeCycleException e) {
                        logger.error("There was problem loading package '{}'. Skipping ...", martiniPackage.getName(), e);
                    }

                    break;
                case UNLOADED:
                    // UNLOADED needs no lifecycle call, so every imported package goes into the
                    // result.
                    packages.add(martiniPackage);
                    break;
                case STARTED:
                    try {
                        // The add follows the start call, so a package is only added when
                        // startPackage returned without throwing.
                        packageManager.startPackage(martiniPackage.getName(), resolveParent);
                        packages.add(martiniPackage);
                    } catch (PackageLifeCycleException e) {
                        logger.error("There was problem starting package '{}'. Skipping ...", martiniPackage.getName(), e);
                    }
                // STARTED has no break and falls into default, which only breaks, so the outcome
                // is the same as with one.
                default:
                    break;
            }
        }

        // Turns the packages that made it into the array model, with endpoint state attached to
        // each.
        return convert(packages);
    }

    @GloopComment("Validates the endpoint, throwing an exception if the endpoint is invalid")
    public static void validateEndpoint(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "endpoint", value = "name of endpoint")
            @GloopObjectParameter("endpoint#io.toro.martini.package.Endpoint::false{\n" +
                    "}") GloopModel endpoint) {
        // Hands the converted Endpoint to the package's endpoint service; the annotation states
        // that an invalid endpoint leads to an exception.
        getEndpointService(packageName).validateEndpoint(convert(endpoint));
    }

    @GloopComment("Saves the endpoint to the package with the given name")
    public static void saveEndpoint(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "endpoint", value = "name of endpoint")
            @GloopObjectParameter("endpoint#io.toro.martini.package.Endpoint::false{\n" +
                    "}") GloopModel endpoint) {
        // The endpoint is built from the caller's model and saved through the package's endpoint
        // service; enableEndpoint and disableEndpoint save through the same call.
        getEndpointService(packageName).saveEndpoint(convert(endpoint));
    }

    @GloopComment("Starts the endpoint")
    public static void startEndpoint(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "endpointName", value = "name of endpoint",
                    allowNull = false) String endpointName) {
        // Start is by name only; the endpoint must already exist in the loaded package's endpoint
        // service.
        getEndpointService(packageName).startEndpoint(endpointName);
    }

    @GloopComment("Enables the endpoint")
    public static void enableEndpoint(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "endpointName", value = "name of endpoint",
                    allowNull = false) String endpointName) {
        EndpointService endpointService = getEndpointService(packageName);

        // Fails with ToroRuntimeException naming both endpoint and package when the endpoint is
        // absent, instead of saving anything.
        Endpoint endpoint = endpointService.getEndpoint(endpointName).orElseThrow(() -> {
            return new ToroRuntimeException("No such endpoint named '" + endpointName + "' found under " +
                    "package '" + packageName + "'");
        });

        // Copies the existing endpoint through its builder and changes only the enabled flag, so
        // all other settings are saved unchanged.
        endpointService.saveEndpoint(EndpointImpl.builder(endpoint).enabled(true).build());
    }

    @GloopComment("Disables the endpoint")
    public static void disableEndpoint(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "endpointName", value = "name of endpoint",
                    allowNull = false) String endpointName) {
        EndpointService endpointService = getEndpointService(packageName);

        Endpoint endpoint = endpointService.getEndpoint(endpointName).orElseThrow(() -> {
            return new ToroRuntimeException("No such endpoint named '" + endpointName + "' found under " +
                    "package '" + packageName + "'");
        });

        // Same copy-and-save as enableEndpoint with the flag set to false; the endpoint is not
        // stopped here unless saveEndpoint does so.
        endpointService.saveEndpoint(EndpointImpl.builder(endpoint).enabled(false).build());
    }

    @GloopComment("Stops the endpoint")
    public static void stopEndpoint(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "endpointName", value = "name of endpoint",
                    allowNull = false) String endpointName) {
        // Like startEndpoint, this works by name on the endpoint service of the loaded package.
        getEndpointService(packageName).stopEndpoint(endpointName);
    }

    @GloopComment("Deletes the endpoint")
    public static void deleteEndpoint(
            @GloopParameter(name = "packageName", value = "name of Martini package",
                    allowNull = false) String packageName,
            @GloopParameter(name = "endpointName", value = "name of endpoint",
                    allowNull = false) String endpointName) {
        // Deletion goes through the package's endpoint service by name; nothing here stops the
        // endpoint first.
        getEndpointService(packageName).deleteEndpoint(endpointName);
    }
}
