/*
 * Immutable value for one saved hashtag set; tags is kept as one string, not split into separate
 * hashtags.
 */
package models;

/**
 * One row of the hashtag database's tags table: a titled set of hashtags.
 */
public class Tag {
    public final int id;
    public final String title;
    public final String tags;

    public Tag(int id, String title, String tags) {
        this.id = id;
        this.title = title;
        this.tags = tags;
    }
}
