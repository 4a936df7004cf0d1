package generator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Writes the generated scripts for the goals.
 */
public class FileUtils {

    /**
     * Writes content as UTF-8 to fileName, replacing an existing file and creating missing parent
     * folders. A failed write is thrown on as UncheckedIOException, so the goal fails.
     */
    public static void writeToJsFile(String fileName, String content) {
        try {
            Path path = Paths.get(fileName).toAbsolutePath();
            Files.createDirectories(path.getParent());
            Files.write(path, content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
