package generated;

/**
 * The rarities, written to Enums.js by the enums goal.
 */
public enum Rarity {
    COMMON, RARE, LEGENDARY
}
