/*
 * Tests each of the three goals by setting its public fields the way Maven would (output path,
 * namespace and package), calling execute(), and comparing the file it writes with an exact
 * expected string. Each test writes into a fresh temporary folder, so runs share no files.
 * Expected text joins lines with the platform line separator, so the tests pass on any OS.
 */
package generator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each goal as Maven sets it up, on the test package generated, and reads back the file it
 * writes.
 */
public class GoalsTest {

    private static final String NL = System.lineSeparator();
    /**
     * The body expected from both class-describing goals: a namespaced constructor with one line
     * per Point field, in declared order, each tagged with its Java type. The anonymous class in
     * copy() adds nothing.
     */
    private static final String POINT = NL + "GameMechanic.Point=function() {" + NL
            + NL + "this.x;//ExpectedType=int"
            + NL + "this.label;//ExpectedType=String"
            + NL + "this.visible;//ExpectedType=boolean"
            + NL + "};";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Decodes as UTF-8, the charset the output is written in.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void classesWritesOneConstructorPerClass() throws Exception {
        ClassesStructureGenerator goal = new ClassesStructureGenerator();
        goal.outputFile = new File(folder.getRoot(), "Classes.js").getPath();
        goal.jsNameSpace = "GameMechanic";
        goal.packageName = "generated";
        goal.execute();
        assertEquals("var GameMechanic=GameMechanic||{};" + NL + POINT, read(new File(goal.outputFile)));
    }

    @Test
    public void enumsWritesOneObjectPerEnum() throws Exception {
        Generate goal = new Generate();
        goal.outputFile = new File(folder.getRoot(), "Enums.js").getPath();
        goal.jsNameSpace = "GameMechanic";
        goal.packageName = "generated";
        goal.execute();
        // Only Color appears. GREEN still shows as a constant, and each entry keeps a trailing
        // comma.
        assertEquals("var GameMechanic=GameMechanic||{};" + NL + "GameMechanic.Color = {RED:\"RED\",GREEN:\"GREEN\",};",
                read(new File(goal.outputFile)));
    }

    @Test
    public void clazzesWritesClassesIntoNewFolders() throws Exception {
        Generate2 goal = new Generate2();
        // The js/structures folders don't exist yet, so a pass shows that the goal creates them.
        goal.outputFile = new File(folder.getRoot(), "js/structures/Clazzes.js").getPath();
        goal.jsNameSpace = "GameMechanic";
        goal.packageName = "generated";
        goal.execute();
        assertEquals("var GameMechanic=GameMechanic||{};" + NL + POINT, read(new File(goal.outputFile)));
    }

    @Test
    public void packageWithNoMatchWritesHeaderAlone() throws Exception {
        ClassesStructureGenerator classes = new ClassesStructureGenerator();
        classes.outputFile = new File(folder.getRoot(), "Classes.js").getPath();
        classes.jsNameSpace = "GameMechanic";
        classes.packageName = "nomatch";
        classes.execute();
        // With no match, only the header is written. The classes goal ends it with a line
        // separator, while the enums goal below does not.
        assertEquals("var GameMechanic=GameMechanic||{};" + NL, read(new File(classes.outputFile)));

        Generate enums = new Generate();
        enums.outputFile = new File(folder.getRoot(), "Enums.js").getPath();
        enums.jsNameSpace = "GameMechanic";
        enums.packageName = "nomatch";
        enums.execute();
        assertEquals("var GameMechanic=GameMechanic||{};", read(new File(enums.outputFile)));
    }

    @Test(expected = UncheckedIOException.class)
    public void unwritableOutputFileFailsTheGoal() throws Exception {
        ClassesStructureGenerator goal = new ClassesStructureGenerator();
        // The target path is an existing folder, so the write fails and the exception must reach
        // the caller.
        goal.outputFile = folder.newFolder("taken").getPath();
        goal.jsNameSpace = "GameMechanic";
        goal.packageName = "generated";
        goal.execute();
    }
}
