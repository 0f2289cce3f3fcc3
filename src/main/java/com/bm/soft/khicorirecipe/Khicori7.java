/*
 * Hands string resource recipe7 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori7 extends RecipeActivity {
    public Khicori7() {
        super(R.string.recipe7);
    }
}
