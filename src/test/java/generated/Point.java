package generated;

/**
 * Test data: a class whose fields the classes and clazzes goals describe. The anonymous class in
 * copy() is left out of their output.
 */
public class Point {

    private int x;
    private String label;
    private boolean visible;

    Object copy() {
        return new Object() {
        };
    }
}
