/*
 * Hands string resource recipe15 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori15 extends RecipeActivity {
    public Khicori15() {
        super(R.string.recipe15);
    }
}
