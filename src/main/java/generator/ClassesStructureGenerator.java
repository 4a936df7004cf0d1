/*
 * Runs as the Maven goal "classes": it scans a package for classes and writes one JavaScript
 * constructor stub per class into a single script under a shared namespace object. execute calls
 * generateFile, which takes classes from getClassedFromPackages, skips anonymous ones and appends
 * the text that getJavascriptFromClass builds from the field map of getPropertiesFromClass. Maven
 * fills the three public fields from the classes.* properties or their defaults before execute
 * runs.
 */
package generator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;

@Mojo(name = "classes")
public class ClassesStructureGenerator extends AbstractMojo {

    @Parameter(property = "classes.outputFile", defaultValue = "Classes.js")
    public String outputFile;
    @Parameter(property = "classes.jsNameSpace", defaultValue = "GameMechanic")
    public String jsNameSpace;
    @Parameter(property = "classes.packageName", defaultValue = "generated")
    public String packageName;

    /**
     * Keys are declared field names and values the simple names of their types, e.g. "List" for a
     * List<String> field; inherited fields are left out, while private and static ones are kept.
     */
    public Map<String, String> getPropertiesFromClass(Class<? extends Object> clazz) {
        try {
            Map<String, String> result = new LinkedHashMap<>();
            Arrays.stream(clazz.getDeclaredFields()).forEach((Field field) -> {
                result.put(field.getName(), field.getType().getSimpleName());
            });

            return result;
        } catch (Exception ex) {
            Logger.getLogger(ClassesStructureGenerator.class.getName());
            throw ex;
        }
    }

    /**
     * For a class Point with a field "int x" this yields the line
     * "GameMechanic.Point=function() {", then "this.x;//ExpectedType=int", then "};".
     */
    public String getJavascriptFromClass(Class<? extends Object> clazz) {

        // single-element array so the lambda below can append to it
        String[] result = {System.lineSeparator() + jsNameSpace + "." + clazz.getSimpleName() + "=" + "function() {" + System.lineSeparator()};
        // The header already ends with a line separator and each property starts with another, so
        // a blank line always follows the function line.
        getPropertiesFromClass(clazz).forEach((name, typeName) -> {
            result[0] += (System.lineSeparator()
                    + "this." + name
                    + ";//ExpectedType=" + typeName);
        });

        result[0] += (System.lineSeparator() + "};");

        return result[0];
    }

    public Set<Class<? extends Object>> getClassedFromPackages(String packageName) {
        // Passing false keeps direct subclasses of Object in the scan, so
        // getSubTypesOf(Object.class) returns the classes found under the package prefix.
        Reflections reflections = new Reflections(packageName, ClassesStructureGenerator.class.getClassLoader(), new SubTypesScanner(false));
        return reflections.getSubTypesOf(Object.class);
    }

    public void generateFile(String packageName, String fileName) {
        // Reuses a namespace object the page has already defined, and otherwise starts an empty
        // one.
        String scriptString = "var " + jsNameSpace + "=" + jsNameSpace + "||" + "{};" + System.lineSeparator();

        for (Class<?> aClass : getClassedFromPackages(packageName)) {
            // An anonymous class has no name to put on the namespace.
            if (aClass.isAnonymousClass()) {
                continue;
            }
            scriptString += getJavascriptFromClass(aClass);
        }

        FileUtils.writeToJsFile(fileName, scriptString);

    }

    @Override
    public void execute() throws MojoExecutionException {
        generateFile(packageName, outputFile);
    }
}
