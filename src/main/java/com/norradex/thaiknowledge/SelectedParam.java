/*
 * Holds the selected category and item in static fields that are shared across screens; callers
 * set the item id before starting ItemDetailActivity.
 */
package com.norradex.thaiknowledge;

public class SelectedParam {
	public static int selected_category;
	public static int selected_item;

	public static int getSelected_item() {
		return selected_item;
	}
	public static void setSelected_item(int selected) {
		selected_item = selected;
	}
	
	public int getSelected_category() {
		return selected_category;
	}
	public void setSelected_category(int selected) {
		selected_category = selected;
	}
}
