package generated;

/**
 * Test data: an enum that the enums goal describes.
 */
public enum Color {
    RED, GREEN
}
