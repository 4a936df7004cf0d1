package generated;

/**
 * An item, described by the classes and clazzes goals.
 */
public class Item {

    private String title;
    private double weight;
    private Rarity rarity;
}
