/*
 * Hands string resource recipe11 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori11 extends RecipeActivity {
    public Khicori11() {
        super(R.string.recipe11);
    }
}
