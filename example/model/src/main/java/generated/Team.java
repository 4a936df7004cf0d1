package generated;

/**
 * The teams, written to Enums.js by the enums goal.
 */
public enum Team {
    RED, BLUE
}
