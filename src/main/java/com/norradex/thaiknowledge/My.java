/*
 * Holds an id, question text, category id and image id, with a getter and setter for each;
 * toString returns the question text, so list adapters display it.
 */
package com.norradex.thaiknowledge;

public class My {
    private long my_id;
    private String my_kb_question;
    private long my_kb_cat_id;
    private int my_kb_image_id;


    public long getMy_id() {
        return my_id;
    }

    public void setMy_id(long my_id) {
        this.my_id = my_id;
    }

    public String getMy_kb_question() {
        return my_kb_question;
    }

    public void setMy_kb_question(String my_kb_question) {
        this.my_kb_question = my_kb_question;
    }

    public long getMy_kb_cat_id() {
        return my_kb_cat_id;
    }

    public void setMy_kb_cat_id(long my_kb_cat_id) {
        this.my_kb_cat_id = my_kb_cat_id;
    }

    public int getMy_kb_image_id() {
        return my_kb_image_id;
    }

    public void setMy_kb_image_id(int my_kb_image_id) {
        this.my_kb_image_id = my_kb_image_id;
    }

    /**
     * Returns null until setMy_kb_question has been called.
     */
    @Override
    public String toString() {
        return my_kb_question;
    }
}
