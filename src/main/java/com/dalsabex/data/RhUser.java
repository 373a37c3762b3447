package com.dalsabex.data;

/**
 * The logged-in user handed to the game: uid, user name and the login token as session.
 */
public class RhUser {
    private String userId;
    private String userName;
    private String session;

    public RhUser(String userId, String userName, String session) {
        // userId holds the uid as a string; session holds the login token.
        this.userId = userId;
        this.userName = userName;
        this.session = session;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSession() {
        return session;
    }
}
