/*
 * Holds a poll's result values, one for "other" and eleven numbered answers, each as the raw
 * string sent; nothing here parses, sums or checks them, so an answer the poll lacks simply stays
 * null.
 */
package com.zenbetra.social.been;

/**
 * The results of a poll after a response was recorded: the percentage of the "other" answer and
 * of answers 1 to 11, as the server sent them.
 */
public class PollResponseInfo {
    /**
     * Twelve separate fields rather than an array, so answer n is read through getResultn, from 1
     * to 11, and the other answer through getOthers.
     */
    private String others, result1, result2, result3, result4, result5, result6, result7, result8,
            result9, result10, result11;

    /**
     * The share for the "other" answer, kept apart from the numbered results.
     */
    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    /**
     * result1 belongs to the first answer; the numbering starts at 1, not 0.
     */
    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public String getResult2() {
        return result2;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public String getResult3() {
        return result3;
    }

    public void setResult3(String result3) {
        this.result3 = result3;
    }

    public String getResult4() {
        return result4;
    }

    public void setResult4(String result4) {
        this.result4 = result4;
    }

    public String getResult5() {
        return result5;
    }

    public void setResult5(String result5) {
        this.result5 = result5;
    }

    public String getResult6() {
        return result6;
    }

    public void setResult6(String result6) {
        this.result6 = result6;
    }

    public String getResult7() {
        return result7;
    }

    public void setResult7(String result7) {
        this.result7 = result7;
    }

    public String getResult8() {
        return result8;
    }

    public void setResult8(String result8) {
        this.result8 = result8;
    }

    public String getResult9() {
        return result9;
    }

    public void setResult9(String result9) {
        this.result9 = result9;
    }

    public String getResult10() {
        return result10;
    }

    public void setResult10(String result10) {
        this.result10 = result10;
    }

    public String getResult11() {
        return result11;
    }

    public void setResult11(String result11) {
        this.result11 = result11;
    }
}
