/*
 * Holds one user comment, filled from a string map keyed by snake_case names, plus an optional
 * avatar image set separately. Its one derived value is the creation time shown relative to now.
 */
package com.melsadex.yourather.models;

import com.ocpsoft.pretty.time.PrettyTime;

import de.evvarex.toolbox.widget.HiddenQuickActionSetup;

import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringEscapeUtils;

public class Comment {
	
	public int id;
	public boolean isActive;
	public int userId;
	public int replyTo;
	public int score;
	public String name;
	public String email;
	public String website;
	public String comment;
	public String module;
	public int moduleId;
	public long createdOn;
	public String ipAddress;
	public int answer;
	public String userEmail;
	public String displayName;
	public HiddenQuickActionSetup quickActionSetup;
	public boolean agreed = false;
	public byte[] gravatar = null;
	
	/**
	 * Numeric keys go through Integer.parseInt or Long.parseLong, so a missing or non-numeric
	 * value throws NumberFormatException. is_active uses Boolean.parseBoolean, so only "true" (any
	 * case) gives true and "1" gives false.
	 */
	public void setValues(HashMap<String, String> hm) {
		this.id = Integer.parseInt(hm.get("id"));
		this.isActive = Boolean.parseBoolean(hm.get("is_active"));
		this.userId = Integer.parseInt(hm.get("user_id"));
		this.replyTo = Integer.parseInt(hm.get("reply_to"));
		this.score = Integer.parseInt(hm.get("score"));
		this.name = hm.get("name");
		this.email = hm.get("email");
		this.website = hm.get("website");
		// Only the comment text is HTML-unescaped, so "&amp;" becomes "&". The other strings are
		// kept as given.
		this.comment = StringEscapeUtils.unescapeHtml(hm.get("comment"));
		this.module = hm.get("module");
		this.moduleId = Integer.parseInt(hm.get("module_id"));
		this.createdOn = Long.parseLong(hm.get("created_on"));
		this.ipAddress = hm.get("ip_address");
		this.answer = Integer.parseInt(hm.get("answer"));
		this.userEmail = hm.get("user_email");
		this.displayName = hm.get("display_name");
	}
	
	public void setGravatar(byte[] jpg) {
    	this.gravatar = jpg; 
    }
	
	public String getDateString() {
    	// createdOn holds seconds and Date wants milliseconds, so 1000 seconds becomes 1,000,000
    	// ms. PrettyTime formats it relative to the current time.
    	Date date = new Date(this.createdOn*1000);
    	PrettyTime p = new PrettyTime();
    	return p.format(date);
    }
}
