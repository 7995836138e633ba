/*
 * Checks how Question, User and Comment fill their fields from the string maps the API returns,
 * and that a Question survives a Parcel round trip. question() builds a new base map on each call.
 * Tests add to it or trim it, then call setValues again on the same object, so the asserts also
 * show which fields setValues leaves alone when a key is missing. Runs under Robolectric because
 * Parcel needs the Android runtime.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.melsadex.yourather.models.Comment;
import com.melsadex.yourather.models.Question;
import com.melsadex.yourather.models.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The models' rules for turning API maps into fields, and Question's trip through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

	static HashMap<String, String> question() {
		HashMap<String, String> hm = new HashMap<String, String>();
		// Keys sit at even indexes, each followed by its value. The loop below steps by two, so
		// the array must keep an even length or kv[i + 1] runs past the end.
		String[] kv = { "id", "7", "user_id", "3", "option1_total", "1", "option2_total", "7",
				"comment_total", "2", "title", "Tom &amp; Jerry", "prefix", "", "option_1", "&lt;b&gt;fly",
				"option_2", "be &quot;invisible&quot;", "moreinfo", "", "short_url", "http://q.example/7",
				"twitter_sentence", "It&#39;s", "featured", "1", "is_adult", "2", "published", "-1",
				"comments_enabled", "0", "gender", "m", "created_on", "1300000000" };
		for (int i = 0; i < kv.length; i += 2) {
			hm.put(kv[i], kv[i + 1]);
		}
		return hm;
	}

	@Test
	public void questionFlagsFavoritedSavedOnAndHtml() {
		Question q = new Question();
		HashMap<String, String> hm = question();
		hm.put("favorited", "3");
		hm.put("saved_on", "1300000500");
		q.setValues(hm);
		// Featured and the other three flags read only "1" as true here: "2", "-1" and "0" all
		// give false, unlike favorited below.
		assertTrue(q.featured);
		assertFalse("2 is not 1", q.adult);
		assertFalse(q.published);
		assertFalse(q.commentsEnabled);
		assertTrue("any positive value", q.favorited);
		assertEquals(1300000500L, q.savedOn);
		assertEquals("Tom & Jerry", q.title);
		assertEquals("<b>fly", q.option1Str);
		assertEquals("be \"invisible\"", q.option2Str);
		assertEquals("It's", q.twitterSentence);

		hm.remove("favorited");
		hm.remove("saved_on");
		// This shows a reused Question can keep a favorited flag from an earlier map. Only an
		// explicit "0" clears it, as the last step shows.
		q.setValues(hm);
		assertTrue("unchanged when absent", q.favorited);
		assertEquals("reset when absent", 0L, q.savedOn);
		hm.put("favorited", "0");
		q.setValues(hm);
		assertFalse(q.favorited);
	}

	@Test
	public void userWithoutTokenAndCommentIsActive() {
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("id", "4");
		hm.put("user_id", "4");
		hm.put("created_on", "1300000000");
		User user = new User();
		user.setValues(hm);
		// Without access_token and access_id both fields are empty strings, not null.
		assertEquals("", user.accessToken);
		assertEquals("", user.accessId);
		hm.put("access_token", "tok");
		hm.put("access_id", "fb1");
		user.setValues(hm);
		assertEquals("tok", user.accessToken);
		assertEquals("fb1", user.accessId);

		String[] kv = { "id", "1", "user_id", "0", "reply_to", "0", "score", "0", "module_id", "1",
				"created_on", "0", "answer", "1", "comment", "a &amp; b" };
		hm.clear();
		for (int i = 0; i < kv.length; i += 2) {
			hm.put(kv[i], kv[i + 1]);
		}
		Comment c = new Comment();
		// "1", "yes" and a null value all leave isActive false, and only "TRUE" below turns it on.
		// So Comment does not follow the "1" rule that Question's flags use.
		for (String active : new String[] { "1", "yes", null }) {
			hm.put("is_active", active);
			c.setValues(hm);
			assertFalse(active, c.isActive);
		}
		hm.put("is_active", "TRUE");
		c.setValues(hm);
		assertTrue(c.isActive);
		assertEquals("a & b", c.comment);
	}

	@Test
	public void questionParcelRoundTrip() {
		Question q = new Question();
		q.setValues(question());
		// These fields are set after setValues to distinct numbers 11 to 15 and distinct strings.
		// Two fields written and read back in swapped order would therefore not compare equal.
		q.id = 11;
		q.userId = 12;
		q.answer1Total = 13;
		q.answer2Total = 14;
		q.commentTotal = 15;
		q.answer = 2;
		q.prefix = "On a date,";
		q.extraInformation = "more";
		q.savedOn = 1300000900L;
		ArrayList<Comment> comments = new ArrayList<Comment>();
		comments.add(new Comment());
		// q carries one comment, yet r.getComments() must come back empty, so comments are not
		// carried through the Parcel.
		q.setComments(comments);
		// One flag set at a time, so a swapped read shows.
		for (int k = 0; k < 5; k++) {
			q.adult = k == 0;
			q.featured = k == 1;
			q.published = k == 2;
			q.commentsEnabled = k == 3;
			q.favorited = k == 4;
			Parcel parcel = Parcel.obtain();
			q.writeToParcel(parcel, 0);
			// Rewinding is needed; otherwise createFromParcel would start reading at the end of
			// the written data.
			parcel.setDataPosition(0);
			Question r = Question.CREATOR.createFromParcel(parcel);
			parcel.recycle();

			// The toString comparison covers the round trip as a whole, and answer, published and
			// savedOn are also compared directly.
			assertEquals(q.toString(), r.toString());
			assertEquals(q.answer, r.answer);
			assertEquals(q.published, r.published);
			assertEquals(q.savedOn, r.savedOn);
			assertTrue(r.getComments().isEmpty());
		}
	}
}
