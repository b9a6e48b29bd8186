package com.lorvelia.smarthome.net.entity.haier;

/**
 * The signed-in user's id and session token (access_token) for the maker's cloud.
 */
public class UserAccount {

	private String userId;
	private String session;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

}
