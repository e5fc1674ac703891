package models;

/**
 * The answer to a stories request, received by InstaIGActivity.storiesCallback. Nothing in the
 * app reads its fields yet.
 */
public class StoriesResponse {
}
