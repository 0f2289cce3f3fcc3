/*
 * Hands string resource recipe17 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori17 extends RecipeActivity {
    public Khicori17() {
        super(R.string.recipe17);
    }
}
