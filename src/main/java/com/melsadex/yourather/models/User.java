/*
 * Holds user account fields parsed from a string map, with the creation time shown relative to
 * now.
 */
package com.melsadex.yourather.models;

import com.ocpsoft.pretty.time.PrettyTime;

import java.util.Date;
import java.util.HashMap;

public class User {

	public int id;
	public int userId;
	public String email;
	public String firstName;
	public String lastName;
	public String displayName;
	public String accessToken;
	public String accessId;
	public long createdOn;
	
	public void setValues(HashMap<String, String> hm) {
		this.id = Integer.parseInt(hm.get("id"));
		this.userId = Integer.parseInt(hm.get("user_id"));
		this.email = hm.get("email");
		this.createdOn = Long.parseLong(hm.get("created_on"));
		this.displayName = hm.get("display_name");
		this.firstName = hm.get("first_name");
		this.lastName = hm.get("last_name");
		// When access_token is present, both token and id are copied, and access_id may come back
		// null. When it is absent, both are set to "", so callers can use equals without a null
		// check.
		if(hm.containsKey("access_token")) {
			this.accessToken = hm.get("access_token");
			this.accessId = hm.get("access_id");
		} else {
			this.accessToken = "";
			this.accessId = "";
		}
	}
	
	public String getDateString() {
    	// createdOn holds seconds, so it is multiplied by 1000 to get milliseconds.
    	Date createdOn = new Date(this.createdOn*1000);
    	PrettyTime p = new PrettyTime();
    	return p.format(createdOn);
    }
}
