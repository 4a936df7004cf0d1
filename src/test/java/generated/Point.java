package generated;

/**
 * Test data: a class whose fields the classes and clazzes goals describe.
 */
public class Point {

    private int x;
    private String label;
    private boolean visible;
}
