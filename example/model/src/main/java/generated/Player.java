package generated;

/**
 * A player, described by the classes and clazzes goals.
 */
public class Player {

    private String name;
    private int level;
    private Team team;
}
