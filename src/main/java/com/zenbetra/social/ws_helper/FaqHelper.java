/*
 * Turns one FAQ JSON object into a FaqBeen, copying faq_id, faq_question and faq_answer as
 * getString returns them, and returns null after printing the stack trace if anything throws.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.FaqBeen;

import org.json.JSONObject;

public class FaqHelper {
	private Context mContext;

	private static final String FAQ_ID = "faq_id";
	private static final String FAQ_QUESTION = "faq_question";
	private static final String FAQ_ANSWER = "faq_answer";

	public FaqHelper(Context context) {
		this.mContext = context;
	}

	public FaqBeen parseJsonFaqBeen(JSONObject jsonObject) {
		FaqBeen faqBeen;
		try {
			faqBeen = new FaqBeen();

			// Absent keys leave the matching FaqBeen field untouched, so an object with only some
			// keys still yields a bean.
			if (jsonObject.has(FAQ_ID)) {
				faqBeen.setFaqId(jsonObject.getString(FAQ_ID));
			}

			if (jsonObject.has(FAQ_QUESTION)) {
				faqBeen.setFaqQuestion(jsonObject.getString(FAQ_QUESTION));
			}
			
			if (jsonObject.has(FAQ_ANSWER)) {
				faqBeen.setFaqAnswer(jsonObject.getString(FAQ_ANSWER));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			faqBeen = null;
		}

		return faqBeen;
	}

}
