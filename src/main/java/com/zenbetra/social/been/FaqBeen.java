package com.zenbetra.social.been;

/**
 * One question and answer of the event's FAQ, with an optional image resource (0 for none).
 */
public class FaqBeen {

    private String faqId, faqQuestion, faqAnswer;
    /**
     * 0 means no image, since Android never assigns 0 as a resource id.
     */
    private int faqImage;

    /**
     * faqId can be set but is never read here.
     */
    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    public String getFaqQuestion() {
        return faqQuestion;
    }

    public void setFaqQuestion(String faqQuestion) {
        this.faqQuestion = faqQuestion;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }

    public void setFaqAnswer(String faqAnswer) {
        this.faqAnswer = faqAnswer;
    }

    public int getFaqImage() {
        return faqImage;
    }

    public void setFaqImage(int faqImage) {
        this.faqImage = faqImage;
    }
}
