/*
 * Models a two-option question with vote totals, flags and timestamps. It is filled either from a
 * string map through setValues or rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor must agree on layout: an int array of 6, a string array of 8, a long array of 2 and
 * a boolean array of 5, in that order. The comment list is not parceled, so a rebuilt question
 * starts with an empty list. After the no-argument constructor the list stays null until setValues
 * or setComments runs.
 */
package com.melsadex.yourather.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ocpsoft.pretty.time.PrettyTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringEscapeUtils;

public class Question implements Parcelable {
	
	private static final long serialVersionUID = 1L;
	
	public int id;
	public int userId;
	public int answer1Total;
	public int answer2Total;
	public int commentTotal;
	public int answer;
	public String title;
	public String prefix;
	public String option1Str;
	public String option2Str;
	public String extraInformation;
	public String twitterSentence;
	public String shortUrl;
	public char gender;
	public boolean featured;
	public boolean published;
	public boolean adult;
	public boolean commentsEnabled;
	public boolean favorited;
	public long createdOn;
	public long savedOn;
	/**
	 * Null after the no-argument constructor. Both setValues and the Parcel constructor replace it
	 * with a new empty list.
	 */
	private ArrayList<Comment> mComments;
	
	/**
	 * Only savedOn and answer are set here. Every other field keeps its Java default.
	 */
	public Question() {
		savedOn = 0;
		answer = 0;
	}
	
	// constructor to recreate the object from a parcel
	public Question(Parcel in) {
		// Each destination array must be the same length that writeToParcel wrote, because
		// Android's read*Array throws when the lengths differ.
		int[] intArray = new int[6];
		in.readIntArray(intArray);
		this.id = intArray[0];
		this.userId = intArray[1];
		this.answer1Total = intArray[2];
		this.answer2Total = intArray[3];
		this.commentTotal = intArray[4];
		this.answer = intArray[5];
		String[] stringArray = new String[8];
		in.readStringArray(stringArray);
		this.title = stringArray[0];
		this.prefix = stringArray[1];
		this.option1Str = stringArray[2];
		this.option2Str = stringArray[3];
		this.extraInformation = stringArray[4];
		this.twitterSentence = stringArray[5];
		this.shortUrl = stringArray[6];
		// gender travels as a one-character string. An empty string here would throw
		// StringIndexOutOfBoundsException.
		this.gender = stringArray[7].charAt(0);
		long[] longArray = new long[2];
		in.readLongArray(longArray);
		this.createdOn = longArray[0];
		this.savedOn = longArray[1];
		// The order is adult, featured, published, commentsEnabled, favorited, which matches
		// writeToParcel but not the order the fields are declared in.
		boolean[] boolArray = new boolean[5];
		in.readBooleanArray(boolArray);
		this.adult = boolArray[0];
		this.featured = boolArray[1]; 
		this.published = boolArray[2];
		this.commentsEnabled = boolArray[3];
		this.favorited = boolArray[4];
		// Comments are not written to the parcel, so they cannot be restored here.
		this.mComments = new ArrayList<Comment>();
	}
	
	/**
	 * A missing numeric key throws NumberFormatException. The keys "favorited" and "saved_on" are
	 * the only optional ones. answer is not read from the map, so it keeps whatever value it
	 * already had.
	 */
	public void setValues(HashMap<String, String> hm) {
		this.id = Integer.parseInt(hm.get("id"));
		this.userId = Integer.parseInt(hm.get("user_id"));
		this.answer1Total = Integer.parseInt(hm.get("option1_total"));
		this.answer2Total = Integer.parseInt(hm.get("option2_total"));
		this.commentTotal = Integer.parseInt(hm.get("comment_total"));
		this.title = StringEscapeUtils.unescapeHtml(hm.get("title"));
		this.prefix = StringEscapeUtils.unescapeHtml(hm.get("prefix"));
		this.option1Str = StringEscapeUtils.unescapeHtml(hm.get("option_1"));
		this.option2Str = StringEscapeUtils.unescapeHtml(hm.get("option_2"));
		this.extraInformation = StringEscapeUtils.unescapeHtml(hm.get("moreinfo"));
		this.shortUrl = StringEscapeUtils.unescapeHtml(hm.get("short_url"));
		this.twitterSentence = StringEscapeUtils.unescapeHtml(hm.get("twitter_sentence"));
		// These four flags are true only for exactly 1, so "2" gives false. favorited, below,
		// treats any positive number as true.
		this.featured = (Integer.parseInt(hm.get("featured")) == 1) ? true : false;
		this.adult = (Integer.parseInt(hm.get("is_adult")) == 1) ? true : false;
		this.published = (Integer.parseInt(hm.get("published")) == 1) ? true : false;
		this.commentsEnabled = (Integer.parseInt(hm.get("comments_enabled")) == 1) ? true : false;
		// Takes only the first character, so "male" gives 'm'. An empty value throws.
		this.gender = hm.get("gender").charAt(0);
		// When the key is absent, favorited keeps its previous value, which is false on a fresh
		// object.
		if(hm.get("favorited") != null) {
			this.favorited = (Integer.parseInt(hm.get("favorited")) <= 0) ? false : true;
		}
		this.createdOn = Long.parseLong(hm.get("created_on"));
		// When the key is absent, savedOn is reset to 0.
		if(hm.get("saved_on") != null) {
			this.savedOn = Long.parseLong(hm.get("saved_on"));
		} else {
			this.savedOn = 0;
		}
		// Replaces any list set earlier through setComments.
		this.mComments = new ArrayList<Comment>();
	}
	
	/**
	 * For example, 12 votes plus 30 votes gives 42.
	 */
	public int getVoteTotal() {
		return this.answer1Total + this.answer2Total;
	}
	
	@Override
	public String toString() {
		// Leaves out answer, savedOn and published.
		String str = new StringBuilder(getClass().getName())
	      .append("[")
	      .append("id=")
	      .append(Integer.toString(this.id))
	      .append(", ")
	      .append("commentTotal=")
	      .append(Integer.toString(this.commentTotal))
	      .append(", ")
	      .append("userId=")
	      .append(Integer.toString(this.userId))
	      .append(", ")
	      .append("title=")
	      .append(this.title)
	      .append(", ")
	      .append("prefix=")
	      .append(this.prefix)
	      .append(", ")
	      .append("option1Str=")
	      .append(this.option1Str)
	      .append(", ")
	      .append("option2Str=")
	      .append(this.option2Str)
	      .append(", ")
	      .append("extraInformation=")
	      .append(this.extraInformation)
	      .append(", ")
	      .append("shortUrl=")
	      .append(this.shortUrl)
	      .append(", ")
	      .append("twitterSentence=")
	      .append(this.twitterSentence)
	      .append(", ")
	      .append("gender=")
	      .append(this.gender)
	      .append(", ")
	      .append("featured=")
	      .append(Boolean.toString(this.featured))
	      .append(", ")
	      .append("adult=")
	      .append(Boolean.toString(this.adult))
	      .append(", ")
	      .append("commentsEnabled=")
	      .append(Boolean.toString(this.commentsEnabled))
	      .append(", ")
	      .append("createdOn=")
	      .append(Long.toString(this.createdOn))
	      .append(", ")
	      .append("favorited=")
	      .append(Boolean.toString(this.favorited))
	      .append(", ")
	      .append("answer1Total=")
	      .append(Integer.toString(this.answer1Total))
	      .append(", ")
	      .append("answer2Total=")
	      .append(Integer.toString(this.answer2Total))
	      .append("]")
	      .toString();
		return str;
	}
	
	public void setComments(ArrayList<Comment> comments) {
		this.mComments = comments;
	}
	
	public ArrayList<Comment> getComments() {
		return this.mComments;
	}
	
	public String getCreatedString() {
    	// Converts seconds to milliseconds before PrettyTime formats the time relative to now.
    	Date createdOn = new Date(this.createdOn*1000);
    	PrettyTime createdDate = new PrettyTime();
    	return createdDate.format(createdOn);
    }
	
	public String getSavedString() {
    	// With savedOn at 0, the date formatted is the Unix epoch.
    	Date savedOn = new Date(this.savedOn*1000);
    	PrettyTime savedDate = new PrettyTime();
    	return savedDate.format(savedOn);
    }
	
	@Override
	public int describeContents() {
	    // Returning 0 tells Android the parcel holds no file descriptors.
	    return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    // Any change to the order or count of these arrays must be mirrored in the Parcel
	    // constructor.
	    dest.writeIntArray(new int[] { this.id, this.userId, this.answer1Total,
	            this.answer2Total, this.commentTotal, this.answer });
	    dest.writeStringArray(new String[] { this.title, this.prefix,
	            this.option1Str, this.option2Str, this.extraInformation, 
	            this.twitterSentence, this.shortUrl, Character.toString(this.gender) });
	    dest.writeLongArray(new long[] { this.createdOn, this.savedOn });
	    dest.writeBooleanArray(new boolean[] { this.adult, this.featured, this.published,
	    		this.commentsEnabled, this.favorited });
	}

	/**
	 * Android finds this static field by reflection to rebuild Question objects and to allocate
	 * typed arrays of them.
	 */
	public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
	    @Override
	    public Question createFromParcel(Parcel in) {
	        return new Question(in);
	    }

	    @Override
	    public Question[] newArray(int size) {
	        return new Question[size];
	    }
	};
}
