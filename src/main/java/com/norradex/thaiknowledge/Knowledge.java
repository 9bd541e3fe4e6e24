/*
 * Holds one knowledge entry as plain fields with a getter and setter for each and no checks, so
 * any value, null strings included, is stored as given. ItemListActivity reads kb_id for the
 * tapped row, kb_question for the row text and kb_image_id as a drawable for some categories.
 */
package com.norradex.thaiknowledge;

public class Knowledge {
    private long kb_id;
    private String kb_question;
    private String kb_answer;
    private String kb_img_url1;
    private String kb_img_url2;
    private String kb_show;
    private long kb_cat_id;

    /**
     * Android drawable resource id passed straight to ImageView.setImageResource, so it must name
     * an existing drawable wherever it is shown.
     */
    private int kb_image_id;

    public long getKb_id() {
        return kb_id;
    }

    public void setKb_id(long kb_id) {
        this.kb_id = kb_id;
    }

    public String getKb_question() {
        return kb_question;
    }

    public void setKb_question(String kb_question) {
        this.kb_question = kb_question;
    }

    public String getKb_answer() {
        return kb_answer;
    }

    public void setKb_answer(String kb_answer) {
        this.kb_answer = kb_answer;
    }

    public String getKb_img_url1() {
        return kb_img_url1;
    }

    public void setKb_img_url1(String kb_img_url1) {
        this.kb_img_url1 = kb_img_url1;
    }

    public String getKb_img_url2() {
        return kb_img_url2;
    }

    public void setKb_img_url2(String kb_img_url2) {
        this.kb_img_url2 = kb_img_url2;
    }

    public String getKb_show() {
        return kb_show;
    }

    public void setKb_show(String kb_show) {
        this.kb_show = kb_show;
    }

    public long getKb_cat_id() {
        return kb_cat_id;
    }

    public void setKb_cat_id(long kb_cat_id) {
        this.kb_cat_id = kb_cat_id;
    }

    public int getKb_image_id() {
        return kb_image_id;
    }

    public void setKb_image_id(int kb_image_id) {
        this.kb_image_id = kb_image_id;
    }

    /**
     * Returns the question so a default ArrayAdapter row displays it; null when never set.
     */
    @Override
    public String toString() {
        return kb_question;
    }
}
