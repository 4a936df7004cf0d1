/*
 * Runs as the Maven goal "clazzes" and produces the same JavaScript constructor stubs for the
 * classes of a package as the classes goal, with a default output under
 * src/main/resources/js/structures. execute calls generateFile, which gathers classes from
 * getClassedFromPackages, skips anonymous ones and joins the stubs that getJavascriptFromClass
 * builds from the field map of getPropertiesFromClass. It reads the same classes.* property names
 * as the classes goal, so setting one of them affects both goals.
 */
package generator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;

@Mojo(name = "clazzes")
public class Generate2 extends AbstractMojo {

    @Parameter(property = "classes.outputFile", defaultValue = "src/main/resources/js/structures/Clazzes.js")
    public String outputFile;
    @Parameter(property = "classes.jsNameSpace", defaultValue = "GameMechanic")
    public String jsNameSpace;
    @Parameter(property = "classes.packageName", defaultValue = "generated")
    public String packageName;

    /**
     * Field order follows getDeclaredFields: a class declaring int x and String name yields
     * {x=int, name=String}, and a class with no fields yields an empty map.
     */
    public Map<String, String> getPropertiesFromClass(Class<? extends Object> clazz) {
        try {
            Map<String, String> result = new LinkedHashMap<>();
            Arrays.stream(clazz.getDeclaredFields()).forEach((Field field) -> {
                result.put(field.getName(), field.getType().getSimpleName());
            });

            return result;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getJavascriptFromClass(Class<? extends Object> clazz) {

        // single-element array so the lambda below can append to it
        String[] result = {System.lineSeparator() + jsNameSpace + "." + clazz.getSimpleName() + "=" + "function() {" + System.lineSeparator()};
        // For a class Point in namespace GameMechanic, each pair adds a line such as
        // this.x;//ExpectedType=int after the GameMechanic.Point=function() { header.
        getPropertiesFromClass(clazz).forEach((name, typeName) -> {
            result[0] += (System.lineSeparator()
                    + "this." + name
                    + ";//ExpectedType=" + typeName);
        });

        result[0] += (System.lineSeparator() + "};");

        return result[0];
    }

    public Set<Class<? extends Object>> getClassedFromPackages(String packageName) {
        // Passing false keeps direct subclasses of Object, so every scanned class under the
        // package prefix is returned.
        Reflections reflections = new Reflections(packageName, Generate2.class.getClassLoader(), new SubTypesScanner(false));
        return reflections.getSubTypesOf(Object.class);
    }

    public void generateFile(String packageName, String fileName) {
        String scriptSrting = "var " + jsNameSpace + "=" + jsNameSpace + "||" + "{};" + System.lineSeparator();

        for (Class<?> aClass : getClassedFromPackages(packageName)) {
            // An anonymous class has no name to put on the namespace.
            if (aClass.isAnonymousClass()) {
                continue;
            }
            scriptSrting += getJavascriptFromClass(aClass);
        }

        FileUtils.writeToJsFile(fileName, scriptSrting);

    }

    @Override
    public void execute() throws MojoExecutionException {
        generateFile(packageName, outputFile);
    }
}
