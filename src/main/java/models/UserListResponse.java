/*
 * Data class filled from the reply; each User carries its pk id, its username and its profile
 * picture address, all as strings.
 */
package models;

import java.util.List;

/**
 * The service's answer to StoryRepository.requestUserList: the accounts the logged-in user
 * follows, whose stories the stories screen lists.
 */
public class UserListResponse {
    public List<User> users;

    public static class User {
        public String pk;
        public String username;
        public String profile_pic_url;
    }
}
