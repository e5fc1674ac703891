/*
 * Immutable value pairing a category id with its name; both fields are set once in the
 * constructor.
 */
package models;

/**
 * One row of the hashtag database's categorie table.
 */
public class HashtagCategory {
    public final int id;
    public final String name;

    public HashtagCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
