package generated;

/**
 * Test data: an enum that the enums goal describes. GREEN has a body, so it is an anonymous
 * subclass that the goal leaves out.
 */
public enum Color {
    RED, GREEN {
    }
}
