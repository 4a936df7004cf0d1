/*
 * Runs as the Maven goal "enums": it finds enum types in a package and writes each one as a
 * JavaScript object literal whose keys and values are the constant strings. execute calls
 * generateFile, which collects enums through getEnumsFromPackages, skips anonymous constant
 * bodies, and appends the text that getJavascriptEnumFromClass builds from the constants
 * getValuesFromClass reads by reflection. Reflection failures are logged as warnings, rethrown,
 * and turned into a MojoExecutionException by execute.
 */
package generator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.logging.Logger;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;

@Mojo(name = "enums")
public class Generate extends AbstractMojo {

    @Parameter(property = "enums.outputFile", defaultValue = "Enums.js")
    public String outputFile;
    @Parameter(property = "enums.jsNameSpace", defaultValue = "GameMechanic")
    public String jsNameSpace;
    @Parameter(property = "enums.packageName", defaultValue = "generated")
    public String packageName;

    public Enum<?>[] getValuesFromClass(Class<? extends Enum> clazz) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        try {
            // values() is static and takes no arguments, so it is looked up with no parameter
            // types and invoked with a null receiver; an exception thrown inside it arrives as
            // InvocationTargetException.
            Method m = clazz.getMethod("values", (Class<?>[]) null);
            return (Enum[]) m.invoke(null, (Object[]) null);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(getClass().getName()).warning(ex.toString());
            throw ex;
        }
    }

    public String getJavascriptEnumFromClass(Class<? extends Enum> clazz) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        String result = System.lineSeparator() + jsNameSpace + "." + clazz.getSimpleName() + " = {";

        for (Enum value : getValuesFromClass(clazz)) {
            // Both the key and the quoted value come from the constant's toString, so an enum
            // Color with RED and GREEN gives Color = {RED:"RED",GREEN:"GREEN",}; with a trailing
            // comma, and an enum with no constants gives Color = {};.
            result += value + ":" + "\"" + value + "\",";
        }

        result += "};";
        return result;
    }

    public Set<Class<? extends Enum>> getEnumsFromPackages(String packageName) {
        Reflections reflections = new Reflections(packageName, Generate.class.getClassLoader(), new SubTypesScanner(false));
        return reflections.getSubTypesOf(Enum.class);
    }

    public void generateFile(String packageName, String fileName) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // No line separator is added here, since each enum block begins with its own.
        String scriptSrting = "var " + jsNameSpace + "=" + jsNameSpace + "||" + "{};";

        for (Class<? extends Enum> aClass : getEnumsFromPackages(packageName)) {
            // A constant with a body is an anonymous subclass of its enum, with no name of its own.
            if (aClass.isAnonymousClass()) {
                continue;
            }
            scriptSrting += getJavascriptEnumFromClass(aClass);
        }

        FileUtils.writeToJsFile(fileName, scriptSrting);

    }

    @Override
    public void execute() throws MojoExecutionException {
        // Reflection failures fail the goal, so the build stops instead of going on without the file.
        try {
            generateFile(packageName, outputFile);
        } catch (NoSuchMethodException e) {
            throw new MojoExecutionException("Cannot read the enums of " + packageName, e);
        } catch (IllegalAccessException e) {
            throw new MojoExecutionException("Cannot read the enums of " + packageName, e);
        } catch (InvocationTargetException e) {
            throw new MojoExecutionException("Cannot read the enums of " + packageName, e);
        }
    }
}
